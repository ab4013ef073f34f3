/*
 * Loads data from an encrypted SQLCipher database for one of three fragments and fills that
 * fragment's views: the molecule letter index, one producer's card, or the producer list. The
 * constructor used fixes the mode, and each callback switches on it and casts the owner to the
 * matching fragment type. onPreExecute shows the progress bar. doInBackground reuses or derives
 * the database password, opens the database, runs the query and writes rows into the fragment's
 * own fields, and onPostExecute binds those fields to the views. The cursor and database stay in
 * fields so onCancelled can close them if the work is abandoned.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolio.endocrino.Model.Producer;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.HtmlUtil;

import io.appmetrica.analytics.AppMetrica;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public final class DatabaseLoadTask extends SimpleAsyncTask {
    /**
     * Both handles are fields rather than locals so onCancelled can close whatever the background
     * step still had open.
     */
    public Cursor cursor;
    public SQLiteDatabase database;

    // 0: molecule alphabet, 1: producer details, 2: producer list
    public final int mode;
    /**
     * Cast to MoleculeAlphabetFragment, ProducerDetailFragment or ProducerListFragment according
     * to mode. Each constructor pairs one of these types with its mode, so the casts in the
     * callbacks hold.
     */
    public final TitleFragment owner;

    // Uses a weak reference to avoid leaking the Context.
    public final WeakReference contextRef;

    /**
     * Mode 0. The context is only weakly held, so it may be gone when the background step runs; in
     * that case nothing is loaded and null is returned.
     */
    public DatabaseLoadTask(MoleculeAlphabetFragment fragment, Context context) {
        this.mode = 0;
        this.owner = fragment;
        this.contextRef = new WeakReference(context);
    }

    public DatabaseLoadTask(ProducerDetailFragment fragment, Context context) {
        this.mode = 1;
        this.owner = fragment;
        this.contextRef = new WeakReference(context);
    }

    public DatabaseLoadTask(ProducerListFragment fragment, Context context) {
        this.mode = 2;
        this.owner = fragment;
        this.contextRef = new WeakReference(context);
    }

    /**
     * Returns data only in mode 0, as the entries list or null on failure or a lost context, and
     * in mode 1, as the producer or whatever the fragment already held. The list mode always
     * returns null and works only through the fragment's producers list.
     */
    @Override
    public final Object doInBackground(Object params) {
        switch (mode) {
            case 0: {
                MoleculeAlphabetFragment fragment = (MoleculeAlphabetFragment) this.owner;
                ArrayList list = null;
                Context context = null;
                if (this.contextRef != null) {
                    context = (Context) this.contextRef.get();
                }

                if (context != null) {
                    SharedPreferences sharedPref = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                    // A password saved by an earlier run is reused as is. Only when none is stored
                    // is one derived from the saved token2 value and the db_key resource, and then
                    // stored. An empty token yields an empty password, which is stored too, so a
                    // token saved later is ignored while that entry remains.
                    String password = sharedPref.getString("password", null);
                    if (password == null) {
                        String token = sharedPref.getString("token2", "");
                        if (!token.equals("")) {
                            password = TokenHelpers.buildPassword(context.getString(R.string.db_key),
                                    TokenHelpers.transformToken(1, 1, token), 0, 16);
                        } else {
                            password = "";
                        }
                        TokenHelpers.putString(sharedPref, "password", password);
                    }

                    DatabaseHelper databaseHelper = new DatabaseHelper(context);
                    try {
                        this.database = databaseHelper.openDatabase(password);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorReporter.getInstance().recordException(e);
                        this.database = null;
                    }

                    // If opening failed, database is null and the rawQuery below throws. The catch
                    // turns that into a null entries list, the same as a failed query.
                    this.cursor = null;
                    try {
                        this.cursor = this.database.rawQuery("select Letter, Title \n        from AlfabetMoleculeListView \norder by Letter", null);
                        this.cursor.moveToFirst();
                        while (!this.cursor.isAfterLast()) {
                            // Rows are appended to whatever the fragment's list already holds,
                            // since it is not cleared here. An exception partway through discards
                            // the whole list by nulling it.
                            fragment.entries.add(new MoleculeLetterEntry(
                                    this.cursor.getString(this.cursor.getColumnIndex("Letter")),
                                    this.cursor.getString(this.cursor.getColumnIndex("Title"))));
                            this.cursor.moveToNext();
                        }
                    } catch (Exception e) {
                        // onPostExecute reads null entries as a load failure and shows an error
                        // toast instead of a list.
                        fragment.entries = null;
                    } finally {
                        // Runs on success and failure alike. Each handle is checked because either
                        // may be null here: the database if opening failed, the cursor if the
                        // query threw.
                        if (this.cursor != null && !this.cursor.isClosed()) {
                            this.cursor.close();
                        }
                        if (this.database != null && this.database.isOpen()) {
                            this.database.close();
                        }
                    }
                    // Read back after the finally so the returned value matches the fragment's
                    // field, including the null set on failure.
                    list = fragment.entries;
                }
                return list;
            }
            case 1: {
                ProducerDetailFragment fragment = (ProducerDetailFragment) this.owner;
                // If contextRef exists but its context was collected, context is null and the
                // fragment's own context is not tried. The method then returns the producer the
                // fragment already held.
                Context context = this.contextRef != null
                        ? (Context) this.contextRef.get() : fragment.getContext();

                if (context != null) {
                    SharedPreferences sharedPref = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                    String password = sharedPref.getString("password", null);
                    if (password == null) {
                        String token = sharedPref.getString("token2", "");
                        if (!token.equals("")) {
                            password = TokenHelpers.buildPassword(context.getString(R.string.db_key),
                                    TokenHelpers.transformToken(1, 1, token), 0, 16);
                        } else {
                            password = "";
                        }
                        TokenHelpers.putString(sharedPref, "password", password);
                    }

                    DatabaseHelper databaseHelper = new DatabaseHelper(context);
                    try {
                        this.database = databaseHelper.openDatabase(password);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorReporter.getInstance().recordException(e);
                        this.database = null;
                    }

                    // A database that did not open gives no producer; a failed query throws out
                    // of doInBackground, as there is no catch as in mode 0.
                    if (this.database == null) {
                        return fragment.producer;
                    }
                    // The id is bound as a query argument, not spliced into the SQL text. The LEFT
                    // JOINs keep the producer row even without a picture or country, leaving those
                    // columns null.
                    this.cursor = this.database.rawQuery("SELECT InfoPage.InfoPageID, InfoPage.RusName, InfoPage.RusAddress, Country.RusName as CountryRusName, Picture.Image FROM InfoPage  \nLEFT JOIN Picture ON InfoPage.PictureID = Picture.PictureID \nLEFT JOIN Country ON InfoPage.CountryCode = Country.CountryCode \nWHERE InfoPage.InfoPageID = \n?",
                            new String[]{String.valueOf(fragment.producerId)});
                    try {
                        this.cursor.moveToFirst();
                        // A required column that is missing fails fast here, while Image is looked
                        // up leniently. With zero rows the loop body never runs and
                        // fragment.producer keeps its earlier value.
                        int nameIndex = this.cursor.getColumnIndexOrThrow("RusName");
                        int countryIndex = this.cursor.getColumnIndexOrThrow("CountryRusName");
                        int addressIndex = this.cursor.getColumnIndexOrThrow("RusAddress");
                        int imageIndex = this.cursor.getColumnIndex("Image");
                        int idIndex = this.cursor.getColumnIndexOrThrow("InfoPageID");

                        while (!this.cursor.isAfterLast()) {
                            Bitmap thumbImage = null;
                            if (!this.cursor.isNull(imageIndex)) {
                                byte[] thumbByteArray = this.cursor.getBlob(imageIndex);
                                // The decoder gets a 32 KiB scratch buffer. If the blob cannot be
                                // decoded, decodeByteArray returns null and the card later falls
                                // back to the placeholder logo.
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inDither = false;
                                options.inPurgeable = true;
                                options.inInputShareable = true;
                                options.inTempStorage = new byte[32 * 1024];
                                thumbImage = BitmapFactory.decodeByteArray(thumbByteArray, 0,
                                        thumbByteArray.length, options);
                            }

                            // Each row replaces the previous producer, so if several rows matched,
                            // the last one wins. The empty string and null fill Producer fields
                            // this query does not supply.
                            fragment.producer = new Producer(
                                    this.cursor.getString(nameIndex),
                                    this.cursor.getString(countryIndex),
                                    "",
                                    this.cursor.getString(addressIndex), null, thumbImage, this.cursor.getString(idIndex));

                            this.cursor.moveToNext();
                        }
                    } finally {
                        // The cursor was created before the try, so it is non-null here. Both
                        // handles are closed even when a lookup or decode throws, and that
                        // exception still propagates out of doInBackground.
                        this.cursor.close();
                        this.database.close();
                    }
                }
                return fragment.producer;
            }
            default: {
                ProducerListFragment fragment = (ProducerListFragment) this.owner;
                // The fragment's context is used only when there is no reference at all.
                Context context = this.contextRef != null ? (Context) this.contextRef.get() : fragment.getContext();
                if (context != null) {

                    SharedPreferences sharedPref = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                    String password = sharedPref.getString("password", null);
                    if (password == null) {
                        String token = sharedPref.getString("token2", "");
                        if (!token.equals("")) {
                            password = TokenHelpers.buildPassword(context.getString(R.string.db_key),
                                    TokenHelpers.transformToken(1, 1, token), 0, 16);
                        } else {
                            password = "";
                        }
                        TokenHelpers.putString(sharedPref, "password", password);
                    }

                    DatabaseHelper databaseHelper = new DatabaseHelper(context);
                    try {
                        this.database = databaseHelper.openDatabase(password);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorReporter.getInstance().recordException(e);
                        this.database = null;
                    }

                    // A database that did not open leaves the list empty.
                    if (this.database == null) {
                        return null;
                    }
                    // The view must supply the same column names the detail query uses, since the
                    // lookups below throw otherwise. Sorting on the upper-cased name keeps letter
                    // case from splitting the order.
                    this.cursor = this.database.rawQuery("select * from ProducerListView \norder by upper(RusName)", null);
                    try {
                        this.cursor.moveToFirst();
                        int nameIndex = this.cursor.getColumnIndexOrThrow("RusName");
                        int countryIndex = this.cursor.getColumnIndexOrThrow("CountryRusName");
                        int addressIndex = this.cursor.getColumnIndexOrThrow("RusAddress");
                        int imageIndex = this.cursor.getColumnIndex("Image");
                        int idIndex = this.cursor.getColumnIndexOrThrow("InfoPageID");

                        while (!this.cursor.isAfterLast()) {
                            Bitmap thumbImage = null;
                            // decode the logo stored in the database
                            if (!this.cursor.isNull(imageIndex)) {
                                byte[] thumbByteArray = this.cursor.getBlob(imageIndex);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inDither = false;
                                options.inPurgeable = true;
                                options.inInputShareable = true;
                                options.inTempStorage = new byte[32 * 1024];
                                thumbImage = BitmapFactory.decodeByteArray(thumbByteArray, 0,
                                        thumbByteArray.length, options);
                            }

                            Producer producer = new Producer(
                                    this.cursor.getString(nameIndex),
                                    this.cursor.getString(countryIndex),
                                    "",
                                    this.cursor.getString(addressIndex), null, thumbImage, this.cursor.getString(idIndex));
                            // Appended to the fragment's list, which is not cleared here, so a
                            // second run on the same fragment adds the same producers again.
                            fragment.producers.add(producer);

                            this.cursor.moveToNext();
                        }
                    } finally {
                        this.cursor.close();
                        this.database.close();
                    }
                }
                // Always null: onPostExecute for this mode ignores its argument and binds
                // fragment.producers directly.
                return null;
            }
        }
    }

    /**
     * Releases handles left open by an abandoned background step, and any exception from closing
     * is swallowed. Modes 0 and 2 hide the spinner with INVISIBLE, which keeps its layout space,
     * while mode 1 leaves its views untouched.
     */
    @Override
    public final void onCancelled() {
        switch (mode) {
            case 0: {
                ((MoleculeAlphabetFragment) this.owner).progressBar.setVisibility(View.INVISIBLE);
                if (this.cursor != null) {
                    try {
                        this.cursor.close();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                if (this.database != null) {
                    try {
                        this.database.close();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                return;
            }
            case 1:
                try {
                    if (this.cursor != null && !this.cursor.isClosed()) {
                        this.cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (this.database != null && this.database.isOpen()) {
                        this.database.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default: {
                ((ProducerListFragment) this.owner).progressBar.setVisibility(View.INVISIBLE);
                if (this.cursor != null) {
                    try {
                        this.cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (this.database != null) {
                    try {
                        this.database.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }

    /**
     * Hides the spinner with GONE and binds the loaded data. In modes 0 and 2 nothing is bound
     * when the weakly held context is gone, while mode 1 needs no context.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                MoleculeAlphabetFragment fragment = (MoleculeAlphabetFragment) this.owner;
                fragment.progressBar.setVisibility(View.GONE);
                Context context = this.contextRef != null ? (Context) this.contextRef.get() : null;
                if (context != null) {
                    if (fragment.entries != null) {
                        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        // A fresh layout manager and adapter are set on each run, so a repeated
                        // load replaces the previous list display.
                        fragment.recyclerView.setAdapter(new EntryListAdapter(fragment, context, fragment.entries, 0));
                    } else {
                        Toast.makeText(context, R.string.error_while_loading, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            case 1: {
                Producer producer = (Producer) result;
                ProducerDetailFragment fragment = (ProducerDetailFragment) this.owner;
                // A null producer means nothing was loaded, for example when the database did not
                // open and the fragment held none before. The card is left blank, shows the
                // placeholder logo and disables the action button.
                if (producer == null) {
                    fragment.nameText.setText("");
                    fragment.countryText.setText("");
                    fragment.addressText.setText("");
                    fragment.logoImage.setImageResource(R.drawable.dummy_company);
                    fragment.actionButton.setClickable(false);
                    fragment.actionButton.setEnabled(false);
                } else {
                    fragment.nameText.setText(com.alrolio.endocrino.Model.TextEditor.filterText(producer.getName()));
                    fragment.countryText.setText(com.alrolio.endocrino.Model.TextEditor.filterText(producer.getCountry()));
                    // The address goes through the same text filter and is then converted from
                    // HTML into a value a TextView can show.
                    fragment.addressText.setText(HtmlUtil.htmlToTextViewValue(com.alrolio.endocrino.Model.TextEditor.filterText(producer.getAddress()), true));
                    if (producer.getImage() == null) {
                        fragment.logoImage.setImageResource(R.drawable.dummy_company);
                    } else {
                        fragment.logoImage.setImageBitmap(producer.getImage());
                    }
                    fragment.actionButton.setClickable(true);
                    fragment.actionButton.setEnabled(true);

                    // Only a successfully loaded producer is reported to AppMetrica as a CONTENT
                    // event.
                    String string = fragment.getString(R.string.manufacturers);
                    String name = NameEscaper.escape(producer.getName());
                    String value = producer.getId();
                    // The name is escaped as on the drug card, so a quote keeps the JSON text valid,
                    // e.g. {"<manufacturers>":{"Name":{"id":"5"}}}.
                    String event_name = "{\"" + string + "\":{\"" + name + "\":{\"id\":\"" + value + "\"}}}";

                    AppMetrica.reportEvent("CONTENT", event_name);
                }
                // Both branches reveal the content view that onPreExecute hid.
                fragment.progressBar.setVisibility(View.GONE);
                fragment.contentView.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                ProducerListFragment fragment = (ProducerListFragment) this.owner;
                fragment.progressBar.setVisibility(View.GONE);
                Context context = this.contextRef != null ? (Context) this.contextRef.get() : null;

                if (context != null) {
                    // A new manager is built on every run. It receives any saved state before it
                    // is attached to the RecyclerView and the adapter is set.
                    fragment.layoutManager = new LinearLayoutManager(context);
                    // restore the saved scroll position
                    if (fragment.layoutManagerState != null) {
                        fragment.layoutManager.onRestoreInstanceState(fragment.layoutManagerState);
                    }

                    fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                    fragment.recyclerView
                            .setAdapter(new EntryListAdapter(fragment, context, fragment.producers, 1));
                }
                return;
            }
        }
    }

    /**
     * Shows the spinner before loading. Mode 1 also hides the content view so that no stale card
     * shows until onPostExecute reveals it.
     */
    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                ((MoleculeAlphabetFragment) this.owner).progressBar.setVisibility(View.VISIBLE);
                return;
            case 1: {
                ProducerDetailFragment fragment = (ProducerDetailFragment) this.owner;
                fragment.progressBar.setVisibility(View.VISIBLE);
                fragment.contentView.setVisibility(View.GONE);
                return;
            }
            default:
                ((ProducerListFragment) this.owner).progressBar.setVisibility(View.VISIBLE);
                return;
        }
    }
}
