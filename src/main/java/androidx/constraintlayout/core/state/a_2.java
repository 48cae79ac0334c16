package androidx.constraintlayout.core.state;

import listener.ViewClickListener;

/** The share dialog's click listener: b is the image. */
public final class a_2 implements ViewClickListener {
    public final String b;

    public a_2(String image) {
        b = image;
    }
}
