/*
 * Loads the interactions file for InteractionsFragment on an io thread and hands the result to the
 * main thread. call checks the file, parses it with Gson and rejects a model without an
 * interaction list. start subscribes through the fragment's disposables, so a result that arrives
 * after onDestroyView is dropped. Either outcome reaches the screen only while the fragment is
 * still added.
 */
package unnamed;

import android.content.Context;

import com.alrolio.endocrino.Model.InteractionsGsonModel;
import com.alrolio.endocrino.utils.DbConfig;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Reads interactions.min.json (next to the database, files/db) into an InteractionsGsonModel off
 * the main thread. The model goes to ExitToastTask case 10; a missing or unreadable file to
 * SideSheetRunnable case 17 (progress hidden, interactions_json_load_failed).
 */
public final class InteractionsLoader implements Callable<InteractionsGsonModel> {
    public final InteractionsFragment fragment;
    public final Context context;

    public InteractionsLoader(InteractionsFragment fragment) {
        this.fragment = fragment;
        // The context is taken here, on the calling thread, because requireContext throws once the
        // fragment is detached and call runs later. Keeping only the application context also
        // keeps the activity out of the background work.
        this.context = fragment.requireContext().getApplicationContext();
    }

    @Override
    public InteractionsGsonModel call() throws Exception {
        File file = new File(DbConfig.getInteractionsFileFullPath(context));
        // isFile is false both for a missing path and for a directory; either way the error
        // callback receives a FileNotFoundException carrying the path.
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        // try-with-resources closes the stream even when Gson throws. The charset is given as
        // UTF-8, so the platform default plays no part.
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            InteractionsGsonModel model = new Gson().fromJson(reader, InteractionsGsonModel.class);
            // Gson returns null for an empty file. That case, and a model without its list, become
            // an error here, so the screen can iterate getInteractions without a null check.
            if (model == null || model.getInteractions() == null) {
                throw new IllegalStateException("no interactions in " + file.getName());
            }
            return model;
        }
    }

    public void start() {
        fragment.disposables.add(Single.fromCallable(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (fragment.isAdded()) {
                        new ExitToastTask(10, new ViewHolderRef(fragment), model).run();
                    }
                }, error -> {
                    // The error is recorded whether or not the fragment is still added.
                    ErrorReporter.getInstance().recordException(error);
                    if (fragment.isAdded()) {
                        // The loader itself is handed over as the runnable's target.
                        new SideSheetRunnable(this, 17).run();
                    }
                }));
    }
}
