/*
 * Tests the profile form reached from drawer row 2. Saved preference values fill its fields.
 * Submit validates them, writes them back, updates the header name and shows a dialog whose
 * confirm restarts NavigationActivity. The picture tests go through the storage-permission
 * request, the pick intent, a PNG registered with the content resolver for the picked URI, and the
 * crop dialog. They then check the image in the form, in the "profile_pic" file and in a later
 * header. Preferences and files last for the whole test, so a second startApp sees what the first
 * one saved.
 */
package com.bradenia.lakshmiaarti.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenia.lakshmiaarti.Activity.NavigationActivity;
import com.bradenia.lakshmiaarti.AppTestSupport;
import com.bradenia.lakshmiaarti.Database.MyPreference;
import com.bradenia.lakshmiaarti.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UserProfilFragmentTest extends AppTestSupport {

    /**
     * The order matters: assertArrayEquals compares element by element, and the grant results
     * passed back are read in this order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Row 2 is Profile, and tapRow idles, so the fragment is already in the frame when it is cast.
     */
    private static UserProfilFragment profile(NavigationActivity activity) {
        tapRow(activity, 2);
        return (UserProfilFragment) shown(activity);
    }

    /**
     * The fields are set directly on the fragment's views and submit is tapped with no idle, so
     * validation and saving happen inside the click.
     */
    private static void fill(UserProfilFragment profile, String first, String last, String email, String mobile) {
        profile.etUserFirstName.setText(first);
        profile.etUserLastName.setText(last);
        profile.etUserEmail.setText(email);
        profile.etUserMobileNo.setText(mobile);
        profile.tvSubmit.performClick();
    }

    @Test
    public void savedValuesFillTheFormAndASubmitSavesThemAndRestarts() {
        // The values are committed before the app starts, so the form reads them when it is
        // created.
        MyPreference preference = new MyPreference(context());
        preference.saveStringInPreference("USER_FIRST_NAME", "Asha");
        preference.saveStringInPreference("USER_PHONE", "9876543210");
        preference.commitPreference();
        NavigationActivity activity = startApp();
        UserProfilFragment profile = profile(activity);
        assertEquals("Asha", profile.etUserFirstName.getText().toString());
        // A key that was never saved shows as empty text.
        assertEquals("", profile.etUserLastName.getText().toString());
        assertEquals("9876543210", profile.etUserMobileNo.getText().toString());

        fill(profile, "Meera", "Devi", "meera@mail.example", "9123456789");
        MyPreference saved = new MyPreference(context());
        assertEquals("Meera", saved.getStringFromPreference("USER_FIRST_NAME", ""));
        assertEquals("Devi", saved.getStringFromPreference("USER_LAST_NAME", ""));
        assertEquals("meera@mail.example", saved.getStringFromPreference("USER_EMAIL_ID", ""));
        assertEquals("9123456789", saved.getStringFromPreference("USER_PHONE", ""));
        // The header joins the first and last name with one space.
        assertEquals("Meera Devi", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
        Dialog dialog = latestDialog();
        // The No button is hidden, so confirming is the only way on.
        assertEquals(View.GONE, dialog.findViewById(R.id.tvDialogNo).getVisibility());
        dialog.findViewById(R.id.tvDialogYes).performClick();
        assertReturnedTo(NavigationActivity.class, activity);
    }

    @Test
    public void submitNeedsAFirstNameAndATenDigitMobile() {
        UserProfilFragment profile = profile(startApp());
        // Each fill is a fresh submit. The empty first name is rejected even though the mobile
        // number is valid.
        fill(profile, "", "Rao", "", "9123456789");
        assertEquals("Enter first name !", profile.etUserFirstName.getError().toString());
        fill(profile, "Asha", "Rao", "", "");
        assertEquals("Enter mobile no !", profile.etUserMobileNo.getError().toString());
        // "912345678" has nine digits, one short of the ten the form needs.
        fill(profile, "Asha", "Rao", "", "912345678");
        assertEquals("Enter valid mobile no !", profile.etUserMobileNo.getError().toString());
        // The key still reads as its default, so none of the rejected submits saved anything.
        assertEquals("", new MyPreference(context()).getStringFromPreference("USER_FIRST_NAME", ""));
    }

    @Test
    public void aPickedPictureIsCroppedShownSavedAndInTheNextHeader() throws Exception {
        NavigationActivity activity = startApp();
        UserProfilFragment profile = profile(activity);
        // The permission is not yet granted, so the tap asks for both storage permissions instead
        // of opening the picker.
        profile.imgSelectedCategory.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // With both permissions granted, the fragment starts the picker straight away.
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        assertEquals("image/*", pick.getType());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The width and height differ, so the checks below would catch a swapped or rotated image.
        Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver returns this stream when the app opens the picked URI.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // receiveResult delivers onActivityResult for the pick request with the picture's URI as
        // data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Dialog cropper = latestDialog();
        assertTrue(cropper.isShowing());
        // Accepting the crop keeps the full 60 by 80 picture, as the checks below show.
        cropper.findViewById(R.id.tvCropOk).performClick();
        idle();

        assertEquals(60, ((BitmapDrawable) profile.imgSelectedCategory.getDrawable()).getBitmap().getWidth());
        // The picture is written under "profile_pic" in the app's files directory, and it decodes
        // back to the picked height.
        assertEquals(80, BitmapFactory.decodeStream(new FileInputStream(context().getFileStreamPath("profile_pic"))).getHeight());
        // A fresh activity's header loads the saved file at start.
        ImageView header = startApp().findViewById(R.id.imgUserprofile);
        assertEquals(80, ((BitmapDrawable) header.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void theReadPermissionOpensThePickerAtOnceAndARefusalOpensNothing() {
        NavigationActivity activity = startApp();
        UserProfilFragment profile = profile(activity);
        profile.imgSelectedCategory.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The host shows the permission dialog as a started activity; no picker follows it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // The permission intent was taken off the queue, and null shows that nothing followed it.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Read alone, granted through the shadow, is enough for the next tap to start the picker
        // without asking again.
        shadowOf(activity).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.imgSelectedCategory.performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
