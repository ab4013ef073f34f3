/*
 * Checks the favourites screen from the drawer. First it shows its empty message. After two drugs
 * are marked on their cards, it lists them in name order, and a tapped row opens a card whose
 * button already shows the favourite label. A helper marks a drug by finding its row in the drug
 * list.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alrolio.endocrino.View.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DrugInfoFragment;
import unnamed.DrugsFragment;
import unnamed.SearchResultsFragment;

/** The favourites list from the drawer, empty and with the drugs marked on their cards. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Rule
    public final TestRule server = AppRun.server(true);

    @Test
    public void markedDrugsListedByNameAndOpened() {
        MainActivity main = AppRun.enterMain();
        // Drawer position 7 is the favourites screen, as the cast on the next line requires.
        AppRun.drawer(main, 7);
        SearchResultsFragment empty = (SearchResultsFragment) AppRun.shown(main, R.id.content_frame);
        // When loading ends, the progress bar is hidden and the empty text is shown in its place.
        AppRun.waitUntil(() -> empty.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(main.getString(R.string.favorites_empty), empty.emptyView.getText().toString());

        markOnCard(main, "101");
        markOnCard(main, "102");
        // The screen is opened again after marking, so the list is built with both drugs.
        AppRun.drawer(main, 7);
        SearchResultsFragment list = (SearchResultsFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> list.recyclerView.getAdapter() != null);
        // By plain name in lower case: Гликлан before Метфорин.
        assertEquals("Гликлан® таб. 60 мг\nЭндофарм\nМетфорин® таб. 500 мг\nЭндофарм\n",
                AppRun.visibleText(AppRun.laidOut(list.recyclerView)));

        // Row 1 is the second name in order, which is document 101.
        AppRun.clickRow(list.recyclerView, 1);
        DrugInfoFragment card = (DrugInfoFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> card.adapter != null);
        assertEquals("101", card.args.drugId);
        assertEquals(main.getString(R.string.in_favorite_title),
                ((android.widget.Button) card.views.addToPreferences).getText().toString());
    }

    /** Opens the drug's card from the drawer's drug list and marks it as a favourite. */
    private static void markOnCard(MainActivity main, String documentId) {
        AppRun.drawer(main, 1);
        DrugsFragment drugs = (DrugsFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> drugs.recyclerView.getAdapter() != null);
        int row = 0;
        // Scans the loaded rows in order until the document id matches, so the id must be in the
        // list.
        while (!documentId.equals(drugs.drugItems.get(row).documentId)) {
            row++;
        }
        AppRun.clickRow(drugs.recyclerView, row);
        DrugInfoFragment card = (DrugInfoFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> card.adapter != null);
        ((View) card.views.addToPreferences).performClick();
    }
}
