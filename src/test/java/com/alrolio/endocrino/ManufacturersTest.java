/*
 * Robolectric tests of the manufacturers list, a manufacturer's card, and the drugs list that the
 * card opens, all read from the local database. The first test goes from the list to the card, the
 * drugs and a drug card, then steps back twice to the card. The second runs a DatabaseLoadTask for
 * a fragment that was never shown. It then stores a wrong value under the password key so the
 * database does not open, and checks that the card and the list come up empty.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.alrolio.endocrino.View.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CompaniesFragment;
import unnamed.DatabaseLoadTask;
import unnamed.DrugInfoFragment;
import unnamed.ProducerDetailFragment;
import unnamed.SearchResultsFragment;

/** The manufacturers from the drawer, a manufacturer's card, and its drug list. */
@RunWith(RobolectricTestRunner.class)
public class ManufacturersTest {

    @Rule
    public final TestRule server = AppRun.server(true);

    @Test
    public void listCardAndDrugsOfTheManufacturer() {
        MainActivity main = AppRun.enterMain();
        // Index 5 is the manufacturers entry in the drawer's order.
        AppRun.drawer(main, 5);
        CompaniesFragment list = (CompaniesFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> list.recyclerView.getAdapter() != null);
        // ProducerListView by upper(RusName), with the country under each name.
        assertEquals("Нордфарм\nДания\nТиреомед\nГермания\nЭндофарм\nРоссия\n",
                AppRun.visibleText(AppRun.laidOut(list.recyclerView)));

        // A manufacturer other than the drawer footer's partner (63): its card and its own drugs.
        AppRun.clickRow(list.recyclerView, 0);
        // This card belongs to producer 64, as the last back press below confirms.
        ProducerDetailFragment card = (ProducerDetailFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> card.contentView.getVisibility() == View.VISIBLE);
        assertEquals("Нордфарм\nДания\nКопенгаген, Хавнегаде, 12\nПрепараты производителя\n",
                AppRun.visibleText(card.contentView));
        ImageView logo = card.logoImage;
        assertTrue(logo.getDrawable() instanceof BitmapDrawable);
        // The logo is decoded into a bitmap that is 24 pixels wide.
        assertEquals(24, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());

        // The action button opens this manufacturer's drugs as search results.
        card.actionButton.performClick();
        AppRun.idle(100);
        SearchResultsFragment drugs = (SearchResultsFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> drugs.recyclerView.getAdapter() != null);
        assertEquals("Инсуглар®\nНордфарм\nр-р д/п/к введ. 100 ЕД/мл\n", AppRun.visibleText(AppRun.laidOut(drugs.recyclerView)));

        AppRun.clickRow(drugs.recyclerView, 0);
        DrugInfoFragment drug = (DrugInfoFragment) AppRun.shown(main, R.id.content_frame);
        // drugId comes from the tapped row at once, before the drug itself has loaded.
        assertEquals("103", drug.args.drugId);
        AppRun.waitUntil(() -> drug.drug != null);
        // Back: the drug list, then the card it was opened from.
        main.onBackPressed();
        AppRun.idle(300);
        assertTrue(AppRun.shown(main, R.id.content_frame) instanceof SearchResultsFragment);
        main.onBackPressed();
        AppRun.idle(300);
        // The card comes back with the same producerId, 64, that was opened from the first row.
        assertEquals("64", ((ProducerDetailFragment) AppRun.shown(main, R.id.content_frame)).producerId);
    }

    /**
     * A load that runs while its list is off the screen still reads through the task's context; a
     * database that does not open gives an empty card and an empty list.
     */
    @Test
    public void detachedListLoadsAndUnreadableDatabaseLeavesCardAndListEmpty() {
        MainActivity main = AppRun.enterMain();
        AppRun.drawer(main, 5);
        CompaniesFragment list = (CompaniesFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> list.recyclerView.getAdapter() != null);
        // This fragment is never attached to the screen. The task gets the activity as its
        // context, so its read does not depend on the fragment having one.
        CompaniesFragment detached = new CompaniesFragment();
        // doInBackground is called directly on the test thread, so producers are already filled
        // when it returns.
        new DatabaseLoadTask(detached, main).doInBackground(null);
        // Three producers, the same three that the list shows.
        assertEquals(3, detached.producers.size());

        // A wrong value under the password key is what keeps the database from opening for the
        // loads that follow.
        main.getSharedPreferences("preferences", 0).edit().putString("password", "wrong").commit();
        AppRun.clickRow(list.recyclerView, 0);
        ProducerDetailFragment card = (ProducerDetailFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> card.contentView.getVisibility() == View.VISIBLE);
        // The card still becomes visible, but with an empty name and its drugs button disabled.
        assertEquals("", card.nameText.getText().toString());
        assertFalse(card.actionButton.isEnabled());

        // Opening the list again reloads it, and with the database unreadable the adapter holds
        // zero items.
        AppRun.drawer(main, 5);
        CompaniesFragment again = (CompaniesFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> again.recyclerView.getAdapter() != null);
        assertEquals(0, again.recyclerView.getAdapter().getItemCount());
    }
}
