package com.zenrira.smalitools;

import android.view.View;

public final class ClickRouter implements View.OnClickListener {
    public final int index;
    public final Object target;

    /**
     * The target must be MainActivity for 0 to 4, or the cast in onClick throws
     * ClassCastException. Any other index does nothing.
     */
    public ClickRouter(int index, Object target) {
        this.index = index;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        int i = index;
        Object obj = this.target;
        // Index selects the handler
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
            // Any index outside 0 to 4, including negatives, lands here and does nothing.
            default:
                return;
        }
    }
}
