/*
 * Handles clicks on the share, save and close views. When the dialog has a view click listener, it
 * takes the image URL from it. Share and save each start a SaveImageTask on an IO thread, and
 * close dismisses PageNavigator's dialog. The id is read from the view given at construction, not
 * from the view passed to onClick.
 */
package app.share.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import listener.ViewClickListener;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.base.widgets.tdialog.base.BindViewHolder;
import com.google.common.R;
import com.google.common.ui.PageNavigator;

import kotlin.jvm.internal.Intrinsics;


import app.share.SaveImageTask;

public final class ShareSaveClickListener implements View.OnClickListener {

    public final BindViewHolder holder;
    public final View view;

    public ShareSaveClickListener(BindViewHolder holder, View view) {
        super();
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        // With no view click listener on holder.c.b, every click does nothing, close included.
        if (holder.c.b.getOnViewClickListener() != null) {
            ViewClickListener onViewClickListener = holder.c.b.getOnViewClickListener();
            // The listener must be a ShareClickListener, since the image URL is its image; any other
            // type throws ClassCastException.
            String imageUrl = ((ShareClickListener) onViewClickListener).image;
            // Throws when the listener's image is null, before any task starts.
            Intrinsics.checkNotNullParameter(imageUrl, "$imageUrl");

            int id = view.getId();
            if (id == R.id.ll_share) {
                // The flags (false, true) select sharing and (true, false) select saving;
                // executeByIo runs the task off the main thread.
                SaveImageTask task = new SaveImageTask(imageUrl, false, true);
                ThreadUtils.executeByIo(task);
            } else if (id == R.id.ll_save) {
                SaveImageTask task = new SaveImageTask(imageUrl, true, false);
                ThreadUtils.executeByIo(task);
            } else if (id == R.id.iv_close) {
                // Nothing happens when PageNavigator.dialog is null.
                DialogFragment d = PageNavigator.dialog;
                if (d != null) {
                    // Only the dialog held in PageNavigator.dialog is dismissed, whichever dialog
                    // this holder belongs to.
                    d.dismiss();
                }
            }
        }
    }

}
