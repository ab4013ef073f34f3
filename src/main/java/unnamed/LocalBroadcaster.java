/*
 * Both halves share context. The registry also uses receivers, actions, pending and handler, and
 * the login uses username, password and request. A broadcast is matched and queued under the
 * receivers lock. A main-thread post of deliverPending then drains the queue, copying the targets
 * under the lock and calling onReceive outside it. The login is an RxJava chain: the Retrofit call
 * and readAnswer run on the io scheduler, and the callback runs on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.alrolio.endocrino.Model.gson.AuthResponseBody;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Two things under one name.
 * <p>
 * The app-wide registry of local broadcasts ({@link #getInstance}): receivers registered with a
 * filter get the intents sent with {@link #sendBroadcast} on the main thread, inside the process
 * only. {@link #receivers} maps a receiver to its records, {@link #actions} an action to the
 * records that listen to it.
 * <p>
 * A login request ({@link #LocalBroadcaster(Activity, String, String)}): POST /api/user/auth with
 * the user name and the encoded password. A 2xx answer with a token stores "token" and "token2"
 * (the latter as JSON text, with its quotes) in "preferences" and drops the database password
 * derived from the old token2; the callback then gets (true, "login:encodedPassword"). A refusal
 * gives (false, the server's message or ""), a failed request the error.
 */
public final class LocalBroadcaster {
    public static LocalBroadcaster instance;

    public final Context context;
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> actions = new HashMap<>();
    /**
     * Intents accepted by sendBroadcast and not yet delivered; guarded by the receivers monitor,
     * like both maps.
     */
    public final ArrayList<Intent> pending = new ArrayList<>();
    /**
     * Set only by the registry constructor, on the main looper, so posted deliveries run on the
     * main thread.
     */
    public Handler handler;

    public final String username;
    public final String password;
    public Disposable request;

    public LocalBroadcaster(Activity activity, String username, String password) {
        this.context = activity;
        this.username = username;
        this.password = password;
    }

    private LocalBroadcaster(Context context) {
        this.context = context;
        this.username = null;
        this.password = null;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The class lock makes racing first calls build one instance; it keeps the application
     * context, and the contexts of later calls are ignored.
     */
    public static LocalBroadcaster getInstance(Context context) {
        synchronized (LocalBroadcaster.class) {
            if (instance == null) {
                instance = new LocalBroadcaster(context.getApplicationContext());
            }
            return instance;
        }
    }

    // ---- the registry ----

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            ReceiverRecord record = new ReceiverRecord(filter, receiver);
            ArrayList<ReceiverRecord> records = receivers.get(receiver);
            if (records == null) {
                records = new ArrayList<>(1);
                receivers.put(receiver, records);
            }
            records.add(record);
            // A record goes into the list of each action of its filter; a filter with no actions
            // registers the receiver but can never match, since lookups go by action.
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverRecord> entries = actions.get(action);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    actions.put(action, entries);
                }
                entries.add(record);
            }
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            ArrayList<ReceiverRecord> records = receivers.remove(receiver);
            if (records == null) {
                return;
            }
            for (int i = records.size() - 1; i >= 0; i--) {
                ReceiverRecord record = records.get(i);
                // Marking records dead stops deliveries that deliverPending has already copied out
                // from reaching this receiver.
                record.dead = true;
                for (int j = 0; j < record.filter.countActions(); j++) {
                    String action = record.filter.getAction(j);
                    ArrayList<ReceiverRecord> entries = actions.get(action);
                    if (entries != null) {
                        // Walked backwards so removing by index skips nothing; every entry of this
                        // receiver goes, whichever of its records the pass is on.
                        for (int k = entries.size() - 1; k >= 0; k--) {
                            ReceiverRecord entry = entries.get(k);
                            if (entry.receiver == receiver) {
                                entry.dead = true;
                                entries.remove(k);
                            }
                        }
                        // Empty lists are dropped, so the lookup in sendBroadcast returns null and
                        // it answers false at once.
                        if (entries.size() <= 0) {
                            actions.remove(action);
                        }
                    }
                }
            }
        }
    }

    /** Queues intent for the receivers whose filter matches it; false when none does. */
    public boolean sendBroadcast(Intent intent) {
        synchronized (receivers) {
            ArrayList<ReceiverRecord> entries = actions.get(intent.getAction());
            if (entries == null) {
                return false;
            }
            boolean matched = false;
            for (ReceiverRecord record : entries) {
                // IntentFilter.match is negative when the filter rejects the intent; for example a
                // filter with only action "update" accepts an intent with that action and no data
                // or categories.
                if (!record.dead && record.filter.match(intent.getAction(), intent.resolveTypeIfNeeded(context.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcaster") >= 0) {
                    matched = true;
                }
            }
            if (!matched) {
                return false;
            }
            // One matching record is enough to queue the intent; which receivers get it is decided
            // again at delivery.
            pending.add(intent);
        }
        // Posted after the lock is released; each send posts once, and a run that finds the queue
        // already drained by an earlier one just returns.
        handler.post(this::deliverPending);
        return true;
    }

    /** Delivers the queued intents to the receivers still registered for them. */
    public void deliverPending() {
        // Loops because a receiver may send while it runs, adding to pending; the method returns
        // only when a pass finds nothing queued.
        while (true) {
            ArrayList<Intent> intents;
            ArrayList<ReceiverRecord> targets = new ArrayList<>();
            ArrayList<Intent> targetIntents = new ArrayList<>();
            synchronized (receivers) {
                if (pending.isEmpty()) {
                    return;
                }
                // The queue is copied and cleared under the lock, so sends made during delivery
                // start a new batch.
                intents = new ArrayList<>(pending);
                pending.clear();
                for (Intent intent : intents) {
                    ArrayList<ReceiverRecord> entries = actions.get(intent.getAction());
                    if (entries == null) {
                        continue;
                    }
                    for (ReceiverRecord record : entries) {
                        if (record.filter.match(intent.getAction(), intent.resolveTypeIfNeeded(context.getContentResolver()),
                                intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcaster") >= 0) {
                            targets.add(record);
                            targetIntents.add(intent);
                        }
                    }
                }
            }
            // Receivers run outside the lock, so other threads are not held up while they run; the
            // dead check skips any receiver unregistered after the copy.
            for (int i = 0; i < targets.size(); i++) {
                ReceiverRecord record = targets.get(i);
                if (!record.dead) {
                    record.receiver.onReceive(context, targetIntents.get(i));
                }
            }
        }
    }

    // ---- the login request ----

    public Disposable enqueue(ApiCallback callback) {
        return start(callback);
    }

    public Disposable start(ApiCallback callback) {
        ApiClient.init(context);
        AuthService service = ApiClient.create(AuthService.class);
        // subscribeOn puts the request and readAnswer on the io scheduler, so the preference
        // commit stays off the main thread; observeOn hands the Pair or the error to the callback
        // on the main thread.
        request = service.login(username, password)
                .subscribeOn(Schedulers.io())
                .map(this::readAnswer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onFailure);
        return request;
    }

    public Pair readAnswer(Response<AuthResponseBody> response) {
        AuthResponseBody body = response.body();
        // Success needs all three: a 2xx code, a body and a non-empty token. A 2xx body without a
        // token falls through to the refusal path with the body's message.
        if (response.isSuccessful() && body != null && !TextUtils.isEmpty(body.getToken())) {
            SharedPreferences preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
            // For example token2 abc is stored as "abc", five characters with the quotes; a
            // missing token2 is stored as an empty string.
            String token2 = body.getToken2() == null ? "" : new JsonPrimitive(body.getToken2()).toString();
            preferences.edit()
                    .putString("token", body.getToken())
                    .putString("token2", token2)
                    .remove("password")
                    .commit();
            return new Pair(Boolean.TRUE, username + ":" + password);
        }
        String message = body != null ? body.getMessage() : null;
        if (message == null && response.errorBody() != null) {
            try {
                // For example a 401 whose error body is {"message":"Wrong password"} gives (false,
                // "Wrong password"); a body that is not a JSON object, or has no message, gives an
                // empty message.
                JsonObject error = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
                message = error.has("message") ? error.get("message").getAsString() : null;
            } catch (Exception e) {
                message = null;
            }
        }
        return new Pair(Boolean.FALSE, message == null ? "" : message);
    }
}
