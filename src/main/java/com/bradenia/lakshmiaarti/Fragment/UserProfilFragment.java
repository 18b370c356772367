/*
 * Shows and edits the user's profile, keeping the text fields in MyPreference and the picture in
 * an app-private file named "profile_pic". onCreateView fills the four edit fields from
 * preferences and loads the saved picture. Tapping the picture checks storage permission on
 * Android 6.0+ and then launches an ImagePicker intent. onActivityResult sends the picked bitmap
 * to a full-screen crop dialog, and the asynchronous crop callback shows the result and writes it
 * back to "profile_pic". Submit validates, saves the strings, updates NavigationActivity's header
 * name and shows a dialog whose OK relaunches NavigationActivity.
 */
package com.bradenia.lakshmiaarti.Fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bradenia.lakshmiaarti.Activity.NavigationActivity;
import com.bradenia.lakshmiaarti.Database.MyPreference;
import com.bradenia.lakshmiaarti.R;
import com.bradenia.lakshmiaarti.Utill.ConnectionDetector;
import com.bradenia.lakshmiaarti.Utill.CustomFont;
import com.bradenia.lakshmiaarti.Utill.ImagePicker;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements both CropImageView callbacks so that a crop started in croperDialog reports back to
 * this fragment through onCropImageComplete.
 */
public class UserProfilFragment extends BaseDialogFragment implements
        CropImageView.OnSetImageUriCompleteListener,
        CropImageView.OnCropImageCompleteListener {

    EditText etUserFirstName, etUserLastName, etUserEmail, etUserMobileNo;
    TextView tvSubmit;
    CustomFont customFont;
    MyPreference myPreference;


    String strUserFirstName, strUserLastName, strUserEmailId, strUserPhoneNo, strUserPic;
    CoordinatorLayout cordianteUserProfile;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    /**
     * Static so the static loadBitmap can set its image. It holds the view from the most recent
     * Initilazation, so loadBitmap with a type other than 1 needs Initilazation to have run first.
     */
    static CircleImageView imgSelectedCategory;


    CropImageView cropImageView;
    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private static int PICK_IMAGE = 99;
    /**
     * Holds the last cropped picture after its PNG round trip in handleCropResult; it is the
     * bitmap written to "profile_pic".
     */
    Bitmap imgBitmap;

    // Ad View
    AdView mAdView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The casts assume the host activity is NavigationActivity; any other host throws
        // ClassCastException here.
        View view = inflater.inflate(R.layout.fragment_show_profile, container, false);
        ((NavigationActivity) getActivity()).ivBack.setVisibility(View.VISIBLE);
        ((NavigationActivity) getActivity()).tv_title.setText("My Profile");


        // Must run before the font and preference steps below, because it assigns customFont,
        // myPreference and the view fields they use.
        Initilazation(view);

        // Load the banner ad

        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Bind the font
        tvSubmit.setTypeface(customFont.setOpenSansSemiBold());
        etUserFirstName.setTypeface(customFont.setOpenSansRegular());
        etUserLastName.setTypeface(customFont.setOpenSansRegular());
        etUserEmail.setTypeface(customFont.setOpenSansRegular());
        etUserMobileNo.setTypeface(customFont.setOpenSansRegular());



        // Get the User data From Preference

        strUserFirstName = myPreference.getStringFromPreference("USER_FIRST_NAME", "");
        strUserLastName = myPreference.getStringFromPreference("USER_LAST_NAME", "");
        strUserEmailId = myPreference.getStringFromPreference("USER_EMAIL_ID", "");
        strUserPhoneNo = myPreference.getStringFromPreference("USER_PHONE", "");
        strUserPic = myPreference.getStringFromPreference("USER_PROFILE_PIC","");


        // set data into the screen

        if (!(strUserFirstName == null) && !strUserFirstName.isEmpty() && !strUserFirstName.equals("null") && !(strUserFirstName.equalsIgnoreCase(""))) {
            etUserFirstName.setText(strUserFirstName);
        } else {

            etUserFirstName.setText("");
        }
        if (!(strUserLastName == null) && !strUserLastName.isEmpty() && !strUserLastName.equals("null") && !(strUserLastName.equalsIgnoreCase(""))) {
            etUserLastName.setText(strUserLastName);
        } else {
            etUserLastName.setText("");
        }
        if (!(strUserEmailId == null) && !strUserEmailId.isEmpty() && !strUserEmailId.equals("null") && !(strUserEmailId.equalsIgnoreCase(""))) {
            etUserEmail.setText(strUserEmailId);
        } else {
            etUserEmail.setText("");
        }
        if (!(strUserPhoneNo == null) && !strUserPhoneNo.isEmpty() && !strUserPhoneNo.equals("null") && !(strUserPhoneNo.equalsIgnoreCase(""))) {
            etUserMobileNo.setText(strUserPhoneNo);
        } else {
            etUserMobileNo.setText("");
        }

        // load the user profile pic

        loadBitmap(getActivity(),"profile_pic",2);


        // Click method

        imgSelectedCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permission is requested at runtime only on Android 6.0 and above; on
                // older versions it was granted at install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //Android is 6.0 or higher
                    // Check permition

                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 0 is what onRequestPermissionsResult looks for. The picker
                        // is opened from there after a grant, not from this click.
                        requestPermissions(new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                0);

                    } else {
                        // Get the list of application that be able to pick Image
                        Intent chooseImageIntent = ImagePicker.getPickImageIntent(getActivity(), 1);
                        startActivityForResult(chooseImageIntent, PICK_IMAGE);

                    }

                } else {
                    //Android is below 6.0
                    Intent chooseImageIntent = ImagePicker.getPickImageIntent(getActivity(), 1);
                        startActivityForResult(chooseImageIntent, PICK_IMAGE);
                }


            }
        });


        // Set the on click of tv submit of profile
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, which gets an error message
                // and focus. Last name and email are never checked, so they may be saved empty.
                if (etUserFirstName.getText().toString().equalsIgnoreCase("")) {
                    etUserFirstName.setError(Html.fromHtml("<font size=5 color=red>Enter first name !</font>"));
                    etUserFirstName.requestFocus();

                } else if (etUserMobileNo.getText().toString().equalsIgnoreCase("")) {
                    etUserMobileNo.setError(Html.fromHtml("<font size=5 color=red>Enter mobile no !</font>"));
                    etUserMobileNo.requestFocus();


                } else if (etUserMobileNo.length() < 10) {
                    etUserMobileNo.setError(Html.fromHtml("<font size=5 color=red>Enter valid mobile no !</font>"));
                    etUserMobileNo.requestFocus();

                } else {
                    // Submit profile data

                    submitProfileData();


                }

            }
        });


        return view;
    }


    // Initilization of view components

    private void Initilazation(View view) {


        tvSubmit = view.findViewById(R.id.tvSubmit);
        etUserFirstName = view.findViewById(R.id.etUserFirstName);
        etUserLastName = view.findViewById(R.id.etUserLastName);
        etUserEmail = view.findViewById(R.id.etUserEmail);
        etUserMobileNo = view.findViewById(R.id.etUserMobileNo);

        myPreference = new MyPreference(getActivity());
        customFont = new CustomFont(getActivity());

        cd = new ConnectionDetector(getActivity());

        cordianteUserProfile = view.findViewById(R.id.cordianteUserProfile);

        imgSelectedCategory = view.findViewById(R.id.imgSelectedCategory);


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // For request code 0 the picker opens only when both entries are granted; otherwise the
        // method returns with no message. The toast below is reached only for other request codes.
        if (requestCode == 0) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Get the list of application that be able to pick Image
                Intent chooseImageIntent = ImagePicker.getPickImageIntent(getActivity(),1);
                startActivityForResult(chooseImageIntent, PICK_IMAGE);

            }
            return;
        }

        Toast.makeText(getActivity(), "Enable the permission of this App in the setting.", Toast.LENGTH_SHORT).show();
    }


    // After Select Image from gallery open crop and after crop get image
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception from ImagePicker is printed and the pick is dropped. A null bitmap opens
        // no crop dialog.
        if (requestCode == PICK_IMAGE) {
            try {

                Bitmap bitmap = ImagePicker.getImageFromResult(getActivity(), resultCode, data);
                if (bitmap != null) {
                    croperDialog(bitmap);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    // Save profile data into the preference

    private void submitProfileData() {

        // save value into preference

        myPreference.saveStringInPreference("USER_FIRST_NAME", etUserFirstName.getText().toString());
        myPreference.saveStringInPreference("USER_LAST_NAME", etUserLastName.getText().toString());
        myPreference.saveStringInPreference("USER_PHONE", etUserMobileNo.getText().toString());
        myPreference.saveStringInPreference("USER_EMAIL_ID", etUserEmail.getText().toString());
        // Commits all four values in one step after they are staged. They are stored exactly as
        // typed, with no trimming.
        myPreference.commitPreference();

        // The "SUBMIT_PROFILE" tag comes back to onButtonYesClick when the dialog's yes button is
        // pressed.
        showCustomDialog(getActivity(), "Laxmi Devi Aarti Alert !", "Your have successfully submitted your profile ", "Ok", "", "SUBMIT_PROFILE");

        // Writes straight to NavigationActivity's static header view. An empty last name leaves a
        // trailing space, for example "Asha ".
        NavigationActivity.tvUserName.setText(etUserFirstName.getText().toString() + " " + etUserLastName.getText().toString());


    }


    // Crop Image

    private void croperDialog(Bitmap bitmap) {

        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        dialog.setContentView(R.layout.dialog_image_cropper);

        // Kept in a field, not a local, because handleCropResult reads its crop shape after the
        // dialog has been dismissed.
        cropImageView = dialog.findViewById(R.id.cropImageView);
        TextView tvCropOk = dialog.findViewById(R.id.tvCropOk);
        TextView tvCropCancel = dialog.findViewById(R.id.tvCropCancel);

        // The rectangle is set before resetCropRect and before the bitmap is loaded. The listeners
        // are attached before setImageBitmap.
        cropImageView.setCropRect(new Rect(100, 300, 500, 1200));
        cropImageView.resetCropRect();
        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
        cropImageView.setImageBitmap(bitmap);

        tvCropOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The crop finishes in the background and arrives through onCropImageComplete.
                    // Dismissing the dialog right away does not cancel it.
                    cropImageView.getCroppedImageAsync();
                dialog.dismiss();

            }
        });
        tvCropCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling discards the picked bitmap; the saved picture and the displayed one
                // are left unchanged.
                dialog.cancel();

            }
        });

        dialog.show();
    }

    /**
     * Called when image loading from URI is complete.<br>
     * Check if loading successful by ensuring error is null.
     *
     * @param view  image crop view
     * @param uri   loading source
     * @param error if error occurred this is the reason exception, null means success (no error)
     */
    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error == null) {
            Toast.makeText(getActivity(), "Image load successful", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("AIC", "Failed to load image by URI", error);
            Toast.makeText(getActivity(), "Image load failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called when image cropping into bitmap from crop view is complete.<br>
     * Option 1: If saving to file was not requested and no error occurred then
     * bitmap result is returned and can be handled.<br>
     * Option 2: Bitmap can be saved to file provided by user, if saving was requested
     * but no error occurred when saved to file then the file Uri is returned.<br>
     * Or error occurred, check if error is null.
     *
     * @param view   image crop view
     * @param result the result data of image crop
     */
    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        handleCropResult(result);
    }


    /**
     * A result that carries a Uri (crop saved to a file) is only reported with a toast and not
     * stored. A bitmap result is shown, copied and saved under "profile_pic", the same name
     * loadBitmap reads, so the picture survives restarts.
     */
    private void handleCropResult(CropImageView.CropResult result) {

        Bitmap bitmap = null;
        if (result.getError() == null) {
            if (result.getUri() != null) {
                Toast.makeText(getActivity(), "Not convert uri", Toast.LENGTH_LONG).show();

            } else {

                // With an oval crop shape the bitmap is masked by CropImage.toOvalBitmap before
                // use; otherwise the rectangular crop is used as is.
                if (cropImageView.getCropShape() == CropImageView.CropShape.OVAL) {
                    bitmap = CropImage.toOvalBitmap(result.getBitmap());
                } else {
                    bitmap = result.getBitmap();

                }
                if (bitmap != null) {

                    imgSelectedCategory.setImageBitmap(bitmap);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect; the encode and
                    // decode yield an equivalent bitmap.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] byteArray = baos.toByteArray();
                    imgBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray));
                    saveFile(getActivity(),imgBitmap, "profile_pic");

                }
            }

        } else {
            Log.e("AIC", "Failed to crop image", result.getError());
            Toast.makeText(getActivity(), "Image crop failed: " + result.getError().getMessage(), Toast.LENGTH_LONG).show();
        }


    }


    /** method to save the file */

    public static void saveFile(Context mContext, Bitmap b, String picName){
        FileOutputStream fos;
        try {
            // MODE_PRIVATE replaces any earlier file with the same name, so each save overwrites
            // the previous picture. Write failures are printed and swallowed, and the caller is
            // not told.
            fos = mContext.openFileOutput(picName, Context.MODE_PRIVATE);
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        }
        catch (FileNotFoundException e) {
            System.out.println("xxxxx   file not found");
            e.printStackTrace();
        }
        catch (IOException e) {
            System.out.println("xxxxx   io exception");
            e.printStackTrace();
        }
    }

    /** method to load the saved bitmap in internal storage */

    public static Bitmap loadBitmap(Context mContext, String picName, int type){
        // Type 1 targets NavigationActivity.imgUserprofile and any other value targets
        // imgSelectedCategory. If the file exists but does not decode, b is null and the
        // placeholder is set as the view's background. If the file is missing, the exception is
        // caught, nothing is set and null is returned.
        Bitmap b = null;
        FileInputStream fis;
        try {
            fis = mContext.openFileInput(picName);
            b = BitmapFactory.decodeStream(fis);
            fis.close();
            if (b != null) {
                if (type == 1) {
                    NavigationActivity.imgUserprofile.setImageBitmap(b);
                } else {
                    imgSelectedCategory.setImageBitmap(b);
                }

            } else {
                if (type == 1) {
                    NavigationActivity.imgUserprofile.setBackgroundResource(R.drawable.ic_user_place_holder);

                } else {
                    imgSelectedCategory.setBackgroundResource(R.drawable.ic_user_place_holder);

                }            }
        }
        catch (FileNotFoundException e) {
            System.out.println("xxxxx   file not found");
            e.printStackTrace();
        }
        catch (IOException e) {
            System.out.println("xxxxx   io exception");
            e.printStackTrace();
        }
        return b;
    }



    // Custom dialog yes button click

    @Override
    public void onButtonYesClick(String from) {
        // The superclass handler runs first for every tag. Only "SUBMIT_PROFILE" adds extra work
        // here.
        super.onButtonYesClick(from);

        if (from.equalsIgnoreCase("SUBMIT_PROFILE")) {
            customDialog.dismiss();
            // Starts a fresh NavigationActivity and finishes the current one, so the rebuilt
            // screen shows the saved profile. overridePendingTransition(0, 0) removes the switch
            // animation.
            Intent intent = new Intent(getActivity(), NavigationActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
            getActivity().finish();

        }

    }


}
