/*
 * Walks the group tree under Robolectric: the top-level groups, a group's drugs and its sub-group
 * button, a sub-group that has no sub-groups of its own, and finally a drug card. At the end it
 * counts this process's open descriptors on the database file to check that every screen closed
 * the handle it opened. A second test binds one drug row holder twice through the adapter and
 * checks that the first drug's fields don't carry over to the second.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.Model.DrawerItem;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.utils.DbConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Stream;

import unnamed.DrugInfoFragment;
import unnamed.DrugItem;
import unnamed.FarmSubgroupsFragment;
import unnamed.FarmGroupsFragment;
import unnamed.FarmsFragment;
import unnamed.MoleculeChildViewHolder;
import unnamed.MoleculeListAdapter;

/** The group tree, a group's drugs, the sub-group button, a drug card. */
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
        // On the group screen, views.first is the drug list, views.third the sub-group button and
        // views.fourth the group title.
        RecyclerView drugs = AppRun.loaded((RecyclerView) group.views.first);
        View subGroups = (View) group.views.third;
        assertEquals("Средства для лечения заболеваний щитовидной железы", AppRun.visibleText((View) group.views.fourth).trim());
        assertTrue(AppRun.visibleText(drugs).startsWith("Йодовит\nтаб. 200 мкг\nЭндофарм\nТиамед®"));
        // The button is enabled because this group has sub-groups; the leaf below has none, so its
        // button is disabled.
        assertTrue(subGroups.isEnabled());

        subGroups.performClick();
        // Gives the click's fragment transaction and the sub-group query time to finish.
        AppRun.idle(500);
        FarmSubgroupsFragment sub = (FarmSubgroupsFragment) AppRun.shown(main, R.id.content_frame);
        // Only the shown sub-groups (ShowInProduct = 1), by name.
        assertEquals("Антитиреоидные средства\nГормоны щитовидной железы\n", AppRun.visibleText(AppRun.loaded(sub.recyclerView)));

        FarmGroupsFragment leaf = (FarmGroupsFragment) AppRun.openRow(main, sub.recyclerView, "Гормоны");
        RecyclerView leafDrugs = AppRun.loaded((RecyclerView) leaf.views.first);
        assertFalse(((View) leaf.views.third).isEnabled());
        DrugInfoFragment card = (DrugInfoFragment) AppRun.openRow(main, leafDrugs, "Тироксил");
        AppRun.waitUntil(() -> AppRun.visibleText(card.getView()).contains("таб. 50 мкг"));
        // Each group and drug list closed the database it opened.
        assertEquals(0, openDatabaseHandles());
    }

    /** A drug row bound again for another drug shows that drug's subtitle and details, not the last one's. */
    @Test
    public void reboundRowShowsItsOwnDrug() {
        MainActivity main = AppRun.enterMain();
        AppRun.drawer(main, DrawerItem.TagEnum.Farms);
        FarmsFragment tree = (FarmsFragment) AppRun.shown(main, R.id.content_frame);
        FarmGroupsFragment group = (FarmGroupsFragment) AppRun.openRow(main, AppRun.loaded(tree.recyclerView), "щитовидной железы");
        RecyclerView drugs = AppRun.loaded((RecyclerView) group.views.first);
        // The first drug has an empty form line and a company name. The second has a form line and
        // no company, so that field stays null.
        DrugItem bare = new DrugItem();
        bare.rusName = "Первый";
        bare.elaboration = "";
        bare.infoPageName = "Эндофарм";
        DrugItem full = new DrugItem();
        full.rusName = "Второй";
        full.elaboration = "таб. 100 мг";
        // The adapter gets its own copy of the two drugs. One holder, made with the group's list
        // as its parent, is bound to both positions in turn, as a RecyclerView does when it reuses
        // a row.
        MoleculeListAdapter adapter = new MoleculeListAdapter(group, new ArrayList<>(Arrays.asList(bare, full)));
        MoleculeChildViewHolder row = (MoleculeChildViewHolder) adapter.onCreateViewHolder(drugs, 0);
        adapter.onBindViewHolder(row, 0);
        // An empty form line hides the subtitle, so the next bind must show it again and clear the
        // company text.
        assertEquals(View.GONE, row.subtitleView.getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.subtitleView.getVisibility());
        assertEquals("таб. 100 мг", row.subtitleView.getText().toString());
        assertEquals("", row.detailView.getText().toString());
    }

    /** How many descriptors of this process are open on the reference database file. */
    private static long openDatabaseHandles() throws IOException {
        // Each entry in /proc/self/fd is a link to what that descriptor has open, so this count
        // works only on Linux. If a descriptor closes between listing and reading,
        // readSymbolicLink throws, and that entry is not counted.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().endsWith(DbConfig.DB_NAME);
                } catch (IOException e) {
                    return false;
                }
            }).count();
        }
    }
}
