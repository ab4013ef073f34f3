/*
 * Shows the state of a database download: a centred message, a horizontal progress bar and a
 * percent label, built in code with no layout file. DbDownloadTask passes progress through
 * setProgress and failure through showError, and both may arrive before or after the views exist.
 * Each call only stores its value in progress or failed, and show() then copies that state onto
 * the views once they are built.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrolio.endocrino.R;

/**
 * The screen shown while the database is downloaded: a message, a progress bar and the percent
 * done (DbDownloadTask reports it through setProgress), or the error text when it failed.
 */
public final class DbDownloadFragment extends Fragment {
    public TextView messageView;
    public ProgressBar progressBar;
    public TextView percentView;
    /**
     * -1 means the total size is unknown; show() then makes the bar indeterminate and leaves the
     * percent label as it was.
     */
    public int progress = -1;
    public boolean failed;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels, for example density 2.0 gives 48 px of padding on every side.
        int pad = (int) (24 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        messageView = new TextView(inflater.getContext());
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(R.string.db_download_progress);
        progressBar = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        percentView = new TextView(inflater.getContext());
        percentView.setGravity(Gravity.CENTER);
        layout.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(percentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Applies any progress or failure stored before the views existed, so an early setProgress
        // or showError is not lost.
        show();
        return layout;
    }

    /**
     * percent 0..100; -1 while the size is not known.
     */
    public final void setProgress(int percent) {
        this.progress = percent;
        show();
    }

    public final void showError() {
        this.failed = true;
        show();
    }

    public final void show() {
        // The views are null until onCreateView runs; until then setProgress and showError only
        // store their values.
        if (progressBar == null) {
            return;
        }
        // Failure wins over progress: failed is never cleared here, so a later setProgress still
        // leaves the error text showing.
        if (failed) {
            messageView.setText(R.string.db_download_error);
            progressBar.setVisibility(View.GONE);
            percentView.setVisibility(View.GONE);
            return;
        }
        // Example: progress -1 spins the bar with no percent shown; progress 42 sets the bar to 42
        // of 100 and the label to "42%".
        progressBar.setIndeterminate(progress < 0);
        if (progress >= 0) {
            progressBar.setProgress(progress);
            percentView.setText(progress + "%");
        }
    }
}
