package com.zenrira.smalitools;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class ClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;

    /**
     * The target must match the index: MainActivity for 0 to 4, MaterialDatePicker for any other
     * value. Otherwise the cast in onClick throws ClassCastException.
     */
    public ClickRouter(int index, Object target) {
        this.index = index;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        int i = index;
        Object obj = this.target;
        // Index selects the handler; the last one belongs to the date picker
        switch (i) {
            case 0:
                MainActivity.i((MainActivity) obj, view);
                return;
            case 1:
                MainActivity.l((MainActivity) obj, view);
                return;
            case 2:
                MainActivity.d((MainActivity) obj, view);
                return;
            case 3:
                MainActivity.g((MainActivity) obj, view);
                return;
            case 4:
                MainActivity.n((MainActivity) obj, view);
                return;
            // Any index outside 0 to 4, including negatives, lands here.
            default:
                MaterialDatePicker.a((MaterialDatePicker) obj, view);
                return;
        }
    }
}
