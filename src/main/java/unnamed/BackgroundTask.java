/*
 * Runs in one of two modes chosen by the constructor. Mode 0 decodes a drawable resource
 * downsampled towards about 100 by 100 pixels and sets it on an ImageView that is held only
 * weakly. Mode 1 opens the encrypted database for a SearchResultsFragment, loads either the saved
 * favourite IDs or the IDs returned by the fragment's SQL query, and then builds the fragment's
 * list on the main thread. In mode 1, doInBackground fills the fragment's database, documentIds,
 * favoriteIds and producerNames fields, and onPostExecute reads them back. The result field is
 * reused: mode 0 keeps the view reference there, and mode 1 keeps the query cursor there.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

import net.lingala.zip4j.exception.ZipException;
import net.sqlcipher.database.SQLiteDatabase;

public final class BackgroundTask extends SimpleAsyncTask {
    public final int mode;
    public final Object target;
    /**
     * In mode 0 this holds the WeakReference to the target ImageView, so a pending decode does not
     * keep the view reachable. In mode 1 it holds the cursor from rawQuery, so onCancelled can
     * close it.
     */
    public Object result;

    @Override
    public final void onPostExecute(Object output) {
        switch (mode) {
            case 0:
                Bitmap bitmap = (Bitmap) output;
                WeakReference imageViewReference = (WeakReference) this.result;
                // Either value may be null: the decode can return null, and the view may already
                // have been collected, which is checked again after get().
                if (imageViewReference != null && bitmap != null) {
                    ImageView imageView = (ImageView) imageViewReference.get();
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
                break;
            default:
                final SearchResultsFragment ref = (SearchResultsFragment) this.target;
                // Mode 1 ignores output because doInBackground returns null there; everything
                // below comes from fragment fields that doInBackground filled in.
                LinearLayoutManager layoutManager = new LinearLayoutManager(ref.hostContext);
                RecyclerView recyclerView = ref.recyclerView;
                recyclerView.setLayoutManager(layoutManager);
                // A non-null searchQuery means the IDs came from the SQL query, and the adapter
                // gets type 0. Otherwise the IDs are favourites, and the adapter gets type 1 and
                // is also stored in ref.adapter. With no IDs the list is hidden and emptyView is
                // shown, but only the query branch sets its text.
                if(ref.searchQuery != null) {
                    if(ref.documentIds.length != 0) {
                        RecyclerView recyclerList = ref.recyclerView;
                        Context context = ref.hostContext;
                        SearchResultsAdapter adapter = new SearchResultsAdapter(ref, context, 0);
                        recyclerList.setAdapter(adapter);
                    } else {
                        ref.recyclerView.setVisibility(View.GONE);
                        ref.emptyView.setText("Нет продуктов");
                        ref.emptyView.setVisibility(View.VISIBLE);
                    }
                } else if(ref.documentIds.length != 0) {
                    Context context = ref.hostContext;
                    SearchResultsAdapter adapter = new SearchResultsAdapter(ref, context, 1);
                    ref.adapter = adapter;
                    ref.recyclerView.setAdapter(adapter);
                } else {
                    ref.recyclerView.setVisibility(View.GONE);
                    ref.emptyView.setVisibility(View.VISIBLE);
                }

                // The progress bar is hidden in every mode-1 outcome, whether the list is filled
                // or empty.
                ref.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final Object doInBackground(Object arg) {
        switch (mode) {
            case 0:
                int resId = (int) arg;
                final Resources resources = ((DrawerListAdapter) target).context.getResources();
                // Target size in pixels that the sample-size loop below must not go under.
                final int requiredHeight = 100;
                final int requiredWidth = 100;

                BitmapFactory.Options options = new BitmapFactory.Options();
                int sampleSize = 1;
                // first pass only reads the image bounds
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this call only fills outHeight and outWidth and
                // allocates no pixels.
                BitmapFactory.decodeResource(resources, resId, options);

                int actualHeight = options.outHeight;
                int actualWidth = options.outWidth;
                if (actualHeight > requiredHeight || actualWidth > requiredWidth) {

                    int halfActualHeight = actualHeight / 2;
                    int halfActualWidth = actualWidth / 2;
                    // sampleSize doubles while half of each dimension divided by it still reaches
                    // 100, so the decoded image stays at least 100 on both sides. For an 800x600
                    // source the halves are 400 and 300: size 1 gives 400 and 300, so it becomes
                    // 2; size 2 gives 200 and 150, so it becomes 4; size 4 gives 100 and 75, so
                    // the loop stops. The image decodes at 200x150.
                    for (; halfActualHeight / sampleSize >= requiredHeight && halfActualWidth / sampleSize >= requiredWidth; ) {
                        sampleSize = sampleSize * 2;
                    }
                }
                options.inSampleSize = sampleSize;
                // The second pass decodes real pixels at the chosen sample size.
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeResource(resources, resId, options);
            default:
                SearchResultsFragment frag = (SearchResultsFragment) target;

                // getContext() is null once the fragment is detached; the database step is then
                // skipped and frag.database keeps whatever value it had.
                Context context = frag.getContext();
                if (context != null) {
                    final String prefPasswordName = "password";
                    SharedPreferences settings = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                    // A password cached under "password" is reused. Otherwise one is derived from
                    // the stored "token2" value and the db_key resource, then written back, so the
                    // derivation runs only until a value is stored. A missing or empty token
                    // stores the empty string instead.
                    String dbPass = settings.getString(prefPasswordName, null);
                    if (dbPass == null) {
                        String token = settings.getString("token2", "");
                        if (token.equals("")) {
                            dbPass = "";
                        } else {
                            dbPass = TokenHelpers.buildPassword(context.getString(R.string.db_key),
                                    TokenHelpers.transformToken(1, 1, token), 0, 16);
                        }
                        TokenHelpers.putString(settings, "password", dbPass);
                    }
                    DatabaseHelper databaseHelper = new DatabaseHelper(context);
                    SQLiteDatabase database;
                    // A ZipException while opening is printed and reported, and frag.database is
                    // left null. The query branch then skips the database and produces an empty ID
                    // list.
                    try {
                        database = databaseHelper.openDatabase(dbPass);
                    } catch (ZipException e) {
                        e.printStackTrace();
                        ErrorReporter.getInstance().recordException(e);
                        database = null;
                    }
                    frag.database = database;
                }
                // Without a search query the list shows favourites from the "Share" preferences,
                // read as a string set that defaults to empty. If getActivity() is null,
                // favoriteIds keeps its earlier value.
                if (frag.searchQuery == null) {
                    Context ctx = frag.getActivity();
                    if (ctx != null) {
                        SharedPreferences sharePreferences = ctx.getSharedPreferences("Share", Context.MODE_PRIVATE);
                        frag.favoriteIds = sharePreferences.getStringSet("favorites", new HashSet<>());
                    }
                    if (frag.favoriteIds != null) {
                        frag.documentIds = frag.favoriteIds.toArray(new String[0]);
                    }
                } else {
                    ArrayList ids = new ArrayList();
                    if (frag.database != null) {

                        // The cursor is stored in result rather than a local so that onCancelled
                        // can close it.
                        this.result = frag.database.rawQuery(frag.sqlQuery, frag.sqlArgs);

                        try {
                            net.sqlcipher.Cursor selectresult = (net.sqlcipher.Cursor) this.result;
                            selectresult.moveToFirst();
                            while (!selectresult.isAfterLast()) {
                                net.sqlcipher.Cursor cursor = (net.sqlcipher.Cursor) this.result;
                                // DocumentID must be present. ProducerName is optional and becomes
                                // null when the query has no such column.
                                String documentId = cursor.getString(cursor.getColumnIndex("DocumentID"));
                                String producerName = ((net.sqlcipher.Cursor) this.result).getColumnIndex("ProducerName") >= 0 ? ((net.sqlcipher.Cursor) this.result).getString(
                                        ((net.sqlcipher.Cursor) this.result).getColumnIndex("ProducerName")) : null;

                                // Unless keepOrder is set, each row with a positive PosNumb is
                                // inserted at the front, so those rows end up ahead of the others
                                // in reverse query order. Rows A(0), B(1), C(2) give [A], then [B,
                                // A], then [C, B, A].
                                if (!frag.keepOrder &&
                                        ((net.sqlcipher.Cursor) this.result).getInt(((net.sqlcipher.Cursor) this.result).getColumnIndex("PosNumb")) > 0) {
                                    ids.add(0, documentId);
                                } else {
                                    ids.add(documentId);
                                }
                                // Every ID is mapped to its producer name, which may be null.
                                frag.producerNames.put(documentId, producerName);
                                ((net.sqlcipher.Cursor) this.result).moveToNext();
                            }
                        } finally {
                            ((net.sqlcipher.Cursor) this.result).close();
                        }
                    }

                    // In query mode favoriteIds is replaced by the set of returned IDs; duplicate
                    // IDs stay in documentIds but appear once in the set.
                    frag.documentIds = (String[]) ids.toArray(new String[0]);
                    frag.favoriteIds = new HashSet<>();
                    frag.favoriteIds.addAll(ids);
                }
        }
        return null;
    }

    @Override
    public void onCancelled() {
        switch (this.mode) {
            case 1:
                SearchResultsFragment ref = (SearchResultsFragment) this.target;

                // Cancelling mode 1 releases the database opened in doInBackground and the query
                // cursor if one was created.
                if (ref.database != null)
                    ref.database.close();

                if (this.result != null)
                    ((Cursor) this.result).close();

                break;
            default:
                break;
        }
    }

    /**
     * Search mode: target is the fragment whose fields doInBackground and onPostExecute share.
     */
    public BackgroundTask(SearchResultsFragment ref) {
        super();
        this.mode = 1;
        this.target = ref;
    }

    /**
     * Image mode: the adapter supplies the Context for resources, and the view is wrapped weakly
     * in result for onPostExecute.
     */
    public BackgroundTask(DrawerListAdapter adapter, ImageView imageView) {
        super();
        this.mode = 0;
        this.target = adapter;
        this.result = new WeakReference(imageView);
    }
}
