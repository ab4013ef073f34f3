package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.MainActivity;

import java.util.ArrayList;

/**
 * The partner's products: a carousel of the product pictures with their names, read from the
 * database by DataLoadTask mode 0 and built by SideSheetRunnable case 0. Tapping a picture opens
 * that drug's card; arrows turn the pages; "all products" opens the partner's drug list.
 */
public class LinkFragment extends ListDataFragment implements View.OnClickListener {
    /** InfoPageID of the partner whose products are shown (the producer of MainActivity.showDrugList). */
    public static final String PARTNER_ID = "63";

    /** One page view per product with a picture. */
    public ArrayList<View> items = new ArrayList<>();
    /** DocumentID of each page, in page order. */
    public ArrayList<String> imageIds = new ArrayList<>();
    /** DocumentID of every product of the partner, with or without a picture. */
    public ArrayList<String> allIds = new ArrayList<>();
    public ViewPager pager;
    public View progress;
    public TextView counter;
    public View previous;
    public View next;

    @Override
    public String getScreenTitle() {
        return isAdded() ? getString(R.string.link_screen_title) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link, container, false);
        pager = view.findViewById(R.id.link_pager);
        progress = view.findViewById(R.id.link_progress);
        counter = view.findViewById(R.id.link_counter);
        previous = view.findViewById(R.id.link_prev);
        next = view.findViewById(R.id.link_next);
        // The arrows and "all products" share this fragment's onClick.
        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        view.findViewById(R.id.link_all).setOnClickListener(this);
        // The pages are built again with every new view.
        items.clear();
        imageIds.clear();
        allIds.clear();
        progress.setVisibility(View.VISIBLE);
        // With zero items, position 0 gives an empty counter and hides both arrows until the pages
        // exist.
        updateCounter(0);
        return view;
    }

    @Override
    public SimpleAsyncTask newLoadTask() {
        // Replaces the default load: DataLoadTask mode 0 reads the partner's products.
        return new DataLoadTask(this, 0);
    }

    /** Shows "position / count" and the arrows that can be used. */
    public void updateCounter(int position) {
        // Example: position 2 of 5 pages shows "3 / 5" with both arrows, and position 4 hides
        // next.
        int count = items.size();
        counter.setText(count > 0 ? (position + 1) + " / " + count : "");
        previous.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        next.setVisibility(position < count - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.link_prev) {
            // The arrows are hidden at the ends, so a click normally stays within the pages.
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        } else if (id == R.id.link_next) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else if (id == R.id.link_all && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showDrugList(v);
        }
    }
}
