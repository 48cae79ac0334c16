package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

import app.ui.click.ClickListener;

/**
 * Plain stand-in for ExoPlayer's player control view (its views need the library's resources): one
 * full-screen button that toggles full screen through a.
 */
public class StyledPlayerControlView extends FrameLayout {
    public final Button fullScreenButton;
    public boolean fullScreen;

    public StyledPlayerControlView(Context context) {
        super(context);
        fullScreenButton = new Button(context);
        fullScreenButton.setText("Full screen");
        fullScreenButton.setOnClickListener(new ClickListener(this, 0));
        addView(fullScreenButton);
    }

    public static void a(StyledPlayerControlView view) {
        view.fullScreen = !view.fullScreen;
    }
}
