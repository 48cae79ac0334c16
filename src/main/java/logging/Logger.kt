package logging

import com.blankj.utilcode.util.p_2
import com.tencent.smtt.sdk.TbsListener

/** Logs the TBS core download and install progress. */
class Logger : TbsListener {
    override fun onDownloadFinish(code: Int) = p_2.a("Logger", "onDownloadFinish $code")

    override fun onInstallFinish(code: Int) = p_2.a("Logger", "onInstallFinish $code")

    override fun onDownloadProgress(progress: Int) = p_2.a("Logger", "onDownloadProgress $progress")
}
