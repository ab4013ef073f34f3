package unnamed;

import com.alrolio.endocrino.ui.fragments.base.TitleFragment;

import android.view.View;

/**
 * A screen that shows loadingView until its first data arrives and contentView after.
 * SideSheetRunnable case 26 does the swap for a ViewCallback whose target is this screen.
 */
public abstract class LoadingScreen extends TitleFragment {
    public View loadingView;
    public View contentView;

    /**
     * Null views are skipped, so this can run before the views are set or after they are gone.
     */
    public void showContent() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }
}
