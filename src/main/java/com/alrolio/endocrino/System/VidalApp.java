/*
 * Sets up process-wide services when the application starts. In order, it initialises the API
 * client, requests an asynchronous security provider update, activates AppMetrica analytics with
 * activity tracking, overrides the typeface families and forces the light night mode. Multidex is
 * installed earlier, while the base context attaches.
 */
package com.alrolio.endocrino.System;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.security.ProviderInstaller;
import com.alrolio.endocrino.utils.AppPreferences;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

import unnamed.MultiDex;
import unnamed.FontOverride;
import unnamed.SecurityProviderInstallerListener;
import androidx.appcompat.app.AppCompatDelegate;

public class VidalApp extends Application {

	public static final int DEFAULT_STATE = 0;
	/**
	 * A mutable static that starts at DEFAULT_STATE and is shared by the whole process.
	 */
	public static int state = DEFAULT_STATE;

	@Override
	public final void onCreate() {
		super.onCreate();
		// the server every request goes to: the string resource api_base_url
		unnamed.ApiClient.init(this);

		ProviderInstaller.installIfNeededAsync(this, new SecurityProviderInstallerListener(this));

		AppMetricaConfig.Builder appMetricaConfig = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY");

		// On every launch after the first, AppMetrica treats the first activation as an update. On
		// the first launch the stored flag is cleared instead, so later launches take the other
		// branch.
		if (!AppPreferences.AppData.isFirstLaunch(getApplicationContext())) {
			appMetricaConfig.handleFirstActivationAsUpdate(true);
		} else {
			AppPreferences.AppData.setFirstLaunch(getApplicationContext(), false);
		}

		// Activation uses the config as it stands at build(), so the builder changes above must
		// come first.
		AppMetrica.activate(getApplicationContext(), appMetricaConfig.build());
		AppMetrica.enableActivityAutoTracking(this);

		FontOverride.apply(this, "DEFAULT", "Roboto-Regular.ttf");

		FontOverride.apply(this, "MONOSPACE", "Roboto-Regular.ttf");
		FontOverride.apply(this, "SERIF", "Roboto-Regular.ttf");
		// SANS_SERIF gets a different font file from the other three families.
		FontOverride.apply(this, "SANS_SERIF", "8291.ttf");

		// switch to mode 1 and reapply it to every live delegate
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
	}

	@Override
	public final void attachBaseContext(Context base) {
		super.attachBaseContext(base);
    // This runs before onCreate, so classes in secondary dex files are already loadable when
    // onCreate starts.
    MultiDex.install(this);
	}

}
