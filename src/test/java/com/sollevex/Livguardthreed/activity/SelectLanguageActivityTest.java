/*
 * Runs the language screen against a local HTTP server from ContentServer, started for each test
 * on a free port and stopped after it, with BaseURL pointed at its /assets/ path. next checks a
 * language, taps Next and waits out the download before the test reads what was saved, written or
 * started. The cases are a first download, the language already saved, a switch of language, no
 * network, a stopped server and a file the server lacks.
 */
package com.sollevex.Livguardthreed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.RadioButton;

import com.sollevex.Livguard3D.SharedPref;
import com.sollevex.Livguardthreed.R;
import com.sollevex.Livguardthreed.helper.UrlResolver;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {

    private HttpServer server;

    private SelectLanguageActivity open(Path content) throws Exception {
        // Port 0 lets the system choose a free port, which is read back on the next line.
        server = ContentServer.start(0, content);
        UrlResolver.BaseURL = "http://127.0.0.1:" + server.getAddress().getPort() + "/assets/";
        return Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
    }

    private SelectLanguageActivity open() throws Exception {
        return open(Paths.get("stubs/content-server/files").toAbsolutePath());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Taps Next with the given language checked, and idles until any download has ended. */
    private void next(SelectLanguageActivity activity, int language) throws InterruptedException {
        ((RadioButton) activity.findViewById(language)).setChecked(true);
        activity.findViewById(R.id.next_RL).performClick();
        // Polls at most 500 times for 20 ms, about ten seconds, idling the main looper on each
        // turn so the download's callbacks to the screen can run, and stops once the progress
        // dialog is gone; a choice that never shows the dialog skips the loop.
        for (int i = 0; i < 500 && activity.mProgressDialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs whatever closing the dialog posted, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String startedActivity(SelectLanguageActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void launcherOpensUnderTheManifestThemeWithFourLanguages() throws Exception {
        SelectLanguageActivity activity = open();
        ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        assertEquals(R.style.AppTheme, info.getThemeResource());
        assertEquals("English", activity.english.getText());
        assertEquals("हिंदी (Hindi)", activity.hindi.getText());
        assertEquals("ಕನ್ನಡ (Kannada)", activity.kannada.getText());
        assertEquals("తెలుగు (Telugu)", activity.telugu.getText());
    }

    @Test
    public void firstDownloadSavesTheFilesInOrderAndOpensHome() throws Exception {
        SelectLanguageActivity activity = open();
        next(activity, R.id.english);

        List<String> saved = SharedPref.getFileName();
        // There are 18 files, each named from the language, the position and a trailing 1:
        // position 5 gives the name ending English51.png and position 17 the one ending
        // English171.png.
        assertEquals(18, saved.size());
        for (int i = 0; i < 18; i++) {
            File file = new File(activity.getFilesDir(), "LivguardEnglish" + i + "1.png");
            assertEquals(file.getAbsolutePath(), saved.get(i));
            // The server file is the last path segment of the URL, and the saved copy must match
            // it byte for byte.
            String name = activity.englishbannerurl[i].substring(activity.englishbannerurl[i].lastIndexOf('/') + 1);
            assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs/content-server/files/assets/english", name)),
                    Files.readAllBytes(file.toPath())));
        }
        assertEquals("English", activity.sharedPref.getLanguageName());
        assertEquals(MainActivity.class.getName(), startedActivity(activity));
    }

    @Test
    public void sameLanguageOpensHomeWithoutDownloading() throws Exception {
        // With English already saved, it is expected to be preselected, and Next opens home
        // without writing any file.
        new SharedPref(RuntimeEnvironment.getApplication()).saveLanguageName("English");
        SelectLanguageActivity activity = open();
        assertTrue(activity.english.isChecked());
        next(activity, R.id.english);

        assertEquals(MainActivity.class.getName(), startedActivity(activity));
        assertEquals(0, activity.getFilesDir().list().length);
    }

    @Test
    public void anotherLanguageReplacesThePreviousFiles() throws Exception {
        SelectLanguageActivity activity = open();
        next(activity, R.id.english);
        List<String> english = SharedPref.getFileName();

        // A second screen on the same files dir, so the English download is still there when
        // Telugu replaces it.
        activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        next(activity, R.id.telugu);

        for (String path : english) {
            assertFalse(path, new File(path).exists());
        }
        List<String> telugu = SharedPref.getFileName();
        assertEquals(18, telugu.size());
        assertEquals(new File(activity.getFilesDir(), "LivguardTelugu171.png").getAbsolutePath(), telugu.get(17));
        assertTrue(new File(telugu.get(17)).exists());
        assertEquals("తెలుగు (Telugu)", activity.sharedPref.getLanguageName());
    }

    @Test
    public void noNetworkShowsAToastAndDownloadsNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the download is expected to stop before any request is made.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SelectLanguageActivity activity = open();
        next(activity, R.id.hindi);

        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.getFilesDir().list().length);
        assertNull(startedActivity(activity));
    }

    @Test
    public void unreachableServerShowsTheErrorAndKeepsTheLanguage() throws Exception {
        SelectLanguageActivity activity = open();
        // Stopped after the screen opens, so the request fails to connect; the toast is expected
        // to carry the exception's simple class name.
        server.stop(0);
        next(activity, R.id.english);

        assertEquals("Download error: IOException", ShadowToast.getTextOfLatestToast());
        assertNull(activity.sharedPref.getLanguageName());
        assertNull(startedActivity(activity));
    }

    @Test
    public void missingFileDeletesThePartFileAndKeepsTheLanguage() throws Exception {
        // The server has the five images of english/ and lacks the first video, at position 5.
        Path content = Files.createTempDirectory("content");
        Path english = Files.createDirectories(content.resolve("assets/english"));
        for (String name : new String[]{"home_banner.png", "banner_2w.png", "banner_4w.png", "banner_appChart.png", "appChart_header.png"}) {
            Files.copy(Paths.get("stubs/content-server/files/assets/english", name), english.resolve(name));
        }
        SelectLanguageActivity activity = open(content);
        next(activity, R.id.english);

        assertEquals("Download error: IOException", ShadowToast.getTextOfLatestToast());
        // Positions 0 to 4 download and position 5 gets a 404; its partly written file is expected
        // to be gone while the earlier files stay.
        assertFalse(new File(activity.getFilesDir(), "LivguardEnglish51.png").exists());
        assertTrue(new File(activity.getFilesDir(), "LivguardEnglish41.png").exists());
        // The language stays unsaved, which lets the second Next below download again instead of
        // taking the same-language path.
        assertNull(activity.sharedPref.getLanguageName());
        assertNull(startedActivity(activity));

        // With every file there, Next again saves just this download's 18 paths.
        for (File file : new File("stubs/content-server/files/assets/english").listFiles()) {
            // REPLACE_EXISTING is needed because the five images are already in place.
            Files.copy(file.toPath(), english.resolve(file.getName()), StandardCopyOption.REPLACE_EXISTING);
        }
        next(activity, R.id.english);
        assertEquals(18, SharedPref.getFileName().size());
    }
}
