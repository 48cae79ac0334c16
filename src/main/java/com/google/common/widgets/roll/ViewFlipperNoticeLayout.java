/*
 * Flips through notices, one TextView per notice. setNotices replaces all children and gives each
 * one a NoticeClickListener holding this layout, its index, the view and the notice. Flipping
 * starts only when there are two or more notices.
 */
package com.google.common.widgets.roll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import app.notice.view.NoticeClickListener;

/** Notices rolling one after another, one TextView each; a click reaches the listener with its link. */
public class ViewFlipperNoticeLayout extends ViewFlipper {

    /**
     * Null until set; it can be set after setNotices and still receive clicks, as ClickOwnersTest
     * shows.
     */
    public OnNoticeClickListener listener;

    public interface OnNoticeClickListener {
        void onNoticeClick(TextView textView, String link);
    }

    public static class Notice {
        public final String text;
        public final String link;

        public Notice(String text, String link) {
            this.text = text;
            this.link = link;
        }
    }

    public ViewFlipperNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNotices(List<Notice> notices) {
        // Removes the previous notices first, so calling setNotices again replaces them instead of
        // appending.
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(notices.get(i).text);
            textView.setOnClickListener(new NoticeClickListener(this, i, textView, notices.get(i)));
            addView(textView);
        }
        // Zero or one notice leaves the flipping state unchanged; two or more start it.
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
