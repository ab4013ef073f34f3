package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;

/**
 * A screen whose list comes from the database: each time its view is created, loadData runs off
 * the main thread and then populateList on it. A failed load shows error_while_loading and still
 * calls populateList, with whatever loadData left set.
 */
public abstract class ListDataFragment extends TitleFragment {
    public SimpleAsyncTask loadTask;
    public boolean loadFailed;

    /** Runs on a background thread; keeps its results in the subclass's fields. */
    public abstract void loadData(Context context);

    /** Runs on the main thread once loadData has returned, while the view exists. */
    public abstract void populateList();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Context context = requireContext().getApplicationContext();
        loadFailed = false;
        loadTask = new SimpleAsyncTask() {
            @Override
            public Object doInBackground(Object param) {
                try {
                    loadData(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadFailed = true;
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
                if (getView() == null) {
                    return;
                }
                if (loadFailed) {
                    Toast.makeText(context, R.string.error_while_loading, Toast.LENGTH_LONG).show();
                }
                populateList();
            }
        };
        // onPostExecute is posted to the main looper, so populateList runs after the subclass's
        // onViewCreated has bound its views.
        loadTask.execute(null);
    }

    @Override
    public void onDestroyView() {
        if (loadTask != null) {
            loadTask.cancel();
            loadTask = null;
        }
        super.onDestroyView();
    }
}
