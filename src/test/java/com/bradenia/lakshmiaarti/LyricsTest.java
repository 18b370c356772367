/*
 * Covers the lyrics list and the lyrics screen. Tapping a list entry starts MoreAartiLyrics with
 * an ID of its position plus one and its title, and closes the list. The lyrics screen picks its
 * text from the ID extra. Both ways back from the lyrics screen start the list again and finish.
 */
package com.bradenia.lakshmiaarti;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bradenia.lakshmiaarti.Activity.MoreAartiLyrics;
import com.bradenia.lakshmiaarti.Fragment.MoreAartiLyricsFragment;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LyricsTest extends AppTestSupport {

    /**
     * This throws if the id is missing or its view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedTitleOpensItsLyricsAndBackReturnsToTheList() throws Exception {
        Activity list = open(tap(startApp(), R.id.btnLyrics));
        RecyclerView titles = list.findViewById(R.id.rvAartiLists);
        assertEquals(9, titles.getAdapter().getItemCount());
        // Adapter position 3 sends ID "4", so an entry's ID is its position plus one.
        titles.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("4", intent.getStringExtra("ID"));
        assertEquals("लक्ष्मीजी की आरती", intent.getStringExtra("TITLE"));
        assertTrue(list.isFinishing());

        Activity lyrics = open(intent);
        // ID "4" maps to lakshmi_ji_aarti, the fourth entry of the mapping checked in the next
        // test.
        assertEquals(lyrics.getString(R.string.lakshmi_ji_aarti), text(lyrics, R.id.tvNames));
        assertEquals("लक्ष्मीजी की आरती", text(lyrics, R.id.tvHeaderext));
        lyrics.findViewById(R.id.ivNameBack).performClick();
        assertReturnedTo(MoreAartiLyricsFragment.class, lyrics);
        // A new activity is built from the same intent, because the previous one has finished.
        lyrics = open(intent);
        lyrics.onBackPressed();
        assertReturnedTo(MoreAartiLyricsFragment.class, lyrics);
    }

    @Test
    public void idsOneToEightHaveTheirOwnTextAndAnyOtherTheLast() throws Exception {
        int[] texts = {R.string.amba_ji, R.string.Laxmi_aarti, R.string.santoshi_mata_aarti, R.string.lakshmi_ji_aarti,
                R.string.saraswati_mata_aarti, R.string.kali_maa_aarti, R.string.devi_annapurti_aarti, R.string.parvati_ji_aarti};
        for (int i = 0; i < texts.length; i++) {
            // IDs travel as strings, so "" + (i + 1) gives "1" up to "8".
            Activity lyrics = open(new Intent(context(), MoreAartiLyrics.class).putExtra("ID", "" + (i + 1)).putExtra("TITLE", "t"));
            assertEquals(context().getString(texts[i]), text(lyrics, R.id.tvNames));
        }
        // A number past eight, zero and non-numeric text all get the last text, so an unknown ID
        // never leaves the screen empty.
        for (String id : new String[]{"9", "0", "x"}) {
            Activity lyrics = open(new Intent(context(), MoreAartiLyrics.class).putExtra("ID", id).putExtra("TITLE", "t"));
            assertEquals(context().getString(R.string.radha_devi_aarti), text(lyrics, R.id.tvNames));
        }
    }
}
