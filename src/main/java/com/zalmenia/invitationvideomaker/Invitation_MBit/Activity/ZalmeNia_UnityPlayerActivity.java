/*
 * Base activity that hosts a UnityPlayer: onCreate creates it and makes it the content view.
 * Lifecycle, configuration, memory, focus, new-intent and input callbacks are then forwarded to
 * it. Subclasses must call super.onCreate first, because the forwarding callbacks all dereference
 * mUnityPlayer, which is set only there.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.player.UnityPlayer;

public class ZalmeNia_UnityPlayerActivity extends AppCompatActivity {
    public UnityPlayer mUnityPlayer;

    /**
     * Public entry that only prints the given string to standard output.
     */
    public void ErrorFromUnity(String error) {

        System.out.println("UnityError-->" + error);
    }

    /**
     * Only ACTION_MULTIPLE events go straight to the player. The rest take the normal dispatch
     * path, which reaches onKeyDown and onKeyUp below.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        mUnityPlayer.configurationChanged(configuration);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Log.e("###", "UnityPlayerActivity onCreate()");
        // The "unity" extra passes through the overridable hook and is written back into the
        // intent, so the intent already carries any subclass change when the UnityPlayer is
        // constructed.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        Log.e("###", "" + cmdLine);
        getIntent().putExtra("unity", cmdLine);
        this.mUnityPlayer = new UnityPlayer(this);
        setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();
    }

    /**
     * Hook that returns its argument unchanged, null included. Subclasses may override it.
     */
    public String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    /**
     * The player is destroyed before the activity's own teardown.
     */
    public void onDestroy() {
        this.mUnityPlayer.destroy();
        super.onDestroy();
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    /**
     * Back is routed to onBackPressed and never reaches Unity, so subclasses can block it there.
     * Other keys go to Unity, as their key-ups do.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return this.mUnityPlayer.injectEvent(event);
        }
        onBackPressed();
        return true;
    }

    /**
     * Every key-up goes to Unity, back included, even though the back key-down never does.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    /**
     * setIntent comes first, so getIntent returns the new intent by the time the player is told
     * about it.
     */
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        this.mUnityPlayer.newIntent(intent);
    }

    /**
     * In each lifecycle step, the activity's own step runs first and then the player's matching
     * call.
     */
    public void onPause() {
        super.onPause();
        this.mUnityPlayer.pause();
    }

    public void onResume() {
        super.onResume();
        this.mUnityPlayer.resume();
    }

    public void onStart() {
        super.onStart();
        this.mUnityPlayer.start();
    }

    public void onStop() {
        super.onStop();
        this.mUnityPlayer.stop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical level is passed on.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
