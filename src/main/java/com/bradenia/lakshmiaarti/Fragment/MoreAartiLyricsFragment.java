/*
 * Shows a list of aarti titles in a RecyclerView on its own activity screen, with a banner ad, an
 * interstitial ad and an animated background colour. onCreate calls Initilazation first, because
 * setDataMoreAarti and the typeface calls use the views, font helper and list that it creates.
 * setDataMoreAarti then pairs the id and aartiTitle entries by index into models for
 * MoreAartiAdapter. The back icon and the system back button both start NavigationActivity and
 * finish this screen, but the back button first shows the interstitial when one is loaded.
 */
package com.bradenia.lakshmiaarti.Fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bradenia.lakshmiaarti.Activity.NavigationActivity;
import com.bradenia.lakshmiaarti.Adapter.MoreAartiAdapter;
import com.bradenia.lakshmiaarti.Models.MoreAartiModel;
import com.bradenia.lakshmiaarti.R;
import com.bradenia.lakshmiaarti.Utill.CustomFont;

import java.util.ArrayList;

public class MoreAartiLyricsFragment extends AppCompatActivity {
    CustomFont customFont;
    ArrayList<MoreAartiModel> moreAartiModelArrayList;
    //--------- Arra Declear --------

    String[] id = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Must be at least as long as id, because setDataMoreAarti reads both arrays with the same
     * index; a shorter aartiTitle throws ArrayIndexOutOfBoundsException.
     */
    String[] aartiTitle = {"आरती श्री अम्बा जी ", "दुर्गा जी की आरती ", "संतोषी माता आरती", "लक्ष्मीजी की आरती", "सरस्वती माता की आरती", "काली माता की आरती", "देवी अन्नपूर्णा की आरती", "पार्वती जी की आरती", "श्री राधा जी की आरती"};

    TextView tvNoAarti, tvHeaderext;
    LinearLayout llMore;
    RecyclerView rvAartiLists;
    MoreAartiAdapter moreAartiAdapter;
    LinearLayoutManager linearLayoutManager;
    ImageView ivNameBack;
    AdView mAdView;
    ObjectAnimator colorAnim;
    /**
     * Created in onCreate; the listener set there requests a new ad after each close, so a later
     * back press can find one loaded.
     */
    private InterstitialAd mInterstitialAd = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_more_aarti);

        Initilazation();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.instertitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // An interstitial can be shown only once per load, so a fresh request is made on close;
        // onBackPressed later replaces this listener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        rvAartiLists.setLayoutManager(linearLayoutManager);
        rvAartiLists.setItemAnimator(new DefaultItemAnimator());
        rvAartiLists.setNestedScrollingEnabled(false);
        setDataMoreAarti();
        tvNoAarti.setTypeface(customFont.setOpenSansSemiBold());
        tvHeaderext.setTypeface(customFont.setOpenSansSemiBold());
        tvHeaderext.setText("Aarti Lyrics List");
        ivNameBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MoreAartiLyricsFragment.this, NavigationActivity.class);
                startActivity(intent);
                // Passing 0 for both transitions switches screens with no animation.
                overridePendingTransition(0, 0);
                // Finishing removes this screen from the back stack, so pressing back in
                // NavigationActivity does not return here.
                finish();
            }
        });

        // background cycles through the colours, reversing endlessly
        colorAnim = ObjectAnimator.ofInt(llMore, "backgroundColor", new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffe5ea"), Color.parseColor("#ffc0cb"), Color.parseColor("#ffe5fc")});
        // Each pass through the four colours takes 10000 ms; with REVERSE the next pass runs
        // backwards, so white to pink and back to white takes 20 s.
        colorAnim.setDuration(10000);
        // Without ArgbEvaluator, ofInt would interpolate the packed colour int as a plain number
        // and give wrong in-between colours; this blends each channel separately.
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animator repeats forever and holds a reference to llMore, so it is cancelled when
        // the activity is destroyed.
        colorAnim.cancel();
    }


    private void Initilazation() {
        tvNoAarti = findViewById(R.id.tvNoAarti);
        customFont = new CustomFont(MoreAartiLyricsFragment.this);
        moreAartiModelArrayList = new ArrayList<>();
        rvAartiLists = findViewById(R.id.rvAartiLists);
        tvHeaderext = findViewById(R.id.tvHeaderext);
        ivNameBack = findViewById(R.id.ivNameBack);
        llMore = findViewById(R.id.llMore);

    }

    private void setDataMoreAarti() {
        // With nine ids this builds nine models in id order, for example id "4" paired with
        // aartiTitle[3].
        for (int i = 0; i < id.length; i++) {

            MoreAartiModel moreAartiModel = new MoreAartiModel();
            moreAartiModel.setid(id[i]);
            moreAartiModel.settitle(aartiTitle[i]);

            moreAartiModelArrayList.add(moreAartiModel);

        }
        // With the fixed arrays the list always holds nine entries, so the empty-state branch is
        // reached only if id is emptied.
        if (moreAartiModelArrayList.size() > 0 && moreAartiModelArrayList != null) {
            rvAartiLists.setVisibility(View.VISIBLE);
            tvNoAarti.setVisibility(View.GONE);
            moreAartiAdapter = new MoreAartiAdapter(MoreAartiLyricsFragment.this, moreAartiModelArrayList);
            rvAartiLists.setAdapter(moreAartiAdapter);

        } else {

            rvAartiLists.setVisibility(View.GONE);
            tvNoAarti.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {

        // When no ad is loaded, navigation happens at once; otherwise it waits until the ad is
        // closed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

            // This replaces the reloading listener from onCreate, so closing this ad requests no
            // new one and instead leaves the screen.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent intent = new Intent(MoreAartiLyricsFragment.this, NavigationActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });

        } else {

            Intent intent = new Intent(MoreAartiLyricsFragment.this, NavigationActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }

    }

}
