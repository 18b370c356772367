/*
 * Checks the more-apps screen opened from drawer row 7. Its list holds six entries whose rows show
 * a title, subtitle, price and icon. A tap starts a store link: the market scheme first, and the
 * http address once only a browser is installed. A second test checks that the fragment's colour
 * animation is cancelled when the user backs out.
 */
package com.bradenia.lakshmiaarti.Fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradenia.lakshmiaarti.Activity.NavigationActivity;
import com.bradenia.lakshmiaarti.AppTestSupport;
import com.bradenia.lakshmiaarti.R;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MoreAppFragmentTest extends AppTestSupport {

    @Test
    public void sixAppsEachOpeningItsStorePage() {
        NavigationActivity activity = startApp();
        // Row 7 is the last of the seven menu rows after the header.
        tapRow(activity, 7);
        RecyclerView apps = shown(activity).getView().findViewById(R.id.rvAppList);
        assertEquals(6, apps.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for rows that are not laid out; position 2
        // is among the rows bound on the first layout.
        View row = apps.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Hanuman ji Chalish & Aarti", ((TextView) row.findViewById(R.id.tvAppTitle)).getText().toString());
        assertEquals("Hanuman ji chalish and Aarti", ((TextView) row.findViewById(R.id.tvAppSubTitle)).getText().toString());
        assertEquals("FREE", ((TextView) row.findViewById(R.id.tvAppPrice)).getText().toString());
        ImageView icon = row.findViewById(R.id.ivAppIcon);
        assertEquals(R.drawable.hanuman_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        row.performClick();
        // Before checking is turned on every intent starts, so the app-scheme link is the one
        // recorded.
        assertEquals("market://details?id=com.bradenia.hanumanaarti", shadowOf(activity).getNextStartedActivity().getDataString());
        installOnlyBrowser();
        // Now the market intent resolves to nothing and the app starts the http address instead.
        row.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.bradenia.hanumanaarti",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void leavingStopsTheBackgroundColours() {
        NavigationActivity activity = startApp();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // The click is not followed by idle, so the fragment transaction is still pending.
        drawer.performItemClick(null, 7, 0);
        // The host ends an endless animation after two passes, so the listener goes on before the
        // first frame and leaving must cancel it.
        while (!(shown(activity) instanceof MoreAppFragment)) {
            // Tasks run one at a time, stopping as soon as the fragment is in the frame.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        MoreAppFragment moreApps = (MoreAppFragment) shown(activity);
        // A one-element array lets the anonymous listener write a flag that the test, holding an
        // effectively final local, can read.
        final boolean[] cancelled = {false};
        moreApps.colorAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled[0] = true;
            }
        });
        // Back pops the fragment, and idle runs the pop, whose teardown must cancel colorAnim.
        activity.onBackPressed();
        idle();
        assertTrue(cancelled[0]);
    }
}
