/*
 * Lets fragments show the same alert as BaseDialogActivity by calling its static builder. It keeps
 * the shown dialog in customDialog and routes the yes tap, with the caller's tag, to an
 * overridable onButtonYesClick.
 */
package com.bradenia.lakshmiaarti.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bradenia.lakshmiaarti.Activity.BaseDialogActivity;

/**
 * The fragment side of BaseDialogActivity: the same alert dialog, with its yes button handing the
 * dialog's tag to this fragment's onButtonYesClick.
 */
public class BaseDialogFragment extends Fragment {
    /**
     * Null until showCustomDialog has run; the base onButtonYesClick dismisses it.
     */
    public Dialog customDialog;

    public void showCustomDialog(Context context, String title, String message, String yes, String no, final String from) {
        customDialog = BaseDialogActivity.createCustomDialog(context, title, message, yes, no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonYesClick(from);
            }
        });
    }

    /**
     * Called by the yes button with the tag the dialog was opened with; closes the dialog.
     */
    public void onButtonYesClick(String from) {
        customDialog.dismiss();
    }
}
