/*
 * Checks the gallery, story and vrat katha screens. Each is opened from one of Home's buttons
 * through tap and open, and each goes back by starting NavigationActivity and finishing. The
 * gallery test jumps the pager and then finds pages by the drawable they show, because the pager's
 * child order need not follow page positions.
 */
package com.bradenia.lakshmiaarti;

import android.app.Activity;
import android.app.WallpaperManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenia.lakshmiaarti.Activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTestSupport {

    @Test
    public void galleryPagesSetTheirOwnImageAsWallpaper() throws Exception {
        Activity gallery = open(tap(startApp(), R.id.btnGallery));
        ViewPager pager = gallery.findViewById(R.id.pager);
        assertEquals(8, pager.getAdapter().getCount());
        // The jump to position 4 is not smoothly scrolled, and idle lets the pager build its
        // neighbours: with the default limit of one page each side, pages 3 to 5 exist, showing
        // wallpaper_four to wallpaper_six.
        pager.setCurrentItem(4, false);
        idle();
        WallpaperManager wallpaper = WallpaperManager.getInstance(gallery);
        int[] shown = {R.drawable.wallpaper_four, R.drawable.wallpaper_five, R.drawable.wallpaper_six};
        for (int image : shown) {
            page(pager, image).findViewById(R.id.btnSetWallpaper).performClick();
            // hasResourceWallpaper reads the host's record of the resource set as wallpaper.
            assertTrue(wallpaper.hasResourceWallpaper(image));
            // Every page shows the same toast on success.
            assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        }
        gallery.onBackPressed();
        assertReturnedTo(NavigationActivity.class, gallery);
    }

    /** The pager's page that shows image. */
    private static View page(ViewPager pager, int image) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView imageView = pager.getChildAt(i).findViewById(R.id.imageView);
            // getCreatedFromResId tells which resource the page's drawable was loaded from.
            if (shadowOf(imageView.getDrawable()).getCreatedFromResId() == image) {
                return pager.getChildAt(i);
            }
        }
        // Fails the test when no built page shows the image, such as a page outside the offscreen
        // window.
        throw new AssertionError("no page shows " + image);
    }

    @Test
    public void storiesOpenOneAnswerAtATime() throws Exception {
        Activity story = open(tap(startApp(), R.id.btnStory));
        ExpandableListView list = story.findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(15, adapter.getGroupCount());
        Set<Object> headers = new HashSet<>();
        Set<Object> answers = new HashSet<>();
        for (int group = 0; group < 15; group++) {
            // Every story group has exactly one child, its answer.
            assertEquals(1, adapter.getChildrenCount(group));
            headers.add(adapter.getGroup(group));
            answers.add(adapter.getChild(group, 0));
        }
        // Fifteen distinct headers and fifteen distinct answers show that no question or answer
        // repeats.
        assertEquals(15, headers.size());
        assertEquals(15, answers.size());
        // Group 11, the twelfth, holds the vishnu_ji_dream_ans answer.
        assertEquals(story.getString(R.string.vishnu_ji_dream_ans), adapter.getChild(11, 0));

        list.expandGroup(2);
        list.expandGroup(9);
        // Expanding group 9 collapsed group 2, so only one answer is open at a time.
        assertFalse(list.isGroupExpanded(2));
        assertTrue(list.isGroupExpanded(9));
        story.findViewById(R.id.ivNameBack).performClick();
        assertReturnedTo(NavigationActivity.class, story);
    }

    @Test
    public void vratKathaShowsItsTitleAndText() throws Exception {
        Activity katha = open(tap(startApp(), R.id.btnVratKatha));
        // The screen sets its header title to "Vrat Katha" and fills the body from
        // R.string.vrat_katha.
        assertEquals("Vrat Katha", ((TextView) katha.findViewById(R.id.tvHeaderext)).getText().toString());
        assertEquals(katha.getString(R.string.vrat_katha), ((TextView) katha.findViewById(R.id.tvKatha)).getText().toString());
        katha.onBackPressed();
        assertReturnedTo(NavigationActivity.class, katha);
    }
}
