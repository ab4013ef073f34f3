/*
 * Runs the app's main screen: a navigation drawer beside a content frame whose fragments are
 * swapped through the support fragment manager and its back stack. onCreate builds the drawer and
 * opens either a home screen or the article named by the launching intent. It then enqueues push
 * registration when Google Play Services is available, and may check the saved token with the
 * server on an RxJava background thread. Back-stack depth drives both the drawer icon
 * (onBackStackChanged, setDrawerEnabled) and the back flow, where the root level first opens the
 * drawer and then asks for a second press to exit. The dbMissing flag blocks back navigation and
 * most screen switches.
 */
package com.alrolio.endocrino.View;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.JobIntentService;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.alrolio.endocrino.Model.DrawerItem;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.View.base.BaseActivity;
import com.alrolio.endocrino.gcm.GcmIntentService;
import com.alrolio.endocrino.ui.fragments.base.NavigationHandler;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.AppPreferences;
import com.alrolio.endocrino.utils.ContextUtil;
import com.alrolio.endocrino.utils.DbConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import androidx.appcompat.app.ActionBar;
import unnamed.ArticleFragment;
import unnamed.BackStackPopper;
import unnamed.DrawerItemClickListener;
import unnamed.DbDownloadFragment;
import unnamed.DrawerListAdapter;
import unnamed.DrawerNavigator;
import unnamed.DrawerToggleHelper;
import unnamed.ExitToastTask;
import unnamed.HomeFragment;
import unnamed.InfoPage;
import unnamed.JobEnqueuer;
import unnamed.LinkFragment;
import unnamed.LocalBroadcaster;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.NewsFragment;
import unnamed.PreferenceHolder;
import unnamed.PushReceiver;
import unnamed.ReceiverRecord;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.SearchResultsFragment;
import unnamed.ApiClient;
import unnamed.ActivityCallback;
import unnamed.AuthApi;
import unnamed.TokenSubscriber;
import unnamed.ViewCallback;

public class MainActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener, NavigationHandler {

    /**
     * Drawer container; onBackPressed asks it whether leftDrawer is open before popping, opening
     * the drawer or starting the exit flow.
     */
    public DrawerLayout drawerLayout;
    public FrameLayout leftDrawer;
    /**
     * Listens to the drawer and manages the home icon; its drawerIndicatorEnabled flag tells
     * onBackStackChanged and onOptionsItemSelected whether the drawer indicator or the up arrow is
     * showing.
     */
    public DrawerToggleHelper drawerToggle;
    /**
     * Last title passed to setTitle; it starts as the activity title read in onCreate.
     */
    public CharSequence title;
    /**
     * Raw list of DrawerItem entries, filled in onCreate in the order the drawer shows them and
     * shared with the adapter.
     */
    public ArrayList drawerItems;
    /**
     * The same instance is registered in onResume and removed by identity in onPause, so replacing
     * it between the two would leave the old registrations in place.
     */
    public PushReceiver pushReceiver;
    /**
     * True when the database file did not exist at onCreate. While it is true, back presses are
     * ignored and the guarded handlers show a wait message instead of navigating. Nothing in this
     * class sets it back to false.
     */
    public Boolean dbMissing = false;
    public static String downloadUrl = "https://www.medref.example/api/download-db";
    public MainActivity self = this;
    /**
     * Created lazily on the first root-level back press; onDestroy uses it to cancel the pending
     * exit task.
     */
    public Handler handler;
    /**
     * The most recently posted exit task, the one onDestroy removes from the handler.
     */
    public ExitToastTask exitTask;
    public final ViewCallback viewCallback = new ViewCallback(this, 7);
    public final ActivityCallback activityCallback = new ActivityCallback(this, 1);
    /**
     * Set by the root-level back press that shows the exit toast; a further press while it is
     * still true finishes the task. It is cleared in onCreate, onResume, switchToInfo and on back
     * presses from deeper screens.
     */
    public boolean exitPressed = false;
    public DbDownloadFragment dbDownloadFragment;

    /**
     * Builds a new about page on each call. Only the title comes from the given activity's
     * resources; the HTML body is a fixed string, so it does not change with the device language.
     */
    public static InfoPage buildAboutInfo(FragmentActivity activity) {
        InfoPage info = new InfoPage();
        info.pageTitle = activity.getString(R.string.about_fragment_title);
        info.html = "Справочник MEDREF признан во всем мире авторитетным источником информации для специалистов в области здравоохранения. MEDREF имеет вековую историю. Выпуск первой книги состоялся во Франции в 1914 году.<br/><br/> \n" + "В России MEDREF представлен компанией АО «Медреф», входящей в состав международной MEDREF HOLDING. \n" + "Наряду со справочниками по лекарствам компания успешно реализует выпуск эксклюзивных обучающих материалов для пациентов \u00a0в сотрудничестве с американской корпорацией Krames.\n" + "<br/><br/>\n" + "Мы также активно развиваем digital-сервисы:<br/>\n" + "<ul><li>сайт <a href=\"https://www.medref.example\">www.medref.example</a></li>\n" + "<li>БД в составе медицинских информационных систем для лечебных учреждений и аптек</li>" + "<li>справочники для персональных компьютеров и мобильных устройств</li></ul><br/>" + "По вопросам сотрудничества вы можете обратиться к нам по электронной почте <a href=\"mailto:info@medref.example\">info@medref.example</a>";
        return info;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity starts with no pending exit confirmation.
        exitPressed = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        // getSupportActionBar() may return null when no action bar is attached, so every use of it
        // in this class is null-checked.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The native SQLCipher library is loaded before any database work. If it cannot be found,
        // loadLibrary throws UnsatisfiedLinkError and onCreate stops here.
        System.loadLibrary("sqlcipher");
        // Existence is checked only once, at creation; a file that appears later does not change
        // dbMissing within this class.
        File dbFile = new File(DbConfig.getDbFullPath(getApplicationContext()));
        if (!dbFile.exists()) {
            dbMissing = true;
        }
        self = this;

        title = getTitle();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ListView list = (ListView) findViewById(R.id.list);
        leftDrawer = (FrameLayout) findViewById(R.id.left_drawer);

        drawerItems = new ArrayList();

        // Nine entries in fixed order. The adapter receives this same list through its constructor
        // and its items field, so adapter positions follow this order.
        drawerItems.add(new DrawerItem(DrawerItem.TagEnum.News, getString(R.string.news), R.drawable.layer_8_copy));
        drawerItems.add(new DrawerItem(DrawerItem.TagEnum.Drugs, getString(R.string.drugs), R.drawable.layer_14));
        drawerItems.add(new DrawerItem(DrawerItem.TagEnum.Subs, getString(R.string.active_items), R.drawable.layer_12));
        drawerItems.add(new DrawerItem(DrawerItem.TagEnum.Interactions, getString(R.string.drug_interactions), R.drawable.layer_16));
        drawerItems.add(new DrawerItem(DrawerItem.TagEnum.Farms, getString(R.string.farmo_groups), R.drawable.rounded_rectangle_2_copy_2));
        drawerItems.add(new DrawerItem(DrawerItem.TagEnum.Companies, getString(R.string.manufacturers), R.drawable.manufacturers_icon));
        drawerItems.add(new DrawerItem(DrawerItem.TagEnum.Vidal, getString(R.string.vidal), R.drawable.vaidal_menu));
        drawerItems.add(new DrawerItem(DrawerItem.TagEnum.Favourites, getString(R.string.favorite), R.drawable.polygon_1_1));
        drawerItems.add(new DrawerItem(DrawerItem.TagEnum.Profile, getString(R.string.profile), R.drawable.user));

        // The adapter's fields are assigned directly after construction, including the label and
        // footer layouts, which the constructor does not take.
        DrawerListAdapter adapter = new DrawerListAdapter(this, R.layout.drawer_list_item_main, drawerItems);
        adapter.activity = this;
        adapter.items = drawerItems;
        adapter.itemLayout = R.layout.drawer_list_item_main;
        adapter.labelLayout = R.layout.vidal_label;
        adapter.footerLayout = R.layout.menu_footer;
        adapter.inflater = getLayoutInflater();
        list.setAdapter(adapter);

        // Registered as a drawer listener, the helper sees open and close events; the syncState
        // calls later align its icon with them.
        drawerToggle = new DrawerToggleHelper(this, this, drawerLayout);
        drawerLayout.addDrawerListener(drawerToggle);

        list.setOnItemClickListener(new DrawerItemClickListener(this));
        // Screens deeper than the root switch the drawer icon to the up arrow (onBackStackChanged).
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // A non-empty "id" extra opens an article directly; a missing or empty one leads to the
        // home screen.
        Intent intent = getIntent();
        String id = null;
        if (intent != null && intent.hasExtra("id")) {
            id = intent.getStringExtra("id");
        }
        if (!TextUtils.isEmpty(id)) {
            // Two committed transactions stack the news list under the article, so the back stack
            // holds 2 entries. onBackStackChanged then shows the up arrow, and a back press
            // returns to the news list rather than reaching the exit flow.
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, new NewsFragment(), null);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            ArticleFragment fragment = new ArticleFragment();
            fragment.articleId = id;
            fragmentTransaction.replace(R.id.content_frame, fragment, null);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            // Even the home screen is added to the back stack, so the root level counts as 1
            // entry, which is the depth onBackPressed and onBackStackChanged compare against.
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, new HomeFragment(), null);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        drawerToggle.syncState();

        pushReceiver = new PushReceiver();
        // Only a user-resolvable Play Services error produces the toast. Other failures skip push
        // registration silently, and success enqueues it.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if(result != ConnectionResult.SUCCESS) {
            if(googleAPI.isUserResolvableError(result)) {
               Toast.makeText(getApplicationContext(),
                        "This device is not supported. Google Play Services not installed!", Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            Context context = getApplicationContext();
            Intent intentSend = new Intent(context, GcmIntentService.class);
            intentSend.putExtra("key", "register");
            ComponentName comp = new ComponentName(context, GcmIntentService.class);
            // Construction and enqueue both happen under JobEnqueuer.LOCK, so other code
            // synchronizing on that lock cannot interleave with them; the intent asks
            // GcmIntentService to register.
            synchronized (JobEnqueuer.LOCK) {
                JobEnqueuer work = new JobEnqueuer(context, comp, true, 1001);
                work.ensureJobId(1001);
                work.enqueue(intentSend);
            }
        }

        // The token check below runs only when a stored notify date has passed, in which case the
        // date is cleared, or when no date is stored and the network is connected. Example: a
        // stored date one day ahead makes onCreate return here and skip the check. All UI setup is
        // already done, so these early returns leave the screen intact.
        Date date = AppPreferences.Updater.getDateToNotify(getApplicationContext());
        long current = Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis();
        if (date != null) {
            if (current < date.getTime()) {
                return;
            }
            AppPreferences.Updater.clear(getApplicationContext());
        } else {
            if (!ContextUtil.connectedToNetwork(getApplicationContext())) {
                return;
            }
        }
        // The request runs on the RxJava io scheduler, and its result is delivered on the main
        // thread to TokenSubscriber. That subscriber gets the holder, the preferences read through
        // the holder's context, and a local ActivityCallback separate from the field of the same
        // name. A missing saved token is sent as null.
        PreferenceHolder preferenceHolder = new PreferenceHolder(this, 4);
        ActivityCallback activityCallback = new ActivityCallback(this, 0);
        SharedPreferences prefs = preferenceHolder.context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        AuthApi service = ApiClient.create(AuthApi.class);
        service.checkToken(prefs.getString("token", null), "endocrino", "android", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TokenSubscriber(preferenceHolder, prefs, activityCallback));
    }

    /**
     * Makes the given fragment the root screen. Earlier entries are popped and the fragment is
     * then added as a new back-stack entry, so onBackPressed afterwards sees a depth of 1 and
     * treats it like the home screen.
     */
    public final void replaceFragment(TitleFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // getBackStackEntryCount() is read on each pass while popBackStack calls are queued; the single
        // popper posted below clears whatever those calls leave.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }

        // run() is called directly rather than posted, so the popper acts before the new
        // transaction is begun.
        new BackStackPopper(fragmentManager, -1, FragmentManager.POP_BACK_STACK_INCLUSIVE).run();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public final void onBackStackChanged() {
        // A depth above 1, for example news plus article, calls setDrawerEnabled(true), which
        // shows the up arrow. Back at depth 1, the drawer indicator is restored only if it was
        // off, so the syncState in setDrawerEnabled(false) is not repeated needlessly.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            setDrawerEnabled(true);
        } else if (!drawerToggle.drawerIndicatorEnabled) {
            setDrawerEnabled(false);
        }
    }

    /**
     * The parameter names the back mode, not the drawer. True turns the drawer indicator off so
     * the up arrow shows; false turns it back on and calls syncState so the icon matches whether
     * the drawer is open. Home-as-up is switched off before the indicator change and on again
     * after it, leaving the up affordance displayed.
     */
    public final void setDrawerEnabled(boolean enabled) {
        if(enabled) {
            final ActionBar ab = getSupportActionBar();
            if(ab != null) {
                ab.setDisplayHomeAsUpEnabled(false);
            }
            drawerToggle.setDrawerIndicatorEnabled(false);
            if(ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }
        } else {
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.syncState();
        }
    }

    @Override
    public final void onBackPressed() {
        // While the database is missing, every back press is dropped, so back can neither pop
        // screens nor exit.
        if (dbMissing) {
            return;
        }

        // On a deeper screen with the drawer open, back only closes the drawer and keeps the
        // current screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1 && drawerLayout.isDrawerOpen(leftDrawer)) {
            drawerLayout.closeDrawers();
            return;
        }

        // setDrawerEnabled(false) runs before the pop; if the stack is still deeper than 1
        // afterwards, onBackStackChanged turns the up arrow back on. Example: going from depth 3
        // to 2 ends with the up arrow, while going from 2 to 1 ends with the drawer indicator.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            exitPressed = false;
            setDrawerEnabled(false);
            super.onBackPressed();
        } else {
            // At the root, a closed drawer is opened first. Trace at depth 1 with the drawer
            // closed: press 1 opens the drawer, press 2 shows the toast and sets exitPressed,
            // press 3 finishes the task. At depth 0 the drawer step is skipped.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) { // if this is the top fragment
                if (!drawerLayout.isOpen()) {
                    drawerLayout.open();
                    return;
                }
            }
            // A second back press while exitPressed is still set ends the task.
            if (exitPressed) {
                finishAndRemoveTask();
                return;
            }

            exitPressed = true;

            Toast exitToast = Toast.makeText(this, R.string.press_to_exit, Toast.LENGTH_LONG);
            exitToast.show();

            // The handler is created once per activity and each press posts its own delayed task;
            // onDestroy removes it so it cannot run after the activity is gone.
            if (handler == null) {
                handler = new Handler();
            }
            exitTask = new ExitToastTask(18, this, exitToast);
            // The task receives this activity and the toast and runs 800 ms later; its effect is
            // defined in ExitToastTask.
            handler.postDelayed(exitTask, 800L);
        }
    }

    /**
     * Runs after state restore, so the toggle icon matches a drawer that was restored open or
     * closed.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DrawerNavigator drawerNavigator = drawerToggle;
        drawerNavigator.onConfigurationChanged(newConfig);
        drawerNavigator.syncState();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // While the database is missing, every action-bar item, including the drawer icon, is
        // refused with a toast and reported as not handled.
        if (dbMissing) {
            Toast.makeText(getApplicationContext(), "Пожалуйста, дождитесь окончания загрузки данных для работы с приложением", Toast.LENGTH_SHORT).show();
            return false;
        }

        DrawerNavigator drawerNavigator = drawerToggle;
        // The home button toggles the drawer only while the drawer indicator shows. When the up
        // arrow shows, the press is left to the superclass handling.
        if (item != null && item.getItemId() == android.R.id.home && drawerNavigator.drawerIndicatorEnabled) {
            drawerNavigator.toggle();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void setTitle(CharSequence title) {
        // Keeps the title in the field and shows it on the action bar when one exists; the
        // superclass setTitle is not called.
        this.title = title;
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(this.title);
        }
    }

    @Override
    public final void onDestroy() {
        // A non-null handler means an exit task was posted, since both are set in the same branch
        // of onBackPressed. Removing the task stops it from running against this destroyed
        // activity and its toast.
        if (handler != null) {
            handler.removeCallbacks(exitTask);
        }
        super.onDestroy();
    }

    public void switchToShareView(View v) {
        // The share text is filled from a resource with the app name and store URL; the label
        // "Main" is passed along to the inherited share method.
        String shareText = getString(R.string.drug_info_fragment__share_text,
                getString(R.string.app_name), getString(R.string.store_url));
        share(getString(R.string.app_name), shareText, "Main");
    }

    /**
     * Unlike the other screen switches, this one is not blocked while the database is missing. It
     * also closes the drawer with animation and clears exitPressed, which the other
     * replaceFragment callers do not.
     */
    public void switchToInfo(View v) {

        InfoPage helpPage = new InfoPage();
        helpPage.pageTitle = getString(R.string.help);
        // The body is fixed HTML with the help text and third-party license notices; only the
        // title comes from resources.
        helpPage.html = "<p><b>MEDREF Эндокринология - справочник для врачей-эндокринологов.\n" + " Версия 1.5.1, сборка 31.</b></p>" + "Информация, содержащаяся в мобильном приложении, предназначена только для специалистов в области здравоохранения.<br/><br/>\n" + "Пожалуйста, направляйте Ваши вопросы, пожелания и замечания по адресу <a href=\"mailto:mobile@medref.example\">mobile@medref.example</a><br/><br/>\n\n" + "<b>В приложении используется ПО:</b><br/><br/>\n\n" + "<a href=\"https://source.android.com/source/licenses.html\">Android license</a><br/><a href=\"https://www.openssl.org/source/license.html\">OpenSSL license</a><br/><a href=\"http://source.icu-project.org/repos/icu/icu/trunk/LICENSE\">ICU license</a><br/><br/>\n" + "<b>SQLCipher</b><br/>\n" + "Copyright \u00a9 2008-2023 Zetetic LLC<br/>All rights reserved.<br/>\n" + "Redistribution and use in source and binary forms, with or without modification, are permitted provided that the following conditions are met:<br/>\n" + "* Redistributions of source code must retain the above copyright notice, this list of conditions and the following disclaimer.<br/>\n" + "* Redistributions in binary form must reproduce the above copyright notice, this list of conditions and the following disclaimer in the documentation and/or other materials provided with the distribution.<br/>\n" + "* Neither the name of the ZETETIC LLC nor the names of its contributors may be used to endorse or promote products derived from this software without specific prior written permission.<br/>\n" + "\nTHIS SOFTWARE IS PROVIDED BY ZETETIC LLC ''AS IS'' AND ANY EXPRESS OR IMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO, THE IMPLIED WARRANTIES OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE ARE DISCLAIMED. IN NO EVENT SHALL ZETETIC LLC BE LIABLE FOR ANY DIRECT, INDIRECT, INCIDENTAL, SPECIAL, EXEMPLARY, OR CONSEQUENTIAL DAMAGES (INCLUDING, BUT NOT LIMITED TO, PROCUREMENT OF SUBSTITUTE GOODS OR SERVICES; LOSS OF USE, DATA, OR PROFITS; OR BUSINESS INTERRUPTION) HOWEVER CAUSED AND ON ANY THEORY OF LIABILITY, WHETHER IN CONTRACT, STRICT LIABILITY, OR TORT (INCLUDING NEGLIGENCE OR OTHERWISE) ARISING IN ANY WAY OUT OF THE USE OF THIS SOFTWARE, EVEN IF ADVISED OF THE POSSIBILITY OF SUCH DAMAGE.<br/><br/>" + "<b>Google Gson</b><br/>Copyright 2008 Google Inc.<br/>Licensed under the Apache License, Version 2.0 (the \"License\");\n" + "you may not use this file except in compliance with the License.\n" + "You may obtain a copy of the License at <a href=\"http://www.apache.org/licenses/LICENSE-2.0\">http://www.apache.org/licenses/LICENSE-2.0</a><br/>" + "Unless required by applicable law or agreed to in writing, software\n" + "distributed under the License is distributed on an \"AS IS\" BASIS,\n" + "WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.\n" + "See the License for the specific language governing permissions and\n" + "limitations under the License.<br/>" + "<br/><b>Google Cloud Messaging</b><br/>" + "Copyright 2015 Google, Inc.<br/>" + "Licensed to the Apache Software Foundation (ASF) under one or more contributor license agreements. See the \n" + "NOTICE file distributed with this work for additional information regarding copyright ownership. The ASF licenses this \n" + "file to you under the Apache License, Version 2.0 (the \"License\"); you may not use this file except in compliance with \n" + "the License. You may obtain a copy of the License at <a href=\"http://www.apache.org/licenses/LICENSE-2.0\">http://www.apache.org/licenses/LICENSE-2.0</a><br/>" + "Unless required by applicable law or agreed to in writing, software distributed under the License is distributed on an \n" + "\"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied. See the License for \n" + "the specific language governing permissions and limitations under the License.<br/>" + "<br/><b>Retrofit</b><br/>" + "Copyright 2016 Square, Inc.<br/>" + "Licensed under the Apache License, Version 2.0 (the \"License\");\n" + "you may not use this file except in compliance with the License.\n" + "You may obtain a copy of the License at <a href=\"http://www.apache.org/licenses/LICENSE-2.0\">http://www.apache.org/licenses/LICENSE-2.0</a><br/>" + "Unless required by applicable law or agreed to in writing, software\n" + "distributed under the License is distributed on an \"AS IS\" BASIS,\n" + "WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.\n" + "See the License for the specific language governing permissions and\n" + "limitations under the License.<br/>" + "<br/><b>Zip4j</b><br/>" + "Zip4j is released under Apache License, Version 2.0. You can get more information on this License <a href=\"http://www.apache.org/licenses/LICENSE-2.0\">here</a><br/>" + "<br/><b>YandexMobileMetrica</b><br/>" + "License agreement on use of Yandex AppMetrica SDK is available at <a href=\"http://legal.yandex.ru/metrica_termsofuse/\">EULA site</a><br/>" + "<br/><b>RxJava</b><br/>" + "Copyright (c) 2016-present, RxJava Contributors.<br/>" + "Licensed under the Apache License, Version 2.0 (the \"License\");\n" + "you may not use this file except in compliance with the License.\n" + "You may obtain a copy of the License at\n" + "<br/>     <a href=\"http://www.apache.org/licenses/LICENSE-2.0\">http://www.apache.org/licenses/LICENSE-2.0</a><br/>" + "Unless required by applicable law or agreed to in writing, software\n" + "distributed under the License is distributed on an \"AS IS\" BASIS,\n" + "WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.\n" + "See the License for the specific language governing permissions and\n" + "limitations under the License.<br/>" + "<br/><b>MaterialSearchView</b><br/>" + "Copyright 2015 Alex Sample<br/>" + "Licensed under the Apache License, Version 2.0 (the \"License\");<br/>" + "you may not use this file except in compliance with the License.<br/>" + "You may obtain a copy of the License at<br/>" + "    <a href=\"http://www.apache.org/licenses/LICENSE-2.0\">http://www.apache.org/licenses/LICENSE-2.0</a><br/>" + "Unless required by applicable law or agreed to in writing, software\n" + "distributed under the License is distributed on an \"AS IS\" BASIS,\n" + "WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.\n" + "See the License for the specific language governing permissions and\n" + "limitations under the License.";
        replaceFragment(helpPage);
        drawerLayout.closeDrawer(leftDrawer, true);
        exitPressed = false;
    }

    @Override
    public final void onPause() {
        // Unregisters the push receiver by editing the broadcaster's own maps while holding the
        // lock on its receivers map, so a concurrent registration or delivery that locks the same
        // map cannot see a half-removed state.
        LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(this);
        PushReceiver receiver = pushReceiver;
        // drop every registration of the push receiver
        synchronized (broadcaster.receivers) {
            // Removing the receiver's entry returns all of its records; null means it was not
            // registered and nothing else runs. Each record is flagged dead before being unlinked
            // from the per-action lists.
            ArrayList records = broadcaster.receivers.remove(receiver);
            if (records != null) {
                for (int i = records.size() - 1; i >= 0; i--) {
                    ReceiverRecord record = (ReceiverRecord) records.get(i);
                    record.dead = true;
                    for (int j = 0; j < record.filter.countActions(); j++) {
                        String action = record.filter.getAction(j);
                        ArrayList actionRecords = broadcaster.actions.get(action);
                        if (actionRecords != null) {
                            // Backward iteration lets remove(k) run without shifting entries not
                            // yet visited, and only this receiver's records are removed, so other
                            // receivers of the same action stay. Example: after onResume there is
                            // one record under "registrationComplete" and one under
                            // "pushNotification"; if no other receiver listens, both keys leave
                            // the map.
                            for (int k = actionRecords.size() - 1; k >= 0; k--) {
                                ReceiverRecord actionRecord = (ReceiverRecord) actionRecords.get(k);
                                if (actionRecord.receiver == receiver) {
                                    actionRecord.dead = true;
                                    actionRecords.remove(k);
                                }
                            }
                            if (actionRecords.size() <= 0) {
                                broadcaster.actions.remove(action);
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Two separate filters create two records for the same receiver, and onPause removes both
        // together. Because the two methods pair up, the receiver listens only while the activity
        // is resumed.
        LocalBroadcaster.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcaster.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
        exitPressed = false;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like back, including the missing-database block and the
        // exit confirmation at the root.
        onBackPressed();
        return true;
    }

    public void toLinkPage(View v) {
        // Same guard and message as onOptionsItemSelected; the screen switch is skipped while the
        // database is missing.
        if (dbMissing) {
            Toast.makeText(getApplicationContext(), "Пожалуйста, дождитесь окончания загрузки данных для работы с приложением", Toast.LENGTH_SHORT).show();
            return;
        }

        LinkFragment linkPage = new LinkFragment();
        replaceFragment(linkPage);
    }

    public void toLinkPageVidal(View v) {
        if (dbMissing) {
            Toast.makeText(getApplicationContext(), "Пожалуйста, дождитесь окончания загрузки данных для работы с приложением", Toast.LENGTH_SHORT).show();
            return;
        }

        // The about page built by buildAboutInfo becomes the new root screen through
        // replaceFragment.
        InfoPage infoPage = buildAboutInfo(this);
        replaceFragment(infoPage);
    }

    public void showDrugList(View v) {
        if (dbMissing) {
            Toast.makeText(getApplicationContext(), "Пожалуйста, дождитесь окончания загрузки данных для работы с приложением", Toast.LENGTH_SHORT).show();
            return;
        }

        // The drug list is a SearchResultsFragment whose arguments are "class" = "creators" and
        // "query" = "63"; how these are read is up to that fragment.
        Bundle bundle = new Bundle();
        bundle.putString("class", "creators");
        bundle.putString("query", "63");

        // Unlike replaceFragment, no pop loop runs here, and both the drawer and exitPressed are
        // left as they are.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Posting the popper with id -1 and POP_BACK_STACK_INCLUSIVE clears the whole back stack
        // before the new entry is added.
        new BackStackPopper(fragmentManager, -1, FragmentManager.POP_BACK_STACK_INCLUSIVE).run();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setArguments(bundle);

        fragmentTransaction.replace(R.id.content_frame, fragment, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
