/*
 * Robolectric tests of the main screen's navigation shell. They cover each drawer entry and the
 * footer help button, the titles they set, the switch between drawer icon and up arrow as
 * fragments stack, and the order in which back closes the drawer, pops a fragment and asks to
 * exit. They also cover the guard that blocks every entry except news while the database is
 * missing. Drawer entries are picked by index, so the screens and titles arrays must follow the
 * drawer's order.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.View.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import unnamed.ArticleFragment;
import unnamed.CompaniesFragment;
import unnamed.DrugsFragment;
import unnamed.FarmsFragment;
import unnamed.HomeFragment;
import unnamed.InfoPage;
import unnamed.InteractionsFragment;
import unnamed.MoleculeAlphabetFragment;
import unnamed.NewsFragment;
import unnamed.ProfileFragment;
import unnamed.SearchResultsFragment;

/** The main screen's drawer, titles, drawer icon / up arrow, the data guard and back. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * The toast that the guard shows when an entry other than news is chosen before the data has
     * arrived.
     */
    private static final String WAIT = "Пожалуйста, дождитесь окончания загрузки данных для работы с приложением";

    @Rule
    public final TestRule server = AppRun.server(true);

    @Test
    public void drawerEntriesAndFooterOpenTheirScreensWithTitles() {
        MainActivity main = AppRun.enterMain();
        assertTrue(AppRun.shown(main, R.id.content_frame) instanceof HomeFragment);
        Class<?>[] screens = {NewsFragment.class, DrugsFragment.class, MoleculeAlphabetFragment.class,
                InteractionsFragment.class, FarmsFragment.class, CompaniesFragment.class, InfoPage.class,
                SearchResultsFragment.class, ProfileFragment.class};
        String[] titles = {"Новости", "Препараты", "Активные вещества", "Взаимодействие",
                "Фармакологические группы", "Производители", "О компании", "Избранное", "Профиль"};
        // Entry i must open screens[i] under titles[i], so the two arrays are read together and
        // must match in length and in drawer order.
        for (int i = 0; i < screens.length; i++) {
            main.drawerLayout.open();
            AppRun.settle(main);
            // While the drawer is open, before any choice, the bar shows the app name.
            assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle().toString());
            AppRun.drawer(main, i);
            assertEquals(screens[i], AppRun.shown(main, R.id.content_frame).getClass());
            assertEquals(titles[i], main.getSupportActionBar().getTitle().toString());
            assertFalse(main.drawerLayout.isOpen());
            // Each choice leaves exactly one back-stack entry, so a new drawer screen replaces the
            // previous one rather than stacking on it.
            assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        }
        // The footer below the last entry: its help button opens the help page.
        main.drawerLayout.open();
        AppRun.footer(main, R.string.help);
        // The help page is recognised by its pageTitle rather than its class, because the about
        // entry opens the same InfoPage class.
        assertEquals(main.getString(R.string.help), ((InfoPage) AppRun.shown(main, R.id.content_frame)).pageTitle);
        assertFalse(main.drawerLayout.isOpen());
    }

    @Test
    public void drawerIconFollowsTheBackStackAndBackStepsOut() {
        MainActivity main = AppRun.enterMain();
        // At the root (after the first download's progress screen) the drawer icon shows and
        // opens the drawer.
        assertTrue(main.drawerToggle.isDrawerIndicatorEnabled());
        // A menu item with the home id stands for a tap on the drawer icon, and at the root it
        // opens the drawer.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AppRun.settle(main);
        assertTrue(main.drawerLayout.isOpen());
        AppRun.drawer(main, 0);
        NewsFragment news = (NewsFragment) AppRun.shown(main, R.id.content_frame);
        // Waits for more than one item and a laid-out first row, so the click has a row to land
        // on.
        AppRun.waitUntil(() -> news.items.size() > 1 && news.recyclerView.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = news.recyclerView.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        AppRun.idle(300);
        // An article over the list: the up arrow.
        assertTrue(AppRun.shown(main, R.id.content_frame) instanceof ArticleFragment);
        // With the article pushed over the list, the toggle shows the up arrow instead of the
        // drawer icon.
        assertFalse(main.drawerToggle.isDrawerIndicatorEnabled());
        // Back closes an open drawer first, then pops to the list with the drawer icon back.
        main.drawerLayout.open();
        AppRun.settle(main);
        // Over an article, the first back press only closes the drawer, and the article stays
        // shown.
        main.onBackPressed();
        AppRun.settle(main);
        assertFalse(main.drawerLayout.isOpen());
        assertTrue(AppRun.shown(main, R.id.content_frame) instanceof ArticleFragment);
        // Up pops the article, which brings the drawer icon back.
        main.onSupportNavigateUp();
        AppRun.idle(300);
        assertTrue(AppRun.shown(main, R.id.content_frame) instanceof NewsFragment);
        assertTrue(main.drawerToggle.isDrawerIndicatorEnabled());
        // At the root: the drawer opens, then a press asks for another, which leaves.
        main.onBackPressed();
        AppRun.settle(main);
        assertTrue(main.drawerLayout.isOpen());
        // At the root an open drawer does not absorb the press as it did over the article: the
        // press shows the exit toast instead.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutTheDatabaseOnlyNewsOpens() {
        // No login and no database file: the main screen waits for the data.
        MainActivity main = AppRun.launch(MainActivity.class, null);
        // dbMissing is set on a launch with no login and no database file, and it drives the guard
        // tested below.
        assertTrue(main.dbMissing);
        // Indexes 1 to 8 are every entry after news. Each one keeps the home fragment in place and
        // shows the wait toast.
        for (int i = 1; i < 9; i++) {
            // The reset makes each check see this entry's toast, not the one left by the previous
            // entry.
            ShadowToast.reset();
            AppRun.drawer(main, i);
            assertEquals(WAIT, ShadowToast.getTextOfLatestToast());
            assertTrue(AppRun.shown(main, R.id.content_frame) instanceof HomeFragment);
        }
        // Back on the waiting home screen does not finish the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // News, at index 0, is the one entry that opens without the database.
        AppRun.drawer(main, 0);
        assertTrue(AppRun.shown(main, R.id.content_frame) instanceof NewsFragment);
    }
}
