/*
 * Inflates the start screen and routes clicks on its three entries. Two entries open a new
 * fragment in the host activity through ContextUtil.showFragment, and the third opens the main
 * activity's left drawer. The fragment itself listens to all three views and tells them apart by
 * id.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.ContextUtil;

/**
 * The start screen: the app's name and three entries, search in the reference, the news and the
 * menu (the drawer).
 */
public class HomeFragment extends TitleFragment implements View.OnClickListener {

    @Override
    public String getScreenTitle() {
        // getString needs an attached fragment and throws otherwise, so null is returned until the
        // fragment has been added.
        return isAdded() ? getString(R.string.app_name) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The same listener serves all three entries, so adding an entry needs both a registration
        // here and a branch in onClick.
        view.findViewById(R.id.home_search).setOnClickListener(this);
        view.findViewById(R.id.home_news).setOnClickListener(this);
        view.findViewById(R.id.home_menu).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // A click can arrive after the fragment has been detached; with no activity to show a
        // fragment in, the click is dropped.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.home_search) {
            // The cast assumes the host is an AppCompatActivity, which ContextUtil.showFragment
            // takes.
            ContextUtil.showFragment((AppCompatActivity) activity, new SearchFragment());
        } else if (id == R.id.home_news) {
            ContextUtil.showFragment((AppCompatActivity) activity, new NewsFragment());
        } else if (id == R.id.home_menu && activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            main.drawerLayout.openDrawer(main.leftDrawer);
        }
    }
}
