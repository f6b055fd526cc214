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
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog and the clicked button value which pass through unchanged to the chosen
        // handler.
        // Payload is a List for the first two handlers and a String otherwise
        switch (index) {
            case 0:
                MainActivity.onSaveStringsClick(activity, (List) payload, dialogInterface, which);
                return;
            case 1:
                MainActivity.onSavePatternsClick(activity, (List) payload, dialogInterface, which);
                return;
            default:
                MainActivity.onSaveAnalysisClick(activity, (String) payload, dialogInterface, which);
                return;
        }
    }
}
