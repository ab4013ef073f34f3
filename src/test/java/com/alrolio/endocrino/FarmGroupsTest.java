package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.Model.DrawerItem;
import com.alrolio.endocrino.View.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DrugInfoFragment;
import unnamed.FarmDrugListFragment;
import unnamed.FarmGroupsFragment;
import unnamed.FarmsFragment;

/** J11: the group tree, a group's drugs, the sub-group button, a drug card. */
@RunWith(RobolectricTestRunner.class)
public class FarmGroupsTest {

    @Rule
    public final TestRule server = AppRun.server(true);

    @Test
    public void groupTreeLeadsThroughSubGroupsToADrugCard() throws Exception {
        MainActivity main = AppRun.enterMain();
        AppRun.drawer(main, DrawerItem.TagEnum.Farms);
        FarmsFragment tree = (FarmsFragment) AppRun.shown(main, R.id.content_frame);
        assertEquals("Гипогликемические средства\nСредства для лечения заболеваний щитовидной железы\n",
                AppRun.visibleText(AppRun.loaded(tree.recyclerView)));

        FarmGroupsFragment group = (FarmGroupsFragment) AppRun.openRow(main, tree.recyclerView, "щитовидной железы");
        RecyclerView drugs = AppRun.loaded((RecyclerView) group.views.first);
        View subGroups = (View) group.views.third;
        assertEquals("Средства для лечения заболеваний щитовидной железы", AppRun.visibleText((View) group.views.fourth).trim());
        assertTrue(AppRun.visibleText(drugs).startsWith("Йодовит\nтаб. 200 мкг\nЭндофарм\nТиамед®"));
        assertTrue(subGroups.isEnabled());

        subGroups.performClick();
        AppRun.idle(500);
        FarmDrugListFragment sub = (FarmDrugListFragment) AppRun.shown(main, R.id.content_frame);
        // Only the shown sub-groups (ShowInProduct = 1), by name.
        assertEquals("Антитиреоидные средства\nГормоны щитовидной железы\n", AppRun.visibleText(AppRun.loaded(sub.recyclerView)));

        FarmGroupsFragment leaf = (FarmGroupsFragment) AppRun.openRow(main, sub.recyclerView, "Гормоны");
        RecyclerView leafDrugs = AppRun.loaded((RecyclerView) leaf.views.first);
        assertFalse(((View) leaf.views.third).isEnabled());
        DrugInfoFragment card = (DrugInfoFragment) AppRun.openRow(main, leafDrugs, "Тироксил");
        AppRun.waitUntil(() -> AppRun.visibleText(card.getView()).contains("таб. 50 мкг"));
    }
}
