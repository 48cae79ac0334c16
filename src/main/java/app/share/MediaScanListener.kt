package app.share

import android.media.MediaScannerConnection
import android.net.Uri
import com.blankj.utilcode.util.LogUtils

/** Logs where the media scanner put a saved image. */
class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) = LogUtils.dTag("MediaScan", "$path -> $uri")
}
