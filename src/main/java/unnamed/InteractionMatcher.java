/*
 * Builds the interactions screen's substance list off the main thread and hands it back on the
 * main thread. call indexes the model's interactions by normalized name, then walks view.results
 * in order to build Molecule keys mapped to their interaction or to null. start runs call on an io
 * thread through a Single whose subscription lives in the fragment's disposables, so clearing them
 * drops a late result.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.alrolio.endocrino.Model.InteractionsGsonModel;
import com.alrolio.endocrino.Model.Molecule;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Matches the screen's substance names (results) with the interactions model, by name without
 * case: Molecule to Interaction in results order, substances without data disabled. No match at
 * all gives an empty map. The map goes to ExitToastTask case 12; a failure to SideSheetRunnable
 * case 15.
 */
public final class InteractionMatcher implements Callable<Map> {
    public final InteractionsFragment view;

    public InteractionMatcher(InteractionsFragment view) {
        this.view = view;
    }

    @Override
    public Map call() {
        // Names are trimmed and lower-cased with Locale.ROOT, so " Abc" and "abc" share a key;
        // when two interactions share a key, the later one wins.
        HashMap<String, InteractionsGsonModel.Interaction> byName = new HashMap<>();
        for (InteractionsGsonModel.Interaction interaction : view.interactionsModel.getInteractions()) {
            if (interaction.getName() != null) {
                byName.put(interaction.getName().trim().toLowerCase(Locale.ROOT), interaction);
            }
        }
        LinkedHashMap<Molecule, InteractionsGsonModel.Interaction> map = new LinkedHashMap<>();
        Molecule checked = null;
        boolean found = false;
        for (Object result : view.results) {
            // String.valueOf turns a null entry into the text "null", which is then looked up like
            // any other name.
            String name = String.valueOf(result).trim();
            InteractionsGsonModel.Interaction interaction = byName.get(name.toLowerCase(Locale.ROOT));
            Molecule molecule = new Molecule(name, false, interaction != null);
            // Duplicates are found through Molecule's equals and hashCode; the first occurrence
            // stays in the map with its interaction.
            if (map.containsKey(molecule)) {
                continue;
            }
            map.put(molecule, interaction);
            if (interaction != null) {
                found = true;
                // The first substance with data is checked unless a later one equals
                // initialSelection ignoring case. With A and B both having data and
                // initialSelection "b", checked goes A, then B. If several names match, the last
                // one wins.
                if (checked == null || name.equalsIgnoreCase(view.initialSelection)) {
                    checked = molecule;
                }
            }
        }
        // found being true guarantees that checked is non-null at the setChecked call below.
        if (!found) {
            return new LinkedHashMap<>();
        }
        checked.setChecked(true);
        return map;
    }

    public void start() {
        // onDestroyView clears these disposables, which disposes this subscription so neither
        // callback runs after the view is gone.
        view.disposables.add(Single.fromCallable(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    // The fragment may have been removed while the lookup ran, so nothing is shown
                    // unless it is still added.
                    if (view.isAdded()) {
                        new ExitToastTask(12, this, map).run();
                        // Chosen freely (no drug): the input stays, so another substance can be
                        // picked.
                        if (TextUtils.isEmpty(view.query) && view.binding != null) {
                            view.binding.searchInput.setVisibility(View.VISIBLE);
                        }
                    }
                }, error -> {
                    // Each error is recorded, even when the fragment is gone and no message can be
                    // shown.
                    ErrorReporter.getInstance().recordException(error);
                    if (view.isAdded()) {
                        new SideSheetRunnable(new ViewHolderRef(view), 15).run();
                    }
                }));
    }
}
