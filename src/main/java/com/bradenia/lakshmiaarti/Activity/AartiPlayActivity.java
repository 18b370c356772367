/*
 * Plays one aarti track with a seek bar and time labels, three temple-bell players that can loop,
 * falling flowers and confetti effects, plus menu actions for lyrics, ringtone and wallpaper.
 * onCreate wires it all: it reads the "ID" and "NAME" extras, loads ads, takes a dim-screen wake
 * lock, starts the song, creates the bell players, and registers the click listeners and a
 * call-state listener. The song player and the bell players are fields that playSong and
 * playSongBell1–3 replace with new instances, and every listener reads the field at call time, so
 * it acts on whichever player is current. A handler task repeats every 100 ms to keep the seek bar
 * in step with the song. onDestroy releases the lock and players and stops the loop, timer,
 * animator and phone listener.
 */
package com.bradenia.lakshmiaarti.Activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.github.jinatonic.confetti.CommonConfetti;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bradenia.lakshmiaarti.R;
import com.bradenia.lakshmiaarti.Utill.Utills;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class AartiPlayActivity extends BaseDialogActivity implements ConfettoGenerator{

    TextView tvAartitext,tvPlay,tvCurrentDuration,tvTotalDuration,tvAnim1,tvAnim2,tvBell;
    ImageView ivAartiPlayBack,imgbell1,imgbell2,imgbell3,imageViewGod;
    MediaPlayer mediaPlayer,mediaPlayerTempleBell1,mediaPlayerTempleBell2,mediaPlayerTempleBell3;
    private Handler mHandlerAudio;
    SeekBarCompat seekBarCompat;
    private Utills utils;
    LinearLayout llBell,llMainPlay;
    String strType,strName;
    /**
     * flowerType counts the flower button's icon stage from 0 to 2, and bellType is 1 while the
     * bells are switched on and 0 otherwise; click is reset to 1 in several handlers.
     */
    int click = 1,flowerType=0,bellType=0;
    TextView tvFlower;
    private RelativeLayout mRootLayout;
    /**
     * Each falling flower picks one of these drawables at random in mHandler.
     */
    private int[] FLOWERS = { R.drawable.sunflower, R.drawable.lily, R.drawable.marigold, R.drawable.rose };
    /**
     * Screen density, read on each flower tap and used to turn dp sizes into pixels, e.g. 60 dp at
     * density 3 gives 180 px.
     */
    private float mScale;
    /**
     * Filled on each flower tap; right bounds the random sideways drift and bottom sets the fall
     * distance in startFlowerAnimation.
     */
    private Rect mDisplaySize = new Rect();
    ImageView imageView;
    private Animation mPendulamAnimation;
    /**
     * Every inflated flower view is appended here as well as added to mRootLayout.
     */
    private ArrayList<View> mAllImageViews = new ArrayList<>();
    /**
     * Holds the animator of the most recent flower; each new flower overwrites it.
     */
    ValueAnimator animatorFlower;
    String [] descriptionData;
    ObjectAnimator colorAnim ;
    /**
     * animType2 toggles the stream confetti, 1 while it runs; animType1 becomes 1 after the first
     * explosion tap.
     */
    int animType2 = 0;
    int animType1 = 0;
    int length;
    private InterstitialAd mInterstitialAd = null;
    /**
     * Acquired in onCreate and released in onDestroy, so it is held for the whole life of the
     * activity.
     */
    protected PowerManager.WakeLock mWakeLock;
    /**
     * Runs its tasks on its own background thread; the tasks only post messages to mHandler, which
     * touches views on the main thread.
     */
    private Timer flowerTimer = new Timer();
    private PhoneStateListener phoneStateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aarti_play);

        // Views and players must exist before the extras are shown in tvAartitext and before
        // playSong touches mediaPlayer.
        Initilazation();

        try {
            // If the extras or the "ID" key are missing, the exception is swallowed and strType
            // stays null. playSong, setRingtone, the wallpaper action and the lyrics dialog all
            // call strType.equalsIgnoreCase, so the caller must supply "ID".
            strType = getIntent().getExtras().getString("ID");
            strName = getIntent().getExtras().getString("NAME");
            tvAartitext.setText(strName);

        }catch (Exception e){

        }

        // The interstitial is shown from onBackPressed. This first listener loads a new ad after
        // each close, but onBackPressed swaps it for a listener that leaves the screen.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.instertitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final Resources res = getResources();

        // Size, the two velocities and the bitmap feed the confetti source in getConfettiManager
        // and generateConfetto; colors feeds the explosion in getCommonConfetti.
        size = res.getDimensionPixelSize(R.dimen.big_confetti_size);

        velocitySlow = res.getDimensionPixelOffset(R.dimen.default_velocity_slow);
        velocityNormal = res.getDimensionPixelOffset(R.dimen.default_velocity_normal);

        bitmap = getBitmapFromVectorDrawable(this, R.drawable.ic_flower_anim);

        goldDark = res.getColor(R.color.colorPrimary);
        goldMed = res.getColor(R.color.colorPrimaryDark);
        gold = res.getColor(R.color.colorAccent);
        goldLight = res.getColor(R.color.colorAccent);

        colors = new int[] {goldDark, goldMed, gold, goldLight};

        // One swinging animation object is shared by all three bell images, so they swing in step
        // and clearAnimation on each stops them together.
        mPendulamAnimation = AnimationUtils.loadAnimation(this, R.anim.swinging);
        seekBarCompat = findViewById(R.id.materialSeekBar);

        seekBarCompat.setThumbColor(Color.RED);
        seekBarCompat.setProgressColor(Color.CYAN);
        seekBarCompat.setProgressBackgroundColor(Color.BLUE);

        seekBarCompat.setThumbAlpha(100);

        // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while the aarti plays; the lock is
        // released in onDestroy.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();

        // The handler must exist before playSong, because playSong calls updateProgressBar, which
        // posts on it.
        mHandlerAudio = new Handler();
        playSong();
        updateProgressBar();


        // ObjectAnimator finds setBackgroundColor on llMainPlay through the "backgroundColor"
        // property name and calls it on each frame.
        colorAnim = ObjectAnimator.ofInt(llMainPlay, "backgroundColor", Color.parseColor("#ffffff"),
                Color.parseColor("#ffe5ea"), Color.parseColor("#ffc0cb"),Color.parseColor("#ffe5fc"));
        colorAnim.setDuration(10000);
        // ArgbEvaluator blends each ARGB channel separately; a plain int evaluator would pass
        // through unrelated colors between the stops.
        colorAnim.setEvaluator(new ArgbEvaluator());
        // The background cycles white → pinks over 10 s, then back, forever.
        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();

        descriptionData = getResources().getStringArray(R.array.description);
        // The three bell players are built here so the bell button, the call listener and
        // onDestroy always have a player object to work on.
        playSongBell1();
        playSongBell2();
        playSongBell3();



        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing also switches the bells off: the swing animations stop, and each bell
                // player is reset and rebuilt so the next bell tap starts from a fresh player.
                if(mediaPlayer.isPlaying()){
                    if(mediaPlayer!=null){
                        mediaPlayer.pause();
                        tvPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_play_music));
                        length=mediaPlayer.getCurrentPosition();
                        bellType = 0;
                        tvBell.setBackgroundResource(R.drawable.ic_bell_off);
                        imgbell1.clearAnimation();imgbell2.clearAnimation();imgbell3.clearAnimation();
                        mediaPlayerTempleBell1.reset();
                        mediaPlayerTempleBell1.stop();

                        mediaPlayerTempleBell2.reset();
                        mediaPlayerTempleBell2.stop();
                        mediaPlayerTempleBell3.reset();
                        mediaPlayerTempleBell3.stop();

                        playSongBell1();
                        playSongBell2();
                        playSongBell3();
                    }
                }else{
                    // Resume song
                    if(mediaPlayer!=null){
                        mediaPlayer.start();
                        tvPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_pause_music));
                    }
                }
                // A new listener is attached on every tap to the player held at that moment; a
                // player created later by playSong gets one only at the next Play tap.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        tvPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_play_music));
                        click=1;

                        // After the time labels and seek bar are reset to zero, playSong replaces
                        // the player and starts it, so the aarti restarts from the top and the
                        // icon ends on pause.
                        mediaPlayer.reset();
                        mediaPlayer.stop();
                        tvCurrentDuration.setText("00:00");
                        tvTotalDuration.setText("00:00");
                        seekBarCompat.setProgress(0);
                        mediaPlayer.seekTo(0);
                        int totalDuration = mediaPlayer.getDuration();
                        utils.progressToTimer(0, totalDuration);
                        mediaPlayer.seekTo(0);
                        playSong();

                        // The bells are switched off and rebuilt, as on a manual pause.
                        bellType = 0;
                        tvBell.setBackgroundResource(R.drawable.ic_bell_off);
                        imgbell1.clearAnimation();imgbell2.clearAnimation();imgbell3.clearAnimation();
                        mediaPlayerTempleBell1.reset();
                        mediaPlayerTempleBell1.stop();

                        mediaPlayerTempleBell2.reset();
                        mediaPlayerTempleBell2.stop();
                        mediaPlayerTempleBell3.reset();
                        mediaPlayerTempleBell3.stop();

                        playSongBell1();
                        playSongBell2();
                        playSongBell3();
                    }
                });

            }
        });
        seekBarCompat.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The update loop stops while the thumb is dragged, so the 100 ms task does not
                // pull it back to the playing position.
                mHandlerAudio.removeCallbacks(mUpdateTimeTask);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, Utills.progressToTimer turns the 0–100 progress into a position for
                // seekTo, and the loop is started again.
                mHandlerAudio.removeCallbacks(mUpdateTimeTask);
                int totalDuration = mediaPlayer.getDuration();
                int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
                mediaPlayer.seekTo(currentPosition);
                updateProgressBar();
            }
        });

        tvFlower.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The flower icon steps 0 → 1 → 2 and then stays at 2. Every tap, at any stage,
                // schedules another task on the flower timer, firing every 500 ms. Three taps give
                // about six new flowers per second.
                if(flowerType == 0){
                    flowerType=1;
                    tvFlower.setBackgroundResource(R.drawable.ic_flower_middle);
                }else if(flowerType==1){
                    flowerType=2;
                    tvFlower.setBackgroundResource(R.drawable.ic_folower_on);
                }

                // The display size and density are read on every tap; mHandler and
                // startFlowerAnimation read these fields for each flower.
                Display display = getWindowManager().getDefaultDisplay();
                display.getRectSize(mDisplaySize);

                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                mScale = metrics.density;

                flowerTimer.schedule(new ExeTimerTask(), 0, 500);
            }
        });


        tvBell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching on starts the swing on all three images, then for each bell player it
                // either rebuilds a playing one with playSongBellN or starts an idle one.
                if(bellType==0){


                    try{

                        bellType = 1;
                        tvBell.setBackgroundResource(R.drawable.ic_bell_on);
                        imgbell1.startAnimation(mPendulamAnimation);imgbell2.startAnimation(mPendulamAnimation);imgbell3.startAnimation(mPendulamAnimation);
                        if(mediaPlayerTempleBell1.isPlaying()){
                            if(mediaPlayerTempleBell1 !=null){
                                mediaPlayerTempleBell1.pause();
                                playSongBell1();
                            }
                        }else{
                            if(mediaPlayerTempleBell1 !=null){
                                mediaPlayerTempleBell1.start();
                            }
                        }

                        if(mediaPlayerTempleBell2.isPlaying()){
                            if(mediaPlayerTempleBell2!=null){
                                mediaPlayerTempleBell2.pause();
                                playSongBell2();
                            }
                        }else{
                            if(mediaPlayerTempleBell2!=null){
                                mediaPlayerTempleBell2.start();
                            }
                        }

                        if(mediaPlayerTempleBell3.isPlaying()){
                            if(mediaPlayerTempleBell3!=null){
                                mediaPlayerTempleBell3.pause();
                                playSongBell3();
                            }
                        }else{
                            if(mediaPlayerTempleBell3!=null){
                                mediaPlayerTempleBell3.start();
                            }
                        }

                        // When a bell finishes, isPlaying is false, so each listener takes the
                        // start branch and the bell sounds again; this keeps all three bells
                        // looping until they are switched off.
                        mediaPlayerTempleBell1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if(mediaPlayerTempleBell1.isPlaying()){
                                    if(mediaPlayerTempleBell1 !=null){
                                        mediaPlayerTempleBell1.pause();
                                        playSongBell1();
                                    }
                                }else{
                                    if(mediaPlayerTempleBell1 !=null){
                                        mediaPlayerTempleBell1.start();
                                    }
                                }


                            }
                        });
                        mediaPlayerTempleBell2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if(mediaPlayerTempleBell2.isPlaying()){
                                    if(mediaPlayerTempleBell2!=null){
                                        mediaPlayerTempleBell2.pause();
                                        playSongBell2();
                                    }
                                }else{
                                    if(mediaPlayerTempleBell2!=null){
                                        mediaPlayerTempleBell2.start();
                                    }
                                }

                            }
                        });
                        mediaPlayerTempleBell3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {

                                if(mediaPlayerTempleBell3.isPlaying()){
                                    if(mediaPlayerTempleBell3!=null){
                                        mediaPlayerTempleBell3.pause();
                                        playSongBell3();
                                    }
                                }else{
                                    if(mediaPlayerTempleBell3!=null){
                                        mediaPlayerTempleBell3.start();
                                    }
                                }

                            }
                        });
                    }catch (IllegalArgumentException e){
                        e.printStackTrace();
                    } catch (IllegalStateException e){
                        e.printStackTrace();
                    }



                }else{
                    // Switching off stops the swing, resets each player and rebuilds it. The
                    // rebuilt players carry no completion listener, which is why the on branch
                    // attaches the listeners again on every tap.
                    bellType = 0;
                    tvBell.setBackgroundResource(R.drawable.ic_bell_off);
                    imgbell1.clearAnimation();imgbell2.clearAnimation();imgbell3.clearAnimation();
                    mediaPlayerTempleBell1.reset();
                    mediaPlayerTempleBell1.stop();

                    mediaPlayerTempleBell2.reset();
                    mediaPlayerTempleBell2.stop();
                    mediaPlayerTempleBell3.reset();
                    mediaPlayerTempleBell3.stop();


                    playSongBell1();
                    playSongBell2();
                    playSongBell3();



                }
            }
        });
        ivAartiPlayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() does not stop this method, so the player cleanup below still runs after
                // the new screen is started.
                Intent intent = new Intent(AartiPlayActivity.this, NavigationActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

                mHandlerAudio.removeCallbacks(mUpdateTimeTask);
                mediaPlayer.stop();
                mediaPlayer.reset();

                mediaPlayerTempleBell1.stop();
                mediaPlayerTempleBell1.reset();
                mediaPlayerTempleBell2.stop();
                mediaPlayerTempleBell2.reset();
                mediaPlayerTempleBell3.stop();
                mediaPlayerTempleBell3.reset();
            }
        });



        tvAnim1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts another endless explosion around the layout centre; the manager
                // it returns is not stored, and animType1 is only ever set to 1.
                tvAnim1.setBackgroundResource(R.drawable.ic_star_anim_off);
                animType1 = 1;
                generateInfiniteExplosion();
            }
        });

        tvAnim2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the stream stores its manager in confettiManager through
                // getConfettiManager, and the second tap ends that same manager.
                if(animType2==0){
                    tvAnim2.setBackgroundResource(R.drawable.ic_start_straight_anim_off);
                    generateInfiniteStream();
                    animType2=1;
                }else{
                    animType2=0;
                    tvAnim2.setBackgroundResource(R.drawable.ic_start_straight_anim_on);
                    // confettiManager is non-null here because animType2 is 1 only after
                    // generateInfiniteStream has run getConfettiManager.
                    confettiManager.terminate();
                }


            }
        });

        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // On ringing, the song and any playing bell pause, and the icons show play and
                // bell-off. Nothing resumes them when the call ends; a Play tap continues the song
                // from where it stopped.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    //Incoming call: Pause music
                    mediaPlayer.pause();
                    if (mediaPlayerTempleBell1.isPlaying()) mediaPlayerTempleBell1.pause();
                    if (mediaPlayerTempleBell2.isPlaying()) mediaPlayerTempleBell2.pause();
                    if (mediaPlayerTempleBell3.isPlaying()) mediaPlayerTempleBell3.pause();
                    tvPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_play_music));
                    click=1;
                    bellType = 0;
                    tvBell.setBackgroundResource(R.drawable.ic_bell_off);
                    imgbell1.clearAnimation();imgbell2.clearAnimation();imgbell3.clearAnimation();
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        // The listener is registered for call states here and unregistered with LISTEN_NONE in
        // onDestroy.
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if(mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
    /**
     * Posts the first tick 100 ms ahead; mUpdateTimeTask posts itself again each time, so the loop
     * runs until removeCallbacks is called.
     */
    public void updateProgressBar() {
        mHandlerAudio.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Each tick reads the mediaPlayer field again, so after playSong swaps the player the labels
     * and seek bar follow the new one. The percentage from Utills matches the max of 100 set in
     * playSong.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();

            // Displaying total and current duration
            tvTotalDuration.setText(utils.milliSecondsToTimer(totalDuration));
            tvCurrentDuration.setText(utils.milliSecondsToTimer(currentDuration));

            int progress = utils.getProgressPercentage(currentDuration, totalDuration);
            seekBarCompat.setProgress(progress);
            mHandlerAudio.postDelayed(this, 100);
        }
    };
    /**
     * Blank players are created here so that the first reset or release in playSong and
     * playSongBell1–3 has an object to act on. The action bar gets a home indicator, but display
     * of the home button is turned off.
     */
    private void Initilazation() {
        tvAartitext = findViewById(R.id.tvAartitext);
        tvPlay = findViewById(R.id.tvPlay);
        tvAnim1 = findViewById(R.id.tvAnim1);
        tvAnim2 = findViewById(R.id.tvAnim2);
        tvBell = findViewById(R.id.tvBell);

        tvCurrentDuration = findViewById(R.id.tvCurrentDuration);
        tvTotalDuration = findViewById(R.id.tvTotalDuration);
        mediaPlayer = new MediaPlayer();
        utils = new Utills();

        ivAartiPlayBack = findViewById(R.id.ivAartiPlayBack);

        tvFlower = findViewById(R.id.tvFlower);
        imgbell1 = findViewById(R.id.imgbell1);
        imgbell2 = findViewById(R.id.imgbell2);
        imgbell3 = findViewById(R.id.imgbell3);

        mediaPlayerTempleBell1 = new MediaPlayer();
        mediaPlayerTempleBell2 = new MediaPlayer();
        mediaPlayerTempleBell3 = new MediaPlayer();

        imageViewGod = findViewById(R.id.imageViewGod);

        llBell = findViewById(R.id.llBell);
        mRootLayout = findViewById(R.id.main_layout);
        llMainPlay = findViewById(R.id.llMainPlay);

        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_right_dropdown);
        ab.setDisplayHomeAsUpEnabled(false);
    }
    /**
     * Resets the current player, then replaces it with a newly created one for the track; only ID
     * "1" selects a track and the god image.
     */
    public void playSong(){
        try {
            mediaPlayer.reset();
            if(strType.equalsIgnoreCase("1")){
                mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.lakshim_aarti);
                imageViewGod.setBackgroundResource(R.drawable.wallpaper_six);
            }

            // create() hands back a prepared player, so it starts at once.
            mediaPlayer.start();
            tvPlay.setBackgroundResource(R.drawable.ic_pause_music);
            // Max 100 makes the seek bar a percentage, the same scale used by
            // getProgressPercentage and progressToTimer.
            seekBarCompat.setProgress(0);
            seekBarCompat.setMax(100);
            updateProgressBar();

        } catch (IllegalArgumentException e){
            e.printStackTrace();
        } catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * Releases the old bell player before overwriting the field, so its native resources are
     * freed, then creates a new one from the raw resource. Any exception is printed and the rest
     * of the block is skipped. playSongBell2 and playSongBell3 do the same for their own field and
     * sound.
     */
    public void playSongBell1(){
        try {
            mediaPlayerTempleBell1.release();
            mediaPlayerTempleBell1 = MediaPlayer.create(getApplicationContext(),R.raw.temple_sound_first);
            mediaPlayerTempleBell1.prepare();
            mediaPlayerTempleBell1.start();


        } catch (IllegalArgumentException e){
            e.printStackTrace();
        } catch (IllegalStateException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playSongBell2(){
        try {
            mediaPlayerTempleBell2.release();
            mediaPlayerTempleBell2 = MediaPlayer.create(getApplicationContext(),R.raw.temple_soubd_socond);
            mediaPlayerTempleBell2.prepare();
            mediaPlayerTempleBell2.start();
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        } catch (IllegalStateException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playSongBell3(){
        try {
            mediaPlayerTempleBell3.release();
            mediaPlayerTempleBell3 = MediaPlayer.create(getApplicationContext(),R.raw.temple_sound_thord);
            mediaPlayerTempleBell3.prepare();
            mediaPlayerTempleBell3.start();
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        } catch (IllegalStateException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs on the timer thread and only sends message 1, because views may be changed only on the
     * main thread.
     */
    private class ExeTimerTask extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Created with no Looper while the activity is being built, so it binds to the main thread and
     * can add views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int viewId = new Random().nextInt(FLOWERS.length);
            Drawable d = getResources().getDrawable(FLOWERS[viewId]);

            LayoutInflater inflate = LayoutInflater.from(AartiPlayActivity.this);
            // Inflated with a null parent, the view has no layout params until addView gives it
            // the RelativeLayout defaults, so the cast below must come after addView.
            imageView = (ImageView) inflate.inflate(R.layout.ani_image_view, null);

            imageView.setImageDrawable(d);
            mRootLayout.addView(imageView);
            mAllImageViews.add(imageView);

            RelativeLayout.LayoutParams animationLayout = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels / 4;

            // Example: a 1080 px wide screen at density 3 gives side margins of 270 px, a top
            // margin of −450 px so the flower starts above the screen, and a 180 × 180 px view.
            animationLayout.setMargins(width, (int) (-150 * mScale), width, 0);
            animationLayout.width = (int) (60 * mScale);
            animationLayout.height = (int) (60 * mScale);

            startFlowerAnimation(imageView);
        }
    };

    /**
     * Drives rotation and movement of one flower from a value going from 0 to 10 over 10 s.
     * AccelerateInterpolator squares the time fraction, so the value is 10·t²; the start delay is
     * 0–5 ms.
     */
    public void startFlowerAnimation(final ImageView aniView) {

        aniView.setPivotX(aniView.getWidth() / 2);
        aniView.setPivotY(aniView.getHeight() / 2);
        long delay = new Random().nextInt(6);

        animatorFlower = ValueAnimator.ofFloat(0, 10);
        animatorFlower.setDuration(10000);
        animatorFlower.setInterpolator(new AccelerateInterpolator());
        animatorFlower.setStartDelay(delay);

        animatorFlower.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // The angle is 50 to 150 degrees for each unit of value, and movex is a pixel offset
            // in [0, mDisplaySize.right), both drawn once per flower.
            int angle = (int)(Math.random()*101)+50;
            int movex = new Random().nextInt(mDisplaySize.right);
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                aniView.setRotation((float) angle * value);
                aniView.setTranslationX(((float) movex - 40) * value);
                // Example: bottom 1920 and density 3 give 2370 px per unit. At 2 s (t = 0.2, value
                // 0.4) the flower has dropped 948 px; with an angle of 100 it has turned 40
                // degrees.
                aniView.setTranslationY((((float) mDisplaySize.bottom) + 150 * mScale) * value);
            }
        });
        animatorFlower.start();
    }

    /**
     * The players that sound pause when the screen is no longer visible, so a tap on Play or Bell
     * goes on from there when it is shown again.
     */
    @Override
    protected void onStop() {
        super.onStop();
            if (mediaPlayer.isPlaying()) mediaPlayer.pause();
            if (mediaPlayerTempleBell1.isPlaying()) mediaPlayerTempleBell1.pause();
            if (mediaPlayerTempleBell2.isPlaying()) mediaPlayerTempleBell2.pause();
            if (mediaPlayerTempleBell3.isPlaying()) mediaPlayerTempleBell3.pause();
    }

    @Override
    protected void onDestroy() {
        // Each player is paused and then released, and the update loop is removed, because its
        // next tick would call getDuration on a released player. Cancelling the timer ends the
        // flower tasks.
        mWakeLock.release();
        super.onDestroy();
        mediaPlayer.pause();
        mediaPlayerTempleBell1.pause();
        mediaPlayerTempleBell2.pause();
        mediaPlayerTempleBell3.pause();
        mediaPlayer.release();
        mediaPlayerTempleBell1.release();
        mediaPlayerTempleBell2.release();
        mediaPlayerTempleBell3.release();
        mHandlerAudio.removeCallbacks(mUpdateTimeTask);
        flowerTimer.cancel();
        colorAnim.cancel();
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onBackPressed() {

            // Playback and the update loop stop before any ad is shown, so sound does not run
            // behind the interstitial.
            mHandlerAudio.removeCallbacks(mUpdateTimeTask);
            mediaPlayer.stop();
            mediaPlayer.reset();

            mediaPlayerTempleBell1.stop();
            mediaPlayerTempleBell1.reset();
            mediaPlayerTempleBell2.stop();
            mediaPlayerTempleBell2.reset();
            mediaPlayerTempleBell3.stop();
            mediaPlayerTempleBell3.reset();


        // When an ad is ready, leaving waits until it is closed. This listener replaces the
        // reloading one from onCreate; with no ad loaded, the screen is left at once.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent intent = new Intent(AartiPlayActivity.this, NavigationActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });
        } else {
            Intent intent = new Intent(AartiPlayActivity.this, NavigationActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.popup, menu);
        return true;
    }

    /**
     * Every item returns true, so the menu event counts as handled even for ids not listed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_Lyrics:
                openLyrics();
                break;
            case  R.id.menu_ringtone:
                checkSetting();
                break;
            case R.id.menu_wallpaper:
                setWallpaper();
                break;
        }

        return true;
    }
    /**
     * Used both for the runtime permission request and for opening the app-details screen;
     * onRequestPermissionsResult handles only this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * From Android M on, two grants are needed: WRITE_EXTERNAL_STORAGE at runtime and
     * write-settings access through canWrite. Without write-settings access the system page opens,
     * and the user must pick the menu item again afterwards. Earlier versions go straight to
     * setRingtone.
     */
    private void checkSetting(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                if (Settings.System.canWrite(this)) {
                    setRingtone();
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS).
                            setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                Log.e("value", "Permission already Granted, Now you can save image.");
            } else {
                requestPermission(); // Code for permission
            }
        } else {
            setRingtone();
            Log.e("value", "Not required for requesting runtime permission");
        }
    }
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    private void requestPermission() {
        // The rationale branch runs after an earlier denial. It opens the write-settings page if
        // that access is missing, and otherwise shows a dialog that leads to the app-details
        // screen. Without a prior denial, the system permission prompt is shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(getApplicationContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 200);
                }else {
                    showMessageOKCancel("You need to grant this permission unless it will not work! Click on permission " +
                                    "Enable location permission",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", AartiPlayActivity.this.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent, PERMISSION_REQUEST_CODE);
                                }
                            });
                }
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }
    /**
     * Cancel has no listener, so it just closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // grantResults[0] belongs to the one permission requested; an empty array, as when
                // the request is cut short, takes the denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can save image .");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.System.canWrite(this)) {
                            setRingtone();
                        } else {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS).
                                    setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                } else {
                    Log.e("value", "Permission Denied, You cannot save image.");
                }
                break;
        }
    }

    /**
     * The ringtone is the raw aarti track addressed by an android.resource URI built from the
     * package name and resource id. Any exception, such as a SecurityException when write-settings
     * access is missing, ends in the failure toast.
     */
    private void setRingtone() {
        Uri url = null;
        try {

            if (strType.equalsIgnoreCase("1")){
                url = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.lakshim_aarti);
            }
            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, url);
            RingtoneManager.getRingtone(getApplicationContext(), url);
            Toast.makeText(AartiPlayActivity.this, "Ringtone set successfully", Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            Toast.makeText(AartiPlayActivity.this, "Ringtone feature is not working", Toast.LENGTH_LONG).show();
        }
    }
    private void setWallpaper() {
        // The "SET_WALLPAPER" tag comes back through onButtonYesClick when the user confirms the
        // dialog shown by BaseDialogActivity.
        showCustomDialog(this,
                "Aarti Alert !",
                "Are you sure to set Wallpaper?",
                "Ok", "Cancel", "SET_WALLPAPER");

    }

    @Override
    public void onButtonYesClick(String from) {
        super.onButtonYesClick(from);
        // The tag string passed to showCustomDialog selects the action.
        if (from.equalsIgnoreCase("GO_SETTING_APP")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(getApplicationContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 200);
                }
            }
        }
        if (from.equalsIgnoreCase("SET_WALLPAPER")) {
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            try {
                // ID "1" sets the same image that playSong shows; any other ID sets
                // wallpaper_seven. An IOException is printed, and any other exception is dropped
                // with no toast.
                if (strType.equalsIgnoreCase("1")){
                    myWallpaperManager.setResource(R.drawable.wallpaper_six);
                }else
                    myWallpaperManager.setResource(R.drawable.wallpaper_seven);

                Toast.makeText(AartiPlayActivity.this, "Wallpaper set successfully", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {

            }
        }
    }
    /**
     * English text is shown by default. Tapping English updates the text only for ID "1", while
     * tapping Hindi shows the Hindi text for any ID.
     */
    private void openLyrics() {
        final Dialog lyricsDialog = new Dialog(this);
        lyricsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        lyricsDialog.setContentView(R.layout.popup_lyrics);
        lyricsDialog.show();
        final TextView tvLyrics = lyricsDialog.findViewById(R.id.tvLyrics);
        final ImageView imgCross = lyricsDialog.findViewById(R.id.imgCross);
        final RadioButton radioBtnEnglish = lyricsDialog.findViewById(R.id.radioBtnEnglish);
        final RadioButton radioBtnHindi = lyricsDialog.findViewById(R.id.radioBtnHindi);

        tvLyrics.setTypeface(customFont.setOpenSansRegular());

        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyricsDialog.dismiss();
            }
        });

        radioBtnEnglish.setChecked(true);
        if(strType.equalsIgnoreCase("1")){
            radioBtnEnglish.setChecked(true);
            radioBtnHindi.setChecked(false);
            tvLyrics.setText(R.string.aarti_eng);
        }
        radioBtnEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(strType.equalsIgnoreCase("1")){
                    radioBtnEnglish.setChecked(true);
                    radioBtnHindi.setChecked(false);
                    tvLyrics.setText(R.string.aarti_eng);
                }
            }
        });
        radioBtnHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(strType.equalsIgnoreCase("1")){
                    radioBtnEnglish.setChecked(false);
                    radioBtnHindi.setChecked(true);
                    tvLyrics.setText(R.string.aarti_hindi);
                }else{
                    radioBtnEnglish.setChecked(false);
                    radioBtnHindi.setChecked(true);
                    tvLyrics.setText(R.string.aarti_hindi);
                }

            }
        });

    }
    /**
     * Set by getConfettiManager and ended by the second tap on tvAnim2.
     */
    ConfettiManager confettiManager;
    private AdView mAdView;

    protected int[] colors;

    protected int goldDark;

    protected int goldMed;

    protected int gold;

    protected int goldLight;

    /**
     * Pixel values read from dimensions in onCreate; they give the mean and spread of confetti
     * speed.
     */
    private int velocityNormal;
    private int velocitySlow;
    private int size;

    private Bitmap bitmap;

    /**
     * Draws the drawable onto a new ARGB_8888 bitmap of its intrinsic size. Below Lollipop it is
     * wrapped and mutated first, so it has its own state instead of the shared constant state. A
     * drawable with no intrinsic size, −1 or 0, makes createBitmap throw.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Starts an explosion that never ends, using the colours from onCreate.
     */
    protected ConfettiManager generateInfiniteExplosion() {
        return getCommonConfetti()
                .infinite();
    }

    /**
     * No first burst, and the emission length of Long.MAX_VALUE ms keeps the stream going until
     * confettiManager.terminate() is called; the emission rate is 20.
     */
    protected ConfettiManager generateInfiniteStream() {
        return getConfettiManager()
                .setNumInitialCount(0)
                .setEmissionDuration(Long.MAX_VALUE)
                .setEmissionRate(20)
                .animate();

    }

    private ConfettiManager getConfettiManager() {
        // The source is a horizontal line one confetto size above the top edge, across the layout
        // width, so pieces enter from off screen. The width is read at tap time, when layout has
        // run.
        final ConfettiSource confettiSource = new ConfettiSource(0, -size, mRootLayout.getWidth(), -size);
        // Passing this as the generator makes every piece come from generateConfetto. Sideways
        // speed averages 0 and downward speed averages velocityNormal, each with spread
        // velocitySlow; rotation is 180 with spread 90, and touch is enabled on the pieces.
        this.confettiManager = new ConfettiManager(this, this, confettiSource, mRootLayout)
                .setVelocityX(0, velocitySlow)
                .setVelocityY(velocityNormal, velocitySlow)
                .setRotationalVelocity(180, 90)
                .setTouchEnabled(true);
        return confettiManager;
    }

    /**
     * Every piece uses the same flower bitmap made in onCreate; the Random argument is not used.
     */
    @Override
    public Confetto generateConfetto(final Random random) {
        return new BitmapConfetto(bitmap);
    }

    /**
     * The centre sits halfway across and two fifths down, with integer division done first: a
     * height of 1501 gives 1501/5 = 300, then ×2 = 600.
     */
    private CommonConfetti getCommonConfetti() {
        final int centerX = mRootLayout.getWidth() / 2;
        final int centerY = mRootLayout.getHeight() / 5 * 2;
        return CommonConfetti.explosion(mRootLayout, centerX, centerY, colors);
    }

    /**
     * A single burst from the same centre and colours, which then ends by itself.
     */
    protected ConfettiManager generateOnce() {
        return getCommonConfetti().oneShot();
    }
}
