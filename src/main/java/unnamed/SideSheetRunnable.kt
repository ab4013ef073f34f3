/*
 * Runs one of many unrelated jobs chosen by taskType, casting target to the type that job expects,
 * so a caller must pass a matching pair or the cast throws ClassCastException. Most cases are
 * short UI updates: filling a pager, spinners or adapters, swapping progress and content views, or
 * showing error toasts. A few do heavier work: waiting on an OkHttp connection pool, loading emoji
 * font metadata, writing a preference queue, or recreating an activity through hidden platform
 * methods. run switches no threads, so each case executes on whatever thread runs this object.
 */
package unnamed

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.os.Trace
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.core.provider.FontsContractCompat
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

import io.reactivex.rxjava3.disposables.Disposable

import net.sqlcipher.database.SQLiteDatabase
import okhttp3.internal.connection.RealConnectionPool

import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableRunnable

/**
 * target is the object a case acts on. taskType picks the case in run, and any value other than 0
 * to 28 goes to the final else branch.
 */
class SideSheetRunnable(val target: Any, val taskType: Int) : Runnable {

    /**
     * Fixes the code at 13, so running this object throws the given violation.
     */
    constructor(name: String, violation: Violation) : this(violation, 13)

    // Waits until the pool reports no further work (-1), sleeping for the returned delay in between.
    private fun runConnectionPoolCleanup() {
        val pool = target as RealConnectionPool
        while (true) {
            // The returned value drives the loop: -1 ends it, a positive value waits that many
            // nanoseconds, and 0 loops straight back into cleanup without waiting.
            val waitNanos = pool.cleanup(System.nanoTime())
            if (waitNanos == -1L) {
                return
            }
            if (waitNanos > 0L) {
                // Object.wait takes milliseconds plus a nanosecond part below one million, so
                // 2,500,000 ns becomes 2 ms and 500,000 ns.
                val waitMillis = waitNanos / 1000000L
                val remainingNanos = waitNanos - 1000000L * waitMillis
                // wait needs the pool's monitor, so it is called inside synchronized(pool), and a
                // notify on the pool ends the wait early.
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
        // Holding the items monitor keeps other code that synchronizes on it from changing the
        // collection while it is joined and written.
        synchronized(prefsQueue.items) {
            val editor = prefsQueue.preferences.edit()
            val key = prefsQueue.queueName as String
            val builder = StringBuilder()
            // Every entry, the last one too, gets a trailing separator: items a and b with
            // separator "," store "a,b,", and an empty queue stores an empty string.
            for (s in prefsQueue.items) {
                builder.append(s)
                builder.append(prefsQueue.separator as String)
            }
            // commit writes synchronously on the calling thread, and it does so while the items
            // lock is still held.
            editor.putString(key, builder.toString()).commit()
        }
    }

    // Recreates the activity through the hidden ActivityThread API; false when that is not possible.
    private fun recreateWithReflection(activity: Activity, sdk: Int): Boolean {
        // Only API 26 and 27 go through requestRelaunchActivity. Other levels call recreate inside
        // the same tracked window.
        val needsRelaunchCall = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
        val relaunchMethod = ActivityRecreator.requestRelaunchActivityMethod
        // Returning false makes case 1 fall back to a plain recreate.
        if (needsRelaunchCall && relaunchMethod == null) {
            return false
        }
        // At least one performStopActivity variant must have been resolved, or the hidden path is
        // not attempted.
        if (ActivityRecreator.performStopActivity2ParamsMethod == null && ActivityRecreator.performStopActivity3ParamsMethod == null) {
            return false
        }
        try {
            // A null token or activity thread also returns false, and any exception from the
            // reflective calls is caught below with the same result.
            val token = ActivityRecreator.tokenField.get(activity) ?: return false
            val activityThread = ActivityRecreator.mainThreadField.get(activity) ?: return false
            val application = activity.application
            val callbacks = LifecycleCheckCallbacks(activity)
            // The callbacks are registered before the relaunch so that lifecycle events caused by
            // it reach them.
            application.registerActivityLifecycleCallbacks(callbacks)
            val handler = ActivityRecreator.mainHandler
            // The token is set through a post on the main handler, so it takes effect only when
            // that message runs, not at this point.
            handler.post { callbacks.currentlyRecreatingToken = token }
            try {
                if (needsRelaunchCall) {
                    relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                } else {
                    activity.recreate()
                }
            } finally {
                // Unregistration is posted after the token message, so the handler runs it later.
                // The finally queues it even when the relaunch throws.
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
                // Builds one page for each cursor row that has an image and records document ids.
                // It then closes the cursor and database before wiring the pager.
                val task = this.target as DataLoadTask

                try {
                    // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop never
                    // runs and the pager gets an empty list.
                    task.cursor.moveToFirst()

                    while(!task.cursor.isAfterLast) {
                        val fragment = task.owner as LinkFragment
                        // A view is inflated for every row, but only rows with a non-null Image
                        // end up in items.
                        val inflate = LayoutInflater.from(fragment.context).inflate(R.layout.takeda_item_view, null as ViewGroup?)
                        val imageButton = inflate.findViewById<View>(R.id.drug_img) as ImageButton
                        imageButton.setOnClickListener(ItemClickHandler(task, 0))
                        // Rows with a null Image are left out of items and imageIds but still
                        // added to allIds below. So allIds can be longer than the other two lists,
                        // while items and imageIds keep matching indexes.
                        if (!task.cursor.isNull(task.cursor.getColumnIndex("Image"))) {
                            // Glide decodes the image blob straight into the button, scaled with
                            // fitCenter.
                            com.bumptech.glide.Glide.with(fragment.context).load(task.cursor.getBlob(task.cursor.getColumnIndex("Image"))).fitCenter().into(imageButton)
                            val nameView = inflate.findViewById<View>(R.id.drug_name) as TextView

                            val itemName = task.cursor.getString(task.cursor.getColumnIndex("RusName"))

                            // RusName goes through filterText and is then converted from HTML
                            // before it is set on the TextView.
                            val cleaned = com.alrolio.endocrino.Model.TextEditor.filterText(itemName)
                            val htmlToTextViewValue = HtmlUtil.htmlToTextViewValue(cleaned)

                            nameView.setText(htmlToTextViewValue)
                            fragment.items.add(inflate)

                            fragment.imageIds.add(task.cursor.getString(task.cursor.getColumnIndex("DocumentID")))
                        }

                        fragment.allIds.add(task.cursor.getString(task.cursor.getColumnIndex("DocumentID")))
                        task.cursor.moveToNext()
                    }
                } finally {
                    // The finally closes both cursor and database even if a row fails. The
                    // exception then propagates, and the pager setup below is skipped.
                    task.cursor.close()
                    val database = task.dbOrContext as SQLiteDatabase
                    database.close()
                }

                val fragment = task.owner as LinkFragment
                // The adapter is built once, after every row is read, from the collected views.
                val adapter = ViewListAdapter(fragment.items)
                fragment.pager.setAdapter(adapter)
                fragment.pager.addOnPageChangeListener(ItemSelectListener(task, 0))
                // INVISIBLE hides the progress view but keeps its layout space.
                fragment.progress.setVisibility(View.INVISIBLE)
            }
            1 -> {
                val activity = target as Activity
                // A finishing activity is not recreated.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 recreate is used directly. Below that the hidden path is tried
                    // first, with recreate as the fallback when it returns false.
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else if (!recreateWithReflection(activity, sdk)) {
                        activity.recreate()
                    }
                }
            }
            2 -> {
                val action = (target as DeferredAction)
                action.perform()
                return
            }
            3 -> {
                // refreshKeylineState is invoked by reflection with no arguments.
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
                val implClass = Reflection.type("androidx.activity.ComponentActivity\$ReportFullyDrawnExecutorApi16Impl")
                // Reads the executor's pending mRunnable, runs it once and then clears the field,
                // so a later run of this case does nothing.
                val pending = Reflection.get(implClass.cast(target), implClass, "mRunnable") as Runnable?
                if (pending != null) {
                    pending.run()
                    Reflection.set(target, implClass, "mRunnable", null)
                }
                return
            }
            7 -> {
                ScheduledAction.dispatch(target as ScheduledAction)
                return
            }
            8 -> {
                val delegate = target as DropdownIconDelegate
                // The current popup state is drawn by updateIcon and then stored as
                // lastPopupShowing, so the stored value matches the icon.
                val popupShowing = delegate.dropDown.isPopupShowing()
                delegate.updateIcon(popupShowing)
                delegate.lastPopupShowing = popupShowing
                return
            }
            9 -> {
                val form = (target as ProfileDataLoader).form
                // Both indexes default to 0, so a title that matches nothing selects the first
                // entry.
                var primaryIndex = 0
                var secondaryIndex = 0
                var position = 0
                for (specialty in form.specialties as ArrayList<Specialty>) {
                    // Because of the else, a specialty matching both titles becomes only the
                    // primary one. With no break, a later match overwrites an earlier index.
                    if (specialty.title.equals(form.primarySpecialtyTitle)) {
                        form.user.setPrimarySpecialty(specialty)
                        primaryIndex = position
                    } else if (specialty.title.equals(form.secondarySpecialtyTitle)) {
                        form.user.setSecodarySpecialty(specialty)
                        secondaryIndex = position
                    }
                    // Every specialty is added to both adapters, so adapter positions equal list
                    // positions. For example, titles A, B, C with primary B and secondary C give
                    // indexes 1 and 2.
                    form.primarySpecialtyAdapter.add(specialty.title)
                    form.primarySpecialtyAdapter.notifyDataSetChanged()
                    form.secondarySpecialtyAdapter.add(specialty.title)
                    form.secondarySpecialtyAdapter.notifyDataSetChanged()
                    position++
                }
                // Selections are set only after all titles are added, so the chosen indexes exist.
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
                // A null universities list leaves the adapter unchanged and selects index 0.
                if (list != null) {
                    var position = 0
                    for (university in list as ArrayList<University>) {
                        // There is no break, so when several titles match, the last match sets the
                        // index.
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
                // Failable.run lets a checked throwable from the runnable leave run, which
                // declares none.
                Failable.run((target as FailableRunnable<Throwable>))
                return
            }
            12 -> {
                val loader = (target as FontMetadataLoader)
                // When no callback is set, the case returns before fetching anything.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }

                try {
                    val fontInfo = loader.fetch()
                    val statusCode = fontInfo.resultCode
                    if (statusCode == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized(loader.lock) {
                        }
                    }

                    // Any status other than OK becomes a RuntimeException, which the catch below
                    // passes to onFailure.
                    if (statusCode != FontsContractCompat.Columns.RESULT_CODE_OK) {
                        throw RuntimeException("fetchFonts result is not OK. ($statusCode)")
                    }

                    val metadataRepo: EmojiMetadataRepo

                    try {
                        // The trace sections nest: the inner pair wraps metadata creation and the
                        // outer one the whole build, each closed in its own finally.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val family = TypefaceFactory.impl.createFromFontInfo(loader.context, arrayOf(fontInfo), Typeface.NORMAL)
                        val buffer = FontFiles.mmap(loader.context, fontInfo.uri)
                        // Both the typeface and the memory-mapped font buffer are required, and a
                        // missing one fails the load.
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

                    synchronized(loader.lock) {
                        // The callback is read again under the lock. A null callback gets no
                        // notification, but finish still runs.
                        val callback = loader.callback
                        callback?.onSuccess(metadataRepo)
                    }

                    // finish runs on both the success and the failure path.
                    loader.finish()
                    return
                } catch (error: Throwable) {
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        callback?.onFailure(error)
                    }

                    loader.finish()
                    return
                }
            }
            13 -> {
                // rethrows the strict mode violation on this thread
                val violation = (target as Violation)
                throw violation
            }
            14 -> {
                val runnable = (target as Functions.FailableRunnable<Throwable>)
                // Same pattern as case 11, using the older Functions API.
                Functions.run(runnable)
                return
            }
            15 -> {
                // Cases 15 to 17 each reach an InteractionsFragment through a different wrapper,
                // hide its progress and show a long error toast.
                val fragment = (target as ViewHolderRef).target as InteractionsFragment
                fragment.hideProgress()
                Toast.makeText(fragment.context, R.string.interactions_json_load_failed, Toast.LENGTH_LONG).show()
                return
            }
            16 -> {
                val ref = (target as ViewCallback).target as ViewHolderRef
                (ref.target as InteractionsFragment).hideProgress()
                Toast.makeText((ref.target as InteractionsFragment).context, R.string.get_molecules_error, Toast.LENGTH_LONG).show()
                return
            }
            17 -> {
                val fragment = (target as InteractionsLoader).fragment
                fragment.hideProgress()
                Toast.makeText(fragment.context, R.string.interactions_json_load_failed, Toast.LENGTH_LONG).show()
                return
            }
            18 -> {
                val activity = (target as LoginActivity)
                val actionBar = activity.supportActionBar
                if (actionBar != null) {
                    actionBar.hide()
                }

                // Drops any pending showActionBar before scheduling hideSystemUi 300 ms later.
                activity.handler.removeCallbacks(activity.showActionBar)
                activity.handler.postDelayed(activity.hideSystemUi, 300L)
                return
            }
            19 -> {
                val host = (target as LoginCallback).activity
                val activity = host as LoginActivity
                // GONE removes the progress bar from layout before the main frame is shown.
                activity.progressBar.setVisibility(View.GONE)

                activity.frameLayoutMain.setVisibility(View.VISIBLE)
                return
            }
            20 -> {
                val activity = target as MainActivity
                Toast.makeText(activity, R.string.check_db_error, Toast.LENGTH_LONG).show()
                return
            }
            21 -> {
                val deferred = (target as DeferredDispatch)
                val listener = deferred.listener
                // Dispatch happens only when a listener is set, and the third argument is always
                // true here.
                if (listener != null) {
                    val item = deferred.item as DispatchItem
                    val view = deferred.view as View
                    val sent = true
                    listener.dispatch(item, view, sent)
                }

                return
            }
            22 -> {
                val fragment = (target as NewsFragment)
                val loadingItem = fragment.findItem("loading")
                if (loadingItem != null) {
                    // The loading placeholder is removed before the next page is requested.
                    fragment.items.remove(loadingItem)
                    // The position passed is the list size after removal, which is the
                    // placeholder's former index when it sat last. For example, 11 items with it
                    // last give position 10.
                    fragment.adapter.notifyItemRangeRemoved(fragment.items.size, 1)
                }

                val project_name = fragment.getString(R.string.project_name)
                val page = fragment.page
                val pageString = page.toString()
                val pageSize = NewsFragment.PAGE_SIZE
                val size = pageSize.toString()

                // The project name, page number and page size are sent as strings. The response
                // goes to a ViewCallback with code 13.
                val call = ApiClient.create(NewsApi::class.java).getNews(project_name, pageString, size)

                call.enqueue(ViewCallback(fragment, 13))
                return
            }
            23 -> {
                val disposable = (target as Disposable)
                disposable.dispose()
                return
            }
            24 -> {
                val owner = target as AppLifecycleOwner
                val resumedCounter = owner.resumedCounter
                val registry = owner.registry
                // ON_PAUSE is sent only when no activity is resumed. ON_STOP is sent only when
                // none is started and a pause was already sent, so stop never comes before pause.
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
                runConnectionPoolCleanup()
                return
            }
            26 -> {
                val screen = (target as ViewCallback).target as LoadingScreen
                // Hides the loading view with GONE and shows the content in its place.
                screen.loadingView.setVisibility(View.GONE)
                screen.contentView.setVisibility(View.VISIBLE)
                return
            }
            27 -> {
                flushPreferences()
                return
            }
            28 -> {
                val tracker = (target as StateSettlingTracker)
                // The posted flag is cleared first, so it is false while this run decides whether
                // to post again.
                tracker.isPosted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                // viewDragHelper is read by reflection. A null helper is treated the same as
                // settling having finished.
                val dragHelper = Reflection.get(behavior, SideSheetBehavior::class.java, "viewDragHelper") as ViewDragHelper?
                // While the drag helper is still settling, the state is posted again. Otherwise
                // it is applied only when the behavior's state is 2.
                if (dragHelper == null || !dragHelper.continueSettling(true)) {
                    val state = behavior.state
                    if (state == SideSheetBehavior.STATE_SETTLING) {
                        // setStateInternal is invoked reflectively with the tracker's target
                        // state.
                        Reflection.call(behavior, SideSheetBehavior::class.java, "setStateInternal", tracker.targetState)
                    }
                } else {
                    tracker.continueSettlingToState(tracker.targetState)
                }

                return
            }
            else -> {
                // Every taskType outside 0 to 28 ends up here and treats target as the sign-up
                // activity.
                val activity = target as SignUpFullscreenActivity
                val actionBar = activity.supportActionBar
                if (actionBar != null) {
                    actionBar.hide()
                }
                activity.visible = false
                // After marking the activity not visible, delayedTask is scheduled 70,000 ms (70
                // seconds) later on the activity's handler.
                activity.handler.postDelayed(activity.delayedTask, 70000L)
                return
            }
        }
    }
}
