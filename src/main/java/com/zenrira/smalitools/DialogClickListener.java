package com.zenrira.smalitools;

import android.content.DialogInterface;

import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final MainActivity activity;
    public final Object payload;

    /**
     * A payload of the wrong type is not caught here. The cast fails with ClassCastException only
     * when a dialog button is clicked.
     */
    public DialogClickListener(MainActivity activity, Object payload, int index) {
        this.index = index;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the clicked button value i pass through unchanged to the chosen handler.
        int index = this.index;
        MainActivity activity = this.activity;
        Object payload = this.payload;
        // Payload is a List for the first two handlers and a String otherwise
        switch (index) {
            case 0:
                MainActivity.f(activity, (List) payload, dialogInterface, i);
                return;
            case 1:
                MainActivity.k(activity, (List) payload, dialogInterface, i);
                return;
            default:
                MainActivity.h(activity, (String) payload, dialogInterface, i);
                return;
        }
    }
}
