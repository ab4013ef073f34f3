package unnamed

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.Trace
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.customview.widget.ViewDragHelper
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.Lifecycle

import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.alrolio.endocrino.Model.Specialty
import com.alrolio.endocrino.Model.University
import com.alrolio.endocrino.R
import com.alrolio.endocrino.View.LoginActivity
import com.alrolio.endocrino.View.MainActivity
import com.alrolio.endocrino.View.SignUpFullscreenActivity
import com.alrolio.endocrino.utils.HtmlUtil

import io.reactivex.rxjava3.disposables.Disposable as DisposableTask

import java.util.ArrayDeque

import net.sqlcipher.database.SQLiteDatabase
import okhttp3.internal.connection.RealConnectionPool as ConnectionPool

import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableRunnable

/**
 * Runs one of several tasks chosen by taskType. The target must have the type that branch casts it
 * to, or run throws ClassCastException.
 */
class SideSheetRunnable(val target: Any, val taskType: Int) : Runnable {

    /**
     * The name is not used. The violation is bound to task 13, which throws it when run.
     */
    constructor(name: String, violation: Violation) : this(violation, 13)

    // Waits until the pool reports no further work (-1), sleeping for the returned delay in between.
    private fun awaitDelayQueue() {
        val pool = target as ConnectionPool
        while (true) {
            val waitNanos = pool.cleanup(System.nanoTime())
            if (waitNanos == -1L) {
                return
            }
            // A zero delay skips waiting and calls cleanup again at once.
            if (waitNanos > 0L) {
                // Object.wait takes milliseconds plus a nanosecond part below 1,000,000, so the
                // delay is split: 2,500,000 ns becomes 2 ms and 500,000 ns.
                val waitMillis = waitNanos / 1000000L
                val remainingNanos = waitNanos - 1000000L * waitMillis
                // wait requires holding the pool's monitor. An interrupt only ends this wait; the
                // loop then calls cleanup again.
                synchronized(pool) {
                    try {
                        (pool as java.lang.Object).wait(waitMillis, remainingNanos.toInt())
                    } catch (e: InterruptedException) {
                        // interrupted: check the pool again
                    }
                }
            }
        }
    }

    // Stores all queued entries, each followed by the separator, under the queue's key.
    private fun flushPreferences() {
        val prefsQueue = target as SharedPreferencesQueue
        // Locking the deque keeps other users of the same lock out while it is iterated.
        synchronized(prefsQueue.items as ArrayDeque<*>) {
            val editor = (prefsQueue.preferences as SharedPreferences).edit()
            val key = prefsQueue.queueName as String
            val builder = StringBuilder()
            // Every entry is followed by the separator, so ["a", "b"] with "," is stored as
            // "a,b,". An empty queue stores an empty string.
            for (s in prefsQueue.items as ArrayDeque<String>) {
                builder.append(s)
                builder.append(prefsQueue.separator as String)
            }
            // commit writes synchronously on the calling thread.
            editor.putString(key, builder.toString()).commit()
        }
    }

    // Recreates the activity through the hidden ActivityThread API; false when that is not possible.
    private fun recreateWithReflection(activity: Activity, sdk: Int): Boolean {
        // Only API 26 and 27 use the reflected relaunch call; other levels call
        // activity.recreate() here.
        val needsRelaunchCall = sdk == 26 || sdk == 27
        val relaunchMethod = ActivityRecreator.requestRelaunchActivityMethod
        if (needsRelaunchCall && relaunchMethod == null) {
            return false
        }
        // If neither performStop method was found, the reflective path is not attempted.
        if (ActivityRecreator.performStopActivity2ParamsMethod == null && ActivityRecreator.performStopActivity3ParamsMethod == null) {
            return false
        }
        try {
            // A null token or main thread returns false before any callbacks are registered.
            val token = ActivityRecreator.tokenField.get(activity) ?: return false
            val activityThread = ActivityRecreator.mainThreadField.get(activity) ?: return false
            val application = activity.application
            val callbacks = LifecycleCheckCallbacks(activity)
            application.registerActivityLifecycleCallbacks(callbacks)
            val handler = ActivityRecreator.mainHandler
            handler.post { callbacks.currentlyRecreatingToken = token }
            try {
                if (needsRelaunchCall) {
                    // The arguments must match the reflected method's parameters in count and
                    // order; a mismatch throws and yields false.
                    relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                } else {
                    activity.recreate()
                }
            } finally {
                // Posted in finally so it is queued even when the relaunch call throws.
                handler.post { application.unregisterActivityLifecycleCallbacks(callbacks) }
            }
            return true
        } catch (e: Throwable) {
            return false
        }
    }

    override fun run() {
        when (this.taskType) {
            0 -> {
                val task = this.target as DataLoadTask

                try {
                    task.cursor.moveToFirst()

                    while(!task.cursor.isAfterLast) {
                        val f = task.owner as LinkFragment
                        val inflate = LayoutInflater.from(f.context).inflate(R.layout.takeda_item_view, null as ViewGroup?)
                        val imageButton = inflate.findViewById<View>(R.id.drug_img) as ImageButton
                        imageButton.setOnClickListener(ItemClickHandler(task, 0))
                        // Rows without an image get no view and no imageIds entry, so items and
                        // imageIds stay index-aligned while allIds holds every row's DocumentID.
                        if (!task.cursor.isNull(task.cursor.getColumnIndex("Image"))) {
                            com.bumptech.glide.Glide.with(f.context).load(task.cursor.getBlob(task.cursor.getColumnIndex("Image"))).fitCenter().into(imageButton)
                            val nameView = inflate.findViewById<View>(R.id.drug_name) as TextView

                            val itemName = task.cursor.getString(task.cursor.getColumnIndex("RusName"))

                            val cleaned = com.alrolio.endocrino.Model.TextEditor.filterText(itemName)
                            val htmlToTextViewValue = HtmlUtil.htmlToTextViewValue(cleaned)

                            nameView.setText(htmlToTextViewValue)
                            f.items.add(inflate)

                            f.imageIds.add(task.cursor.getString(task.cursor.getColumnIndex("DocumentID")))
                        }

                        f.allIds.add(task.cursor.getString(task.cursor.getColumnIndex("DocumentID")))
                        task.cursor.moveToNext()
                    }
                } finally {
                    // The cursor and database are closed even when a row fails. The exception then
                    // propagates, and the adapter below is never set.
                    task.cursor.close()
                    val database = task.dbOrContext as SQLiteDatabase
                    database.close()
                }

                val f = task.owner as LinkFragment
                val adapter = ViewListAdapter(f.items)
                f.recycler.setAdapter(adapter)
                f.recycler.addOnPageChangeListener(ItemSelectListener(task, 0))
                f.progress.setVisibility(View.INVISIBLE)
            }
            1 -> {
                val a = target as Activity
                // A finishing activity is not recreated.
                if (!a.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 recreate is called directly. Below that the reflective path is
                    // tried first, with recreate as the fallback.
                    if (sdk >= 28) {
                        a.recreate()
                    } else if (!recreateWithReflection(a, sdk)) {
                        a.recreate()
                    }
                }
            }
            2 -> {
                val p = (target as DeferredAction)
                p.perform()
                return
            }
            3 -> {
                Reflection.call(target as CarouselLayoutManager, CarouselLayoutManager::class.java, "refreshKeylineState")
                return
            }
            4 -> {
                (target as ClearTextIconDelegate).animateIcon(true)
                return
            }
            5 -> {
                (target as ComponentActivity).invalidateMenu()
                return
            }
            6 -> {
                val fl = Reflection.type("androidx.activity.ComponentActivity\$ReportFullyDrawnExecutorApi16Impl")
                val pending = Reflection.get(fl.cast(target), fl, "mRunnable") as Runnable?
                if (pending != null) {
                    pending.run()
                    // Cleared only after running, so the action stays set if it throws.
                    Reflection.set(target, fl, "mRunnable", null)
                }
                return
            }
            7 -> {
                ScheduledAction.dispatch(target as ScheduledAction)
                return
            }
            8 -> {
                val ch = target as DropdownIconDelegate
                val popupShowing = ch.dropDown.isPopupShowing()
                ch.updateIcon(popupShowing)
                ch.lastPopupShowing = popupShowing
                return
            }
            9 -> {
                val form = (target as ProfileDataLoader).form
                var primaryIndex = 0
                var secondaryIndex = 0
                var position = 0
                for (specialty in form.specialties as ArrayList<Specialty>) {
                    // Because of the else-if, a specialty matching both saved titles is only set
                    // as primary. Titles that match nothing leave index 0 selected.
                    if (specialty.title.equals(form.primarySpecialtyTitle)) {
                        form.user.setPrimarySpecialty(specialty)
                        primaryIndex = position
                    } else if (specialty.title.equals(form.secondarySpecialtyTitle)) {
                        form.user.setSecodarySpecialty(specialty)
                        secondaryIndex = position
                    }
                    form.primarySpecialtyAdapter.add(specialty.title)
                    form.primarySpecialtyAdapter.notifyDataSetChanged()
                    form.secondarySpecialtyAdapter.add(specialty.title)
                    form.secondarySpecialtyAdapter.notifyDataSetChanged()
                    position++
                }
                form.primarySpecialtySpinner.setSelection(primaryIndex)
                form.secondarySpecialtySpinner.setSelection(secondaryIndex)
                form.primarySpecialtyInput.setAdapter(form.primarySpecialtyAdapter)
                form.secondarySpecialtyInput.setAdapter(form.secondarySpecialtyAdapter)
                return
            }
            10 -> {
                val form = (target as ProfileDataLoader).form
                var universityIndex = 0
                val list = form.universities
                // A null university list still selects index 0 and attaches the adapter.
                if (list != null) {
                    var position = 0
                    for (university in list as ArrayList<University>) {
                        if (university.title.equals(form.universityTitle)) {
                            universityIndex = position
                        }
                        form.universityAdapter.add(university.title)
                        form.universityAdapter.notifyDataSetChanged()
                        position++
                    }
                }
                form.universitySpinner.setSelection(universityIndex)
                form.universityInput.setAdapter(form.universityAdapter)
                return
            }
            11 -> {
                Failable.run((target as FailableRunnable<Throwable>))
                return
            }
            12 -> {
                val b = (target as FontMetadataLoader)
                synchronized(b.lock) {
                    // With no callback registered, nothing is fetched.
                    if (b.callback == null) {
                        return
                    }
                }

                try {
                    val fontInfo = b.fetch()
                    val statusCode = fontInfo.resultCode
                    if (statusCode == 2) {
                        synchronized(b.lock) {
                        }
                    }

                    // Any non-zero result code reaches the catch below and is reported through
                    // onFailure.
                    if (statusCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($statusCode)")
                    }

                    val metadataRepo: EmojiMetadataRepo

                    try {
                        // Each beginSection is paired with an endSection in a finally, inner
                        // section closed first, so an exception cannot leave a section open.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val family = TypefaceFactory.impl.createFromFontInfo(b.context, arrayOf(fontInfo), 0)
                        val buffer = FontFiles.mmap(b.context, fontInfo.uri)
                        if (buffer == null || family == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            metadataRepo = EmojiMetadataRepo(family, FontFiles.readMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The callback is re-read under the lock because it may have been cleared
                    // during the fetch. finish runs on both the success and the failure path.
                    synchronized(b.lock) {
                        val callback = b.callback
                        callback?.onSuccess(metadataRepo)
                    }

                    b.finish()
                    return
                } catch (error: Throwable) {
                    synchronized(b.lock) {
                        val callback = b.callback
                        callback?.onFailure(error)
                    }

                    b.finish()
                    return
                }
            }
            13 -> {
                // rethrows the strict mode violation on this thread
                val t = (target as Violation)
                throw t
            }
            14 -> {
                val f = (target as Functions.FailableRunnable<Throwable>)
                Functions.run(f)
                return
            }
            15 -> {
                val b = (target as ViewHolderRef).target as InteractionsFragment
                b.hideProgress()
                Toast.makeText(b.context, R.string.interactions_json_load_failed, 1).show()
                return
            }
            16 -> {
                val b = (target as ViewCallback).target as ViewHolderRef
                (b.target as InteractionsFragment).hideProgress()
                Toast.makeText((b.target as InteractionsFragment).context, R.string.get_molecules_error, 1).show()
                return
            }
            17 -> {
                val b = (target as InteractionsLoader).fragment
                b.hideProgress()
                Toast.makeText(b.context, R.string.interactions_json_load_failed, 1).show()
                return
            }
            18 -> {
                val t = (target as LoginActivity)
                val actionBar = t.supportActionBar
                if (actionBar != null) {
                    actionBar.hide()
                }

                // Drops any pending background task before scheduling hideSystemUi 300 ms later.
                t.handler.removeCallbacks(t.backgroundTask)
                t.handler.postDelayed(t.hideSystemUi, 300L)
                return
            }
            19 -> {
                val b = (target as LoginCallback).activity
                val t = b as LoginActivity
                t.progressBar.setVisibility(View.GONE)

                t.frameLayoutMain.setVisibility(View.VISIBLE)
                return
            }
            20 -> {
                val activity = target as MainActivity
                Toast.makeText(activity, R.string.check_db_error, 1).show()
                return
            }
            21 -> {
                val b = (target as DeferredDispatch)
                val listener = b.listener as DispatchListener?
                if (listener != null) {
                    val item1 = b.item as DispatchItem
                    val view1 = b.view as View
                    val sent = true
                    listener.dispatch(item1, view1, sent)
                }

                return
            }
            22 -> {
                val t = (target as NewsFragment)
                val loadingItem = t.findItem("loading")
                if (loadingItem != null) {
                    t.items.remove(loadingItem)
                    // The size is read after the loading item is removed.
                    t.adapter.notifyItemRangeRemoved(t.items.size, 1)
                }

                val project_name = t.getString(R.string.project_name)
                val page = t.page
                val pageString = page.toString()
                // Pages are requested ten items at a time. Page number and size are sent as
                // strings.
                val pageSize = 10
                val size = pageSize.toString()

                val call = (ApiClient.create(NewsApi::class.java) as NewsApi).getNews(project_name, pageString, size)

                call.enqueue(ViewCallback(t, 13))
                return
            }
            23 -> {
                val t = (target as DisposableTask)
                t.dispose()
                return
            }
            24 -> {
                val owner = target as AppLifecycleOwner
                val resumedCounter = owner.resumedCounter
                val registry = owner.registry
                // ON_STOP is sent only once ON_PAUSE has been sent, so stop never precedes pause.
                if (resumedCounter == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
                return
            }
            25 -> {
                awaitDelayQueue()
                return
            }
            26 -> {
                val t = (target as ViewCallback).target as LoadingScreen
                t.loadingView.setVisibility(View.GONE)
                t.contentView.setVisibility(View.VISIBLE)
                return
            }
            27 -> {
                flushPreferences()
                return
            }
            28 -> {
                val tracker = (target as StateSettlingTracker)
                // The flag is cleared before settling is checked.
                tracker.isPosted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = Reflection.get(behavior, SideSheetBehavior::class.java, "viewDragHelper") as ViewDragHelper?
                // While the drag helper is still settling, the offset is posted again. Otherwise
                // it is applied only when the behavior's state is 2.
                if (dragHelper == null || !dragHelper.continueSettling(true)) {
                    val state = behavior.state
                    if (state == 2) {
                        Reflection.call(behavior, SideSheetBehavior::class.java, "setStateInternal", tracker.pendingOffset)
                    }
                } else {
                    tracker.postOffset(tracker.pendingOffset)
                }

                return
            }
            else -> {
                // Any taskType not listed above is handled as a SignUpFullscreenActivity.
                val activity = target as SignUpFullscreenActivity
                val actionBar = activity.supportActionBar
                if (actionBar != null) {
                    actionBar.hide()
                }
                activity.visible = false
                // delayedTask runs after 70,000 ms, that is 70 s.
                activity.handler.postDelayed(activity.delayedTask, 70000L)
                return
            }
        }
    }
}
