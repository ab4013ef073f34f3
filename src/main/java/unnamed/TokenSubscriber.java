/*
 * Handles a JSON response that carries "url" and "version" strings. Each onNext saves the URL
 * under "url" and the version under "temp_version" in SharedPreferences, then passes Pair(url,
 * version) to the listener. Errors go to the listener's onFailure, and completion does nothing. A
 * null listener is allowed.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.core.util.Pair;

import com.google.gson.JsonObject;
import io.reactivex.rxjava3.observers.DisposableObserver;

public final class TokenSubscriber extends DisposableObserver {
    public final PreferenceHolder source;
    public final ApiCallback listener;
    public final SharedPreferences preferences;

    public TokenSubscriber(PreferenceHolder source, SharedPreferences preferences, ActivityCallback listener) {
        super();
        this.source = source;
        this.preferences = preferences;
        // The ActivityCallback argument is stored in an ApiCallback field.
        this.listener = listener;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        ApiCallback resultCallback = this.listener;
        if (resultCallback != null) {
            resultCallback.onFailure(th);
        }
    }

    @Override
    public final void onNext(Object response) {
        JsonObject jsonObject = (JsonObject) response;
        // getAsString() gives a string value without its JSON quotes. A missing "url" or "version"
        // key throws NullPointerException.
        String url = jsonObject.get("url").getAsString();
        String version = jsonObject.get("version").getAsString();
        PreferenceHolder source = this.source;
        // Its only effect is to throw NullPointerException when source is null, before anything is
        // saved.
        source.getClass();
        SharedPreferences preferences = this.preferences;
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("url", url);
        edit.putString("temp_version", version);
        // commit writes on the calling thread before the callback runs, so the listener can read
        // the stored values.
        edit.commit();
        ApiCallback resultCallback = this.listener;
        if (resultCallback != null) {
            resultCallback.onSuccess(new Pair(url, version));
        }
    }
}
