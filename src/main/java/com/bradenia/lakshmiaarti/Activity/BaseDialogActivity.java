/*
 * Gives its subclasses one yes/no alert built from the dialog_custom layout, plus a CustomFont
 * made in onCreate. showCustomDialog builds and shows the alert through the static
 * createCustomDialog, which BaseDialogFragment also calls, and keeps it in customDialog. A tap on
 * yes calls the overridable onButtonYesClick with the caller's tag, whose base version dismisses
 * the kept dialog, while no dismisses the dialog by itself.
 */
package com.bradenia.lakshmiaarti.Activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bradenia.lakshmiaarti.R;
import com.bradenia.lakshmiaarti.Utill.CustomFont;

/**
 * Base of the screens that ask the user through the app's own alert dialog. The yes button hands
 * the dialog's tag to onButtonYesClick; the no button only closes the dialog.
 */
public class BaseDialogActivity extends AppCompatActivity {
    /**
     * The dialog from the latest showCustomDialog call; null until the first one, so
     * onButtonYesClick must not run before a dialog was shown.
     */
    public Dialog customDialog;
    protected CustomFont customFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customFont = new CustomFont(this);
    }

    /**
     * The tag is captured by the listener, so one activity can tell several dialogs apart in
     * onButtonYesClick.
     */
    public void showCustomDialog(Context context, String title, String message, String yes, String no, final String from) {
        customDialog = createCustomDialog(context, title, message, yes, no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonYesClick(from);
            }
        });
    }

    /**
     * Shows the alert dialog that this class and BaseDialogFragment share. An empty no text
     * leaves out the no button.
     */
    public static Dialog createCustomDialog(Context context, String title, String message, String yes, String no,
                                            View.OnClickListener onYes) {
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, since a window feature can't be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);
        ((TextView) dialog.findViewById(R.id.tvDialogTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.tvDialogMessage)).setText(message);
        TextView tvDialogYes = dialog.findViewById(R.id.tvDialogYes);
        TextView tvDialogNo = dialog.findViewById(R.id.tvDialogNo);
        tvDialogYes.setText(yes);
        tvDialogYes.setOnClickListener(onYes);
        // no must not be null, as equals is called on it.
        if (no.equals("")) {
            tvDialogNo.setVisibility(View.GONE);
        } else {
            tvDialogNo.setText(no);
        }
        // Set even when the button is hidden; it only dismisses, with no callback to the caller.
        tvDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Called by the yes button with the tag the dialog was opened with; closes the dialog.
     */
    public void onButtonYesClick(String from) {
        customDialog.dismiss();
    }
}
