package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import unnamed.Loader;
import unnamed.LoaderCallbacks;

/**
 * When the loader finishes, it sets the activity result from the two SignInHubActivity values and
 * then closes the activity.
 */
final class zbw implements LoaderCallbacks {

    final SignInHubActivity zba;

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        // Builds a zbc loader from every currently registered GoogleApiClient.
        return new zbc(zba, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        SignInHubActivity signInHubActivity = this.zba;
        // The result has to be set before finish() so that the caller receives it.
        signInHubActivity.setResult(SignInHubActivity.zba(signInHubActivity), SignInHubActivity.zbb(signInHubActivity));
        this.zba.finish();
    }

    /**
     * The zbv argument is not used. It only distinguishes this constructor.
     */
    public zbw(SignInHubActivity activity, zbv marker) {
        zba = activity;
    }
}
