/*
 * Drives AartiPlayActivity under Robolectric, opened with the intent from the home screen's aarti
 * button. It checks playback and seeking, the bells, flowers and confetti, the reaction to a
 * ringing call, back and lifecycle handling, the lyrics dialog, the ringtone and the wallpaper.
 * PhoneMediaPlayer, registered for the class, changes how created players answer out-of-turn
 * calls, and knowTheSounds registers the app's raw sounds before each test so its players can
 * prepare. Every test gets a fresh screen from playerController, then reads the activity's fields
 * and views directly.
 */
package com.bradenia.lakshmiaarti.Activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenia.lakshmiaarti.AppTestSupport;
import com.bradenia.lakshmiaarti.R;

import com.github.jinatonic.confetti.ConfettiView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registers PhoneMediaPlayer for every test in this class.
 */
@Config(shadows = AartiPlayActivityTest.PhoneMediaPlayer.class)
public class AartiPlayActivityTest extends AppTestSupport {

    /** Once create() has prepared a player, it answers a call out of turn as a phone's player does. */
    @Implements(MediaPlayer.class)
    public static class PhoneMediaPlayer extends ShadowMediaPlayer {
        @Implementation
        protected static MediaPlayer create(Context context, int resId) {
            // Builds the player through Robolectric's own create, then switches only that player
            // to emulate a device's errors; players made any other way keep the default behaviour.
            MediaPlayer player = ShadowMediaPlayer.create(context, resId);
            ((ShadowMediaPlayer) Shadow.extract(player)).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
            return player;
        }
    }

    /** The host's media service knows the app's sounds: the aarti lasts a minute, a bell 2 s. */
    @Before
    public void knowTheSounds() {
        // The aarti and the three bell sounds that the screen creates players for.
        int[] sounds = {R.raw.lakshim_aarti, R.raw.temple_sound_first, R.raw.temple_soubd_socond, R.raw.temple_sound_thord};
        for (int sound : sounds) {
            // A player made from a resource looks up its media under the resource URI built from
            // the package and the resource id, so the info must be keyed the same way; the second
            // MediaInfo argument is a preparation delay of 0, so preparing completes at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context().getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(sound == R.raw.lakshim_aarti ? 60000 : 2000, 0));
        }
    }

    /** The player as Home opens it. */
    private AartiPlayActivity player() {
        return playerController().get();
    }

    private ActivityController<AartiPlayActivity> playerController() {
        // setup runs create, start and resume and makes the window visible, and idle then runs
        // what those steps posted to the main looper.
        ActivityController<AartiPlayActivity> controller =
                Robolectric.buildActivity(AartiPlayActivity.class, tap(startApp(), R.id.btnAarti)).setup();
        idle();
        return controller;
    }

    private static int icon(View view) {
        // Icons are compared by the drawable resource each background was made from, read from the
        // drawable's shadow.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void playPausesResumesSeeksAndEnds() throws Exception {
        AartiPlayActivity activity = player();
        // The title comes from the NAME extra that Home puts on the intent.
        assertEquals("लक्ष्मीजी की आरती", activity.tvAartitext.getText().toString());
        // Playback has already started by the end of setup.
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_music, icon(activity.tvPlay));

        activity.tvPlay.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_music, icon(activity.tvPlay));
        assertBellsTurnOnAtOneTap(activity);
        // setProgress alone doesn't report a finished drag, so the listener's onStopTrackingTouch
        // is called by hand.
        activity.seekBarCompat.setProgress(50);
        shadowOf(activity.seekBarCompat).getOnSeekBarChangeListener().onStopTrackingTouch(activity.seekBarCompat);
        // Advances the main looper by 200 ms, so work the seek posted can run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Half of the 60000 ms registered for the aarti: 50 × 60000 / 100 = 30000.
        assertEquals(30000, activity.mediaPlayer.getCurrentPosition());
        assertEquals("00:30", activity.tvCurrentDuration.getText().toString());
        // The total is the registered 60000 ms in mm:ss form.
        assertEquals("01:00", activity.tvTotalDuration.getText().toString());
        assertEquals(50, activity.seekBarCompat.getProgress());

        activity.tvPlay.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_music, icon(activity.tvPlay));
        // The host's media service reports the end of the track; animations left running by
        // earlier screens can move the host's clock by more than a test asks for.
        shadowOf(activity.mediaPlayer).invokeCompletionListener();
        assertEquals("00:00", activity.tvCurrentDuration.getText().toString());
        assertEquals("00:00", activity.tvTotalDuration.getText().toString());
        assertEquals(0, activity.seekBarCompat.getProgress());
        assertBellsTurnOnAtOneTap(activity);
    }

    /** Pause and the end of the track turn the bells off, so the next tap on Bell turns them on. */
    private static void assertBellsTurnOnAtOneTap(AartiPlayActivity activity) {
        assertEquals(R.drawable.ic_bell_off, icon(activity.tvBell));
        activity.tvBell.performClick();
        assertEquals(R.drawable.ic_bell_on, icon(activity.tvBell));
        // Only the first bell's player and image are checked here.
        assertTrue(activity.mediaPlayerTempleBell1.isPlaying());
        assertNotNull(activity.imgbell1.getAnimation());
    }

    @Test
    public void bellsRingAndSwingThenStop() throws Exception {
        AartiPlayActivity activity = player();
        activity.tvBell.performClick();
        assertEquals(R.drawable.ic_bell_on, icon(activity.tvBell));
        // All three bell players start together on one tap.
        MediaPlayer[] bells = {activity.mediaPlayerTempleBell1, activity.mediaPlayerTempleBell2, activity.mediaPlayerTempleBell3};
        for (MediaPlayer bell : bells) {
            assertTrue(bell.isPlaying());
        }
        assertNotNull(activity.imgbell1.getAnimation());

        activity.tvBell.performClick();
        assertEquals(R.drawable.ic_bell_off, icon(activity.tvBell));
        assertFalse(activity.mediaPlayerTempleBell1.isPlaying());
        assertFalse(activity.mediaPlayerTempleBell2.isPlaying());
        assertFalse(activity.mediaPlayerTempleBell3.isPlaying());
        // Turning the bells off also clears the swing animation from the image.
        assertNull(activity.imgbell1.getAnimation());
    }

    @Test
    public void flowersFallIntoTheScreen() throws Exception {
        AartiPlayActivity activity = player();
        ViewGroup mainLayout = activity.findViewById(R.id.main_layout);
        // Flowers are added as children of main_layout, so the count before the tap is the
        // baseline.
        int before = mainLayout.getChildCount();
        activity.tvFlower.performClick();
        assertEquals(R.drawable.ic_flower_middle, icon(activity.tvFlower));
        // The flowers come from a timer thread; wait for its first one.
        for (int wait = 0; wait < 50 && mainLayout.getChildCount() == before; wait++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(mainLayout.getChildCount() > before);
        // The first new child, at index before, is a flower image.
        assertTrue(mainLayout.getChildAt(before) instanceof ImageView);
        activity.tvFlower.performClick();
        // A second tap switches the flower icon back.
        assertEquals(R.drawable.ic_folower_on, icon(activity.tvFlower));
    }

    @Test
    public void confettiExplodesAndStreamsOnThenOff() throws Exception {
        AartiPlayActivity activity = player();
        ViewGroup mainLayout = activity.findViewById(R.id.main_layout);
        int before = mainLayout.getChildCount();
        // The first effect adds one ConfettiView right after the existing children.
        activity.tvAnim1.performClick();
        assertEquals(R.drawable.ic_star_anim_off, icon(activity.tvAnim1));
        assertTrue(mainLayout.getChildAt(before) instanceof ConfettiView);

        // The second effect adds its own view after the first, at index before + 1.
        activity.tvAnim2.performClick();
        assertEquals(R.drawable.ic_start_straight_anim_off, icon(activity.tvAnim2));
        assertTrue(mainLayout.getChildAt(before + 1) instanceof ConfettiView);
        // A second tap on tvAnim2 stops only its stream.
        activity.tvAnim2.performClick();
        assertEquals(R.drawable.ic_start_straight_anim_on, icon(activity.tvAnim2));
        // The confetti keep the host's frames busy, so the layout pass that drops the stopped
        // stream is run here rather than by idling the looper.
        mainLayout.measure(View.MeasureSpec.makeMeasureSpec(mainLayout.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mainLayout.getHeight(), View.MeasureSpec.EXACTLY));
        mainLayout.layout(mainLayout.getLeft(), mainLayout.getTop(), mainLayout.getRight(), mainLayout.getBottom());
        // Only one of the two confetti views is left after the layout pass.
        assertEquals(before + 1, mainLayout.getChildCount());
    }

    @Test
    public void aRingingCallPausesAllSound() throws Exception {
        AartiPlayActivity activity = player();
        activity.tvBell.performClick();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Puts the shadow telephony manager into the ringing state; idle then lets any reaction
        // posted to the main looper run.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertSilent(activity);
        assertEquals(R.drawable.ic_play_music, icon(activity.tvPlay));
        assertEquals(R.drawable.ic_bell_off, icon(activity.tvBell));
    }

    @Test
    public void afterACallWithTheBellsOffOneTapRingsThem() {
        AartiPlayActivity activity = player();
        // The bells were never turned on before this call.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        // A single tap is enough, so the call left the bell toggle in its off state.
        activity.tvBell.performClick();
        idle();
        assertTrue(activity.mediaPlayerTempleBell1.isPlaying());
    }

    @Test
    public void backAndBackIconStopEveryPlayerAndReturnHome() throws Exception {
        AartiPlayActivity activity = playedWith();
        // Back is tried first through the system back key, then on a new screen through the back
        // icon.
        activity.onBackPressed();
        assertStoppedAndHome(activity);
        // A fresh screen is needed because the first one has finished.
        activity = playedWith();
        activity.ivAartiPlayBack.performClick();
        assertStoppedAndHome(activity);
    }

    /** After a pause, a resume and the bells, each player has a listener for its end. */
    private AartiPlayActivity playedWith() {
        AartiPlayActivity activity = player();
        activity.tvPlay.performClick();
        activity.tvPlay.performClick();
        activity.tvBell.performClick();
        return activity;
    }

    private static void assertStoppedAndHome(AartiPlayActivity activity) {
        // Stopping and the move to Home may be posted, so the looper is idled before the checks.
        idle();
        assertSilent(activity);
        assertReturnedTo(NavigationActivity.class, activity);
    }

    /** Neither the aarti nor any bell is playing. */
    private static void assertSilent(AartiPlayActivity activity) {
        assertFalse(activity.mediaPlayer.isPlaying());
        assertFalse(activity.mediaPlayerTempleBell1.isPlaying());
        assertFalse(activity.mediaPlayerTempleBell2.isPlaying());
        assertFalse(activity.mediaPlayerTempleBell3.isPlaying());
    }

    @Test
    public void leavingPausesAndPlayAndBellGoOnOnReturn() {
        ActivityController<AartiPlayActivity> controller = playerController();
        AartiPlayActivity activity = controller.get();
        controller.pause().stop();
        assertSilent(activity);
        // Coming back does not start playback by itself, since a tap on play while playing would
        // pause it and fail the next check.
        controller.restart().resume();
        activity.tvPlay.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        activity.tvBell.performClick();
        idle();
        assertTrue(activity.mediaPlayerTempleBell1.isPlaying());
    }

    @Test
    public void closingStopsFlowersAndProgress() throws Exception {
        ActivityController<AartiPlayActivity> controller = playerController();
        AartiPlayActivity activity = controller.get();
        ViewGroup mainLayout = activity.findViewById(R.id.main_layout);
        // Starts the flower timer before the screen is destroyed.
        activity.tvFlower.performClick();
        controller.pause().stop().destroy();
        // 100 ms of real time and an idle let anything the thread had already posted land, so the
        // count below is the settled one.
        Thread.sleep(100);
        idle();
        int children = mainLayout.getChildCount();
        // More than a second of real time for a timer that outlived the screen to post another
        // flower.
        Thread.sleep(1100);
        // A released player throws when asked for its progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No flower was added and no update failed after destroy.
        assertEquals(children, mainLayout.getChildCount());
    }

    @Test
    public void lyricsShowEnglishThenHindiAndClose() throws Exception {
        AartiPlayActivity activity = player();
        // The lyrics dialog opens from the options menu item.
        shadowOf(activity).clickMenuItem(R.id.menu_Lyrics);
        Dialog dialog = latestDialog();
        TextView lyrics = dialog.findViewById(R.id.tvLyrics);
        assertEquals(activity.getString(R.string.aarti_eng), lyrics.getText().toString());
        // Tapping the Hindi radio button swaps the content of the same text view.
        dialog.findViewById(R.id.radioBtnHindi).performClick();
        assertEquals(activity.getString(R.string.aarti_hindi), lyrics.getText().toString());
        dialog.findViewById(R.id.imgCross).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ringtoneIsTheAartiOnceStorageAndSettingsAreAllowed() throws Exception {
        // Pins the aarti's resource id to the number used in the expected ringtone URI below, so a
        // change of ids fails here first.
        assertEquals(2131623936, R.raw.lakshim_aarti);
        AartiPlayActivity activity = player();
        shadowOf(activity).clickMenuItem(R.id.menu_ringtone);
        // Without storage permission, the first tap only requests it, with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // With storage granted, the second tap writes the aarti's resource URI as the system
        // ringtone and shows a toast.
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity).clickMenuItem(R.id.menu_ringtone);
        assertEquals("android.resource://com.bradenia.lakshmiaarti/2131623936",
                Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
        assertEquals("Ringtone set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutSettingsAccessTheRingtoneAsksForIt() throws Exception {
        AartiPlayActivity activity = player();
        // MODE_ERRORED for OPSTR_WRITE_SETTINGS leaves the app unable to write system settings.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        // With a rationale due, the tap starts the write-settings screen for result code 200.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        shadowOf(activity).clickMenuItem(R.id.menu_ringtone);
        ShadowActivity.IntentForResult afterRefusal = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, afterRefusal.intent.getAction());
        assertEquals(200, afterRefusal.requestCode);
        // Cleared so the next lookups see only activities started after this point.
        shadowOf(activity).clearNextStartedActivities();

        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity).clickMenuItem(R.id.menu_ringtone);
        // With storage granted but settings still denied, the tap starts the settings screen
        // directly, with the package URI as data.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.bradenia.lakshmiaarti", settings.getDataString());

        // A granted storage result opens the settings screen again, while a denied one starts
        // nothing.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No path in this test wrote the ringtone.
        assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void wallpaperIsSetAfterConfirming() throws Exception {
        AartiPlayActivity activity = player();
        shadowOf(activity).clickMenuItem(R.id.menu_wallpaper);
        // Confirmation goes through the app's custom yes/no dialog.
        Dialog dialog = latestDialog();
        assertEquals("Are you sure to set Wallpaper?", ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString());
        // Yes dismisses the dialog and sets the wallpaper_six drawable.
        dialog.findViewById(R.id.tvDialogYes).performClick();
        assertFalse(dialog.isShowing());
        // Answered by the host's wallpaper manager, which records the resource it was given.
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.wallpaper_six));
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }
}
