package app.share.dialog;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import listener.ViewClickListener;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.t_2;
import com.google.base.widgets.tdialog.TDialog;
import com.google.base.widgets.tdialog.base.BindViewHolder;
import com.google.common.R;

import intrinsics.KotlinIntrinsics;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.share.SaveImageTask;

/**
 * Handles clicks on the share, save and close views of a dialog; does nothing while holder.c.b has
 * no view click listener.
 */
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
        if (holder.c.b.getOnViewClickListener() != null) {
            ViewClickListener onViewClickListener = holder.c.b.getOnViewClickListener();
            BindViewHolder bindViewHolder = holder;
            TDialog tDialog = bindViewHolder.c;
            // The listener must be an a_2, since the image URL is read from its field b; any other
            // type throws ClassCastException.
            String imageUrl = ((androidx.constraintlayout.core.state.a_2) onViewClickListener).b;
            KotlinIntrinsics.checkParameterNotNull(imageUrl, "$imageUrl");

            int id = view.getId();
            if (id == R.id.ll_share) {
                // Same task type as the save branch, with the two flags swapped.
                SaveImageTask task = new SaveImageTask(imageUrl, false, true);
                Executor executor = ThreadUtils.a(-4);
                ConcurrentHashMap taskPoolMap = ThreadUtils.c;
                // a task may only be registered with a pool once
                synchronized (taskPoolMap) {
                    // The check and the put share one lock, so the same task cannot be registered
                    // twice; a repeat is only logged and never runs.
                    if (taskPoolMap.get(task) != null) {
                        Log.e("ThreadUtils", "Task can only be executed once.");
                        return;
                    }
                    taskPoolMap.put(task, executor);
                }
                // Runs outside the lock, so the pool map is not held while the task is handed
                // over.
                executor.execute(task);
            } else if (id == R.id.ll_save) {
                SaveImageTask task = new SaveImageTask(imageUrl, true, false);
                Executor executor = ThreadUtils.a(-4);
                ConcurrentHashMap taskPoolMap = ThreadUtils.c;
                synchronized (taskPoolMap) {
                    if (taskPoolMap.get(task) != null) {
                        Log.e("ThreadUtils", "Task can only be executed once.");
                        return;
                    }
                    taskPoolMap.put(task, executor);
                }
                executor.execute(task);
            } else if (id == R.id.iv_close) {
                // Nothing happens when t_2.d is null.
                DialogFragment d = t_2.d;
                if (d != null) {
                    d.dismiss();
                }
            }
        }
    }

}
