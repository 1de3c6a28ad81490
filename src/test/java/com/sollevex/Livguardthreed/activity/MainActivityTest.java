/*
 * Each test first saves English as the downloaded language and only then builds MainActivity, so
 * the screen reads the name and image paths when it is created. tap clicks a view, runs what the
 * click posted on the main looper and returns the intent started, if any. The tests cover the
 * images shown from saved files, the language tile, the two wheeler tiles with their hand-off to
 * UnityPlayerActivity, and the battery tile.
 */
package com.sollevex.Livguardthreed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.sollevex.Livguard3D.UnityPlayerActivity;
import com.sollevex.Livguardthreed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private List<String> files;
    private MainActivity activity;

    @Before
    public void openHome() {
        files = SavedContent.saveEnglish();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsTheSavedLanguageAndImages() throws IOException {
        assertEquals("English", activity.language_name.getText().toString());
        // The four views are expected to show the first four saved files in this order, view i
        // showing entry i.
        int[] images = {R.id.main_banner, R.id.two_wheeler_layout, R.id.four_wheeler_layout, R.id.choose_Battery_Layout};
        for (int i = 0; i < images.length; i++) {
            BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(images[i])).getDrawable();
            // Only the top-left pixel of the decoded file and of the shown bitmap is compared,
            // which needs the native graphics mode to hold real pixel data.
            assertEquals(BitmapFactory.decodeStream(new FileInputStream(files.get(i))).getPixel(0, 0), shown.getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void changeLanguageOpensTheLanguageScreen() {
        assertEquals(SelectLanguageActivity.class.getName(), tap(R.id.change_language_layout).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wheelerTilesOpenTheirSceneInUnity() {
        int[] tiles = {R.id.two_wheeler_layout, R.id.four_wheeler_layout};
        String[] scenes = {"TwoWheeler_003", "FourWheeler_003"};
        for (int i = 0; i < tiles.length; i++) {
            Intent intent = tap(tiles[i]);
            assertEquals(UnityPlayerActivity.class.getName(), intent.getComponent().getClassName());
            Bundle data = intent.getBundleExtra("Data");
            assertEquals("ExternalAppBridgeManager", data.getString("GameObject"));
            assertEquals("ToggleScene", data.getString("FunctionToggle"));
            assertEquals(scenes[i], data.getString("SceneLevel"));

            // Cleared so that get(0) is the first player message from the create below.
            ShadowLog.clear();
            // Only create runs; the bundle's object, method and scene are expected to be sent at
            // that point as one UnitySendMessage line.
            Robolectric.buildActivity(UnityPlayerActivity.class, intent).create();
            assertEquals("UnitySendMessage ExternalAppBridgeManager ToggleScene " + scenes[i],
                    ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
        }
    }

    @Test
    public void batteryTileOpensTheFinder() {
        assertEquals(VehicleDetailsActivity.class.getName(), tap(R.id.choose_Battery_Layout).getComponent().getClassName());
    }
}
