/*
 * Carries out one of many unrelated completion steps, picked by the integer type given at
 * construction and applied to the target and payload objects. Some cases publish a computed value
 * or exception, run work under a thread setup, or release a waiting thread. Many others handle
 * results for login, promo entry, profile editing and deletion, articles, drug interactions and
 * database version checks, updating views, showing toasts and sending PROFILE events through
 * AppMetrica. Every case casts target and payload to the exact types it expects, so each type must
 * be paired with matching objects or run fails with ClassCastException.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.alrolio.endocrino.Model.FullNewsGetItem;
import com.alrolio.endocrino.Model.InteractionsGsonModel;
import com.alrolio.endocrino.Model.Molecule;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.LoginActivity;
import com.alrolio.endocrino.View.Main2Activity;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.View.PromoActivity;
import com.alrolio.endocrino.utils.AppPreferences;
import com.alrolio.endocrino.utils.DateUtil;
import com.alrolio.endocrino.utils.DbConfig;
import com.alrolio.endocrino.utils.DialogUtil;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runnable whose work is selected by {@link #type}; {@link #target} and {@link #payload}
 * carry the objects the selected work operates on.
 */
public final class ExitToastTask implements Runnable {
    /**
     * Selects the branch in run: 0 through 27 each have their own case, and every other value
     * takes the default branch.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public ExitToastTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Adds one element to the LazySet while holding its monitor. While resolved is null, the raw
     * payload goes into pending; once resolved is set, the payload is treated as a ValueHolder and
     * the result of its get() goes into resolved instead. Locking the same LazySet keeps the null
     * check and the add together for any other code that synchronizes on it.
     */
    private final void addValue() {
        synchronized (((LazySet) this.target)) {
            Set unmodifiableSet;
            Object element;
            if (((LazySet) this.target).resolved == null) {
                unmodifiableSet = ((LazySet) this.target).pending;
                element = this.payload;
            } else {
                unmodifiableSet = ((LazySet) this.target).resolved;
                element = ((ValueHolder) this.payload).get();
            }
            unmodifiableSet.add(element);
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                io.appmetrica.analytics.impl.A0.a((io.appmetrica.analytics.impl.A0) this.target, (PluginErrorDetails) this.payload);
                return;
            case 1:
                ClearableRunnableOwner clearableRunnableOwner = (ClearableRunnableOwner) this.target;
                Runnable runnable = (Runnable) this.payload;
                // getClass() is called only so that a null target throws NullPointerException
                // before the runnable starts.
                clearableRunnableOwner.getClass();
                try {
                    // finish() runs in the finally block, so the owner is finished whether the
                    // runnable returns or throws; a thrown exception still leaves run.
                    runnable.run();
                    return;
                } finally {
                    clearableRunnableOwner.finish();
                }
            case 2:
                OptionalProvider optionalProvider = (OptionalProvider) this.target;
                ValueHolder valueHolder = (ValueHolder) this.payload;
                // Accepts a value only while the provider still holds the UNSET marker, and any
                // later call throws IllegalStateException. Taking and clearing the callback and
                // storing the value happen together under the provider's lock.
                if (optionalProvider.value == OptionalProvider.UNSET) {
                    ResultCallback resultCallback;
                    synchronized (optionalProvider) {
                        resultCallback = optionalProvider.callback;
                        optionalProvider.callback = null;
                        optionalProvider.value = valueHolder;
                    }
                    // The callback captured under the lock is invoked after the lock is released,
                    // and it receives the same holder that was just stored.
                    resultCallback.onResult(valueHolder);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 3:
                addValue();
                return;
            case 4:
                ThreadPolicyHolder threadPolicyHolder = (ThreadPolicyHolder) this.target;
                // Priority and the StrictMode policy are applied to the current thread before the
                // payload runs, so the work executes under them; a null policy leaves the thread's
                // existing policy unchanged.
                android.os.Process.setThreadPriority(threadPolicyHolder.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = threadPolicyHolder.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.payload).run();
                return;
            case 5:
                Callable callable = (Callable) this.target;
                ResultHolder resultHolder = (ResultHolder) this.payload;
                // The callable's return value goes to setResult. An Exception it throws goes to
                // setException instead, while an Error is not caught and leaves run.
                try {
                    ((ResultPublisher) resultHolder.value).setResult(callable.call());
                    return;
                } catch (Exception e) {
                    ((ResultPublisher) resultHolder.value).setException(e);
                    return;
                }
            case 6:
                // Progress is hidden first, so it is dismissed on every outcome below.
                ProfileEditFragment profileEditFragment = (ProfileEditFragment) ((ResultHolder) this.target).value;
                profileEditFragment.hideProgress();
                Pair updateResponse = (Pair) this.payload;
                // These defaults cover a null response and a failed update without a server
                // message; only the success branch overwrites updateResult.
                String updateResult = "unsuccess";
                String updateMessage = "";
                if (updateResponse != null) {
                    // first holds an Integer compared against 200, and second an optional message.
                    // Only 200 counts as success.
                    int intValue = ((Integer) updateResponse.first).intValue();
                    Object serverMessage = updateResponse.second;
                    if (intValue == 200) {
                        Toast.makeText(profileEditFragment.getActivity(), R.string.update_profile_success, Toast.LENGTH_LONG).show();
                        // On success the edit screen is popped from the parent fragment manager's
                        // back stack.
                        profileEditFragment.getParentFragmentManager().popBackStack();
                        updateResult = "success";
                    } else if (serverMessage != null) {
                        Toast.makeText(profileEditFragment.getContext(), serverMessage.toString(), Toast.LENGTH_SHORT).show();
                        updateMessage = serverMessage.toString();
                    } else {
                        Toast.makeText(profileEditFragment.getContext(), R.string.update_profile_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(profileEditFragment.getContext(), R.string.update_profile_error, Toast.LENGTH_SHORT).show();
                }
                if (profileEditFragment.regData != null) {
                    // Sent only when regData is set. For a success with username user1 the event
                    // body is {"action":{"update":{"success":{"user_name":{"user1":""}}}}}.
                    AppMetrica.reportEvent("PROFILE", ("{\"action\":" + "{\"update\":" + "{\"" + updateResult + "\":{\"user_name\":{\"" + profileEditFragment.regData.getUsername() + "\":\"" + updateMessage + "\"}}}}}"));
                    return;
                }
                return;
            case 7:
                ProfileEditFragment profileEditFragment2 = (ProfileEditFragment) ((ResultHolder) this.target).value;
                // On the failure path, progress is hidden and the generic error toast is shown
                // before the event is built.
                profileEditFragment2.hideProgress();
                Toast.makeText(profileEditFragment2.getContext(), R.string.update_profile_error, Toast.LENGTH_SHORT).show();
                Throwable error = (Throwable) this.payload;
                if (profileEditFragment2.regData != null) {
                    // A null payload gives an empty message, while a throwable with no message
                    // contributes the text null through string concatenation.
                    AppMetrica.reportEvent("PROFILE", ("{\"action\":" + "{\"update\":" + "{\"unsuccess\":" + "{\"user_name\":{\"" + profileEditFragment2.regData.getUsername() + "\":\"" + (error != null ? error.getMessage() : "") + "\"}}}}}"));
                }
                return;
            case 8:
                ((IntentHandler) this.target).handle((Intent) this.payload);
                return;
            case 9:
                ResultSupplier resultSupplier = (ResultSupplier) this.target;
                TaskCompletionSource taskSource = (TaskCompletionSource) this.payload;
                // Follows the same pattern as case 5 for a Tasks TaskCompletionSource: the value
                // from compute() completes the task, and an Exception from it fails the task.
                // Calling getClass() first turns a null supplier into a NullPointerException.
                resultSupplier.getClass();
                try {
                    taskSource.setResult(resultSupplier.compute());
                    return;
                } catch (Exception e) {
                    taskSource.setException(e);
                    return;
                }
            case 10:
                ViewHolderRef viewHolderRef = (ViewHolderRef) this.target;
                InteractionsFragment interactionsFragment = (InteractionsFragment) viewHolderRef.owner;
                InteractionsGsonModel model = (InteractionsGsonModel) this.payload;
                // A loaded model is stored before anything else, so the later steps read
                // interactionsModel from the fragment.
                if (model != null) {
                    interactionsFragment.interactionsModel = model;
                    // With a null or empty query the stored model is shown directly; otherwise the
                    // query runs first.
                    if (TextUtils.isEmpty(interactionsFragment.query)) {
                        InteractionsFragment.showResults(interactionsFragment);
                    } else {
                        InteractionsQuery interactionsQuery = new InteractionsQuery(interactionsFragment.getContext(), interactionsFragment.query, 2);
                        ViewCallback viewCallback = new ViewCallback(viewHolderRef, 4);
                        // The InteractionsQuery callable runs on the io scheduler and its result
                        // is observed on the main thread. Both consumers wrap the same
                        // ViewCallback, with 4 for the success value and 5 for the error.
                        io.reactivex.rxjava3.core.Single.fromCallable(interactionsQuery).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new CallbackConsumer(viewCallback, 4), new CallbackConsumer(viewCallback, 5));
                    }
                    return;
                }
                // A null model means loading failed: progress is hidden, a long toast reports the
                // failure, and interactionsModel is left unchanged.
                interactionsFragment.hideProgress();
                Toast.makeText(interactionsFragment.getContext(), R.string.interactions_json_load_failed, Toast.LENGTH_LONG).show();
                return;
            case 11:
                ViewCallback viewCallback2 = (ViewCallback) this.target;
                viewCallback2.getClass();
                List list = (List) this.payload;
                // An empty list shows a not-found dialog but does not return, so the empty list
                // still replaces results and showResults still runs.
                if (list.isEmpty()) {
                    DialogUtil.showNotificationDialog(((InteractionsFragment) ((ViewHolderRef) viewCallback2.owner).owner).getContext(), ((InteractionsFragment) ((ViewHolderRef) viewCallback2.owner).owner).getString(R.string.interaction_not_found));
                }
                ((InteractionsFragment) ((ViewHolderRef) viewCallback2.owner).owner).results = list;
                InteractionsFragment.showResults((InteractionsFragment) ((ViewHolderRef) viewCallback2.owner).owner);
                return;
            case 12:
                InteractionsFragment interactionsFragment2 = ((InteractionMatcher) this.target).view;
                interactionsFragment2.hideProgress();
                Map map = (Map) this.payload;
                // An empty map shows a not-found dialog and clears the displayed interactions with
                // setInteractions(null), while interactionMap is left as it was.
                if (map.isEmpty()) {
                    DialogUtil.showNotificationDialog(interactionsFragment2.getContext(), interactionsFragment2.getString(R.string.interactions_not_found));
                    interactionsFragment2.setInteractions(null);
                    return;
                }
                interactionsFragment2.interactionMap = map;
                Set keySet = map.keySet();
                // The key list is a snapshot in the map's iteration order, and the adapter and the
                // CursorMapper click listener share this one list object.
                ArrayList molecules = new ArrayList<>(keySet);
                ((RecyclerView) interactionsFragment2.binding.recyclerView).setVisibility(View.VISIBLE);
                ((AutoCompleteTextView) interactionsFragment2.binding.searchInput).setVisibility(View.GONE);
                ((TextView) interactionsFragment2.binding.titleView).setText(interactionsFragment2.getString(R.string.specify_active_substance));
                // The recycler view gets a fresh LinearLayoutManager and adapter each time a map
                // arrives, replacing any previous ones.
                RecyclerView recyclerView = (RecyclerView) interactionsFragment2.binding.recyclerView;
                recyclerView.setLayoutManager(new LinearLayoutManager(interactionsFragment2.getContext()));
                MoleculeListAdapter moleculeListAdapter = new MoleculeListAdapter(2);
                moleculeListAdapter.source = molecules;
                moleculeListAdapter.clickListener = new CursorMapper(interactionsFragment2, 9, moleculeListAdapter, molecules);
                ((RecyclerView) interactionsFragment2.binding.recyclerView).setAdapter(moleculeListAdapter);
                Molecule checkedMolecule = null;
                // Only the first key whose isChecked() is true is chosen, and the cast assumes
                // every key is a Molecule.
                for (Molecule molecule : (ArrayList<Molecule>) molecules) {
                    if (molecule.isChecked()) {
                        checkedMolecule = molecule;
                        break;
                    }
                }
                // interactionMap was just set to the non-empty map, so this test reduces to
                // whether a checked molecule was found; with none, nothing more is shown.
                if (checkedMolecule != null && interactionsFragment2.interactionMap != null && !interactionsFragment2.interactionMap.isEmpty()) {
                    InteractionsGsonModel.Interaction interaction = (InteractionsGsonModel.Interaction) interactionsFragment2.interactionMap.get(checkedMolecule);
                    // A checked molecule that maps to null shows the no-interaction state instead
                    // of an interaction.
                    if (interaction != null) {
                        interactionsFragment2.showInteraction(interaction);
                        return;
                    } else {
                        interactionsFragment2.showNoInteraction();
                        return;
                    }
                } else {
                    return;
                }
            // Reports the job as finished with wantsReschedule false, so JobScheduler does not
            // schedule it again.
            case 13:
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.payload, false);
                return;
            // Clears the login activity's exitPending flag and cancels the toast passed as
            // payload. Cases 17 and 18 do the same for Main2Activity's backPressedOnce and
            // MainActivity's exitPressed.
            case 14:
                ((LoginActivity) this.target).exitPending = false;
                ((Toast) this.payload).cancel();
                return;
            case 15:
                // On the login error path, the activity is taken from the ViewCallback's owner,
                // and the progress bar is hidden and the main layout shown again before the error
                // toast.
                LoginActivity loginActivity = (LoginActivity) ((ViewCallback) this.target).owner;
                loginActivity.getClass();
                ((Throwable) this.payload).toString();
                loginActivity.inProgress = Boolean.FALSE;
                loginActivity.progressBar.setVisibility(View.GONE);
                loginActivity.frameLayoutMain.setVisibility(View.VISIBLE);
                Toast.makeText(loginActivity, R.string.login_error, Toast.LENGTH_LONG).show();
                // %s receives the email field text, so an entry of user1 sends
                // {"action":{"login":{"unsuccess":{"user_name":"user1"}}}}.
                AppMetrica.reportEvent("PROFILE", String.format("{\"action\":{\"login\":{\"unsuccess\":{\"user_name\":\"%s\"}}}}", loginActivity.emailField.getText()));
                return;
            case 16:
                LoginActivity loginActivity2 = (LoginActivity) ((ViewCallback) this.target).owner;
                boolean hasServerMessage = false;
                loginActivity2.inProgress = false;
                loginActivity2.progressBar.setVisibility(View.GONE);
                loginActivity2.frameLayoutMain.setVisibility(View.VISIBLE);
                Pair loginResponse = (Pair) this.payload;
                // first is the success flag. second is either a server message or, on success, the
                // credential string.
                boolean loggedIn = ((Boolean) loginResponse.first).booleanValue();
                Object loginMessage = loginResponse.second;
                String loginResult = "unsuccess";
                if (!loggedIn) {
                    // A server message is shown only when it is non-null and its text is not
                    // empty; otherwise the generic login error is used.
                    if (loginMessage != null && !TextUtils.isEmpty(loginMessage.toString())) {
                        hasServerMessage = true;
                    }
                    Toast.makeText(loginActivity2, hasServerMessage ? loginMessage.toString() : loginActivity2.getString(R.string.login_error), Toast.LENGTH_LONG).show();
                } else {
                    // On success, second must contain a ':'. A value such as user1:abc saves user1
                    // as the login and abc as the encoded password, and any text after a second
                    // ':' is ignored.
                    String[] split = loginMessage.toString().split(":");
                    AppPreferences.AuthData.setLogin(loginActivity2.getApplicationContext(), split[0]);
                    AppPreferences.AuthData.setEncodedPassword(loginActivity2.getApplicationContext(), split[1]);
                    // Starting MainActivity and then finishing removes the login screen from the
                    // back stack.
                    loginActivity2.startActivity(new Intent(loginActivity2, MainActivity.class));
                    loginActivity2.finish();
                    loginResult = "success";
                }
                // Reported on both outcomes. loginResult stays "unsuccess" unless the credentials were
                // saved.
                AppMetrica.reportEvent("PROFILE", String.format("{\"action\":{\"login\":{\"%s\":{\"user_name\":\"%s\"}}}}", loginResult, loginActivity2.emailField.getText()));
                return;
            case 17:
                ((Main2Activity) this.target).backPressedOnce = false;
                ((Toast) this.payload).cancel();
                return;
            case 18:
                ((MainActivity) this.target).exitPressed = false;
                ((Toast) this.payload).cancel();
                return;
            case 19:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.getClass();
                Pair versionResponse = (Pair) this.payload;
                if (versionResponse != null) {
                    // first is stored in the static MainActivity.downloadUrl on every non-null
                    // response, before the database file is checked.
                    MainActivity.downloadUrl = versionResponse.first.toString();
                    Context applicationContext = mainActivity.getApplicationContext();
                    // When the database file is missing, the download fragment replaces
                    // content_frame and a DbDownloadTask starts, and the version comparison is
                    // skipped.
                    if (!new File(DbConfig.getDbFullPath(applicationContext)).exists()) {
                        FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        mainActivity.dbDownloadFragment = new DbDownloadFragment();
                        transaction.replace(R.id.content_frame, mainActivity.dbDownloadFragment, null);
                        transaction.addToBackStack(null);
                        // commitAllowingStateLoss lets the transaction commit even after the
                        // activity's state was saved, where commit would throw.
                        transaction.commitAllowingStateLoss();
                        new DbDownloadTask(mainActivity, 1).start(null);
                        return;
                    }
                    String serverVersion = versionResponse.second.toString();
                    System.out.println("version: " + serverVersion);
                    // The saved version defaults to an empty string, so any non-empty server
                    // version differs when none was saved. An equal version ends the case
                    // silently.
                    if (!mainActivity.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("version", "").equals(serverVersion)) {
                        String string = mainActivity.getString(R.string.new_db_version_title);
                        String message = mainActivity.getString(R.string.new_db_version_content);
                        String okText = mainActivity.getString(R.string.ok);
                        String cancelText = mainActivity.getString(R.string.cancel);
                        String laterText = mainActivity.getString(R.string.later);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        builder.setTitle(string);
                        builder.setMessage(message);
                        // All three buttons get a DbVersionDialogListener for the same server
                        // version, told apart by 0 for OK, 1 for later and 2 for cancel.
                        builder.setPositiveButton(okText, new DbVersionDialogListener(mainActivity, serverVersion, 0));
                        builder.setNeutralButton(laterText, new DbVersionDialogListener(mainActivity, serverVersion, 1));
                        builder.setNegativeButton(cancelText, new DbVersionDialogListener(mainActivity, serverVersion, 2));
                        builder.setCancelable(true);
                        builder.show();
                        return;
                    }
                    return;
                }
                // A null response means the version check failed, and only a long error toast is
                // shown.
                Toast.makeText(mainActivity, R.string.check_db_error, Toast.LENGTH_LONG).show();
                return;
            case 20:
                ArticleFragment articleFragment = (ArticleFragment) this.target;
                // Progress and error views are hidden before the payload is checked, so neither
                // stays visible, even for a null item.
                articleFragment.progressView.setVisibility(View.GONE);
                articleFragment.errorView.setVisibility(View.GONE);
                FullNewsGetItem fullNewsGetItem = (FullNewsGetItem) this.payload;
                if (fullNewsGetItem != null) {
                    articleFragment.dateView.setText(DateUtil.getFormatDate(fullNewsGetItem.getDate()));
                    // Escaped slashes are unescaped first, so <\/a> becomes </a> and the link
                    // pattern below can match.
                    String body = fullNewsGetItem.getBody().replace("\\/", "/");
                    try {
                        StringBuffer stringBuffer = new StringBuffer();
                        // Replaces each in-page link, meaning an anchor whose href starts with #,
                        // by its inner text: <a href="#s2">Dosing</a> becomes Dosing. Other
                        // anchors stay as they are.
                        Matcher matcher = Pattern.compile("(?<content><a\\s+href\\s*=\\s*\\\"#[^<]*?>(?<name>.*?)<\\/a>)").matcher(body);
                        while (matcher.find()) {
                            // group(2) is the name group. appendReplacement reads $ and \ in the
                            // link text as replacement syntax, and if that throws, the catch keeps
                            // the body from before this pass.
                            matcher.appendReplacement(stringBuffer, matcher.group(2));
                        }
                        matcher.appendTail(stringBuffer);
                        body = stringBuffer.toString();
                    } catch (Throwable unused) {
                    }
                    try {
                        Context context = articleFragment.getContext();
                        if (!body.isEmpty()) {
                            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                            // Screen width in scaled pixels, truncated: 1080 px at scaledDensity
                            // 3.0 gives 360.
                            int widthSp = (int) (displayMetrics.widthPixels / displayMetrics.scaledDensity);
                            // adjustHtml is applied twice with the same width, first with false
                            // and then with true. If either call throws, body keeps the text from
                            // before both calls.
                            body = ArticleFragment.adjustHtml(ArticleFragment.adjustHtml(body, widthSp, false), widthSp, true);
                        }
                    } catch (Throwable unused2) {
                    }
                    // The HTML is loaded even if one of the passes above failed, because both
                    // catches swallow the error.
                    articleFragment.webView.loadData(body, "text/html; charset=UTF-8", null);
                    // The title is parsed as HTML once; its plain text is kept in titleText and
                    // the styled text is shown.
                    Spanned fromHtml = Html.fromHtml(fullNewsGetItem.getTitle());
                    articleFragment.titleText = fromHtml.toString();
                    articleFragment.titleView.setText(fromHtml);
                    return;
                }
                // A null item leaves the article views unfilled and shows a long load-error toast.
                Toast.makeText(articleFragment.getContext(), R.string.news_item_load_error, Toast.LENGTH_LONG).show();
                return;
            case 21:
                ArticleFragment articleFragment2 = (ArticleFragment) this.target;
                articleFragment2.progressView.setVisibility(View.GONE);
                // On error the error view is made visible, unlike case 20, which hides it.
                articleFragment2.errorView.setVisibility(View.VISIBLE);
                Toast.makeText(articleFragment2.getContext(), R.string.news_item_load_error, Toast.LENGTH_LONG).show();
                ((Throwable) this.payload).getMessage();
                return;
            case 22:
                Toast.makeText(((DeleteProfileCallback) this.target).profileFragment.context, R.string.profile_delete_error, Toast.LENGTH_LONG).show();
                // The payload string is the user name put into the event; for example, user1 gives
                // {"action":{"delete":{"unsuccess":{"user_name":"user1"}}}}.
                AppMetrica.reportEvent("PROFILE", "{\"action\":{\"delete\":{\"unsuccess\":{\"user_name\":\"" + ((String) this.payload) + "\"}}}}");
                return;
            case 23:
                // The payload is the toast text itself, shown through the activity's application
                // context.
                Toast.makeText(((UserProfileLoader) this.target).fragment.getActivity().getApplicationContext(), (String) this.payload, Toast.LENGTH_LONG).show();
                return;
            case 24:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
                profileInstallerInitializer.getClass();
                // On API 28 and above the main-looper handler comes from
                // HandlerFactory.createHandler; earlier versions use a plain Handler on the same
                // looper.
                Handler createHandler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? HandlerFactory.createHandler(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the
                // ProfileWriteRunnable is posted 5000 to 5999 ms later; for example, 421 gives
                // 5421 ms.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                Context context2 = (Context) this.payload;
                createHandler.postDelayed(new ProfileWriteRunnable(context2, 1), nextInt + 5000);
                return;
            case 25:
                // On the promo error path, only the login error toast is shown, with no view or
                // flag changes.
                PromoActivity promoActivity = (PromoActivity) ((ViewHolderRef) this.target).owner;
                promoActivity.getClass();
                ((Throwable) this.payload).toString();
                Toast.makeText(promoActivity, R.string.login_error, Toast.LENGTH_LONG).show();
                return;
            case 26:
                PromoActivity promoActivity2 = (PromoActivity) ((ViewHolderRef) this.target).owner;
                promoActivity2.getClass();
                Pair promoResponse = (Pair) this.payload;
                boolean booleanValue = ((Boolean) promoResponse.first).booleanValue();
                Object promoMessage = promoResponse.second;
                // A failed promo entry shows loadDataButton again. It uses the server message when
                // that is non-null and non-empty, and otherwise the login error string.
                if (!booleanValue) {
                    promoActivity2.loadDataButton.setVisibility(View.VISIBLE);
                    boolean hasMessage = promoMessage != null && !TextUtils.isEmpty(promoMessage.toString());
                    Toast.makeText(promoActivity2, hasMessage ? promoMessage.toString() : promoActivity2.getString(R.string.login_error), Toast.LENGTH_LONG).show();
                    return;
                }
                // Success splits second at ':' as case 16 does, but saves the login with true and
                // also sets the entry flag with setIsEnter before starting MainActivity and
                // finishing.
                String[] split2 = promoMessage.toString().split(":");
                AppPreferences.AuthData.setLogin(promoActivity2.getApplicationContext(), split2[0], true);
                AppPreferences.AuthData.setEncodedPassword(promoActivity2.getApplicationContext(), split2[1]);
                AppPreferences.SharedData.setIsEnter(promoActivity2.getApplicationContext(), true);
                promoActivity2.startActivity(new Intent(promoActivity2, MainActivity.class));
                promoActivity2.finish();
                return;
            case 27:
                ForcedSenderTask forcedSenderTask = (ForcedSenderTask) this.target;
                forcedSenderTask.getClass();
                // Any exception from sending is swallowed, and the latch is counted down
                // afterwards in every outcome, so a thread waiting on it is released.
                try {
                    TransportImplRef transportImplRef = forcedSenderTask.transport;
                    Priority priority = Priority.HIGHEST;
                    // The field's type is TransportImplRef, so this test passes for any non-null
                    // transport. Its context is rebuilt with HIGHEST priority and handed to the
                    // uploader.
                    if (transportImplRef instanceof TransportImplRef) {
                        TransportContext sendContext = transportImplRef.transportContext.withPriority(priority);
                        TransportRuntime.getInstance().getUploader().logAndUpdateState(sendContext, 1);
                    } else if (Log.isLoggable((String) Reflection.call(null, Logging.class, "getTag", "ForcedSender"), Log.WARN)) {
                        new StringBuilder("Expected instance of `TransportImpl`, got `").append(transportImplRef);
                    }
                } catch (Exception unused3) {
                }
                ((CountDownLatch) this.payload).countDown();
                return;
            default:
                // Every type without its own case lands here: the target is a
                // ResourcesCompat.FontCallback, and the payload Typeface is passed to
                // onFontRetrieved.
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) this.target;
                fontCallback.onFontRetrieved((Typeface) this.payload);
                return;
        }
    }
}
