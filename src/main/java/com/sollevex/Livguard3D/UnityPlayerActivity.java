/*
 * Shows a Unity player as the whole screen and sends it a scene-selection message taken from the
 * launching intent. It also turns callbacks from Unity into launches of a video player. onCreate
 * reads the "GameObject", "FunctionToggle" and "SceneLevel" strings from a "Data" bundle and
 * passes them to UnitySendMessage. onVideoPlayFromUnity maps a scene name and a video label to a
 * position in the path list saved through SharedPref, and playVideo starts MyPlayerActivity with
 * that path. Lifecycle, focus, configuration, key, touch and generic motion events are passed on
 * to the player.
 */
package com.sollevex.Livguard3D;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;
    SharedPref sharedPreferences;
    String GameObject,FunctionToggle,SceneLevel;
    Bundle bundle;

    // Setup activity layout
    @SuppressLint("NewApi")
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // The platform only accepts window features before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);

        // The player view is built with this activity and becomes the whole content view;
        // requestFocus lets it receive key input.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // When no bundle is present, the three fields stay null and the send below still runs; any
        // exception it throws is caught and only printed.
        bundle = getIntent().getBundleExtra("Data");
        if (bundle!=null)
        {
            GameObject = bundle.getString("GameObject");
            FunctionToggle = bundle.getString("FunctionToggle");
            SceneLevel = bundle.getString("SceneLevel");

            Log.d(UnityPlayerActivity.class.getSimpleName(), GameObject + "----"+ FunctionToggle+ "----"+ SceneLevel );
        }
        /** <-------------------------> Sending Scene Level to Unity ---------------> */
        try {
            mUnityPlayer.UnitySendMessage(GameObject,FunctionToggle,SceneLevel);
            Log.d(UnityPlayerActivity.class.getSimpleName(),"Message Sent!");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** <-------------------------> Switching Video with VideoIndex ---------------> */
    public void onVideoPlayFromUnity(String sceneName,String videoIndex) {

        Log.d("UnityPlayer", "onVideoPlayFromUnity Started---sceneName--->"+sceneName + ", videoIndex--->"+ videoIndex);
        // The scene name is matched ignoring case, but the video labels must match exactly; an
        // unknown label or scene plays nothing. For TwoWheeler, Video1 to Video5 map to indices 9
        // down to 5, so Video3 gives 7.
        if (sceneName.equalsIgnoreCase("TwoWheeler"))
        {
            switch (videoIndex)
            {
                case "Video1":
                    playVideo(9);
                    break;
                case"Video2":
                    playVideo(8);
                    break;
                case"Video3":
                    playVideo(7);
                    break;
                case"Video4":
                    playVideo(6);
                    break;
                case"Video5":
                    playVideo(5);
                    break;

            }
        }
        else if (sceneName.equalsIgnoreCase("FourWheeler"))
        {
            // For FourWheeler, Video1 to Video7 map to indices 16 down to 10, so Video4 gives 13.
            switch (videoIndex)
            {
                case "Video1":
                    playVideo(16);
                    break;
                case"Video2":
                    playVideo(15);
                    break;
                case"Video3":
                    playVideo(14);
                    break;
                case"Video4":
                    playVideo(13);
                    break;
                case"Video5":
                    playVideo(12);
                    break;
                case"Video6":
                    playVideo(11);
                    break;
                case"Video7":
                    playVideo(10);
                    break;
            }
        }
    }

    /**
     * Reads the list saved through SharedPref.saveFilePath. FourWheeler Video1 needs index 16, so
     * the list must hold at least 17 entries. The player gets the path under the "Uri" extra.
     * With no list saved yet there is nothing to play.
     */
    private void playVideo(int index)
    {
        if (SharedPref.getFileName() == null)
        {
            return;
        }
        // getFileName parses the stored JSON again, so the list is read and built twice per call.
        String videoPath = SharedPref.getFileName().get(index);
        Intent intent = new Intent(UnityPlayerActivity.this, MyPlayerActivity.class);
        intent.putExtra("Uri",videoPath);
        startActivity(intent);
    }

    public void onQuitUnity(){
        Log.e("UnityPlayer","OnQuit Clicked");
        try {
            // quit is handed to runOnUiThread, which runs it at once when already on the UI thread
            // and otherwise posts it to that thread.
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    mUnityPlayer.quit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void onDestroy ()
    {
        // The player is shut down before the activity's own teardown runs.
        mUnityPlayer.quit();
        super.onDestroy();

    }

    // Forward pause and resume to UnityPlayer.
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    // Pass any configuration change to UnityPlayer so it can adjust to change
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); mUnityPlayer.windowFocusChanged(hasFocus); }
    /**
     * Only ACTION_MULTIPLE key events go straight to the player here; other key events take the
     * normal dispatch path, where onKeyDown and onKeyUp forward them.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) { if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event); return super.dispatchKeyEvent(event); }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
}
