/*
 * Shows a screen of fifteen expandable headings, each with one body string taken from string
 * resources, plus a banner ad and an interstitial ad. onCreate binds the views, starts loading
 * both ads, builds the header list and header-to-body map in prepareListData, and hands them to
 * ExpandableListAdapter. A group-expand listener keeps at most one group open, using
 * lastExpandedPosition as shared state. The back icon and the system back key both return to
 * NavigationActivity and finish this activity. The back key first shows the interstitial when it
 * has finished loading.
 */
package com.bradenia.lakshmiaarti.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bradenia.lakshmiaarti.Adapter.ExpandableListAdapter;
import com.bradenia.lakshmiaarti.R;
import com.bradenia.lakshmiaarti.Utill.CustomFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoryFragment extends AppCompatActivity {
    /**
     * Bound in Initilazation, so it stays null until that call in onCreate.
     */
    TextView tvHeaderext;
    ImageView ivNameBack;
    /**
     * Supplies the typefaces applied to the header text.
     */
    CustomFont customFont;
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    /**
     * Group order in the list follows the order in which prepareListData adds these headers.
     */
    List<String> listDataHeader;
    /**
     * Keyed by the exact header string, so each entry in listDataHeader must have a matching key
     * here for its group to get a body.
     */
    HashMap<String, List<String>> listDataChild;
    /**
     * Created in onCreate; onBackPressed assumes it is non-null.
     */
    private InterstitialAd mInterstitialAd = null;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);

        // Must run before the views are used below, because tvHeaderext and customFont are null
        // until it assigns them.
        Initilazation();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.instertitial));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        // Reloads after each close so a fresh ad can be ready for the next back press.
        // onBackPressed later replaces this listener with one that navigates away instead.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        tvHeaderext.setText("Story");
        tvHeaderext.setTypeface(customFont.setOpenSansSemiBold());
        ivNameBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens NavigationActivity and finishes this one instead of only finishing, so the
                // user always lands on that screen.
                Intent intent = new Intent(StoryFragment.this, NavigationActivity.class);
                startActivity(intent);
                // Passing 0 for both animations removes the transition between the two screens.
                overridePendingTransition(0, 0);
                finish();
            }
        });
        expListView = findViewById(R.id.lvExp);
        // Must run before the adapter is built, since listDataHeader and listDataChild are null
        // until it fills them.
        prepareListData();
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        expListView.setAdapter(listAdapter);
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // For example, if group 2 is open and the user expands group 5, group 2 is
                // collapsed and lastExpandedPosition becomes 5. Expanding group 5 again collapses
                // nothing. The -1 check skips the first expansion, when no group has been opened
                // yet.
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    expListView.collapseGroup(lastExpandedPosition);
                }

                lastExpandedPosition = groupPosition;
            }
        });

    }

    /**
     * Index of the most recently expanded group. -1 means no group has been expanded since the
     * activity was created.
     */
    private int lastExpandedPosition = -1;

    /**
     * Builds fresh collections on every call, so earlier data is dropped rather than appended to.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Each header is read through the application context. Its position here becomes its group
        // index in the list.
        listDataHeader.add(getApplicationContext().getString(R.string.faq_what_morni));
        listDataHeader.add(getApplicationContext().getString(R.string.faq_how_use_app));
        listDataHeader.add(getApplicationContext().getString(R.string.faq_how_app_work));
        listDataHeader.add(getApplicationContext().getString(R.string.faq_what_service));
        listDataHeader.add(getApplicationContext().getString(R.string.faq_morni_corporate_Service));
        listDataHeader.add(getApplicationContext().getString(R.string.faq_morni_service_quality));
        listDataHeader.add(getApplicationContext().getString(R.string.faq_price_diff_service));
        listDataHeader.add(getApplicationContext().getString(R.string.faq_how_pay_service));
        listDataHeader.add(getApplicationContext().getString(R.string.fight_child_header));
        listDataHeader.add(getApplicationContext().getString(R.string.fight_raktbeej_header));
        listDataHeader.add(getApplicationContext().getString(R.string.fight_sumbh_nisumbh_header));
        listDataHeader.add(getApplicationContext().getString(R.string.vishnu_ji_dream_header));
        listDataHeader.add(getApplicationContext().getString(R.string.prasang_ques));
        listDataHeader.add(getApplicationContext().getString(R.string.make_horse_header));
        listDataHeader.add(getApplicationContext().getString(R.string.why_workship_ganesh_lakshmi_header));


        // Each body list holds exactly one string, so every group shows a single child row.
        List<String> what_morni = new ArrayList<String>();
        what_morni.add(getApplicationContext().getString(R.string.faq_what_morni_ans));

        List<String> use_morni = new ArrayList<String>();
        use_morni.add(getApplicationContext().getString(R.string.faq_how_use_app_ans));

        List<String> app_work = new ArrayList<String>();
        app_work.add(getApplicationContext().getString(R.string.faq_how_app_work_ans));

        List<String> service_proive = new ArrayList<String>();
        service_proive.add(getApplicationContext().getString(R.string.faq_what_service_ans));

        List<String> corporate_service = new ArrayList<String>();
        corporate_service.add(getApplicationContext().getString(R.string.faq_morni_corporate_Service_ans));

        List<String> service_quality = new ArrayList<String>();
        service_quality.add(getApplicationContext().getString(R.string.faq_morni_service_quality_ans));

        List<String> different_service = new ArrayList<String>();
        different_service.add(getApplicationContext().getString(R.string.faq_price_diff_service_ans));

        List<String> pay_service = new ArrayList<String>();
        pay_service.add(getApplicationContext().getString(R.string.faq_how_pay_service_ans));

        List<String> fight_child = new ArrayList<String>();
        fight_child.add(getApplicationContext().getString(R.string.fight_child_ans));

        List<String> rakt_figth = new ArrayList<String>();
        rakt_figth.add(getApplicationContext().getString(R.string.fight_raktbeej_child));

        List<String> nisumb_fight = new ArrayList<String>();
        nisumb_fight.add(getApplicationContext().getString(R.string.fight_sumbh_nisumbh_child));

        List<String> vishnu_ji_dream_ans = new ArrayList<String>();
        vishnu_ji_dream_ans.add(getApplicationContext().getString(R.string.vishnu_ji_dream_ans));

        List<String> prasang_ans = new ArrayList<String>();
        prasang_ans.add(getApplicationContext().getString(R.string.prasang_ans));

        List<String> make_horse_ans = new ArrayList<String>();
        make_horse_ans.add(getApplicationContext().getString(R.string.make_horse_ans));

        List<String> why_workship_ganesh_lakshmi_ans = new ArrayList<String>();
        why_workship_ganesh_lakshmi_ans.add(getApplicationContext().getString(R.string.why_workship_ganesh_lakshmi_ans));

        // A header string that equals an earlier one would overwrite that earlier mapping, leaving
        // two groups with the same body.
        listDataChild.put(getApplicationContext().getString(R.string.faq_what_morni), what_morni); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.faq_how_use_app), use_morni); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.faq_how_app_work), app_work); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.faq_what_service), service_proive); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.faq_morni_corporate_Service), corporate_service); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.faq_morni_service_quality), service_quality); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.faq_price_diff_service), different_service); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.faq_how_pay_service), pay_service); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.fight_child_header), fight_child); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.fight_raktbeej_header), rakt_figth); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.fight_sumbh_nisumbh_header), nisumb_fight); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.vishnu_ji_dream_header), vishnu_ji_dream_ans); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.prasang_ques), prasang_ans); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.make_horse_header), make_horse_ans); // Header, Child data
        listDataChild.put(getApplicationContext().getString(R.string.why_workship_ganesh_lakshmi_header), why_workship_ganesh_lakshmi_ans); // Header, Child data


    }

    /**
     * Binds the header views and creates the font helper used for the header text.
     */
    private void Initilazation() {
        tvHeaderext = findViewById(R.id.tvHeaderext);
        ivNameBack = findViewById(R.id.ivNameBack);
        customFont = new CustomFont(this);

    }

    @Override
    public void onBackPressed() {
        // isLoaded is false while the first request is still in flight or has failed. In that case
        // the else branch navigates at once without an ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Set after show(), but it takes the place of the reload listener from onCreate.
            // Closing the ad then navigates and finishes instead of loading another ad.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent intent = new Intent(StoryFragment.this, NavigationActivity.class);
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
