package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.Model.DrawerItem;
import com.alrolio.endocrino.View.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import unnamed.DrugInfoFragment;
import unnamed.DrugsFragment;

/** J8: the drawer's drug list from the database; a row opens its drug card. */
@RunWith(RobolectricTestRunner.class)
public class DrugsTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void drugListOpensTheCardOfTheTappedDrug() throws Exception {
        AppRun.startServer();
        MainActivity main = AppRun.enterMain();
        drawer(main, DrawerItem.TagEnum.Drugs);
        DrugsFragment drugs = (DrugsFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> drugs.recyclerView.getAdapter() != null);
        AppRun.idle(500);
        String list = AppRun.visibleText(drugs.recyclerView);
        // The marked drug (PosNumb 1) first, then by name; substance monographs are not drugs.
        assertTrue(list, list.startsWith("Метфорин®\nтаб. 500 мг\nЭндофарм\nГликлан®"));
        assertEquals(6, drugs.recyclerView.getAdapter().getItemCount());

        row(drugs.recyclerView, "Гликлан").performClick();
        AppRun.idle(500);
        DrugInfoFragment card = (DrugInfoFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> AppRun.visibleText(card.getView()).contains("Гликлан"));
        assertTrue(AppRun.visibleText(card.getView()).contains("таб. 60 мг"));
    }

    @Test
    public void unreadableDatabaseShowsTheLoadErrorAndAnEmptyList() throws Exception {
        AppRun.startServer();
        MainActivity main = AppRun.enterMain();
        main.getSharedPreferences("preferences", 0).edit().putString("password", "wrong").commit();
        drawer(main, DrawerItem.TagEnum.Drugs);
        DrugsFragment drugs = (DrugsFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> drugs.recyclerView.getAdapter() != null);
        assertEquals("Ошибка при загрузке данных", ShadowToast.getTextOfLatestToast());
        assertEquals(0, drugs.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, drugs.progressBar.getVisibility());
    }

    static void drawer(MainActivity main, DrawerItem.TagEnum tag) {
        ListView list = main.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof DrawerItem && ((DrawerItem) item).getTag() == tag) {
                list.performItemClick(null, i, i);
                AppRun.idle(500);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + tag);
    }

    static View row(RecyclerView recycler, String text) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (AppRun.visibleText(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + AppRun.visibleText(recycler));
    }
}
