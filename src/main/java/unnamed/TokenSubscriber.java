package unnamed;

import android.content.SharedPreferences;

import androidx.core.util.Pair;

import com.google.gson.JsonObject;
import io.reactivex.rxjava3.observers.DisposableObserver;

public final class TokenSubscriber extends DisposableObserver {
    public final PreferenceHolder source;
    public final ApiCallback listener;
    public final SharedPreferences preferences;

    public TokenSubscriber(PreferenceHolder apiWrapper, SharedPreferences responseObservable, ActivityCallback sharedPreferences) {
        super();
        this.source = apiWrapper;
        this.preferences = responseObservable;
        this.listener = sharedPreferences;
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
    public final void onNext(Object obj) {
        JsonObject jsonObject = (JsonObject) obj;
        // getAsString() gives a string value without its JSON quotes. A missing "url" or "version"
        // key throws NullPointerException.
        String string = jsonObject.get("url").getAsString();
        String version = jsonObject.get("version").getAsString();
        PreferenceHolder apiWrapper = this.source;
        apiWrapper.getClass();
        SharedPreferences sharedPreferences = this.preferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("url", string);
        edit.putString("temp_version", version);
        // commit() writes synchronously, so the new values are in preferences before the listener
        // is called.
        edit.commit();
        ApiCallback resultCallback = this.listener;
        if (resultCallback != null) {
            resultCallback.onSuccess(new Pair(string, version));
        }
    }
}
