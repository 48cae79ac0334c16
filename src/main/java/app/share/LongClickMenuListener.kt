package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import com.blankj.utilcode.util.ThreadUtils

/**
 * The long-press menu on a page's image (web_long_click_options): 0 saves it to the album, 1
 * shares it, 2 copies its source.
 */
class LongClickMenuListener(private val context: Context, private val src: String?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val source = src ?: return
        when (which) {
            0 -> ThreadUtils.executeByIo(SaveImageTask(source, true, false))
            1 -> ThreadUtils.executeByIo(SaveImageTask(source, false, true))
            else -> (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText(context.packageName, source))
        }
    }
}
