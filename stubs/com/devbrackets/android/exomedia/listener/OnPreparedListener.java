// Stand-in for ExoMedia's listener (served exomedia 5.0.0 needs appcompat 1.6.1, media3 and Kotlin,
// and has no setVideoURI): see ui/widget/VideoView.java.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
