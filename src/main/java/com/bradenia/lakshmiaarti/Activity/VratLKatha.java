/*
 * Shows a single long text from string resources under a styled header, with a banner ad and an
 * interstitial ad. While the screen is alive, the text's background cycles back and forth through
 * four colors. onCreate binds the views, fills and styles the text, starts the ads and starts the
 * color animator. onDestroy stops the animator. The back icon and the back key both return to
 * NavigationActivity, and the back key first shows the interstitial when it is loaded.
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
import com.bradenia.lakshmiaarti.R;
import com.bradenia.lakshmiaarti.Utill.CustomFont;

public class VratLKatha extends AppCompatActivity {
    TextView tvHeaderext, tvKatha;
    ImageView ivNameBack;
    CustomFont customFont;
    /**
     * An infinite animator; it runs until onDestroy cancels it.
     */
    ObjectAnimator colorAnim;
    LinearLayout llKatha;
    private InterstitialAd mInterstitialAd = null;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vrat_katha);

        // Must run before the setText and setTypeface calls below, because it assigns the views
        // and customFont they use.
        Initilazation();
        tvKatha.setText(getResources().getString(R.string.vrat_katha));
        tvHeaderext.setText("Vrat Katha");
        tvHeaderext.setTypeface(customFont.setOpenSansSemiBold());
        tvKatha.setTypeface(customFont.setOpenSansRegular());

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.instertitial));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        // Loads a new interstitial after each close. onBackPressed swaps this listener for one
        // that leaves the screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        ivNameBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VratLKatha.this, NavigationActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Animates the "backgroundColor" property through the four colors listed, so the animator
        // calls setBackgroundColor on tvKatha each frame.
        colorAnim = ObjectAnimator.ofInt(tvKatha, "backgroundColor",
                new int[]{
                        Color.parseColor("#ffffff"),
                        Color.parseColor("#ffe5ea"),
                        Color.parseColor("#ffc0cb"),
                        Color.parseColor("#ffe5fc")});
        colorAnim.setDuration(10000);
        // Without ArgbEvaluator the ints would be interpolated as plain numbers, giving unrelated
        // colors between the keyframes; this blends each color channel separately.
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE with INFINITE repeats plays the 10-second run forward, then backward, without
        // end.
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the endless animator so it no longer drives the view after the activity is
        // destroyed.
        colorAnim.cancel();
    }

    private void Initilazation() {
        tvKatha = findViewById(R.id.tvKatha);

        tvHeaderext = findViewById(R.id.tvHeaderext);
        ivNameBack = findViewById(R.id.ivNameBack);
        customFont = new CustomFont(this);
        llKatha = findViewById(R.id.llKatha);

    }

    @Override
    public void onBackPressed() {
        // When no ad has loaded yet, navigation happens immediately in the else branch.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Takes the place of the reload listener, so closing this ad returns to
            // NavigationActivity and ends this activity.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent intent = new Intent(VratLKatha.this, NavigationActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });
        } else {
            Intent intent = new Intent(this, NavigationActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }
}
