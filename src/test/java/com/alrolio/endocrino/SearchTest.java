/*
 * Exercises the search screen opened from the main screen's search button. It has four tabs, each
 * backed by a SearchSource: every tab lists its rows, text typed in the search field filters all
 * of them, and tapping a row opens its card in content_frame. tab() switches the pager and waits
 * for that source's allItems before reading the rows' text, and openFirst() builds on it to tap
 * the first row. The first test also comes back with back and checks that the query and the
 * filtered tabs are still there.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrolio.endocrino.View.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DrugInfoFragment;
import unnamed.FarmGroupsFragment;
import unnamed.MoleculeDetailFragment;
import unnamed.ProducerDetailFragment;
import unnamed.SearchFragment;
import unnamed.SearchSource;

/** The search screen's four tabs, the live filter, and rows opening their cards. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MainActivity main;

    @Rule
    public final TestRule server = AppRun.server(true);

    @Before
    public void setUp() {
        // Each test starts on the search screen; the 500 ms idle lets the fragment and its pager
        // appear before source() casts what content_frame shows.
        main = AppRun.enterMain();
        main.findViewById(R.id.home_search).performClick();
        AppRun.idle(500);
    }

    /**
     * Looked up afresh from the fragment shown in content_frame at each call.
     */
    private SearchSource source(int index) {
        return ((SearchFragment) AppRun.shown(main, R.id.content_frame)).sources.get(index);
    }

    /** Shows the tab at index and returns the text of its rows once they are loaded. */
    private String tab(int index) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(index);
        // allItems stays null until the tab's data has loaded; the short idle after that lets the
        // list draw its rows.
        AppRun.waitUntil(() -> source(index).allItems != null);
        AppRun.idle(100);
        return AppRun.visibleText(source(index).getView());
    }

    /** Taps the first row of the tab and returns the screen it opens once it shows expected. */
    private Fragment openFirst(int index, String expected) {
        tab(index);
        // Row 0's view holder is taken from the drawn list, which is why tab() runs first.
        source(index).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits for the expected text anywhere in the window, since the card draws its data after
        // it is shown.
        AppRun.waitUntil(() -> AppRun.visibleText(main.getWindow().getDecorView()).contains(expected));
        return AppRun.shown(main, R.id.content_frame);
    }

    @Test
    public void tabsListTypingFiltersAndARowOpensItsDrug() {
        // Each row reads as its lines joined by newlines: drug name, form, maker. Tab 0 holds 6
        // rows.
        assertTrue(tab(0).startsWith("Гликлан®\nтаб. 60 мг\nЭндофарм\nИнсуглар®"));
        assertEquals(6, source(0).adapter.getItemCount());
        assertTrue(tab(1).startsWith("Гликлазид\nGliclazidum\nИнсулин гларгин"));
        assertTrue(tab(2).startsWith("Антитиреоидные средства\nБигуаниды\n"));
        assertEquals("Нордфарм\nДания\nТиреомед\nГермания\nЭндофарм\nРоссия\n", tab(3));

        ((EditText) main.findViewById(R.id.search_src_text)).setText("ГЛИ");
        assertEquals("Гликлан®\nтаб. 60 мг\nЭндофарм\n", tab(0));
        assertEquals("Гликлазид\nGliclazidum\n", tab(1));
        assertEquals("Гипогликемические средства\n", tab(2));
        assertEquals("Ничего не найдено\n", tab(3));

        Fragment card = openFirst(0, "Гликлан");
        assertTrue(card instanceof DrugInfoFragment);
        // The drug card gets the row's drug id as an argument, 102 for this row.
        assertEquals("102", card.getArguments().getString(DrugInfoFragment.ARG_DRUG_ID));
        // Back on the search screen: the typed query, and the tabs still filtered by it.
        main.onBackPressed();
        AppRun.idle(500);
        assertEquals("ГЛИ", ((EditText) main.findViewById(R.id.search_src_text)).getText().toString());
        assertEquals("Гликлан®\nтаб. 60 мг\nЭндофарм\n", tab(0));
        assertEquals("Гликлазид\nGliclazidum\n", tab(1));
    }

    @Test
    public void rowsOfTheOtherTabsOpenTheirCards() {
        // Each tab opens its own card type: a substance with its moleculeId, a group showing its
        // subgroups, and a producer with its producerId.
        MoleculeDetailFragment substance = (MoleculeDetailFragment) openFirst(1, "Gliclazidum");
        assertEquals("2", substance.moleculeId);
        main.onBackPressed();
        AppRun.idle(300);
        assertTrue(openFirst(2, "Подгруппы") instanceof FarmGroupsFragment);
        main.onBackPressed();
        AppRun.idle(300);
        ProducerDetailFragment producer = (ProducerDetailFragment) openFirst(3, "Дания");
        assertEquals("64", producer.producerId);
    }
}
