/*
 * Builds a VideoView in code as the whole screen, plays the file path from the starting intent and
 * finishes when playback completes.
 */
package com.sollevex.Livguard3D;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the downloaded video whose file path UnityPlayerActivity passes under "Uri", and returns
 * to the scene when it ends.
 */
public class MyPlayerActivity extends Activity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        // Registered before start, so even a very short file finishes the activity and the screen
        // that started it comes back.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        videoView.setVideoPath(getIntent().getStringExtra("Uri"));
        videoView.start();
    }
}
