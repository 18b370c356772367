/*
 * Tests the main activity. At start it shows the toolbar, the header, the drawer rows and Home,
 * and the header fills from saved preferences and the picture file. Drawer rows and the header
 * name swap fragments, and the menu item toggles the right drawer. Outside links try app schemes
 * first and fall back to web addresses when only a browser resolves. Back returns to Home, then
 * asks before exit. Drawer rows are addressed by adapter position, with the header at 0.
 */
package com.bradenia.lakshmiaarti;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradenia.lakshmiaarti.Activity.NavigationActivity;
import com.bradenia.lakshmiaarti.Database.MyPreference;
import com.bradenia.lakshmiaarti.Fragment.HomeFragment;
import com.bradenia.lakshmiaarti.Fragment.MoreAppFragment;
import com.bradenia.lakshmiaarti.Fragment.UserProfilFragment;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NavigationActivityTest extends AppTestSupport {

    @Test
    public void startShowsToolbarDrawerAndHome() {
        NavigationActivity activity = startApp();
        assertNotNull(activity.findViewById(R.id.tv_title));
        assertNotNull(activity.findViewById(R.id.ivBack));
        assertNotNull(activity.findViewById(R.id.ivRate));
        // With nothing saved, the header shows the default greeting.
        assertEquals("Welcome User", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
        ListView drawer = activity.findViewById(R.id.left_drawer);
        String[] rows = {"Home", "Profile", "Like fb page", "Feedback / Query", "Rate our App", "Share App", "More Apps"};
        // The count is one more than the menu rows because the header takes position 0.
        assertEquals(rows.length + 1, drawer.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            // Row views are inflated fresh from the adapter, and i + 1 skips the header.
            TextView row = drawer.getAdapter().getView(i + 1, null, drawer).findViewById(R.id.tv_nav);
            assertEquals(rows[i], row.getText().toString());
        }
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void headerShowsSavedNameAndPicture() {
        MyPreference preference = new MyPreference(context());
        preference.saveStringInPreference("USER_FIRST_NAME", "Asha");
        preference.saveStringInPreference("USER_LAST_NAME", "Rao");
        preference.commitPreference();
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The profile screen's own static saveFile writes the picture, under the same
        // "profile_pic" name the header reads at start.
        UserProfilFragment.saveFile(context(), picture, "profile_pic");

        NavigationActivity activity = startApp();
        assertEquals("Asha Rao", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
        ImageView header = activity.findViewById(R.id.imgUserprofile);
        // A 4-pixel width shows that the saved picture was loaded, not the layout's default image.
        assertEquals(4, ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void drawerRowsMenuAndNameOpenTheirScreens() {
        NavigationActivity activity = startApp();
        tapRow(activity, 2);
        assertTrue(shown(activity) instanceof UserProfilFragment);
        tapRow(activity, 7);
        assertTrue(shown(activity) instanceof MoreAppFragment);
        tapRow(activity, 1);
        assertTrue(shown(activity) instanceof HomeFragment);
        // Tapping the header name opens the profile, the same as row 2.
        activity.findViewById(R.id.tvUserName).performClick();
        idle();
        assertTrue(shown(activity) instanceof UserProfilFragment);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The menu item toggles the drawer at the right gravity. isDrawerOpen turns true only once
        // the slide has settled, which needs the frames.
        shadowOf(activity).clickMenuItem(R.id.btnMyMenu);
        runFrames(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        shadowOf(activity).clickMenuItem(R.id.btnMyMenu);
        runFrames(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void outsideLinksOpenPageMailStoreAndShare() {
        NavigationActivity activity = startApp();
        tapRow(activity, 3);
        // Row 3 first tries an app-scheme page link, and with no resolution check every intent
        // starts.
        assertEquals("fb://page/1000000000000000/", shadowOf(activity).getNextStartedActivity().getDataString());
        tapRow(activity, 4);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The feedback row sends ACTION_SEND with the recipient in an array extra and a fixed
        // subject.
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Thankyou for showing interest in Laxmi Devi Aarti app. How can I help you.",
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
        tapRow(activity, 5);
        assertEquals("market://details?id=com.bradenia.lakshmiaarti", shadowOf(activity).getNextStartedActivity().getDataString());
        // Rating from the drawer stores "100" under SHOW_APPRATE_NAVER once the market intent has
        // started.
        assertEquals("100", new MyPreference(context()).getStringFromPreference("SHOW_APPRATE_NAVER", ""));
        tapRow(activity, 6);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // contains is used because the share text holds other words around the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://play.google.com/store/apps/details?id=com.bradenia.lakshmiaarti"));
    }

    @Test
    public void withoutTheAppsLinksOpenTheWebAndRateSavesNoFlag() {
        NavigationActivity activity = startApp();
        // Installed before any tap, so every app-scheme intent after this fails to resolve.
        installOnlyBrowser();
        tapRow(activity, 3);
        // The page opens at its web address instead.
        assertEquals("http://facebook.com/sample-page-1000000000000000", shadowOf(activity).getNextStartedActivity().getDataString());
        // The toolbar's rate icon falls back to the http store address in the same way.
        activity.findViewById(R.id.ivRate).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.bradenia.lakshmiaarti",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // After the browser fallback no rating flag is stored, so the key still reads as its empty
        // default.
        assertEquals("", new MyPreference(context()).getStringFromPreference("SHOW_APPRATE_NAVER", ""));
    }

    @Test
    public void backPopsToHomeThenAsksBeforeExit() {
        NavigationActivity activity = startApp();
        tapRow(activity, 2);
        // The toolbar back icon pops the profile and shows Home again.
        activity.findViewById(R.id.ivBack).performClick();
        idle();
        assertTrue(shown(activity) instanceof HomeFragment);

        // On Home, back shows a confirm dialog instead of finishing.
        activity.onBackPressed();
        Dialog dialog = latestDialog();
        assertEquals("Are you sure to exit?", ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString());
        // No only closes the dialog, and the activity stays open.
        dialog.findViewById(R.id.tvDialogNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Yes finishes the activity.
        latestDialog().findViewById(R.id.tvDialogYes).performClick();
        assertTrue(activity.isFinishing());
    }
}
