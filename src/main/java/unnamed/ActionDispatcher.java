/*
 * Routes several unrelated callback interfaces through one class, using the kind code to decide
 * what the single target object is and what to do with it. onItemClick handles taps in four search
 * result lists: it hides the keyboard, opens a detail or group screen for the tapped item, and
 * reports an AppMetrica event. onComplete, execute and then each use their own kind numbers for
 * task completion, database work and task continuations, while apply and getType ignore kind. Each
 * instance is meant to be used only through the interface whose kind it was built with; a target
 * of any other type fails its cast.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.alrolio.endocrino.Model.Drug;
import com.alrolio.endocrino.Model.FarmGroup;
import com.alrolio.endocrino.Model.MoleculeModel;
import com.alrolio.endocrino.Model.Producer;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.utils.UIUtil;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.lang3.reflect.TypeUtils;
import org.apache.commons.lang3.reflect.Typed;

public final class ActionDispatcher implements Continuation, Typed, CriticalSection, OnCompleteListener, FunctionWithThrowable {
    /**
     * Picks the branch inside whichever interface method is called, and the same number means
     * different things per method: the default branch of onItemClick opens a molecule, while the
     * default branch of onComplete cancels a future.
     */
    public final int kind;
    /**
     * Cast by each branch to the type that its kind expects, for example a DrugSearchSource for
     * kind 1 or a LogEventDatabase for kind 7 or 8.
     */
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind and returns whatever u.a gives for the target and the LocationManager passed
     * in.
     */
    @Override
    public Object apply(Object input) {
        return io.appmetrica.analytics.location.impl.u.a((io.appmetrica.analytics.location.impl.u) target, (LocationManager) input);
    }

    /**
     * The position indexes the adapter's items list directly. When that list is null, or the
     * element at position is null, only the keyboard is hidden and nothing opens.
     */
    public void onItemClick(int position) {
        switch (kind) {
            case 0:
                ProducerSearchSource producerSearch = (ProducerSearchSource) target;
                // Runs before the item lookup, so the keyboard closes even when no item is found.
                UIUtil.hideKeyboard(producerSearch.getContext(), producerSearch.getView());

                ProducerAdapter producerAdapter = producerSearch.adapter;
                Producer producer = null;
                if (producerAdapter.items != null) {
                    producer = (Producer) producerAdapter.items.get(position);
                }

                if (producer != null) {
                    ProducerDetailFragment producerFragment = new ProducerDetailFragment();
                    producerFragment.producerId = producer.getId();
                    Bundle producerArgs = new Bundle();
                    // Each branch that builds its own Bundle puts "search" under "class"; the drug
                    // branch passes "search" to newInstance instead.
                    producerArgs.putString("class", "search");
                    producerFragment.setArguments(producerArgs);
                    androidx.fragment.app.FragmentManager producerManager = producerSearch.getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction producerTransaction = producerManager.beginTransaction();
                    // Replacing content_frame and then adding to the back stack lets Back return
                    // to the search list.
                    producerTransaction.replace(R.id.content_frame, producerFragment, null);
                    producerTransaction.addToBackStack(null);
                    producerTransaction.commit();
                    // For example, a producer named Alpha with id 7 gives
                    // {"get_company_from_search":{"Alpha":{"id":"7"}}}.
                    AppMetrica.reportEvent(
                        "ACTION",
                        JsonBuilder.concat("{\"get_company_from_search\":{\"", producer.getName(), "\":{\"id\":\"", producer.getId(), "\"}}}")
                    );
                }
                return;
            case 1:
                DrugSearchSource drugSearch = (DrugSearchSource) target;
                UIUtil.hideKeyboard(drugSearch.getContext(), drugSearch.getView());

                DrugAdapter drugAdapter = drugSearch.adapter;
                Drug drug = null;
                if (drugAdapter.items != null) {
                    drug = (Drug) drugAdapter.items.get(position);
                }

                if (drug != null) {
                    DrugInfoFragment drugFragment = DrugInfoFragment.newInstance(drug.getId(), "search", null, null);
                    androidx.fragment.app.FragmentManager drugManager = drugSearch.getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction drugTransaction = drugManager.beginTransaction();
                    drugTransaction.replace(R.id.content_frame, drugFragment, null);
                    drugTransaction.addToBackStack(null);
                    drugTransaction.addToBackStack(null);
                    drugTransaction.commit();
                    // Only the drug name goes through NameEscaper.escape; the elaboration and the
                    // id are put into the payload as they come.
                    String drugName = NameEscaper.escape(drug.getName());
                    String elaboration = drug.getElaboration();
                    String drugId = drug.getId();
                    // Gives
                    // {"get_drug_from_search":{"<name>":{"elaboration":"<elaboration>","id":"<id>"}}},
                    // with the id appended to the builder after the other parts.
                    AppMetrica.reportEvent(
                        "ACTION",
                        TokenHelpers.newBuilder("{\"get_drug_from_search\":{\"", drugName, "\":{\"elaboration\":\"", elaboration, "\",\"id\":\"").append(drugId).append("\"}}}").toString()
                    );
                }
                return;
            case 2:
                PharmGroupSearchSource groupSearch = (PharmGroupSearchSource) target;
                UIUtil.hideKeyboard(groupSearch.getContext(), groupSearch.getView());
                // The items list is read straight off the adapter, with no local adapter variable.
                List<?> groupItems = groupSearch.adapter.items;
                FarmGroup group = null;
                if (groupItems != null) {
                    group = (FarmGroup) groupItems.get(position);
                }

                if (group != null) {
                    // Opens one level deeper than the tapped group. A level 1 group opens a
                    // FarmGroupsFragment at level 2, filtered by that group's code.
                    FarmGroupsFragment groupsFragment = FarmGroupsFragment.newInstance(group.getName(), group.getLevel() + 1, group.getCode());
                    androidx.fragment.app.FragmentManager groupManager = groupSearch.getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction groupTransaction = groupManager.beginTransaction();
                    groupTransaction.replace(R.id.content_frame, groupsFragment, null);
                    groupTransaction.addToBackStack(null);
                    groupTransaction.commit();
                    AppMetrica.reportEvent(
                        "ACTION",
                        JsonBuilder.concat("{\"get_farmo_from_search\":{\"", group.getName(), "\":{\"code\":\"", group.getCode(), "\"}}}")
                    );
                }
                return;
            // Any kind other than 0, 1 or 2 lands here and is treated as molecule search.
            default:
                MoleculeSearchSource moleculeSearch = (MoleculeSearchSource) target;
                UIUtil.hideKeyboard(moleculeSearch.getContext(), moleculeSearch.getView());

                MoleculeAdapter moleculeAdapter = moleculeSearch.adapter;
                MoleculeModel molecule = null;
                if (moleculeAdapter.items != null) {
                    molecule = (MoleculeModel) moleculeAdapter.items.get(position);
                }

                if (molecule != null) {
                    MoleculeDetailFragment moleculeFragment = new MoleculeDetailFragment();
                    Bundle moleculeArgs = new Bundle();
                    // The molecule id is stored in its String.valueOf form on the fragment field,
                    // not in the Bundle.
                    moleculeFragment.moleculeId = String.valueOf(molecule.getMoleculeID());
                    moleculeArgs.putString("class", "search");
                    // Both names travel in the arguments next to "class", while the event below
                    // uses getName.
                    moleculeArgs.putString("rus_name", molecule.getRusName());
                    moleculeArgs.putString("eng_name", molecule.getEngName());
                    moleculeFragment.setArguments(moleculeArgs);
                    androidx.fragment.app.FragmentManager moleculeManager = moleculeSearch.getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction moleculeTransaction = moleculeManager.beginTransaction();
                    moleculeTransaction.replace(R.id.content_frame, moleculeFragment, null);
                    moleculeTransaction.addToBackStack(null);
                    moleculeTransaction.commit();
                    // Built by plain concatenation, e.g.
                    // {"get_substance_from_search":{"<name>":{"id":"<id>"}}}.
                    AppMetrica.reportEvent(
                        "ACTION",
                        "{\"get_substance_from_search\":{\"" + molecule.getName() + "\":{\"id\":\"" + molecule.getMoleculeID() + "\"}}}"
                    );
                }
        }
    }

    /**
     * Ignores kind. Target must be a java.lang.reflect.Type, which TypeUtils.wrap wraps and
     * getType returns.
     */
    @Override
    public Type getType() {
        return TypeUtils.wrap((Type) target).getType();
    }

    /**
     * Called when the task finishes, whether it succeeded or failed; the task itself is never
     * read.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        switch (kind) {
            case 11:
                // The target Intent is handed to WakeLockHolder.complete.
                WakeLockHolder.complete((Intent) target);
                return;
            case 12:
                ((TaskCompletionHolder) target).source.trySetResult(null);
                return;
            // Passing false to cancel leaves a run already in progress uninterrupted and only
            // stops runs that have not started.
            default:
                ((ScheduledFuture) target).cancel(false);
        }
    }

    /**
     * Kinds 7, 8 and 9 each work inside one SQLite transaction. setTransactionSuccessful comes
     * after all the work and endTransaction is in finally, so an exception rolls everything back.
     */
    @Override
    public Object execute() {
        Object captured = target;
        switch (kind) {
            case 7:
                LogEventDatabase metricsStore = (LogEventDatabase) captured;
                // The CursorMapper fills droppedBySource and metricsBuilder row by row, and its
                // mapped result is what this branch returns.
                ClientMetrics.Builder metricsBuilder = ClientMetrics.newBuilder();
                HashMap droppedBySource = new HashMap<>();
                SQLiteDatabase metricsDb = metricsStore.getDatabase();
                metricsDb.beginTransaction();

                ClientMetrics metrics;
                try {
                    String query = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped";
                    // No placeholders in the query, hence the empty argument array.
                    metrics = (ClientMetrics) LogEventDatabase.mapCursor(metricsDb.rawQuery(query, new String[0]), new CursorMapper(metricsStore, 12, droppedBySource, metricsBuilder));
                    metricsDb.setTransactionSuccessful();
                } finally {
                    metricsDb.endTransaction();
                }
                return metrics;
            case 8:
                LogEventDatabase cleanupStore = (LogEventDatabase) captured;
                long cutoff = cleanupStore.clock.now();
                EventStoreConfig config = cleanupStore.config;
                // Everything older than now minus retention goes. With now 100,000,000 and
                // retentionMs 86,400,000 the cutoff is 13,600,000.
                cutoff -= config.retentionMs;
                SQLiteDatabase cleanupDb = cleanupStore.getDatabase();
                cleanupDb.beginTransaction();

                int deleted;
                try {
                    String[] cutoffArgs = new String[]{String.valueOf(cutoff)};
                    String countQuery = "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name";
                    // Per-transport counts of the rows about to be deleted go to EventCountMapper.
                    // They are taken in the same transaction as the delete, so both see the same
                    // rows.
                    LogEventDatabase.mapCursor(cleanupDb.rawQuery(countQuery, cutoffArgs), new EventCountMapper(cleanupStore, 28));
                    // The return value is the number of deleted rows, boxed when it is returned.
                    deleted = cleanupDb.delete("events", "timestamp_ms < ?", cutoffArgs);
                    cleanupDb.setTransactionSuccessful();
                } finally {
                    cleanupDb.endTransaction();
                }
                return deleted;
            case 9:
                // The target here is a StoreHolder, not the store itself.
                LogEventDatabase resetStore = ((StoreHolder) captured).store;
                SQLiteDatabase resetDb = resetStore.getDatabase();
                resetDb.beginTransaction();

                try {
                    // Clearing the dropped-event counters and stamping last_metrics_upload_ms
                    // happen in one transaction, so either both take effect or neither does.
                    String statement = "DELETE FROM log_event_dropped";
                    android.database.sqlite.SQLiteStatement deleteDropped = resetDb.compileStatement(statement);
                    deleteDropped.execute();
                    statement = "UPDATE global_log_event_state SET last_metrics_upload_ms=";
                    StringBuilder update = new StringBuilder(statement);
                    EventStoreClock clock = resetStore.clock;
                    // The clock value is written into the SQL text as a literal number.
                    update.append(clock.now());
                    statement = update.toString();
                    resetDb.compileStatement(statement).execute();
                    resetDb.setTransactionSuccessful();
                } finally {
                    resetDb.endTransaction();
                }
                return null;
            // The filter runs through runInTransaction, and that call returns before the loop
            // starts. Each returned TransportContext is then scheduled outside the transaction.
            default:
                EventSender sender = (EventSender) captured;
                TransportFilter filter = new TransportFilter(22);
                LogEventDatabase senderStore = sender.database;
                Iterable<TransportContext> events = (Iterable<TransportContext>) senderStore.runInTransaction(filter);
                for (TransportContext event : events) {
                    sender.transport.schedule(event, 1, false);
                }
                return null;
        }
    }

    /**
     * Kind 5 turns a crash-report task into a Boolean, and any other kind counts down a latch and
     * yields null.
     */
    @Override
    public Object then(Task task) {
        switch (kind) {
            case 5:
                if (task.isSuccessful()) {
                    CrashReport report = (CrashReport) task.getResult();
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                    File reportFile = report.file;
                    // The file is deleted only on success.
                    boolean removed = reportFile.delete();
                    if (removed) {
                        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                    }
                    // Returns true even when the delete failed, so the Boolean reflects only the
                    // task's own success.
                    return true;
                } else {
                    task.getException();
                    return false;
                }
            // Releases one count, so a thread waiting on the latch proceeds once the count reaches
            // zero.
            default:
                ((CountDownLatch) target).countDown();
        }

        return null;
    }
}
