/*
 * Stand-in for Unity's player, com.unity3d.player.UnityPlayer. Unity is an engine and is not
 * rebuilt here: this plain view draws no scene; it logs each call that UnityPlayerActivity makes,
 * with its values, so a run shows what the activity handed to Unity. quit closes the activity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    private static final String TAG = "UnityPlayer";
    private final Activity activity;

    public UnityPlayer(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
    }

    /**
     * This stub only logs the three values, unlike Unity, which calls the named method on the
     * named GameObject with the message.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + " " + methodName + " " + message);
    }

    public void quit() {
        Log.i(TAG, "quit");
        activity.finish();
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void configurationChanged(Configuration config) {
        Log.i(TAG, "configurationChanged " + config);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }
}
