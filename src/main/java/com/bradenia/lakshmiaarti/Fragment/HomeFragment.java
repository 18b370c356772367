/*
 * Builds the home layout, sets the host's title to the app name with the back icon hidden, and
 * wires five buttons to start the aarti player, the lyrics list, the gallery, the stories and the
 * vrat katha. Every button goes through open, which starts its intent and finishes the host.
 */
package com.bradenia.lakshmiaarti.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradenia.lakshmiaarti.Activity.AartiPlayActivity;
import com.bradenia.lakshmiaarti.Activity.GodGallery;
import com.bradenia.lakshmiaarti.Activity.NavigationActivity;
import com.bradenia.lakshmiaarti.Activity.StoryFragment;
import com.bradenia.lakshmiaarti.Activity.VratLKatha;
import com.bradenia.lakshmiaarti.R;

/**
 * The home screen: one button for each of the app's screens. Like its siblings it sets the back
 * icon and title on its host, so it must be attached to NavigationActivity.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ((NavigationActivity) getActivity()).ivBack.setVisibility(View.GONE);
        ((NavigationActivity) getActivity()).tv_title.setText(R.string.app_name);

        // "1" is the aarti type with audio, lyrics and wallpaper in AartiPlayActivity.
        Intent aarti = new Intent(getActivity(), AartiPlayActivity.class);
        aarti.putExtra("ID", "1");
        // The player shows this name as its title; the player tests expect the same text.
        aarti.putExtra("NAME", "लक्ष्मीजी की आरती");
        // Each intent is built once here and reused for every tap on its button.
        open(view, R.id.btnAarti, aarti);
        open(view, R.id.btnLyrics, new Intent(getActivity(), MoreAartiLyricsFragment.class));
        open(view, R.id.btnGallery, new Intent(getActivity(), GodGallery.class));
        open(view, R.id.btnStory, new Intent(getActivity(), StoryFragment.class));
        open(view, R.id.btnVratKatha, new Intent(getActivity(), VratLKatha.class));
        return view;
    }

    /** Each screen goes back by starting a fresh Home, so Home closes as it opens one. */
    private void open(View view, int buttonId, final Intent intent) {
        view.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
                getActivity().finish();
            }
        });
    }
}
