package com.google.common.widgets.roll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import app.notice.view.NoticeClickListener;

/** Notices rolling one after another, one TextView each; a click reaches listener b with its link. */
public class ViewFlipperNoticeLayout extends ViewFlipper {

    public b_2 b;

    public interface b_2 {
        void a(TextView textView, String link);
    }

    /** A notice: d its text, e its link. */
    public static class a_2 {
        public final String d;
        public final String e;

        public a_2(String text, String link) {
            d = text;
            e = link;
        }
    }

    public ViewFlipperNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNotices(List<a_2> notices) {
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(notices.get(i).d);
            textView.setOnClickListener(new NoticeClickListener(this, i, textView, notices.get(i)));
            addView(textView);
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
