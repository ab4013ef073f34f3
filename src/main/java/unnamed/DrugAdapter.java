/*
 * Maps Drug items onto the rows of SearchItemAdapter: the title is the name, the subtitle is form
 * and company, and marked drugs are highlighted.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.alrolio.endocrino.Model.Drug;

import java.util.List;

/**
 * Drugs tab rows: the name (marked drugs in the highlight colour), then form and company.
 */
public final class DrugAdapter extends SearchItemAdapter<Drug> {

    public DrugAdapter(List<Drug> items, ActionDispatcher clickListener, Fragment owner) {
        super(items, clickListener, owner);
    }

    @Override
    public String titleOf(Drug item) {
        return item.getName();
    }

    @Override
    public String subtitleOf(Drug item) {
        String elaboration = item.getElaboration() == null ? "" : item.getElaboration();
        String company = item.getCompany() == null ? "" : item.getCompany();
        // When either part is empty no newline is added, so an empty form with a company "X" gives
        // "X", and both parts give the form, a newline, then "X".
        if (elaboration.isEmpty() || company.isEmpty()) {
            return elaboration + company;
        }
        return elaboration + "\n" + company;
    }

    @Override
    public boolean isHighlighted(Drug item) {
        return item.isMarked();
    }
}
