package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.Model.DrawerItem;
import com.alrolio.endocrino.View.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import unnamed.DrugInfoFragment;
import unnamed.FarmDrugListFragment;
import unnamed.FarmGroupsFragment;
import unnamed.FarmsFragment;

/** J11: the group tree, a group's drugs, the sub-group button, a drug card. */
@RunWith(RobolectricTestRunner.class)
public class FarmGroupsTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void groupTreeLeadsThroughSubGroupsToADrugCard() throws Exception {
        AppRun.startServer();
        MainActivity main = AppRun.enterMain();
        DrugsTest.drawer(main, DrawerItem.TagEnum.Farms);
        FarmsFragment tree = (FarmsFragment) AppRun.shown(main, R.id.content_frame);
        assertEquals("Гипогликемические средства\nСредства для лечения заболеваний щитовидной железы\n",
                AppRun.visibleText(loaded(tree.recyclerView)));

        FarmGroupsFragment group = (FarmGroupsFragment) open(main, tree.recyclerView, "щитовидной железы");
        RecyclerView drugs = loaded((RecyclerView) group.views.first);
        View subGroups = (View) group.views.third;
        assertEquals("Средства для лечения заболеваний щитовидной железы", AppRun.visibleText((View) group.views.fourth).trim());
        assertTrue(AppRun.visibleText(drugs).startsWith("Йодовит\nтаб. 200 мкг\nЭндофарм\nТиамед®"));
        assertTrue(subGroups.isEnabled());

        subGroups.performClick();
        AppRun.idle(500);
        FarmDrugListFragment sub = (FarmDrugListFragment) AppRun.shown(main, R.id.content_frame);
        // Only the shown sub-groups (ShowInProduct = 1), by name.
        assertEquals("Антитиреоидные средства\nГормоны щитовидной железы\n", AppRun.visibleText(loaded(sub.recyclerView)));

        FarmGroupsFragment leaf = (FarmGroupsFragment) open(main, sub.recyclerView, "Гормоны");
        RecyclerView leafDrugs = loaded((RecyclerView) leaf.views.first);
        assertFalse(((View) leaf.views.third).isEnabled());
        DrugInfoFragment card = (DrugInfoFragment) open(main, leafDrugs, "Тироксил");
        AppRun.waitUntil(() -> AppRun.visibleText(card.getView()).contains("таб. 50 мкг"));
    }

    private static RecyclerView loaded(RecyclerView list) {
        AppRun.waitUntil(() -> list.getAdapter() != null);
        AppRun.idle(500);
        return list;
    }

    private static Object open(MainActivity main, RecyclerView list, String text) {
        DrugsTest.row(list, text).performClick();
        AppRun.idle(500);
        return AppRun.shown(main, R.id.content_frame);
    }
}
