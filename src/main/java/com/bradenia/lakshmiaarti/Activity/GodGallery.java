/*
 * Shows a swipeable gallery of eight bundled wallpaper images, each page with a banner ad and a
 * button that sets that image as the device wallpaper. onCreate binds the views and builds one
 * shared banner ad request. It then starts an endless background color cycle and prepares an
 * interstitial ad before it attaches the pager adapter, so each page the adapter inflates can use
 * the font helper and request already in place. Leaving through the header back icon or the back
 * key returns to NavigationActivity. The back key first shows the interstitial when one has
 * loaded.
 */
package com.bradenia.lakshmiaarti.Activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bradenia.lakshmiaarti.R;
import com.bradenia.lakshmiaarti.Utill.CustomFont;

import java.io.IOException;

public class GodGallery extends BaseDialogActivity {
    CustomFont customFont;
    TextView tvHeaderext;
    ImageView ivNameBack;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd = null;
    LinearLayout llGallay;
    ObjectAnimator colorAnim;
    AdRequest adRequest;

    ViewPager mViewPager;
    CustomPagerAdapter mCustomPagerAdapter;
    int pos;

    /**
     * Index n of this array is both the image shown on page n and the wallpaper applied from that
     * page; its length sets the page count.
     */
    int[] mResources = {
            R.drawable.wallpaper_first,
            R.drawable.wallpaper_second,
            R.drawable.wallpaper_third,
            R.drawable.wallpaper_four,
            R.drawable.wallpaper_five,
            R.drawable.wallpaper_six,
            R.drawable.wallpaper_seven,
            R.drawable.wallpaper_eight
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_pager);

        Initilazation();
        // Built once and reused by every page's banner in instantiateItem, so it must exist before
        // the adapter is attached at the end of onCreate.
        adRequest = new AdRequest.Builder().build();
        tvHeaderext.setTypeface(customFont.setOpenSansSemiBold());
        tvHeaderext.setText("Gallery");
        ivNameBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GodGallery.this, NavigationActivity.class);
                startActivity(intent);
                // Passing 0, 0 suppresses the enter and exit animations so the switch is instant;
                // finish removes this screen so going back from the menu does not return here.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Cycles the container background through four colors over 10000 ms, then plays back in
        // reverse forever; ArgbEvaluator is needed because backgroundColor is a packed ARGB int
        // and plain int interpolation would pass through unrelated colors.
        colorAnim = ObjectAnimator.ofInt(llGallay, "backgroundColor", Color.parseColor("#ffffff"), Color.parseColor("#ffe5ea"), Color.parseColor("#ffc0cb"), Color.parseColor("#ffe5fc"));
        colorAnim.setDuration(10000);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.instertitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads a fresh interstitial after each close, since a shown interstitial cannot
                // be shown again; onBackPressed swaps this listener out.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mViewPager.setAdapter(mCustomPagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animator repeats infinitely, so it is stopped here or it would keep updating the
        // view of a destroyed activity.
        colorAnim.cancel();
    }

    /**
     * Finds the views and creates the font helper and adapter; it must run before onCreate touches
     * any of them.
     */
    private void Initilazation() {
        mCustomPagerAdapter = new CustomPagerAdapter(this);
        mViewPager = findViewById(R.id.pager);
        tvHeaderext = findViewById(R.id.tvHeaderext);
        ivNameBack = findViewById(R.id.ivNameBack);
        customFont = new CustomFont(GodGallery.this);
        llGallay = findViewById(R.id.llGallay);
    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Replaces the reload listener set in onCreate, so closing this ad navigates away
            // instead of loading another one.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent intent = new Intent(GodGallery.this, NavigationActivity.class);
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

    /**
     * Each page is the inflated item view itself, which also serves as the pager's key for that
     * page.
     */
    class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;

        public CustomPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mResources.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view as its key, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated without attaching so the view gets the container's layout params; it is
            // added explicitly below, as PagerAdapter requires.
            View itemView = mLayoutInflater.inflate(R.layout.adapter_list_pager, container, false);

            final ImageView imageView = itemView.findViewById(R.id.imageView);

            final Button btnSetWallpaper = itemView.findViewById(R.id.btnSetWallpaper);
            btnSetWallpaper.setTypeface(customFont.setOpenSansSemiBold());
            imageView.setImageResource(mResources[position]);

            mAdView = itemView.findViewById(R.id.adView);
            // Each page loads its own banner with the shared request; the field keeps only the
            // most recently created banner.
            mAdView.loadAd(adRequest);

            btnSetWallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        System.out.println("ppp3  " + pos);
                        // position is captured per page, so the button applies that page's image;
                        // if setResource throws IOException the toast is skipped and the trace is
                        // printed.
                        myWallpaperManager.setResource(mResources[position]);
                        Toast.makeText(GodGallery.this, "Wallpaper set successfully", Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {

                    }
                }
            });

            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view created by instantiateItem once the pager drops it from its
            // offscreen window.
            container.removeView((LinearLayout) object);
        }

    }
}
