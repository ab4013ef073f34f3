package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alrolio.endocrino.ui.fragments.base.TitleFragment;

/**
 * A screen whose content is read in the background once and then shown. loadData runs off the
 * main thread with the application context; bindData runs on the main thread after the load, when
 * the view exists, and again for every new view (for example after coming back from the back
 * stack) without reading the data a second time.
 */
public abstract class BaseContentFragment extends TitleFragment {
    public boolean loaded;
    public boolean bound;
    public SimpleAsyncTask loadTask;

    public abstract void loadData(Context context);

    public abstract void bindData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bound = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (loaded) {
            bindIfReady();
        } else if (loadTask == null) {
            startLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bound = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel();
            loadTask = null;
        }
    }

    public void startLoad() {
        final Context context = requireContext().getApplicationContext();
        loadTask = new SimpleAsyncTask() {
            @Override
            public Object doInBackground(Object param) {
                try {
                    loadData(context);
                    return null;
                } catch (RuntimeException e) {
                    return e;
                }
            }

            @Override
            public void onPostExecute(Object result) {
                loadTask = null;
                if (result instanceof Throwable) {
                    // Nothing is shown when the data can't be read (no database yet).
                    Log.e("BaseContentFragment", "load failed", (Throwable) result);
                    ErrorReporter.getInstance().report((Throwable) result);
                    return;
                }
                loaded = true;
                bindIfReady();
            }
        };
        loadTask.execute(null);
    }

    public void bindIfReady() {
        if (!bound && isAdded() && getView() != null) {
            bound = true;
            bindData();
        }
    }
}
