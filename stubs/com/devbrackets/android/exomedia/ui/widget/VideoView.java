// Stand-in for ExoMedia's VideoView (the served exomedia 5.0.0 needs appcompat 1.6.1, media3 and
// Kotlin, and has no setVideoURI): Android's own VideoView with the members the app calls.
// Repeat mode 1 (repeat one) replays the video when it ends.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRepeatMode(int repeatMode) {
        setOnCompletionListener(repeatMode == 0 ? null : mediaPlayer -> start());
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        super.setOnPreparedListener(mediaPlayer -> {
            if (listener != null) {
                listener.onPrepared();
            }
        });
    }
}
