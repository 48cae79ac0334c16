/*
 * Logs both TBS pre-init callbacks at debug level under the tag UserIdHolder, including the isX5
 * flag.
 */
package callback

import com.blankj.utilcode.util.LogUtils
import com.tencent.smtt.sdk.QbSdk

/** Logs the TBS pre-init results. */
class UserIdHolder : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() = LogUtils.dTag("UserIdHolder", "onCoreInitFinished")

    override fun onViewInitFinished(isX5: Boolean) = LogUtils.dTag("UserIdHolder", "onViewInitFinished isX5=$isX5")
}
