package unnamed;

import android.os.AsyncTask;

/**
 * Base of the app's background tasks, with one parameter and one result. onPreExecute runs on the
 * calling thread, doInBackground on the AsyncTask executor, and onPostExecute (or onCancelled
 * after cancel) is posted to the main looper.
 */
public abstract class SimpleAsyncTask {

    /**
     * One AsyncTask per instance. AsyncTask runs only once, so calling execute a second time
     * throws IllegalStateException.
     */
    public final AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {
        @Override
        protected void onPreExecute() {
            SimpleAsyncTask.this.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {
            // When no parameter is passed, the subclass gets null.
            return SimpleAsyncTask.this.doInBackground(params.length > 0 ? params[0] : null);
        }

        @Override
        protected void onPostExecute(Object result) {
            SimpleAsyncTask.this.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
            SimpleAsyncTask.this.onCancelled();
        }
    };

    public abstract Object doInBackground(Object param);

    public void onPreExecute() {
    }

    public void onPostExecute(Object result) {
    }

    public void onCancelled() {
    }

    /**
     * Returns this so a call can be chained after the task is created.
     */
    public final SimpleAsyncTask execute(Object param) {
        task.execute(param);
        return this;
    }

    public final SimpleAsyncTask start(Object param) {
        return execute(param);
    }

    public final boolean cancel() {
        // Passes true, so a running doInBackground is interrupted.
        return cancel(true);
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return task.isCancelled();
    }
}
