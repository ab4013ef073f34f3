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
    public final int type;
    public final Object target;
    public final Object payload;

    public ExitToastTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }

    private final void addValue() {
        synchronized (((LazySet) this.target)) {
            Set unmodifiableSet;
            Object obj;
            if (((LazySet) this.target).resolved == null) {
                unmodifiableSet = ((LazySet) this.target).pending;
                obj = this.payload;
            } else {
                unmodifiableSet = ((LazySet) this.target).resolved;
                obj = ((ValueHolder) this.payload).get();
            }
            unmodifiableSet.add(obj);
        }
    }

    @Override
    public final void run() {
        // type picks the branch. target and payload must be the classes that branch casts them to,
        // or a ClassCastException is thrown.
        switch (this.type) {
            case 0:
                io.appmetrica.analytics.impl.A0.a((io.appmetrica.analytics.impl.A0) this.target, (PluginErrorDetails) this.payload);
                return;
            case 1:
                ClearableRunnableOwner clearableRunnableOwner = (ClearableRunnableOwner) this.target;
                Runnable runnable = (Runnable) this.payload;
                clearableRunnableOwner.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    // finish() runs whether or not the wrapped runnable throws. An exception from
                    // it still propagates to the caller.
                    clearableRunnableOwner.finish();
                }
            case 2:
                OptionalProvider optionalProvider = (OptionalProvider) this.target;
                ValueHolder valueHolder = (ValueHolder) this.payload;
                // provide() may be called only once. The callback is read and cleared and the
                // value stored under the lock, then the callback runs after the lock is released.
                // A second call finds value already set and throws.
                if (optionalProvider.value == OptionalProvider.UNSET) {
                    ResultCallback resultCallback;
                    synchronized (optionalProvider) {
                        resultCallback = optionalProvider.callback;
                        optionalProvider.callback = null;
                        optionalProvider.value = valueHolder;
                    }
                    resultCallback.onResult(valueHolder);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 3:
                addValue();
                return;
            case 4:
                ThreadPolicyHolder threadPolicyHolder = (ThreadPolicyHolder) this.target;
                // Priority and StrictMode policy are applied to the thread running this task
                // before the payload runs. A null policy leaves the thread's current policy in
                // place.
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
                // Only Exception subclasses reach setException. An Error thrown by call()
                // propagates, and no result is published.
                try {
                    ((ResultPublisher) resultHolder.value).setResult(callable.call());
                    return;
                } catch (Exception e) {
                    ((ResultPublisher) resultHolder.value).setException(e);
                    return;
                }
            case 6:
                ProfileEditFragment specialtyFilterState = (ProfileEditFragment) ((ResultHolder) this.target).value;
                specialtyFilterState.hideProgress();
                Pair obj = (Pair) this.payload;
                String str = "unsuccess";
                String obj2 = "";
                if (obj != null) {
                    // first holds an Integer compared against 200, and second an optional message.
                    // Only 200 counts as success. Toast duration 1 is LENGTH_LONG and 0 is
                    // LENGTH_SHORT.
                    int intValue = ((Integer) obj.first).intValue();
                    Object obj3 = obj.second;
                    if (intValue == 200) {
                        Toast.makeText(specialtyFilterState.getActivity(), R.string.update_profile_success, 1).show();
                        specialtyFilterState.getParentFragmentManager().popBackStack();
                        str = "success";
                    } else if (obj3 != null) {
                        Toast.makeText(specialtyFilterState.getContext(), obj3.toString(), 0).show();
                        obj2 = obj3.toString();
                    } else {
                        Toast.makeText(specialtyFilterState.getContext(), R.string.update_profile_error, 0).show();
                    }
                } else {
                    Toast.makeText(specialtyFilterState.getContext(), R.string.update_profile_error, 0).show();
                }
                // Sent only when regData is set. The shape is
                // {"action":{"update":{"<result>":{"user_name":{"<name>":"<message>"}}}}}, with an
                // empty message on success.
                if (specialtyFilterState.regData != null) {
                    AppMetrica.reportEvent("PROFILE", ("{\"action\":" + "{\"update\":" + "{\"" + str + "\":{\"user_name\":{\"" + specialtyFilterState.regData.getUsername() + "\":\"" + obj2 + "\"}}}}}"));
                    return;
                }
                return;
            case 7:
                ProfileEditFragment specialtyFilterState2 = (ProfileEditFragment) ((ResultHolder) this.target).value;
                specialtyFilterState2.hideProgress();
                Toast.makeText(specialtyFilterState2.getContext(), R.string.update_profile_error, 0).show();
                Throwable th = (Throwable) this.payload;
                if (specialtyFilterState2.regData != null) {
                    // A null throwable is reported with an empty message.
                    AppMetrica.reportEvent("PROFILE", ("{\"action\":" + "{\"update\":" + "{\"unsuccess\":" + "{\"user_name\":{\"" + specialtyFilterState2.regData.getUsername() + "\":\"" + (th != null ? th.getMessage() : "") + "\"}}}}}"));
                }
                return;
            case 8:
                ((IntentHandler) this.target).handle((Intent) this.payload);
                return;
            case 9:
                ResultSupplier resultSupplier = (ResultSupplier) this.target;
                TaskCompletionSource obj4 = (TaskCompletionSource) this.payload;
                resultSupplier.getClass();
                // Same rule as type 5. An Exception is published on the TaskCompletionSource,
                // while an Error propagates and leaves the task unset.
                try {
                    obj4.setResult(resultSupplier.compute());
                    return;
                } catch (Exception e2) {
                    obj4.setException(e2);
                    return;
                }
            case 10:
                ViewHolderRef viewHolderRef = (ViewHolderRef) this.target;
                InteractionsFragment interactionsView = (InteractionsFragment) viewHolderRef.owner;
                InteractionsGsonModel obj5 = (InteractionsGsonModel) this.payload;
                // A null model means the interactions data did not load, so progress is hidden and
                // a long toast is shown.
                if (obj5 != null) {
                    interactionsView.interactionsModel = obj5;
                    // With an empty query the loaded data is shown directly. Otherwise a search
                    // runs on the IO scheduler, and its result or error returns on the main thread
                    // through the ViewCallback.
                    if (TextUtils.isEmpty(interactionsView.query)) {
                        InteractionsFragment.showResults(interactionsView);
                    } else {
                        InteractionsQuery interactionsQuery = new InteractionsQuery(interactionsView.getContext(), interactionsView.query, 2);
                        ViewCallback viewCallback = new ViewCallback(viewHolderRef, 4);
                        io.reactivex.rxjava3.core.Single.fromCallable(interactionsQuery).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new CallbackConsumer(viewCallback, 4), new CallbackConsumer(viewCallback, 5));
                    }
                    return;
                }
                interactionsView.hideProgress();
                Toast.makeText(interactionsView.getContext(), R.string.interactions_json_load_failed, 1).show();
                return;
            case 11:
                ViewCallback viewCallback2 = (ViewCallback) this.target;
                viewCallback2.getClass();
                List list = (List) this.payload;
                // An empty list still replaces results and is displayed, after the not-found
                // dialog.
                if (list.isEmpty()) {
                    DialogUtil.showNotificationDialog(((InteractionsFragment) ((ViewHolderRef) viewCallback2.owner).owner).getContext(), ((InteractionsFragment) ((ViewHolderRef) viewCallback2.owner).owner).getString(R.string.interaction_not_found));
                }
                ((InteractionsFragment) ((ViewHolderRef) viewCallback2.owner).owner).results = list;
                InteractionsFragment.showResults((InteractionsFragment) ((ViewHolderRef) viewCallback2.owner).owner);
                return;
            case 12:
                InteractionsFragment interactionsView2 = ((InteractionMatcher) this.target).view;
                interactionsView2.hideProgress();
                Map map = (Map) this.payload;
                // An empty map shows the not-found dialog and clears the interactions without
                // switching to the list view.
                if (map.isEmpty()) {
                    DialogUtil.showNotificationDialog(interactionsView2.getContext(), interactionsView2.getString(R.string.interactions_not_found));
                    interactionsView2.setInteractions(null);
                    return;
                }
                interactionsView2.interactionMap = map;
                Set keySet = map.keySet();
                // List order follows the map's key iteration order. The same list backs both the
                // adapter and its click listener.
                ArrayList arrayList = new ArrayList<>(keySet);
                ((RecyclerView) interactionsView2.binding.recyclerView).setVisibility(0);
                ((AutoCompleteTextView) interactionsView2.binding.searchInput).setVisibility(8);
                ((TextView) interactionsView2.binding.titleView).setText(interactionsView2.getString(R.string.specify_active_substance));
                RecyclerView recyclerView = (RecyclerView) interactionsView2.binding.recyclerView;
                interactionsView2.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(interactionsView2.getContext()));
                MoleculeListAdapter moleculeListAdapter = new MoleculeListAdapter(2);
                moleculeListAdapter.source = arrayList;
                moleculeListAdapter.clickListener = new CursorMapper(interactionsView2, 9, moleculeListAdapter, arrayList);
                ((RecyclerView) interactionsView2.binding.recyclerView).setAdapter(moleculeListAdapter);
                Molecule checkedMolecule = null;
                // Only the first checked molecule is used. With none checked, the list is shown
                // and nothing more happens.
                for (Molecule molecule : (ArrayList<Molecule>) arrayList) {
                    if (molecule.isChecked()) {
                        checkedMolecule = molecule;
                        break;
                    }
                }
                if (checkedMolecule != null && interactionsView2.interactionMap != null && !interactionsView2.interactionMap.isEmpty()) {
                    InteractionsGsonModel.Interaction interaction = (InteractionsGsonModel.Interaction) interactionsView2.interactionMap.get(checkedMolecule);
                    if (interaction != null) {
                        interactionsView2.showInteraction(interaction);
                        return;
                    } else {
                        interactionsView2.showNoInteraction();
                        return;
                    }
                } else {
                    return;
                }
            case 13:
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.payload, false);
                return;
            case 14:
                ((LoginActivity) this.target).exitPending = false;
                ((Toast) this.payload).cancel();
                return;
            case 15:
                LoginActivity loginActivity = (LoginActivity) ((ViewCallback) this.target).owner;
                loginActivity.getClass();
                ((Throwable) this.payload).toString();
                // Failure restores the login form: loginInProgress is false, progress is hidden
                // and the button is visible.
                loginActivity.inProgress = Boolean.FALSE;
                loginActivity.progressBar.setVisibility(8);
                loginActivity.frameLayoutMain.setVisibility(0);
                Toast.makeText(loginActivity, R.string.login_error, 1).show();
                AppMetrica.reportEvent("PROFILE", String.format("{\"action\":{\"login\":{\"unsuccess\":{\"user_name\":\"%s\"}}}}", loginActivity.emailField.getText()));
                return;
            case 16:
                LoginActivity loginActivity2 = (LoginActivity) ((ViewCallback) this.target).owner;
                boolean z = false;
                loginActivity2.inProgress = false;
                loginActivity2.progressBar.setVisibility(8);
                loginActivity2.frameLayoutMain.setVisibility(0);
                Pair obj6 = (Pair) this.payload;
                boolean z2 = ((Boolean) obj6.first).booleanValue();
                Object obj7 = obj6.second;
                String str2 = "unsuccess";
                // A failure shows the server message when it is non-empty, otherwise the generic
                // login error.
                if (!z2) {
                    if (obj7 != null && !TextUtils.isEmpty(obj7.toString())) {
                        z = true;
                    }
                    Toast.makeText(loginActivity2, z ? obj7.toString() : loginActivity2.getString(R.string.login_error), 1).show();
                } else {
                    // On success, second must hold text with at least one ':'. The part before the
                    // first colon is saved as the login and the next part as the encoded password;
                    // anything after a second colon is dropped.
                    String[] split = obj7.toString().split(":");
                    AppPreferences.AuthData.setLogin(loginActivity2.getApplicationContext(), split[0]);
                    AppPreferences.AuthData.setEncodedPassword(loginActivity2.getApplicationContext(), split[1]);
                    loginActivity2.startActivity(new Intent(loginActivity2, MainActivity.class));
                    loginActivity2.finish();
                    str2 = "success";
                }
                // Reported on both outcomes. str2 stays "unsuccess" unless the credentials were
                // saved.
                AppMetrica.reportEvent("PROFILE", String.format("{\"action\":{\"login\":{\"%s\":{\"user_name\":\"%s\"}}}}", str2, loginActivity2.emailField.getText()));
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
                String obj8 = MainActivity.downloadUrl;
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.getClass();
                Pair obj9 = (Pair) this.payload;
                if (obj9 != null) {
                    // first becomes downloadUrl and second is the server's database version
                    // string; both must be non-null here.
                    MainActivity.downloadUrl = obj9.first.toString();
                    Context applicationContext = mainActivity.getApplicationContext();
                    // When the database file is missing, the fragment is shown and a full download
                    // starts. The version comparison below is then skipped.
                    if (!new File(DbConfig.getDbFullPath(applicationContext)).exists()) {
                        FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction e2 = supportFragmentManager.beginTransaction();
                        mainActivity.dbDownloadFragment = new DbDownloadFragment();
                        e2.replace(R.id.content_frame, mainActivity.dbDownloadFragment, null);
                        e2.addToBackStack(null);
                        e2.commitAllowingStateLoss();
                        new DbDownloadTask(mainActivity, 1).start(null);
                        return;
                    }
                    String obj10 = obj9.second.toString();
                    System.out.println("version: " + obj10);
                    // The dialog appears only when the stored "version" preference differs from
                    // the server's value. Each button listener receives the new version string.
                    if (!mainActivity.getSharedPreferences("preferences", 0).getString("version", "").equals(obj10)) {
                        String string = mainActivity.getString(R.string.new_db_version_title);
                        String string2 = mainActivity.getString(R.string.new_db_version_content);
                        String string3 = mainActivity.getString(R.string.ok);
                        String string4 = mainActivity.getString(R.string.cancel);
                        String string5 = mainActivity.getString(R.string.later);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        builder.setTitle(string);
                        builder.setMessage(string2);
                        builder.setPositiveButton(string3, new DbVersionDialogListener(mainActivity, obj10, 0));
                        builder.setNeutralButton(string5, new DbVersionDialogListener(mainActivity, obj10, 1));
                        builder.setNegativeButton(string4, new DbVersionDialogListener(mainActivity, obj10, 2));
                        builder.setCancelable(true);
                        builder.show();
                        return;
                    }
                    return;
                }
                // A null response means the check produced nothing, so only an error toast is
                // shown.
                Toast.makeText(mainActivity, R.string.check_db_error, 1).show();
                return;
            case 20:
                ArticleFragment articleFragment = (ArticleFragment) this.target;
                articleFragment.progressView.setVisibility(8);
                articleFragment.errorView.setVisibility(8);
                FullNewsGetItem fullNewsGetItem = (FullNewsGetItem) this.payload;
                if (fullNewsGetItem != null) {
                    articleFragment.dateView.setText(DateUtil.getFormatDate(fullNewsGetItem.getDate()));
                    String replaceAll = fullNewsGetItem.getBody().replace("\\/", "/");
                    // If link stripping throws, the body is kept exactly as it was before this
                    // step.
                    try {
                        StringBuffer stringBuffer = new StringBuffer();
                        // Replaces each in-page link whose href starts with '#' by its link text
                        // (group 2), e.g. <a href="#s1">Dose</a> becomes Dose. The pattern expects
                        // a plain "</a>", which is why "\/" is unescaped first.
                        Matcher matcher = Pattern.compile("(?<content><a\\s+href\\s*=\\s*\\\"#[^<]*?>(?<name>.*?)<\\/a>)").matcher(replaceAll);
                        while (matcher.find()) {
                            matcher.appendReplacement(stringBuffer, matcher.group(2));
                        }
                        matcher.appendTail(stringBuffer);
                        replaceAll = stringBuffer.toString();
                    } catch (Throwable unused) {
                    }
                    // If width adjustment throws, the link-stripped body is loaded unadjusted.
                    try {
                        Context context = articleFragment.getContext();
                        if (!replaceAll.isEmpty()) {
                            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                            // Screen width in scaled pixels, e.g. 1080 px at scaledDensity 3.0
                            // gives 360. It is passed to both adjustHtml calls.
                            int i3 = (int) (displayMetrics.widthPixels / displayMetrics.scaledDensity);
                            replaceAll = ArticleFragment.adjustHtml(ArticleFragment.adjustHtml(replaceAll, i3, false), i3, true);
                        }
                    } catch (Throwable unused2) {
                    }
                    articleFragment.webView.loadData(replaceAll, "text/html; charset=UTF-8", null);
                    Spanned fromHtml = Html.fromHtml(fullNewsGetItem.getTitle());
                    articleFragment.titleText = fromHtml.toString();
                    // The view gets the styled title, while titleText keeps its plain string.
                    articleFragment.titleView.setText(fromHtml);
                    return;
                }
                Toast.makeText(articleFragment.getContext(), R.string.news_item_load_error, 1).show();
                return;
            case 21:
                ArticleFragment articleFragment2 = (ArticleFragment) this.target;
                articleFragment2.progressView.setVisibility(8);
                // Unlike a null item, a thrown error also makes the error view visible.
                articleFragment2.errorView.setVisibility(0);
                Toast.makeText(articleFragment2.getContext(), R.string.news_item_load_error, 1).show();
                ((Throwable) this.payload).getMessage();
                return;
            case 22:
                Toast.makeText(((ProfileTextHolder) ((DeleteProfileCallback) this.target).profileView).context, R.string.profile_delete_error, 1).show();
                AppMetrica.reportEvent("PROFILE", "{\"action\":{\"delete\":{\"unsuccess\":{\"user_name\":\"" + ((String) this.payload) + "\"}}}}");
                return;
            case 23:
                // The payload string is the toast text.
                Toast.makeText(((UserProfileLoader) this.target).fragment.getActivity().getApplicationContext(), (String) this.payload, 1).show();
                return;
            case 24:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
                profileInstallerInitializer.getClass();
                Handler createHandler = Build.VERSION.SDK_INT >= 28 ? HandlerFactory.createHandler(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // nextInt(1000) gives 0 to 999, so the posted task runs 5000 to 5999 ms later.
                // Math.max keeps the bound at least 1, which nextInt requires.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                Context context2 = (Context) this.payload;
                createHandler.postDelayed(new ProfileWriteRunnable(context2, 1), nextInt + 5000);
                return;
            case 25:
                PromoActivity promoActivity = (PromoActivity) ((ViewHolderRef) this.target).owner;
                promoActivity.getClass();
                ((Throwable) this.payload).toString();
                Toast.makeText(promoActivity, R.string.login_error, 1).show();
                return;
            case 26:
                PromoActivity promoActivity2 = (PromoActivity) ((ViewHolderRef) this.target).owner;
                promoActivity2.getClass();
                Pair obj11 = (Pair) this.payload;
                boolean booleanValue = ((Boolean) obj11.first).booleanValue();
                Object obj12 = obj11.second;
                if (!booleanValue) {
                    // On failure the promo form is shown again, with the server message or the
                    // generic login error.
                    promoActivity2.loadDataButton.setVisibility(0);
                    boolean hasMessage = obj12 != null && !TextUtils.isEmpty(obj12.toString());
                    Toast.makeText(promoActivity2, hasMessage ? obj12.toString() : promoActivity2.getString(R.string.login_error), 1).show();
                    return;
                }
                // Same rule as the login screen: second needs at least one ':'. Piece 0 becomes
                // the login and piece 1 the encoded password.
                String[] split2 = obj12.toString().split(":");
                AppPreferences.AuthData.setLogin(promoActivity2.getApplicationContext(), split2[0], true);
                AppPreferences.AuthData.setEncodedPassword(promoActivity2.getApplicationContext(), split2[1]);
                // Unlike the login screen, setLogin receives true and the enter flag is also set.
                AppPreferences.SharedData.setIsEnter(promoActivity2.getApplicationContext(), true);
                promoActivity2.startActivity(new Intent(promoActivity2, MainActivity.class));
                promoActivity2.finish();
                return;
            case 27:
                ForcedSenderTask forcedSenderTask = (ForcedSenderTask) this.target;
                forcedSenderTask.getClass();
                try {
                    TransportImplRef transportImplRef = forcedSenderTask.transport;
                    Priority priority = Priority.HIGHEST;
                    // A failure while uploading is swallowed here, and the latch below is still
                    // counted down.
                    if (transportImplRef instanceof TransportImplRef) {
                        TransportContext sendContext = transportImplRef.transportContext.withPriority(priority);
                        TransportRuntime.getInstance().getUploader().logAndUpdateState(sendContext, 1);
                    } else if (Log.isLoggable((String) Reflection.call(null, Logging.class, "getTag", "ForcedSender"), 5)) {
                        new StringBuilder("Expected instance of `TransportImpl`, got `").append(transportImplRef);
                    }
                } catch (Exception unused3) {
                }
                ((CountDownLatch) this.payload).countDown();
                return;
            // Any type not matched above, including values over 27, applies the payload typeface.
            default:
                ResourcesCompat.FontCallback nameEscaper = (ResourcesCompat.FontCallback) this.target;
                nameEscaper.onFontRetrieved((Typeface) this.payload);
                return;
        }
    }
}
