package callback

import com.blankj.utilcode.util.p_2
import com.tencent.smtt.sdk.QbSdk

/** Logs the TBS pre-init results. */
class UserIdHolder : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() = p_2.a("UserIdHolder", "onCoreInitFinished")

    override fun onViewInitFinished(isX5: Boolean) = p_2.a("UserIdHolder", "onViewInitFinished isX5=$isX5")
}
