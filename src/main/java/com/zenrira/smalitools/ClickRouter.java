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
        // Index selects the handler
        switch (index) {
            case 0:
                MainActivity.onLoadFileClick((MainActivity) target, view);
                return;
            case 1:
                MainActivity.onAnalyzeClick((MainActivity) target, view);
                return;
            case 2:
                MainActivity.onExtractStringsClick((MainActivity) target, view);
                return;
            case 3:
                MainActivity.onFindPatternsClick((MainActivity) target, view);
                return;
            case 4:
                MainActivity.onCopyTextClick((MainActivity) target, view);
                return;
            // Any index outside 0 to 4, including negatives, lands here and does nothing.
            default:
                return;
        }
    }
}
