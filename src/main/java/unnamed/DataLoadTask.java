/*
 * onPreExecute takes the application context on the main thread, and doInBackground uses it to
 * open the database. From then on the same field holds the database. Modes other than 0 read all
 * rows and close the database before leaving the background step. Mode 0 hands back a live cursor,
 * and its database is closed through close(): on failure, on cancellation, or when onPostExecute
 * has nothing to build.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.Model.MoleculeModel;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.utils.ContextUtil;
import com.alrolio.endocrino.utils.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;
import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads the database off the main thread for a screen; mode, given by its creator, picks the work.
 * 0: the partner's products of a LinkFragment. The cursor and the database stay open for
 * SideSheetRunnable case 0, which builds the pages and closes both.
 * 2: the substances of the letter of a SubstancesFragment (SubDocumentListView.Letter), as
 * MoleculeModel rows in fragment.items, then shown in its list; a row opens the substance card.
 */
public final class DataLoadTask extends SimpleAsyncTask {
    /**
     * One row per document linked to the info page, with the Image of one product picture (LIMIT
     * 1, no order, so whichever comes first; null when there is none), sorted by PosNumb and then
     * by name ignoring case.
     */
    static final String PARTNER_PRODUCTS =
            "SELECT d.DocumentID, d.RusName, \n" +
            " (SELECT p.Image FROM Product pr \n" +
            "   INNER JOIN Product_Picture pp ON pp.ProductID = pr.ProductID \n" +
            "   INNER JOIN Picture p ON p.PictureID = pp.PictureID \n" +
            "  WHERE pr.DocumentID = d.DocumentID LIMIT 1) AS Image \n" +
            "FROM Document d \n" +
            " INNER JOIN Document_InfoPage di ON di.DocumentID = d.DocumentID \n" +
            "WHERE di.InfoPageID = ? \n" +
            "ORDER BY d.PosNumb, UPPER(d.RusName)";
    /**
     * DISTINCT removes rows that repeat all four columns.
     */
    static final String LETTER_SUBSTANCES =
            "SELECT DISTINCT MoleculeID, RusName, LatName, Category FROM SubDocumentListView \n" +
            "WHERE Letter = ? \n" +
            "ORDER BY RusName";

    public final Fragment owner;
    public final int mode;
    /** The application context until the background work opens the database, then the database. */
    public Object dbOrContext;
    /**
     * Set only in mode 0; read by SideSheetRunnable case 0 through this task and closed by
     * close().
     */
    public Cursor cursor;

    public DataLoadTask(Fragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onPreExecute() {
        // When the fragment has no context, the field stays null and doInBackground returns null
        // at once.
        Context context = owner.getContext();
        dbOrContext = context != null ? context.getApplicationContext() : null;
    }

    /**
     * Opens the database with the password kept in the preferences, made from the stored token
     * the first time (the rule every screen uses); null when it can't be opened.
     */
    static SQLiteDatabase openDatabase(Context context) {
        try {
            // Only ZipException is caught here; any other exception reaches the catch in
            // doInBackground, which records it.
            return ReferenceQueries.open(context);
        } catch (ZipException e) {
            ErrorReporter.getInstance().recordException(e);
            return null;
        }
    }

    @Override
    public Object doInBackground(Object param) {
        if (!(dbOrContext instanceof Context)) {
            return null;
        }
        Context context = (Context) dbOrContext;
        SQLiteDatabase database = null;
        try {
            database = openDatabase(context);
            // A cancel that arrived while the database was opening stops the work before any query
            // runs.
            if (database == null || isCancelled()) {
                return null;
            }
            // From here on the field holds the database, so close() can reach it in mode 0.
            dbOrContext = database;
            switch (mode) {
                case 0:
                    // The cursor is returned unread; its rows are consumed later on the main
                    // thread, which is why mode 0 keeps the database open.
                    cursor = database.rawQuery(PARTNER_PRODUCTS, new String[]{LinkFragment.PARTNER_ID});
                    return cursor;
                default: {
                    SubstancesFragment fragment = (SubstancesFragment) owner;
                    // A missing arguments bundle or letter falls back to the empty string as the
                    // bound value.
                    String letter = fragment.data != null ? fragment.data.getString("letter") : null;
                    ArrayList<MoleculeModel> rows = new ArrayList<>();
                    Cursor c = database.rawQuery(LETTER_SUBSTANCES, new String[]{letter != null ? letter : ""});
                    try {
                        // An empty result puts the cursor after the last row at once, so rows
                        // stays empty.
                        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                            // Columns are looked up by name, so their order in the SELECT doesn't
                            // matter; LatName is read back later through getEngName.
                            rows.add(new MoleculeModel(c.getString(c.getColumnIndex("RusName")),
                                    c.getString(c.getColumnIndex("LatName")),
                                    c.getInt(c.getColumnIndex("MoleculeID")),
                                    c.getString(c.getColumnIndex("Category"))));
                        }
                    } finally {
                        c.close();
                    }
                    return rows;
                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            // The cursor or database may already be open in mode 0; the finally below closes only
            // the database of the other modes.
            if (mode == 0) {
                close();
            }
            return null;
        } finally {
            // In other modes everything is already in rows, so the database is closed on every
            // path: success, cancellation or failure.
            if (mode != 0 && database != null && database.isOpen()) {
                database.close();
            }
        }
    }

    /** Closes what mode 0 left open. */
    void close() {
        // The checks make a repeated call harmless: anything already closed, or never opened, is
        // skipped.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        if (dbOrContext instanceof SQLiteDatabase && ((SQLiteDatabase) dbOrContext).isOpen()) {
            ((SQLiteDatabase) dbOrContext).close();
        }
    }

    @Override
    public void onCancelled() {
        // Only mode 0 still holds resources after the background step.
        if (mode == 0) {
            close();
        }
    }

    @Override
    public void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                LinkFragment fragment = (LinkFragment) owner;
                // With no result, a detached fragment or no pager, no pages are built, so the
                // cursor and database are closed here and the progress view is hidden.
                if (result == null || !fragment.isAdded() || fragment.pager == null) {
                    close();
                    if (fragment.progress != null) {
                        fragment.progress.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
                // Case 0 builds the pages from this task's cursor; the counter is refreshed
                // afterwards for the page the pager shows.
                new SideSheetRunnable(this, 0).run();
                fragment.updateCounter(fragment.pager.getCurrentItem());
                return;
            }
            default: {
                SubstancesFragment fragment = (SubstancesFragment) owner;
                // A fragment with no list view left keeps no rows; the result is simply dropped.
                if (!fragment.isAdded() || fragment.recyclerView == null) {
                    return;
                }
                // A failed load shows an empty list instead of leaving the spinner up.
                fragment.items = result != null ? (ArrayList) result : new ArrayList();
                fragment.layoutManager = new LinearLayoutManager(fragment.getContext());
                // The saved scroll state is given to the new layout manager before it is attached,
                // so the list reopens at the same place.
                if (fragment.savedState != null) {
                    fragment.layoutManager.onRestoreInstanceState(fragment.savedState);
                }
                fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                fragment.recyclerView.setAdapter(new SubstanceRowAdapter(fragment, fragment.items));
                fragment.progressBar.setVisibility(View.GONE);
                fragment.panel.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /** The substances of a letter; a tap opens the substance's card. */
    public static final class SubstanceRowAdapter extends RecyclerView.Adapter<SubstanceRowAdapter.Holder> {
        final SubstancesFragment fragment;
        final List<MoleculeModel> rows;

        SubstanceRowAdapter(SubstancesFragment fragment, List<MoleculeModel> rows) {
            this.fragment = fragment;
            this.rows = rows;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.letter_substance_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final MoleculeModel item = rows.get(position);
            holder.name.setText(HtmlUtil.htmlToTextViewValue(item.getRusName()));
            String latName = HtmlUtil.htmlToTextViewValue(item.getEngName());
            holder.latName.setText(latName);
            // An empty Latin name hides its line; otherwise it is set back to VISIBLE, because
            // holders are reused for other rows.
            holder.latName.setVisibility(latName.isEmpty() ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment may have left its activity since binding; then the tap does
                    // nothing.
                    if (fragment.getActivity() == null) {
                        return;
                    }
                    MoleculeDetailFragment card = new MoleculeDetailFragment();
                    // The id travels in a field of the card, and the two names and the
                    // "substances" class travel in its arguments.
                    card.moleculeId = String.valueOf(item.getMoleculeID());
                    Bundle args = new Bundle();
                    args.putString("class", "substances");
                    args.putString("rus_name", item.getRusName());
                    args.putString("eng_name", item.getEngName());
                    card.setArguments(args);
                    ContextUtil.showFragment((AppCompatActivity) fragment.getActivity(), card);
                }
            });
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView latName;

            Holder(View view) {
                super(view);
                name = view.findViewById(R.id.letter_substance_name);
                latName = view.findViewById(R.id.letter_substance_lat_name);
            }
        }
    }
}
