/*
 * Hosts the "my posters" list as its own screen. It inflates the shared host layout, sets the
 * title text, wires the back button, and on a fresh start puts a MyPosterFragment into the host
 * container.
 */
package com.zalmenia.invitationvideomaker.Invitation_Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalmenia.invitationvideomaker.R;

import app.video.core.poster.MyPosterFragment;
import app.zalmenia.listeners.BackClickListener;

/**
 * "My posters" as a screen of its own: a toolbar with Back over the MyPosterFragment grid.
 */
public class Zalmenia_WorkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalmenia_activity_host);
        ((TextView) findViewById(R.id.txtHostTitle)).setText(R.string.home_posters);
        findViewById(R.id.btnHostBack).setOnClickListener(new BackClickListener(this));
        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // already added, so replacing again would build a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.host_container, new MyPosterFragment()).commit();
        }
    }
}
