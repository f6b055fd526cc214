package androidx.profileinstaller;

import android.content.Context;

public final class ProfileInstallerRunnable implements Runnable {
    public final int type;
    public final Context context;

    /**
     * Only type 0 is distinct; every other value, including negatives, writes at once. The
     * context is held until run executes.
     */
    public ProfileInstallerRunnable(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void run() {
        // Type 0 runs the write on a background thread, any other type writes the profile now
        switch (type) {
            case 0:
                new Thread(new ProfileInstallerRunnable(context, 1)).start();
                return;
            default:
                ProfileInstaller.writeProfile(context);
                return;
        }
    }
}
