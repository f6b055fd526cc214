/*
 * Routes a click to one of two static MainActivity conversion handlers, passing the two pattern
 * fields, the activity and the validation TextView unchanged along with the clicked view.
 */
package com.zenrira.smalitools;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

public final class TextClickListener implements View.OnClickListener {

    public final int index;
    public final TextInputEditText edtSmaliPattern;
    public final TextInputEditText edtRegexPattern;
    public final MainActivity activity;
    public final TextView tvValidation;

    /**
     * References are stored as given with no null checks, and one class serves both buttons, told
     * apart only by index.
     */
    public TextClickListener(TextInputEditText edtSmaliPattern, TextInputEditText edtRegexPattern, MainActivity activity, TextView tvValidation, int index) {
        this.index = index;
        this.edtSmaliPattern = edtSmaliPattern;
        this.edtRegexPattern = edtRegexPattern;
        this.activity = activity;
        this.tvValidation = tvValidation;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 converts to a regex and every other value converts back to Smali.
        switch (index) {
            case 0:
                MainActivity.onToRegexClick(edtSmaliPattern, edtRegexPattern, activity, tvValidation, view);
                return;
            // Every non-zero index, negatives included, reaches onToSmaliClick rather than being
            // ignored.
            default:
                MainActivity.onToSmaliClick(edtSmaliPattern, edtRegexPattern, activity, tvValidation, view);
                return;
        }
    }
}
