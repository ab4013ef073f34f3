package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.SignUpFullscreenActivity;

/**
 * Spinner listeners of the sign-up screen, chosen by {@link #type}:
 * <ul>
 * <li>0, 1, 2: the day, month or year changed, so the days offered follow the month;</li>
 * <li>3: a specialty or university picked from its list is written into its text field (the
 * field is what the form reads).</li>
 * </ul>
 */
public final class SignUpItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SignUpFullscreenActivity activity;
    public final int type;

    public SignUpItemSelectedListener(SignUpFullscreenActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every type other than 3 recomputes the days, and the picked position is ignored.
        // Spinners also report their initial selection, not only user picks.
        if (type != 3) {
            SignUpFullscreenActivity.updateDaysSpinner(activity);
            return;
        }
        AutoCompleteTextView field;
        // One listener can serve all three spinners because the spinner's id picks the field. Any
        // other id is ignored.
        int spinnerId = parent.getId();
        if (spinnerId == R.id.job_spinner) {
            field = activity.searchJob;
        } else if (spinnerId == R.id.secondrary_spec_spinner) {
            field = activity.searchSecondarySpec;
        } else if (spinnerId == R.id.university_spinner) {
            field = activity.searchUniversity;
        } else {
            return;
        }
        // A null item or a missing field leaves the text unchanged. The field gets the item's
        // toString text.
        Object item = parent.getItemAtPosition(position);
        if (field != null && item != null) {
            // false: no suggestion list pops up for text set here.
            field.setText(item.toString(), false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
