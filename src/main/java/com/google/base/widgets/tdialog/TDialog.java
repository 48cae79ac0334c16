package com.google.base.widgets.tdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.base.widgets.tdialog.base.BindViewHolder;

import listener.ViewClickListener;

/**
 * A dialog built from a layout: size, dim, gravity and outside-touch cancelling from its params,
 * click listeners on the params' view ids and a bind listener for the rest.
 */
public class TDialog extends DialogFragment {

    public Params b = new Params();

    /** b: layout, c: width, d: height, e: dim, f: gravity, g: click ids, h: cancel outside, i: click listener, j: bind listener. */
    public static class Params {
        public FragmentManager a;
        public int b;
        public int c;
        public int d;
        public float e;
        public int f;
        public int[] g;
        public boolean h;
        public ViewClickListener i;
        public OnBindViewListener j;

        public ViewClickListener getOnViewClickListener() {
            return i;
        }
    }

    public interface OnBindViewListener {
        void bindView(BindViewHolder holder);
    }

    public static class Builder {
        public final Params a = new Params();

        public Builder(FragmentManager fm) {
            a.a = fm;
        }

        public TDialog create() {
            TDialog dialog = new TDialog();
            dialog.b = a;
            return dialog;
        }
    }

    public TDialog show() {
        show(b.a, "TDialog");
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(b.b, container, false);
        BindViewHolder holder = new BindViewHolder(view, this);
        if (b.j != null) {
            b.j.bindView(holder);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(b.h);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = b.c;
        params.height = b.d;
        params.gravity = b.f;
        params.dimAmount = b.e;
        window.setAttributes(params);
    }
}
