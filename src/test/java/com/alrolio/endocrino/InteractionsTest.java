/*
 * Robolectric tests for the interactions screen, which reads substances and their effects from a
 * JSON file in app storage. The first test types into the substance field, picks a suggestion and
 * reads the effect text. The second deletes the file to get the load-failure toast. It then writes
 * a file with only one substance and opens a drug card whose substance is not in that file, to get
 * the no-data dialog. Both tests reach the screen through openFromDrawer.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrolio.endocrino.Model.DrawerItem;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.utils.DbConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.DrugInfoFragment;
import unnamed.DrugsFragment;
import unnamed.InteractionsFragment;

/** Choose a substance and see its interaction effects from interactions.min.json; its error messages. */
@RunWith(RobolectricTestRunner.class)
public class InteractionsTest {

    @Rule
    public final TestRule server = AppRun.server(true);

    @Test
    public void typedSubstanceNarrowsTheChoiceAndShowsItsEffects() throws Exception {
        MainActivity main = AppRun.enterMain();
        InteractionsFragment view = openFromDrawer(main);
        // The field is cast because the test needs the AutoCompleteTextView's adapter and its item
        // click listener.
        AutoCompleteTextView input = (AutoCompleteTextView) view.binding.searchInput;
        AppRun.waitUntil(() -> input.getVisibility() == android.view.View.VISIBLE);
        assertEquals("Введите действующее вещество", text(view.binding.titleView));
        // Six substances are offered before any filtering, and the field becomes visible only once
        // the data is ready.
        assertEquals(6, input.getAdapter().getCount());

        input.requestFocus();
        // Typing two lowercase letters narrows the list to two names. The first name starts with
        // them in capitals, and the second has them at the start of its second word, so the match
        // ignores case and is not limited to the start of the whole name.
        input.setText("гл");
        ListAdapter suggestions = input.getAdapter();
        AppRun.waitUntil(() -> suggestions.getCount() == 2);
        assertEquals("Гликлазид", suggestions.getItem(0));
        assertEquals("Инсулин гларгин", suggestions.getItem(1));

        // A tap on the first suggestion of the drop-down list, which shows the filtered adapter.
        ListView dropDown = new ListView(main);
        dropDown.setAdapter(suggestions);
        // The listener gets a list over the filtered adapter, so position 0 means the first
        // filtered name, not the first of all six.
        input.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        // The effects arrive asynchronously. They show the chosen name, then one block per
        // interacting substance, each with its name over its effect line, and the blocks are
        // separated by blank lines.
        AppRun.waitUntil(() -> text(view.binding.effectsView).length() > 0);
        assertEquals("Укажите действующее вещество", text(view.binding.titleView));
        assertEquals("Гликлазид\n\nМетформин\nУсиление гипогликемического действия.\n\n"
                + "Левотироксин натрия\nВозможно ослабление гипогликемического действия.",
                text(view.binding.effectsView).trim());
    }

    @Test
    public void missingFileAndUnknownSubstancesShowTheirMessages() throws Exception {
        MainActivity main = AppRun.enterMain();
        File json = new File(DbConfig.getInteractionsFileFullPath(main));
        // Deleting the file before the screen opens makes its load fail. The assert ensures the
        // file really existed, so the toast below comes from the missing file.
        assertTrue(json.delete());
        // The reset stops an earlier toast from satisfying the wait below.
        ShadowToast.reset();
        openFromDrawer(main);
        AppRun.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Не удалось загрузить данные о взаимодействии", ShadowToast.getTextOfLatestToast());

        // Only Metformin is known: the card of Thyroxil (levothyroxine) finds no data.
        Files.write(json.toPath(), "{\"interactions\":[{\"id\":1,\"name\":\"Метформин\",\"info\":[]}]}"
                .getBytes(StandardCharsets.UTF_8));
        // The file is rewritten after the failed load, so the drug card's later lookup sees only
        // this one entry.
        AppRun.drawer(main, DrawerItem.TagEnum.Drugs);
        DrugsFragment drugs = (DrugsFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> drugs.recyclerView.getAdapter() != null);
        // Scrolling to position 5 brings the wanted row into the laid-out part of the list before
        // openRow looks for it by name.
        drugs.recyclerView.scrollToPosition(5);
        AppRun.idle(500);
        DrugInfoFragment card = (DrugInfoFragment) AppRun.openRow(main, drugs.recyclerView, "Тироксил");
        AppRun.waitUntil(() -> AppRun.visibleText(card.getView()).contains("Тироксил"));
        // know_more asks for the interactions of the card's substance, and because the file does
        // not list it, an alert reports that there is no data.
        card.getView().findViewById(R.id.know_more).performClick();
        AppRun.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Для выбранных веществ нет данных о взаимодействии",
                text(ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)));
    }

    /**
     * Picks the interactions entry from the drawer and idles half a second before returning the
     * shown fragment to the caller.
     */
    private static InteractionsFragment openFromDrawer(MainActivity main) {
        AppRun.drawer(main, DrawerItem.TagEnum.Interactions);
        InteractionsFragment view = (InteractionsFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.idle(500);
        return view;
    }

    private static String text(android.view.View view) {
        // The cast is unchecked, so every view passed here must be a TextView.
        return ((TextView) view).getText().toString();
    }
}
