package app.common

import android.widget.ImageView
import app.share.SaveImageTask
import com.google.base.widgets.tdialog.TDialog
import com.google.base.widgets.tdialog.base.BindViewHolder
import com.google.common.R

/** Binds a TDialog's views; option 3 is the share dialog, which shows the image of data. */
class ShareDialogHandler(private val data: String, private val option: Int) : TDialog.OnBindViewListener {
    override fun bindView(holder: BindViewHolder) {
        if (option == 3) {
            holder.a.findViewById<ImageView>(R.id.iv_image).setImageBitmap(SaveImageTask(data, false, false).doInBackground())
        }
    }
}
