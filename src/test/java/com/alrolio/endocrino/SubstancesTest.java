/*
 * Walks the substances section. The drawer's Subs item shows a letter index, a letter opens the
 * list of its substances, and a substance opens a card with its drugs and, when it has one, a
 * monograph. letter() enters the main screen and brings it to one letter's list, waiting through
 * AppRun.loaded for each list to fill, and open() does the same for a card's drug list. The exact
 * texts compared come from the test server's data.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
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

import unnamed.MoleculeAlphabetFragment;
import unnamed.MoleculeDetailFragment;
import unnamed.SubstancesFragment;

/** The drawer's letter index, the substances of a letter, a substance card. */
@RunWith(RobolectricTestRunner.class)
public class SubstancesTest {

    @Rule
    public final TestRule server = AppRun.server(true);

    @Test
    public void letterListsItsSubstancesAndASubstanceOpensItsCard() throws Exception {
        MainActivity main = letter("Л");
        SubstancesFragment letter = (SubstancesFragment) AppRun.shown(main, R.id.content_frame);
        // The panel shows the letter as a heading, then each substance's Russian and Latin names.
        assertEquals("Л\nЛевотироксин натрия\nLevothyroxinum natricum\n", AppRun.visibleText(letter.panel));
        assertEquals("Активные вещества", main.getSupportActionBar().getTitle().toString());

        MoleculeDetailFragment card = open(main, letter.recyclerView, "Левотироксин натрия");
        String text = AppRun.visibleText(card.getView());
        assertTrue(text, text.contains("Levothyroxinum natricum") && text.contains("Тироксил®"));
        // The monograph text is read only after its button has been tapped.
        card.monographButton.performClick();
        assertTrue(AppRun.visibleText(card.monographText).contains("Синтетический тироксин."));
    }

    @Test
    public void substanceWithoutMonographShowsOnlyItsDrugs() throws Exception {
        MainActivity main = letter("К");
        SubstancesFragment letter = (SubstancesFragment) AppRun.shown(main, R.id.content_frame);
        MoleculeDetailFragment card = open(main, letter.recyclerView, "Калия йодид");
        // A substance without a monograph has its button hidden entirely (GONE), while its drug
        // list still shows.
        assertEquals(View.GONE, card.monographButton.getVisibility());
        assertTrue(AppRun.visibleText(card.recyclerView).contains("Йодовит"));
    }

    /** The main screen showing the substances of the letter, reached through the drawer's index. */
    private static MainActivity letter(String letter) throws Exception {
        MainActivity main = AppRun.enterMain();
        AppRun.drawer(main, DrawerItem.TagEnum.Subs);
        MoleculeAlphabetFragment index = (MoleculeAlphabetFragment) AppRun.shown(main, R.id.content_frame);
        // The index shows six letters from the server's data, in this order.
        assertEquals("Г\nИ\nК\nЛ\nМ\nТ\n", AppRun.visibleText(AppRun.loaded(index.recyclerView)));
        SubstancesFragment list = (SubstancesFragment) AppRun.openRow(main, index.recyclerView, letter);
        AppRun.loaded(list.recyclerView);
        return main;
    }

    private static MoleculeDetailFragment open(MainActivity main, RecyclerView list, String name) {
        MoleculeDetailFragment card = (MoleculeDetailFragment) AppRun.openRow(main, list, name);
        // Waits for the card's drug list to fill, so callers read the card's text complete.
        AppRun.loaded(card.recyclerView);
        return card;
    }
}
