/*
 * Hosts the app's main screen: a toolbar, a side drawer whose list opens fragments or other apps,
 * and an interstitial ad shown on the way out. onCreate calls initializeContents first so views
 * and helpers exist, then setToolbar, then adds a header to the drawer list, fills vecNavigation,
 * attaches NavigationAdapter and opens Home through displayView(1). Drawer taps, the user-name
 * label and the back arrow all lead into displayView or into the fragment back stack inside
 * R.id.frame. onBackPressed uses that back stack's depth to choose between popping a fragment and
 * asking to exit, showing the ad first when one is loaded. onButtonYesClick finishes the activity
 * once the exit dialog is confirmed.
 */
package com.bradenia.lakshmiaarti.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bradenia.lakshmiaarti.Database.MyPreference;
import com.bradenia.lakshmiaarti.Fragment.HomeFragment;
import com.bradenia.lakshmiaarti.Fragment.MoreAppFragment;
import com.bradenia.lakshmiaarti.Fragment.UserProfilFragment;
import com.bradenia.lakshmiaarti.Models.NavigationItems;
import com.bradenia.lakshmiaarti.R;
import com.bradenia.lakshmiaarti.Utill.ConnectionDetector;
import com.bradenia.lakshmiaarti.Utill.CustomFont;

import java.util.List;
import java.util.Vector;

/**
 * Class: NavigationActivity This class handles the navigaton drawer.
 */
public class NavigationActivity extends BaseDialogActivity {
    /**
     * Set in initializeContents; givefeeback starts its mail intent through this reference.
     */
    static Activity activity;
    /**
     * Public static so code outside this class can reach these views; each onCreate overwrites
     * them with the views of the newest instance.
     */
    public static ImageView imgUserprofile, ivRate, ivBack;
    public static TextView tvUserName, tv_title;
    // variable initialization
    CoordinatorLayout cordianteMain;
    LayoutInflater inflater;
    /**
     * Drawer rows in display order; index i appears at list position i + 1 because the header
     * takes position 0.
     */
    Vector<NavigationItems> vecNavigation;
    /**
     * Loaded once in onCreate and reloaded after each close by the first listener, so
     * onBackPressed can usually show it at once.
     */
    private InterstitialAd mInterstitialAd;
    ListView left_drawer;
    MyPreference myPreference;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    boolean isInternet = false;
    CustomFont customFont;
    private static ActionBarDrawerToggle drawer_toggle;
    String strUserPic;
    String strName, strLastName;
    public static Toolbar app_main_toolbar;
    public static MenuItem item;
    static DrawerLayout drawer_layout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_navigation);
        // Must run first: setToolbar, the header inflation and the listeners below all read fields
        // it assigns, such as drawer_layout, left_drawer and inflater.
        initializeContents();
        setToolbar();

        // Inflated with left_drawer as parent only to get list layout params; attachToRoot is
        // false because the ListView adds it itself as a header.
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.app_navigation_header, left_drawer, false);

        // Added as a non-selectable header before setAdapter, so it takes list position 0 and
        // every menu row shifts down by one.
        left_drawer.addHeaderView(header, null, false);
        tvUserName = findViewById(R.id.tvUserName);
        imgUserprofile = findViewById(R.id.imgUserprofile);
        tv_title = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.ivBack);
        ivRate = findViewById(R.id.ivRate);
        // Missing preferences fall back to empty strings, which select the 'Welcome User' branch
        // below.
        strName = myPreference.getStringFromPreference(
                "USER_FIRST_NAME", "");
        strLastName = myPreference.getStringFromPreference(
                "USER_LAST_NAME", "");
        strUserPic = myPreference.getStringFromPreference(
                "USER_PROFILE_PIC", "");
        tvUserName.setTypeface(customFont.setOpenSansSemiBold());
        tv_title.setTypeface(customFont.setOpenSansSemiBold());

        mInterstitialAd = new InterstitialAd(NavigationActivity.this);

        mInterstitialAd.setAdUnitId(getResources().getString(R.string.instertitial));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Requests a fresh ad each time one is dismissed; onBackPressed later swaps this listener
        // for one that shows the exit dialog.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Opens the profile the same way displayView(2) does, pushing it onto the back stack
        // before closing the drawer.
        tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Fragment fragment = new UserProfilFragment();

                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction.setCustomAnimations(
                        android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                drawer_layout.closeDrawers();
            }
        });

        // Order matters: the switch in displayView maps list positions 1 to 7 onto these seven
        // entries in exactly this sequence.
        vecNavigation.add(new NavigationItems(R.drawable.ic_nav_home, "Home",
                "#ffffff"));

        vecNavigation
                .add(new NavigationItems(R.drawable.ic_nav_profile,
                                "Profile", "#ffffff")
                );

        vecNavigation
                .add(new NavigationItems(R.drawable.fb_like, "Like fb page", "#ffffff")
                );

        vecNavigation.add(new NavigationItems(R.drawable.ic_nav_feedback,
                "Feedback / Query", "#ffffff"));

        vecNavigation.add(new NavigationItems(R.drawable.ic_nav_rateus,
                "Rate our App", "#ffffff"));

        vecNavigation.add(new NavigationItems(R.drawable.ic_nav_share_app,
                "Share App", "#ffffff"));

        vecNavigation.add(new NavigationItems(R.drawable.ic_nav_more_apps,
                "More Apps", "#ffffff"));


        // With a first name saved, the label shows the first and last name joined by one space; an
        // empty last name leaves a trailing space.
        if(!strName.equalsIgnoreCase(""))
        {
            tvUserName.setText(strName + " " + strLastName);
        }
        else
        {
            tvUserName.setText("Welcome User");
        }

        UserProfilFragment.loadBitmap(NavigationActivity.this, "profile_pic", 1);

        // Attached after all seven items are added, so the view type count, taken from getCount,
        // is seven when the list reads it here.
        left_drawer.setAdapter(new NavigationAdapter());
        // Position 1 is the first row after the header, so the activity opens on HomeFragment.
        displayView(1);

        // The position counts the header, so it matches the case numbers in displayView directly;
        // tapping 'Rate our App', the fifth entry, gives position 5.
        left_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                displayView(position);
                drawer_layout.closeDrawers();
            }
        });

        // Goes through onBackPressed, so at the bottom of the back stack this arrow also leads to
        // the ad and the exit dialog.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer_layout.closeDrawers();
                onBackPressed();
            }
        });

        ivRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateOurApp();
            }
        });

    }

    /**
     * Cases 1, 2 and 7 build a fragment that replaces the content of R.id.frame; cases 3 to 6
     * start another app and leave fragment null, so no transaction runs. Any other position does
     * nothing.
     */
    private void displayView(int position) {
        Fragment fragment = null;

        switch (position) {

            case 1:
                fragment = new HomeFragment();
                break;

            case 2:
                fragment = new UserProfilFragment();
                break;

            case 3:
                getOpenFacebookIntent();
                break;
            case 4:
                givefeeback();
                break;
            case 5:
                rateOurApp();
                break;
            case 6:
                shareApp();
                break;
            case 7:
                fragment = new MoreAppFragment();
                break;

            default:
                break;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.setCustomAnimations(
                    android.R.anim.fade_in, android.R.anim.fade_out);
            fragmentTransaction.replace(R.id.frame, fragment);
            // Every fragment, Home included, goes onto the back stack, which is why onBackPressed
            // treats a depth of 1 as the root screen.
            fragmentTransaction.addToBackStack(null);

            fragmentTransaction.commit();

        }

    }

    private void setToolbar() {

        setSupportActionBar(app_main_toolbar);

        drawer_toggle = new ActionBarDrawerToggle(this, drawer_layout,
                R.string.drawer_open, R.string.drawer_close) {

            // Overridden so the toggle reacts only to btnMyMenu, opening or closing the drawer
            // docked at the right edge; any other item returns false and falls through to the
            // superclass.
            @Override
            public boolean onOptionsItemSelected(MenuItem item) {

                boolean handled = false;

                switch (item.getItemId()) {

                    case R.id.btnMyMenu:
                        if (drawer_layout.isDrawerOpen(Gravity.RIGHT)) {
                            drawer_layout.closeDrawer(Gravity.RIGHT);
                        } else {
                            drawer_layout.openDrawer(Gravity.RIGHT);
                        }
                        handled = true;
                        break;
                }
                return handled;
            }
        };

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the toggle claim btnMyMenu first; anything it does not handle goes to the default
        // handling.
        if (drawer_toggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initializeContents() {
        app_main_toolbar = findViewById(R.id.app_main_toolbar);
        vecNavigation = new Vector<NavigationItems>();
        drawer_layout = findViewById(R.id.drawer_layout);
        left_drawer = findViewById(R.id.left_drawer);
        myPreference = new MyPreference(NavigationActivity.this);
        customFont = new CustomFont(NavigationActivity.this);
        activity = NavigationActivity.this;
        cd = new ConnectionDetector(this);
        cordianteMain = findViewById(R.id.cordianteMain);
        inflater = this.getLayoutInflater();
    }

    private class NavigationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return vecNavigation.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // menu type count
            return getCount();
        }

        /**
         * Together with getViewTypeCount this gives every row its own view type, so a recycled
         * view is only handed back to the row it was built for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // The holder's three fields are looked up again on every call, whether the view is new
            // or recycled.
            final ViewHolder holder;
            try {
                if (view == null) {
                    view = getLayoutInflater().inflate(
                            R.layout.navigation_list_item, null);
                    holder = new ViewHolder();
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                final NavigationItems navItems = vecNavigation.get(position);

                holder.iv_nav_icon = view.findViewById(R.id.iv_nav_icon);

                holder.tv_nav = view.findViewById(R.id.tv_nav);

                holder.llTopMain = view.findViewById(R.id.llTopMain);

                // backgroundColor must be a string Color.parseColor accepts, such as '#ffffff'
                // used for every entry; a bad string throws, and the catch below returns the row
                // with binding stopped part way.
                holder.llTopMain.setBackgroundColor(Color
                        .parseColor(navItems.backgroundColor));

                holder.tv_nav.setTypeface(customFont.setOpenSansRegular());

                holder.iv_nav_icon.setImageResource(navItems.nav_image);
                holder.tv_nav.setText(navItems.nav_text);

                // fontType 1 selects 14sp text and 20 pixels of padding on the left, top and
                // bottom; any other value selects 12sp and 15.
                if (navItems.fontType == 1) {
                    holder.tv_nav.setTextSize(14);
                    holder.llTopMain.setPadding(20, 20, 0, 20);
                } else {
                    holder.tv_nav.setTextSize(12);
                    holder.llTopMain.setPadding(15, 15, 0, 15);
                }
            } catch (Exception e) {
            }
            return view;
        }
    }

    public class ViewHolder {
        private ImageView iv_nav_icon;
        private TextView tv_nav;
        private LinearLayout llTopMain;
    }

    /**
     * Tries the app's page link first; if no installed activity handles that scheme, startActivity
     * throws ActivityNotFoundException and the same page opens as a web address instead.
     */
    public void getOpenFacebookIntent() {

        try {

            Intent facebookAppIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://page/1000000000000000/"));
            startActivity(facebookAppIntent);

        } catch (ActivityNotFoundException e) {
            Intent facebookAppIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://facebook.com/sample-page-1000000000000000"));
            startActivity(facebookAppIntent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.right_menu, menu);
        item = menu.findItem(R.id.btnMyMenu);
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * At a back-stack depth of 1 or less, such as Home alone after start, back asks to exit
     * instead of popping; after Home then Profile the depth is 2, so the first back pops to Home
     * and the second reaches the exit path.
     */
    @Override
    public void onBackPressed() {
        drawer_layout.closeDrawers();
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

                // Set after show(), replacing the reload listener from onCreate, so the exit
                // dialog appears only once the ad is dismissed.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        showCustomDialog(NavigationActivity.this, "Laxmi Devi Aarti Alert !",
                                "Are you sure to exit?", "Ok", "Cancel",
                                "EXITAPP");
                    }
                });
            } else {
                // With no ad ready the dialog appears at once, tagged 'EXITAPP' for
                // onButtonYesClick.
                showCustomDialog(NavigationActivity.this, "Laxmi Devi Aarti Alert !",
                        "Are you sure to exit?", "Ok", "Cancel",
                        "EXITAPP");
            }
        } else {
            getSupportFragmentManager().popBackStack();
        }

    }

    @Override
    public void onButtonYesClick(String from) {
        super.onButtonYesClick(from);

        // Only the 'EXITAPP' tag from onBackPressed finishes the activity; other tags are left to
        // the base class.
        if (from.equalsIgnoreCase("EXITAPP")) {
            customDialog.dismiss();
            finish();
        }
    }

    /**
     * Builds a send intent to the feedback mailbox with a fixed subject and an empty body; any
     * exception, including no app to handle it, is caught and ignored.
     */
    private void givefeeback() {
        try {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("plain/text");

            emailIntent.putExtra(
                    android.content.Intent.EXTRA_EMAIL,
                    new String[] { "feedback@mail.example" });
            emailIntent
                    .putExtra(
                            android.content.Intent.EXTRA_SUBJECT,
                            "Thankyou for showing interest in Laxmi Devi Aarti app. How can I help you.");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

            // Query the apps that can send the mail
            List<ResolveInfo> matches = getPackageManager()
                    .queryIntentActivities(emailIntent, 0);

            // prefer the Gmail app if it is among the results
            ResolveInfo best = null;
            // When several activities pass the test, the last one in the list wins; with none, the
            // intent is left for the system to resolve.
            for (final ResolveInfo info : matches)
                if (info.activityInfo.packageName.endsWith(".gm")
                        || info.activityInfo.name.toLowerCase().contains("gmail"))
                    best = info;
            if (best != null) {
                emailIntent.setClassName(best.activityInfo.packageName,
                        best.activityInfo.name);
            }
            activity.startActivity(emailIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the store listing for this package, found by its package name.
     */
    private void rateOurApp() {

        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // The flags keep the store page out of this task's history and open it as a separate
            // document task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
                // Only a successful launch through the market link stores this flag; the web
                // fallback below does not.
                myPreference.saveStringInPreference("SHOW_APPRATE_NAVER", "100");
                myPreference.commitPreference();
            } catch (ActivityNotFoundException e) {
                // Reached when no app handles market links; the same listing opens as a web page.
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + getPackageName())));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shares a store link built from the package name through a system chooser titled 'Share via';
     * exceptions are swallowed.
     */
    private void shareApp() {
        try {
            String strUrl = "Download this app from this link- \n"
                    + "http://play.google.com/store/apps/details?id="
                    + getPackageName();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Laxmi Devi Aarti");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, strUrl);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } catch (Exception ex) {

        }
    }
}
