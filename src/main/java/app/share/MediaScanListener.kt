package app.share

import android.media.MediaScannerConnection
import android.net.Uri
import com.blankj.utilcode.util.p_2

/** Logs where the media scanner put a saved image. */
class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) = p_2.a("MediaScan", "$path -> $uri")
}
