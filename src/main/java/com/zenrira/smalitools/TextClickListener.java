package com.zenrira.smalitools;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Sends a click to one of two MainActivity handlers, both given the same two input fields, the
 * activity and the output view.
 */
public final class TextClickListener implements View.OnClickListener {

    public final int index;
    public final TextInputEditText first;
    public final TextInputEditText second;
    public final MainActivity activity;
    public final TextView output;

    public TextClickListener(TextInputEditText first, TextInputEditText second, MainActivity activity, TextView output, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.activity = activity;
        this.output = output;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        TextInputEditText second = this.second;
        TextInputEditText first = this.first;
        TextView output = this.output;
        MainActivity activity = this.activity;
        // Index 0 picks e and every other value picks j. Both receive first before second,
        // whatever order these locals are read in.
        switch (index) {
            case 0:
                MainActivity.e(first, second, activity, output, view);
                return;
            default:
                MainActivity.j(first, second, activity, output, view);
                return;
        }
    }
}
