/*
 * Shared steps for the app's Robolectric tests. startApp and open build activities through their
 * full lifecycle, and tap, tapRow and runFrames drive the UI. Each of them drains the main looper
 * afterwards, so posted work such as fragment transactions has run before a test looks. Started
 * intents are never followed automatically: a test reads one from the shadow activity and hands it
 * to open. installOnlyBrowser changes package-manager state for the rest of the test, so every
 * later tap meets its resolution rules.
 */
package com.bradenia.lakshmiaarti;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.bradenia.lakshmiaarti.Activity.NavigationActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does and follows the intents that its screens start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs a second of frames: the host draws none by itself, and a view's scroll animation (the
     * drawer's slide) moves on each frame.
     */
    protected static void runFrames(View view) {
        // Sixty steps of 16 ms make about 960 ms of looper time, and computeScroll is called after
        // each step because it advances the view's scroller.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.computeScroll();
        }
    }

    /** The launcher activity, resolved from the manifest through the package manager. */
    protected static NavigationActivity startApp() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // The activity class is fixed here; the launch intent only supplies the action and
        // category that the activity receives.
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    /** The activity that the intent names, started with that intent. */
    protected static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, or getComponent returns null and this line
        // throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the view and returns the intent that activity started on it, or null. */
    protected static Intent tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call returns
        // the next one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the drawer row at position (the header is 0). */
    protected static void tapRow(NavigationActivity activity, int position) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // The click passes a null view and id 0, and position counts the header as 0, so 1 is the
        // first menu row.
        drawer.performItemClick(null, position, 0);
        idle();
    }

    /**
     * Lets every started intent be checked against the installed apps, with only a browser
     * installed: an app scheme (fb://, market://) then finds no app.
     */
    protected static void installOnlyBrowser() {
        // This component answers only ACTION_VIEW with category DEFAULT and the http scheme.
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With checking on, startActivity throws ActivityNotFoundException for any intent no
        // registered activity resolves, which sends the app down its fallback path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** Asserts that activity finished after starting the screen named target. */
    protected static void assertReturnedTo(Class<? extends Activity> target, Activity activity) {
        // This also takes the next started intent off the queue, and it throws if nothing was
        // started.
        assertEquals(target.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    protected static Fragment shown(FragmentActivity activity) {
        // The fragment currently held by the R.id.frame container, or null.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
