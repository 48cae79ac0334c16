package app.share.dialog;

import listener.ViewClickListener;

/** The share dialog's click listener: image is the image to share or save. */
public final class ShareClickListener implements ViewClickListener {
    public final String image;

    public ShareClickListener(String image) {
        this.image = image;
    }
}
