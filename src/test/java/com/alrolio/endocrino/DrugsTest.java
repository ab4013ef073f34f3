/*
 * Opens the drug list from the drawer under Robolectric and checks its order and row count, then
 * checks that tapping a row shows that drug's card. A second test first stores a wrong database
 * key and checks that the list ends with the load-error toast, no rows and the progress bar
 * hidden.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alrolio.endocrino.Model.DrawerItem;
import com.alrolio.endocrino.View.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.DrugInfoFragment;
import unnamed.DrugsFragment;

/** The drawer's drug list from the database; a row opens its drug card. */
@RunWith(RobolectricTestRunner.class)
public class DrugsTest {

    @Rule
    public final TestRule server = AppRun.server(true);

    @Test
    public void drugListOpensTheCardOfTheTappedDrug() throws Exception {
        MainActivity main = AppRun.enterMain();
        AppRun.drawer(main, DrawerItem.TagEnum.Drugs);
        DrugsFragment drugs = (DrugsFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.loaded(drugs.recyclerView);
        String list = AppRun.visibleText(drugs.recyclerView);
        // The marked drug (PosNumb 1) first, then by name; substance monographs are not drugs.
        assertTrue(list, list.startsWith("Метфорин®\nтаб. 500 мг\nЭндофарм\nГликлан®"));
        assertEquals(6, drugs.recyclerView.getAdapter().getItemCount());

        DrugInfoFragment card = (DrugInfoFragment) AppRun.openRow(main, drugs.recyclerView, "Гликлан");
        // The card fills its text later, so the check waits for the drug's name before it reads
        // the form line.
        AppRun.waitUntil(() -> AppRun.visibleText(card.getView()).contains("Гликлан"));
        assertTrue(AppRun.visibleText(card.getView()).contains("таб. 60 мг"));
    }

    @Test
    public void unreadableDatabaseShowsTheLoadErrorAndAnEmptyList() throws Exception {
        MainActivity main = AppRun.enterMain();
        // "password" holds the key the list opens the database with, so a wrong value makes that
        // open fail.
        main.getSharedPreferences("preferences", 0).edit().putString("password", "wrong").commit();
        AppRun.drawer(main, DrawerItem.TagEnum.Drugs);
        DrugsFragment drugs = (DrugsFragment) AppRun.shown(main, R.id.content_frame);
        // Even when loading fails, the adapter is set, but with no rows.
        AppRun.waitUntil(() -> drugs.recyclerView.getAdapter() != null);
        assertEquals("Ошибка при загрузке данных", ShadowToast.getTextOfLatestToast());
        assertEquals(0, drugs.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, drugs.progressBar.getVisibility());
    }
}
