/*
 * Finds the launcher activity from the package manager's launch intent, so whatever activity the
 * manifest marks is started with that same intent. It then walks the view tree to print the
 * visible text and draws the decor view into a bitmap. The native graphics mode is what makes that
 * drawing produce real pixels.
 */
package com.sollevex.Livguardthreed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sollevex.Livguardthreed.helper.UrlResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, with Robolectric as the app's host: launches the app as Android does (the
 * application class, then the activity the manifest marks MAIN/LAUNCHER), prints what the screen
 * shows and writes it to target/screen.png. It checks nothing, so the test run leaves it out.
 * -Dcontent.url=... sets UrlResolver.BaseURL, where the language screen downloads from.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        if (System.getProperty("content.url") != null) {
            UrlResolver.BaseURL = System.getProperty("content.url");
        }
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no activity is marked MAIN/LAUNCHER, and the
        // next line would then throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so the decor view is
        // measured and laid out before its size is read below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + app.getClass().getSimpleName() + ", then " + launcher.getSimpleName() + ":");
        View screen = activity.getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must already exist; PNG is lossless
        // and ignores the quality value of 100.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    /**
     * A view that is not VISIBLE is skipped together with everything under it, so only text a user
     * could see is printed; views that are neither text nor groups, such as images, print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A checked CheckBox or RadioButton gets (o) and an unchecked one ( ); empty text
            // prints the hint in brackets instead.
            String mark = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "(o) " : "( ) ") : "";
            System.out.println("  " + mark + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
