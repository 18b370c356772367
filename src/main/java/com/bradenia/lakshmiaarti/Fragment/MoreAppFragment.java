/*
 * A fragment that lists other apps. It builds six MoreAppModel entries from parallel arrays
 * indexed by position and hands them to MoreAppAdapter, then loads a banner ad and starts an
 * endlessly reversing background colour animation. It requires its host to be NavigationActivity,
 * because it casts the activity to show the back icon and set the toolbar title. Initilazation
 * must run before setDataMoreApp, because it finds the views and creates the list that
 * setDataMoreApp fills.
 */
package com.bradenia.lakshmiaarti.Fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bradenia.lakshmiaarti.Activity.NavigationActivity;
import com.bradenia.lakshmiaarti.Adapter.MoreAppAdapter;
import com.bradenia.lakshmiaarti.Models.MoreAppModel;
import com.bradenia.lakshmiaarti.R;
import com.bradenia.lakshmiaarti.Utill.CustomFont;

import java.util.ArrayList;

public class MoreAppFragment extends BaseDialogFragment {
    CustomFont customFont;
    ArrayList<MoreAppModel> moreAppModelArrayList;
    //--------- Arra Declear --------

    String[] id = {"1", "2", "3", "4", "5", "6"};
    /**
     * Every array read in setDataMoreApp needs at least id.length entries, since all of them are
     * read with the same index.
     */
    String[] appTitle = {"Card Maker", "Aarti Sangrah", "Hanuman ji Chalish & Aarti", "Sai Baba", "Durga Devi Chalisha, Aarti and Vrat Vidhi", "Lakshmi Devi Aarti, Vaibhav lakshmi vrat katha"};
    String[] appSubTitle = {"Create your custom design card", "Aarti of Ganesh, Mahadev, Laxmi Devi, Lakshmi Mata, Laxmi Devi and Sai baba", "Hanuman ji chalish and Aarti", "Sai baba Aarti,Chalisa with Vrat poojan vidhi", "Durga Devi Aarti,Chalisa with Vrat poojan vidhi", "Lakshmi Devi Aarti & Vaibhav lakshmi vrat katha & Puja Vidhi "};
    /**
     * Entries are application package names, not full links, and each one is stored on its model
     * as playStoreUrl.
     */
    String[] appLink = {"com.mobileworld.cardmaker", "com.bradenia.aarti", "com.bradenia.hanumanaarti", "com.mobileworld.saibabaaarti", "com.bradenia.durgaaarti", "com.bradenia.lakshmiaarti"};
    String[] app_Cost = {"FREE", "FREE", "FREE", "FREE", "FREE", "FREE"};
    /**
     * The last icon comes from mipmap rather than drawable; both are plain resource ids to the
     * model.
     */
    int[] appImage = {R.drawable.card_maker, R.drawable.aarti_sangrah_icon, R.drawable.hanuman_icon, R.drawable.sai_aarti, R.drawable.durga_devi_icon, R.mipmap.app_icon};
    TextView tvNoApp;
    LinearLayout llMore;
    RecyclerView rvAppList;
    MoreAppAdapter moreAppAdapter;

    LinearLayoutManager linearLayoutManager;
    AdView mAdView;
    ObjectAnimator colorAnim;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_more_app, container, false);
        ((NavigationActivity) getActivity()).ivBack.setVisibility(View.VISIBLE);
        ((NavigationActivity) getActivity()).tv_title.setText("More Apps");
        Initilazation(view);
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // The layout manager, adapter and font helper use the host activity as their context.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvAppList.setLayoutManager(linearLayoutManager);
        rvAppList.setItemAnimator(new DefaultItemAnimator());
        rvAppList.setNestedScrollingEnabled(false);
        setDataMoreApp();
        tvNoApp.setTypeface(customFont.setOpenSansSemiBold());
        // background cycles through the colours, reversing endlessly
        colorAnim = ObjectAnimator.ofInt(llMore, "backgroundColor", new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffe5ea"), Color.parseColor("#ffc0cb"), Color.parseColor("#ffe5fc")});
        colorAnim.setDuration(10000);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView starts a new infinite animator each time the view is recreated, so the old
        // one is cancelled when its view is torn down.
        colorAnim.cancel();
    }

    private void Initilazation(View view) {
        tvNoApp = view.findViewById(R.id.tvNoApp);
        customFont = new CustomFont(getActivity());
        moreAppModelArrayList = new ArrayList<>();
        rvAppList = view.findViewById(R.id.rvAppList);
        llMore = view.findViewById(R.id.llMore);

    }

    private void setDataMoreApp() {
        // With six ids this builds six models, for example index 1 giving the title "Aarti
        // Sangrah" with the link "com.bradenia.aarti".
        for (int i = 0; i < id.length; i++) {

            MoreAppModel moreAppModel = new MoreAppModel();
            moreAppModel.setid(id[i]);
            moreAppModel.settitle(appTitle[i]);
            moreAppModel.setsubitle(appSubTitle[i]);
            moreAppModel.setimage(appImage[i]);
            moreAppModel.setpriceType(app_Cost[i]);
            moreAppModel.setplayStoreUrl(appLink[i]);

            moreAppModelArrayList.add(moreAppModel);
        }
        // The arrays are fixed at six entries, so the "no app" message shows only if id is
        // emptied.
        if (moreAppModelArrayList.size() > 0 && moreAppModelArrayList != null) {
            rvAppList.setVisibility(View.VISIBLE);
            tvNoApp.setVisibility(View.GONE);
            moreAppAdapter = new MoreAppAdapter(getActivity(), moreAppModelArrayList);
            rvAppList.setAdapter(moreAppAdapter);

        } else {

            rvAppList.setVisibility(View.GONE);
            tvNoApp.setVisibility(View.VISIBLE);
        }
    }
}
