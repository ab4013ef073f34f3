/*
 * Refreshes the sign-up screen's city suggestions after each text edit. It empties the shared
 * suggestions list, replaces the activity's cityAdapter with a fresh empty one, and starts a
 * SuggestionFetcher for the new text. The callback stores the result in activity.pendingList,
 * copies it into suggestions, and installs the adapter on searchCity.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.SignUpFullscreenActivity;

import java.util.ArrayList;

public final class SignUpSuggestionWatcher implements TextWatcher {

    public final SignUpFullscreenActivity activity;
    public final ArrayList suggestions;

    public SignUpSuggestionWatcher(SignUpFullscreenActivity activity, ArrayList suggestions) {
        this.activity = activity;
        this.suggestions = suggestions;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        while (!this.suggestions.isEmpty()) {
            this.suggestions.remove(0);
        }

        SignUpFullscreenActivity activity = this.activity;
        // The old adapter is cleared before it is replaced, so anything still holding it also sees
        // it empty.
        activity.cityAdapter.clear();
        activity.cityAdapter = new ArrayAdapter<>(activity.getApplicationContext(), R.layout.spinner_item, R.id.tv1);
        new SuggestionFetcher(activity).fetch(s.toString(), task -> {
        try {
            // The fetch has completed when this runs on the main thread, so get() does not wait.
            activity.pendingList = task.get();
            int i = 0;

            // Items are copied in order until the sizes match; since suggestions was emptied
            // first, this copies the whole result, e.g. 5 fetched cities give 5 entries.
            while (this.suggestions.size() < activity.pendingList.size()) {
                this.suggestions.add(activity.pendingList.get(i));
                ++i;
            }

            activity.cityAdapter.addAll(this.suggestions);
            activity.cityAdapter.notifyDataSetChanged();
            activity.searchCity.setAdapter(activity.cityAdapter);
            activity.cityAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        });
    }
}
