package androidx.profileinstaller;

import android.content.Context;

public final class ProfileInstallerRunnable implements Runnable {
    public final int type;
    public final Context context;

    /**
     * Only type 0 is distinct; every other value, including negatives, runs the second step. The
     * context is held until run executes.
     */
    public ProfileInstallerRunnable(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = type;
        Context context = this.context;
        // Type 0 runs the first initializer step, any other type the second
        switch (i) {
            case 0:
                ProfileInstallerInitializer.b(context);
                return;
            default:
                ProfileInstallerInitializer.c(context);
                return;
        }
    }
}
