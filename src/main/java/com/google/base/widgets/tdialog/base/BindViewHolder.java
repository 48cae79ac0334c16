package com.google.base.widgets.tdialog.base;

import android.view.View;

import com.google.base.widgets.tdialog.TDialog;

import app.share.dialog.ShareSaveClickListener;

/** The views of a TDialog: a ShareSaveClickListener on each of its click ids. */
public class BindViewHolder {
    public final View a;
    public final TDialog c;

    public BindViewHolder(View root, TDialog dialog) {
        a = root;
        c = dialog;
        if (dialog.b.g != null) {
            for (int id : dialog.b.g) {
                View view = root.findViewById(id);
                view.setOnClickListener(new ShareSaveClickListener(this, view));
            }
        }
    }
}
