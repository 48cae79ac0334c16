/*
 * A click handler built for one notice view holds the flipper layout, the text view and the
 * notice. On each click it reads layout.listener at that moment, so a listener set or cleared
 * after construction is honoured; with no listener the click is ignored.
 */
package app.notice.view;

import android.view.View;
import android.widget.TextView;

import com.google.common.widgets.roll.ViewFlipperNoticeLayout;

/**
 * Forwards a click on a notice to the layout's listener, passing the text view and noticeData.link.
 */
public final class NoticeClickListener implements View.OnClickListener {

    public final ViewFlipperNoticeLayout layout;

    public final TextView textView;

    public final ViewFlipperNoticeLayout.Notice noticeData;

    public NoticeClickListener(ViewFlipperNoticeLayout layout, int vp, TextView textView, ViewFlipperNoticeLayout.Notice noticeData) {
        super();
        this.layout = layout;
        this.textView = textView;
        this.noticeData = noticeData;
    }

    @Override
    public final void onClick(View v) {
        ViewFlipperNoticeLayout.OnNoticeClickListener listener = layout.listener;
        if (listener != null) {
            listener.onNoticeClick(textView, noticeData.link);
        }
    }
}
