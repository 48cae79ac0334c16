/*
 * Reports TBS download and install events to LogUtils under the tag Logger, writing each finish
 * code and each progress value as one debug line.
 */
package logging

import com.blankj.utilcode.util.LogUtils
import com.tencent.smtt.sdk.TbsListener

/** Logs the TBS core download and install progress. */
class Logger : TbsListener {
    override fun onDownloadFinish(code: Int) = LogUtils.dTag("Logger", "onDownloadFinish $code")

    override fun onInstallFinish(code: Int) = LogUtils.dTag("Logger", "onInstallFinish $code")

    override fun onDownloadProgress(progress: Int) = LogUtils.dTag("Logger", "onDownloadProgress $progress")
}
