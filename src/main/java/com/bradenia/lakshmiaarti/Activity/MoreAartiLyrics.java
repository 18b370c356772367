/*
 * Shows the lyrics of one aarti chosen by the "ID" extra, with the "TITLE" extra as the header
 * text, on an animated background with a banner and an interstitial ad. onCreate fills the text
 * first, then sets up the ads, back handling and color animation; onDestroy stops the endless
 * animation. Both the header back icon and the back key open MoreAartiLyricsFragment and finish
 * this screen, the back key first showing the interstitial if it has loaded.
 */
package com.bradenia.lakshmiaarti.Activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bradenia.lakshmiaarti.Fragment.MoreAartiLyricsFragment;
import com.bradenia.lakshmiaarti.R;
import com.bradenia.lakshmiaarti.Utill.CustomFont;

public class MoreAartiLyrics extends AppCompatActivity {

    CustomFont customFont;
    TextView tvNames, tvHeaderext;
    ImageView ivNameBack;
    LinearLayout llAppAname;
    ObjectAnimator colorAnim;
    /**
     * Copied from the launching intent's extras in onCreate.
     */
    String strID, strTitle;
    private AdView mAdView;

    private InterstitialAd mInterstitialAd = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_names);

        Initilazation();
        tvHeaderext.setTypeface(customFont.setOpenSansSemiBold());
        tvNames.setTypeface(customFont.setOpenSansRegular());

        // If the extras or the ID are missing, the call on strID throws, the empty catch absorbs
        // it and both text views keep their layout text.
        try {
            strID = getIntent().getExtras().getString("ID");
            strTitle = getIntent().getExtras().getString("TITLE");

            // IDs "1" to "8" each pick one lyric resource, compared case-insensitively; any other
            // value, such as "9" or "", falls through to the last branch.
            if (strID.equalsIgnoreCase("1")) {
                tvNames.setText(getResources().getString(R.string.amba_ji));
            } else if (strID.equalsIgnoreCase("2")) {
                tvNames.setText(getResources().getString(R.string.Laxmi_aarti));
            } else if (strID.equalsIgnoreCase("3")) {
                tvNames.setText(getResources().getString(R.string.santoshi_mata_aarti));
            } else if (strID.equalsIgnoreCase("4")) {
                tvNames.setText(getResources().getString(R.string.lakshmi_ji_aarti));
            } else if (strID.equalsIgnoreCase("5")) {
                tvNames.setText(getResources().getString(R.string.saraswati_mata_aarti));
            } else if (strID.equalsIgnoreCase("6")) {
                tvNames.setText(getResources().getString(R.string.kali_maa_aarti));
            } else if (strID.equalsIgnoreCase("7")) {
                tvNames.setText(getResources().getString(R.string.devi_annapurti_aarti));
            } else if (strID.equalsIgnoreCase("8")) {
                tvNames.setText(getResources().getString(R.string.parvati_ji_aarti));
            } else {
                tvNames.setText(getResources().getString(R.string.radha_devi_aarti));
            }

            // Reached only when nothing above threw, so a missing ID also leaves the header
            // unchanged.
            tvHeaderext.setText(strTitle);
        } catch (Exception e) {

        }

        mInterstitialAd = new InterstitialAd(MoreAartiLyrics.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.instertitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads after each close so the back key has a fresh interstitial to show;
                // onBackPressed replaces this listener.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner gets its own request, separate from the interstitial's.
        mAdView.loadAd(adRequest);

        ivNameBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreAartiLyrics.this, MoreAartiLyricsFragment.class);
                startActivity(intent);
                // 0, 0 disables the transition animations so the screen swap is instant.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Four-color background cycle of 10000 ms per pass, reversing forever; ArgbEvaluator
        // blends the packed ARGB channels separately instead of as one int.
        colorAnim = ObjectAnimator.ofInt(llAppAname, "backgroundColor", Color.parseColor("#ffffff"), Color.parseColor("#ffe5ea"), Color.parseColor("#ffc0cb"), Color.parseColor("#ffe5fc"));
        colorAnim.setDuration(10000);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the infinite animator so it does not keep driving the view after the activity is
        // gone.
        colorAnim.cancel();
    }

    private void Initilazation() {
        tvNames = findViewById(R.id.tvNames);
        tvHeaderext = findViewById(R.id.tvHeaderext);
        ivNameBack = findViewById(R.id.ivNameBack);
        customFont = new CustomFont(MoreAartiLyrics.this);
        llAppAname = findViewById(R.id.llAppAname);
    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Swaps out the reload listener, so closing the shown ad leads to navigation rather
            // than another load.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent intent = new Intent(MoreAartiLyrics.this, MoreAartiLyricsFragment.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });
        } else {
            Intent intent = new Intent(this, MoreAartiLyricsFragment.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }
}
