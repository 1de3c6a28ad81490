/*
 * Drives UnityPlayerActivity under Robolectric and observes the player only through log lines
 * tagged UnityPlayer, whose first word names the call. One test maps video requests from a scene
 * to entries of the saved file list and follows the last one into MyPlayerActivity. The other
 * checks that focus, configuration, input and lifecycle calls reach the player in order, and that
 * a quit from another thread takes effect on the main looper.
 */
package com.sollevex.Livguard3D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sollevex.Livguardthreed.activity.SavedContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /**
     * Keeps the logging order; from a message such as UnitySendMessage ExternalAppBridgeManager
     * ToggleScene TwoWheeler_003 it keeps only UnitySendMessage.
     */
    private static List<String> playerCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            calls.add(item.msg.split(" ")[0]);
        }
        return calls;
    }

    @Test
    public void videoFromUnityPlaysTheSavedFile() {
        new SharedPref(RuntimeEnvironment.getApplication());
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // No file list has been saved yet, so the request is expected to start nothing.
        activity.onVideoPlayFromUnity("TwoWheeler", "Video1");
        assertNull(shadowOf(activity).getNextStartedActivity());

        List<String> files = SavedContent.saveEnglish();
        // Each row gives the scene, the video name and the index expected in the saved list; for
        // instance, FourWheeler with Video7 gives entry 10.
        String[][] videos = {{"TwoWheeler", "Video1", "9"}, {"TwoWheeler", "Video5", "5"},
                {"FourWheeler", "Video1", "16"}, {"FourWheeler", "Video7", "10"}};
        Intent started = null;
        for (String[] video : videos) {
            activity.onVideoPlayFromUnity(video[0], video[1]);
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(MyPlayerActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(files.get(Integer.parseInt(video[2])), started.getStringExtra("Uri"));
        }
        activity.onVideoPlayFromUnity("Boat", "Video1");
        activity.onVideoPlayFromUnity("TwoWheeler", "Video6");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // started still holds the last row's intent, so the player must show entry 10 and be in
        // the started state.
        MyPlayerActivity player = Robolectric.buildActivity(MyPlayerActivity.class, started).setup().get();
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(files.get(10), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void quitAndEventsReachThePlayer() throws InterruptedException {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        // Drops what setup logged, so the list below holds only the calls made from here on.
        ShadowLog.clear();
        activity.onWindowFocusChanged(false);
        activity.onConfigurationChanged(new Configuration());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2)));
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        controller.pause().resume();
        assertEquals(List.of("windowFocusChanged", "configurationChanged", "injectEvent", "injectEvent", "pause", "resume"), playerCalls());

        // The quit is expected to be posted to the main looper: after the thread ends nothing is
        // logged yet, and only idling the looper brings quit and finishes the activity.
        Thread unity = new Thread(activity::onQuitUnity);
        unity.start();
        unity.join();
        assertFalse(playerCalls().contains("quit"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(playerCalls().contains("quit"));
        assertTrue(activity.isFinishing());
    }
}
