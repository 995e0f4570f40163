// Stand-in for the Unity Android player (unity-classes.jar, not served; the engine is not rebuilt):
// a plain, empty view that takes the lifecycle and input calls of the activities and does nothing
// with them. UnitySendMessage logs each message and keeps it in sentMessages as "obj.method(arg)".
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** The messages sent to the scene, oldest first. */
    public static final List<String> sentMessages = Collections.synchronizedList(new ArrayList<>());

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String obj, String method, String arg) {
        String message = obj + "." + method + "(" + arg + ")";
        Log.i("UnityPlayer", "UnitySendMessage " + message);
        sentMessages.add(message);
    }

    public View getView() {
        return this;
    }

    public boolean injectEvent(InputEvent event) {
        // Every event counts as handled and none reaches an engine, unlike Unity's player, which
        // passes input to the engine.
        return true;
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void destroy() {
    }

    public void lowMemory() {
    }

    public void newIntent(Intent intent) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}
