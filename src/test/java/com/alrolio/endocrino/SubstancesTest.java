package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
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
import unnamed.MoleculeAlphabetFragment;
import unnamed.MoleculeDetailFragment;
import unnamed.SubstancesFragment;

/** J9: the drawer's letter index, the substances of a letter, a substance card. */
@RunWith(RobolectricTestRunner.class)
public class SubstancesTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void letterListsItsSubstancesAndASubstanceOpensItsCard() throws Exception {
        MainActivity main = letter("Л");
        SubstancesFragment letter = (SubstancesFragment) AppRun.shown(main, R.id.content_frame);
        assertEquals("Л\nЛевотироксин натрия\nLevothyroxinum natricum\n", AppRun.visibleText(letter.panel));
        assertEquals("Активные вещества", main.getSupportActionBar().getTitle().toString());

        MoleculeDetailFragment card = open(main, letter.recyclerView, "Левотироксин натрия");
        String text = AppRun.visibleText(card.getView());
        assertTrue(text, text.contains("Levothyroxinum natricum") && text.contains("Тироксил®"));
        card.monographButton.performClick();
        assertTrue(AppRun.visibleText(card.monographText).contains("Синтетический тироксин."));
    }

    @Test
    public void substanceWithoutMonographShowsOnlyItsDrugs() throws Exception {
        MainActivity main = letter("К");
        SubstancesFragment letter = (SubstancesFragment) AppRun.shown(main, R.id.content_frame);
        MoleculeDetailFragment card = open(main, letter.recyclerView, "Калия йодид");
        assertEquals(View.GONE, card.monographButton.getVisibility());
        assertTrue(AppRun.visibleText(card.recyclerView).contains("Йодовит"));
    }

    /** The main screen showing the substances of the letter, reached through the drawer's index. */
    private static MainActivity letter(String letter) throws Exception {
        AppRun.startServer();
        MainActivity main = AppRun.enterMain();
        DrugsTest.drawer(main, DrawerItem.TagEnum.Subs);
        MoleculeAlphabetFragment index = (MoleculeAlphabetFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> index.recyclerView.getAdapter() != null);
        AppRun.idle(500);
        assertEquals("Г\nИ\nК\nЛ\nМ\nТ\n", AppRun.visibleText(index.recyclerView));
        DrugsTest.row(index.recyclerView, letter).performClick();
        AppRun.idle(500);
        SubstancesFragment list = (SubstancesFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> list.recyclerView.getAdapter() != null);
        AppRun.idle(500);
        return main;
    }

    private static MoleculeDetailFragment open(MainActivity main, RecyclerView list, String name) {
        DrugsTest.row(list, name).performClick();
        AppRun.idle(500);
        MoleculeDetailFragment card = (MoleculeDetailFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> card.recyclerView.getAdapter() != null);
        AppRun.idle(500);
        return card;
    }
}
