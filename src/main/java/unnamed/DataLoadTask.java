package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * 2: the drugs whose name starts with the letter of a SubstancesFragment, as DrugItem rows in
 * fragment.items, then shown in its list.
 */
public final class DataLoadTask extends SimpleAsyncTask {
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
    static final String LETTER_DRUGS =
            "SELECT DocumentID, RusName, Elaboration, ProducerName, PosNumb, IsMarked FROM #SourceView# \n" +
            "WHERE RusName LIKE ? \n" +
            "ORDER BY PosNumb, UPPER(RusName)";

    public final Fragment owner;
    public final int mode;
    /** The application context until the background work opens the database, then the database. */
    public Object dbOrContext;
    public Cursor cursor;

    public DataLoadTask(Fragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onPreExecute() {
        Context context = owner.getContext();
        dbOrContext = context != null ? context.getApplicationContext() : null;
    }

    /**
     * Opens the database with the password kept in the preferences, made from the stored token
     * the first time (the rule every screen uses); null when it can't be opened.
     */
    static SQLiteDatabase openDatabase(Context context) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String password = sp.getString("password", null);
        if (password == null) {
            password = "";
            String token = sp.getString("token2", "");
            if (!token.equals("")) {
                password = FragmentTransactions.buildPassword("QyH0DVfPcZZmZa2M",
                        FragmentTransactions.prepareToken(1, 1, token), 0, 16);
            }
            FragmentTransactions.putString(sp, "password", password);
        }
        try {
            return new DatabaseHelper(context).openDatabase(password);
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
            if (database == null || isCancelled()) {
                return null;
            }
            dbOrContext = database;
            switch (mode) {
                case 0:
                    cursor = database.rawQuery(PARTNER_PRODUCTS, new String[]{LinkFragment.PARTNER_ID});
                    return cursor;
                default: {
                    SubstancesFragment fragment = (SubstancesFragment) owner;
                    String letter = fragment.data != null ? fragment.data.getString("letter") : null;
                    String view = hasTable(database, "DocumentLetterListView")
                            ? "DocumentLetterListView" : "DocumentListView";
                    ArrayList<DrugItem> rows = new ArrayList<>();
                    Cursor c = database.rawQuery(LETTER_DRUGS.replace("#SourceView#", view),
                            new String[]{(letter != null ? letter : "") + "%"});
                    try {
                        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                            DrugItem item = new DrugItem();
                            item.documentId = c.getString(c.getColumnIndex("DocumentID"));
                            item.rusName = c.getString(c.getColumnIndex("RusName"));
                            item.elaboration = c.getString(c.getColumnIndex("Elaboration"));
                            item.infoPageName = c.getString(c.getColumnIndex("ProducerName"));
                            int marked = c.getColumnIndex("IsMarked");
                            item.isMarked = marked >= 0 && !c.isNull(marked) && c.getInt(marked) != 0;
                            rows.add(item);
                        }
                    } finally {
                        c.close();
                    }
                    return rows;
                }
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            if (mode == 0) {
                close();
            }
            return null;
        } finally {
            if (mode != 0 && database != null && database.isOpen()) {
                database.close();
            }
        }
    }

    static boolean hasTable(SQLiteDatabase database, String name) {
        Cursor c = database.rawQuery("SELECT 1 FROM sqlite_master WHERE name = ?", new String[]{name});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** Closes what mode 0 left open. */
    void close() {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        if (dbOrContext instanceof SQLiteDatabase && ((SQLiteDatabase) dbOrContext).isOpen()) {
            ((SQLiteDatabase) dbOrContext).close();
        }
    }

    @Override
    public void onCancelled() {
        if (mode == 0) {
            close();
        }
    }

    @Override
    public void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                LinkFragment fragment = (LinkFragment) owner;
                if (result == null || !fragment.isAdded() || fragment.recycler == null) {
                    close();
                    if (fragment.progress != null) {
                        fragment.progress.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
                new SideSheetRunnable(this, 0).run();
                fragment.updateCounter(fragment.recycler.getCurrentItem());
                return;
            }
            default: {
                SubstancesFragment fragment = (SubstancesFragment) owner;
                if (!fragment.isAdded() || fragment.recyclerView == null) {
                    return;
                }
                fragment.items = result != null ? (ArrayList) result : new ArrayList();
                fragment.layoutManager = new LinearLayoutManager(fragment.getContext());
                if (fragment.savedState != null) {
                    fragment.layoutManager.onRestoreInstanceState(fragment.savedState);
                }
                fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                fragment.recyclerView.setAdapter(new DrugRowAdapter(fragment, fragment.items));
                fragment.progressBar.setVisibility(View.GONE);
                fragment.panel.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /** The drugs of a letter; a tap opens the drug's card. */
    public static final class DrugRowAdapter extends RecyclerView.Adapter<DrugRowAdapter.Holder> {
        final SubstancesFragment fragment;
        final List<DrugItem> rows;

        DrugRowAdapter(SubstancesFragment fragment, List<DrugItem> rows) {
            this.fragment = fragment;
            this.rows = rows;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.letter_drug_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final DrugItem item = rows.get(position);
            holder.name.setText(HtmlUtil.htmlToTextViewValue(item.rusName));
            String producer = HtmlUtil.htmlToTextViewValue(item.infoPageName);
            holder.producer.setText(producer);
            holder.producer.setVisibility(producer.isEmpty() ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment.getActivity() == null) {
                        return;
                    }
                    String letter = fragment.data != null ? fragment.data.getString("letter") : null;
                    ContextUtil.showFragment((AppCompatActivity) fragment.getActivity(),
                            DrugInfoFragment.newInstance(item.documentId, null, null, letter));
                }
            });
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView producer;

            Holder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.letter_drug_name);
                producer = (TextView) view.findViewById(R.id.letter_drug_producer);
            }
        }
    }
}
