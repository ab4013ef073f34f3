/*
 * Gives SearchItemAdapter the two strings shown for each manufacturer. The list, the click
 * dispatcher and the owning fragment go to the base class unchanged.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.alrolio.endocrino.Model.Producer;

import java.util.List;

/**
 * Manufacturers tab rows: the name, then the country.
 */
public final class ProducerAdapter extends SearchItemAdapter<Producer> {

    public ProducerAdapter(List<Producer> items, ActionDispatcher clickListener, Fragment owner) {
        super(items, clickListener, owner);
    }

    @Override
    public String titleOf(Producer item) {
        return item.getName();
    }

    @Override
    public String subtitleOf(Producer item) {
        return item.getCountry();
    }
}
