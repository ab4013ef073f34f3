package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.security.ProviderInstaller;

/**
 * Result of the security provider update that the app starts on launch. Without it the platform's
 * own provider stays in use, so a failure is only logged.
 */
public final class SecurityProviderInstallerListener implements ProviderInstaller.ProviderInstallListener {
    public final Context context;

    public SecurityProviderInstallerListener(Context context) {
        this.context = context;
    }

    @Override
    public void onProviderInstalled() {
        // Only logged. The app goes on in both outcomes.
        Log.i("ProviderInstaller", "security provider is up to date");
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        // The recovery intent is not started, so the user sees no prompt. The Play services error
        // code is only logged.
        Log.w("ProviderInstaller", "security provider not updated, error " + errorCode);
    }
}
