/*
 * Launches the app under Robolectric the way a launcher would, then records what it shows. The
 * activity class comes from the manifest's launch intent, so no screen is named in code. The
 * drawer rows and the visible texts of the drawer layout are printed through the shared texts
 * walk, and the whole window is drawn into a PNG. Native graphics mode is what lets the decor view
 * paint real pixels into the bitmap.
 */
package com.bradenia.lakshmiaarti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host, Robolectric: resolves the launcher activity from the manifest,
 * starts it, prints what its screen shows and writes target/start-screen.png. Run by the README's
 * start command; a plain test run does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name is turned into a class by reflection, and asSubclass throws
        // ClassCastException if the manifest's launcher is not an activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the main looper's posted tasks, such as fragment transactions, so the screen has
        // settled before anything is read from it.
        shadowOf(activity.getMainLooper()).idle();

        System.out.println("Started " + launcher.getSimpleName());
        ListView drawer = activity.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Each row is inflated fresh from the adapter with no recycled view, so every row is
            // printed even if the list has laid out none of them.
            View row = drawer.getAdapter().getView(i, null, drawer);
            System.out.println("Drawer: " + texts(row).trim());
        }
        System.out.println("Screen: " + texts(activity.findViewById(R.id.drawer_layout)).trim());

        View screen = activity.getWindow().getDecorView();
        // The decor view needs a non-zero size from setup's layout pass, because createBitmap
        // rejects a zero width or height.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or the stream throws.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    /** The texts of the shown views under view, in layout order. */
    private static String texts(View view) {
        // A hidden or gone view drops its whole subtree, so only what is on screen is reported.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView, including subclasses such as buttons, becomes one " | text" segment and is
        // not descended into.
        if (view instanceof TextView) {
            return " | " + ((TextView) view).getText();
        }
        StringBuilder texts = new StringBuilder();
        // ListView children are skipped so the drawer rows, already printed from the adapter, are
        // not printed twice.
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
