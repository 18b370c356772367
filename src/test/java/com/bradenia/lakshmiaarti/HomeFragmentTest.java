/*
 * Checks that each home button starts its own activity. tap returns the started intent without
 * following it, so the same Home activity can be tapped for every button even though it is
 * finishing.
 */
package com.bradenia.lakshmiaarti;

import android.content.Intent;

import com.bradenia.lakshmiaarti.Activity.AartiPlayActivity;
import com.bradenia.lakshmiaarti.Activity.GodGallery;
import com.bradenia.lakshmiaarti.Activity.NavigationActivity;
import com.bradenia.lakshmiaarti.Activity.StoryFragment;
import com.bradenia.lakshmiaarti.Activity.VratLKatha;
import com.bradenia.lakshmiaarti.Fragment.MoreAartiLyricsFragment;

import org.junit.Test;

import static org.junit.Assert.*;

public class HomeFragmentTest extends AppTestSupport {

    @Test
    public void homeOpensEachScreen() {
        NavigationActivity activity = startApp();
        Intent aarti = tap(activity, R.id.btnAarti);
        assertEquals(AartiPlayActivity.class.getName(), aarti.getComponent().getClassName());
        // The first aarti is sent with ID "1" and its title text as NAME.
        assertEquals("1", aarti.getStringExtra("ID"));
        assertEquals("लक्ष्मीजी की आरती", aarti.getStringExtra("NAME"));
        // Each screen goes back by starting a fresh Home, so Home closes when it opens one.
        assertTrue(activity.isFinishing());
        // The finishing activity keeps its views on the test host, so the remaining buttons can
        // still be tapped.
        assertEquals(MoreAartiLyricsFragment.class.getName(), tap(activity, R.id.btnLyrics).getComponent().getClassName());
        assertEquals(GodGallery.class.getName(), tap(activity, R.id.btnGallery).getComponent().getClassName());
        assertEquals(StoryFragment.class.getName(), tap(activity, R.id.btnStory).getComponent().getClassName());
        assertEquals(VratLKatha.class.getName(), tap(activity, R.id.btnVratKatha).getComponent().getClassName());
    }
}
