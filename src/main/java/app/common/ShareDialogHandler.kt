package app.common

import android.widget.ImageView
import app.share.SaveImageTask
import com.google.base.widgets.tdialog.TDialog
import com.google.base.widgets.tdialog.base.BindViewHolder
import com.google.common.R

/**
 * Binds a TDialog's views; option 3 is the share dialog, which shows the image of data (none when
 * data is not an image: saving it then says why).
 */
class ShareDialogHandler(private val data: String, private val option: Int) : TDialog.OnBindViewListener {
    override fun bindView(holder: BindViewHolder) {
        if (option == 3) {
            holder.a.findViewById<ImageView>(R.id.iv_image).setImageBitmap(runCatching { SaveImageTask(data, false, false).doInBackground() }.getOrNull())
        }
    }
}
