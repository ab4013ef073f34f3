/*
 * Drives the app under Robolectric from the main screen to the first drug's card and checks what
 * the card does: its sections open and close as inserted rows, the favourite button writes to the
 * "Share" preferences, the share menu item sends a formatted text, and the lower button opens
 * interactions. The second test calls DBHelper directly to read captions, first on the current
 * table layout and then after a column in the encrypted database is renamed. The third test passes
 * fixed HTML strings to the text filters and to the page builder.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.Model.TextEditor;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.DBHelper;
import com.alrolio.endocrino.utils.HtmlUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DatabaseHelper;
import unnamed.DrugInfo;
import unnamed.DrugInfoFragment;
import unnamed.InteractionsFragment;
import unnamed.PropertyItem;
import unnamed.SectionContentHolder;

/** The drug card, and the rules it rests on (captions, product types, layouts, HTML filters). */
@RunWith(RobolectricTestRunner.class)
public class DrugCardTest {

    @Rule
    public final TestRule server = AppRun.server(true);

    @Test
    public void sectionsImagesFavouriteShareAndInteractions() {
        MainActivity main = AppRun.enterMain();
        SharedPreferences share = main.getSharedPreferences("Share", Context.MODE_PRIVATE);
        // An unrelated key in the same preferences file. The check at the end shows that toggling
        // the favourite edits only the "favorites" set.
        share.edit().putString("kept", "yes").commit();
        // Position 1 of the drawer is the drug list; otherwise the cast on the next line fails.
        AppRun.drawer(main, 1);
        RecyclerView drugs = ((unnamed.DrugsFragment) AppRun.shown(main, R.id.content_frame)).recyclerView;
        // The list fills its adapter later, so wait for rows before clicking the first one, which
        // holds document 101.
        AppRun.waitUntil(() -> drugs.getAdapter() != null && drugs.getAdapter().getItemCount() > 0);
        AppRun.clickRow(drugs, 0);
        DrugInfoFragment card = (DrugInfoFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> card.adapter != null);
        assertEquals("101", card.args.drugId);
        // Both buttons readable from the start: the secondary and the accent text colour.
        assertEquals(main.getColor(R.color.secondary_text), ((Button) card.views.addToPreferences).getCurrentTextColor());
        assertEquals(main.getColor(R.color.accent_text), ((Button) card.views.knowMore).getCurrentTextColor());

        RecyclerView sections = AppRun.laidOut((RecyclerView) card.views.recyclerView);
        // All sections start closed, one row each. Opening row 0 inserts its content row at
        // position 1, so the count goes from 16 to 17, and closing it brings it back to 16.
        assertEquals(16, card.adapter.getItemCount());
        assertTrue(AppRun.visibleText(sections).startsWith("Изображения продукта\n▸\nГод составления описания\n▸\n"));
        AppRun.clickRow(sections, 0);
        assertEquals(17, card.adapter.getItemCount());
        SectionContentHolder images = (SectionContentHolder)
                AppRun.laidOut(sections).findViewHolderForAdapterPosition(1);
        assertEquals(1, images.imagesView.getChildCount());
        assertTrue(((ImageView) images.imagesView.getChildAt(0)).getDrawable() != null);
        AppRun.clickRow(sections, 0);
        assertEquals(16, card.adapter.getItemCount());
        // The images section is closed again, so row 1 is the year header and its content lands at
        // position 2.
        AppRun.clickRow(sections, 1);
        SectionContentHolder year = (SectionContentHolder)
                AppRun.laidOut(sections).findViewHolderForAdapterPosition(2);
        // The section's HTML reaches a WebView through loadDataWithBaseURL; the shadow keeps the
        // last data passed, wrapped in a body.
        assertTrue(Shadows.shadowOf(year.webView).getLastLoadDataWithBaseURL().data.contains("<body>2024 г.</body>"));

        Button favourite = (Button) card.views.addToPreferences;
        // The first click adds the id to the "favorites" set and relabels the button. The second
        // click removes it and leaves an empty set rather than no set.
        favourite.performClick();
        assertEquals(main.getString(R.string.in_favorite_title), favourite.getText().toString());
        assertEquals(Collections.singleton("101"), share.getStringSet("favorites", null));
        favourite.performClick();
        assertEquals(main.getString(R.string.add_favorite_title), favourite.getText().toString());
        assertTrue(share.getStringSet("favorites", null).isEmpty());
        assertEquals("yes", share.getString("kept", null));

        // The share item starts a chooser whose EXTRA_INTENT holds the send intent with the text.
        Shadows.shadowOf(main).clickMenuItem(TitleFragment.SHARE_ITEM_ID);
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_product_text, "Метфорин® (таб. 500 мг) от компании Эндофарм",
                main.getString(R.string.app_name), main.getString(R.string.store_url)),
                sent.getStringExtra(Intent.EXTRA_TEXT));

        ((Button) card.views.knowMore).performClick();
        // The click replaces the fragment; idling lets that transaction run before the shown
        // fragment is read.
        AppRun.idle(100);
        assertEquals("101", ((InteractionsFragment) AppRun.shown(main, R.id.content_frame)).drugId);
    }

    /** Captions by article and product type, on the database layout with ProductTypeCode and on the old one. */
    @Test
    public void captionsAndProductTypesOnNewAndOldLayouts() throws Exception {
        MainActivity main = AppRun.enterMain();
        // Document 101 has no type name, so it gets the default captions, and the fourth one is
        // checked here.
        DrugInfo drug = DBHelper.getDrugInfoAdapterItems(main, "101");
        assertEquals("", drug.typeName);
        assertEquals("Метфорин®", drug.name);
        assertEquals("Фармакологическая группа", drug.items.get(3).name);

        // ArticleID 100: a marker first, the year left out, the captions of its product type.
        drug = DBHelper.getDrugInfoAdapterItems(main, "106");
        assertEquals("БАД", drug.typeName);
        assertEquals(List.of("~", "Форма выпуска, состав и упаковка", "Групповая принадлежность", "Область применения",
                "Рекомендации по применению", "Противопоказания", "Условия реализации",
                "Условия хранения и сроки годности"), captions(drug));

        // The old layout has no ProductTypeCode: the default captions, no type name.
        String password = main.getSharedPreferences("preferences", 0).getString("password", null);
        // The key stored under "password" opens the encrypted file. The rename makes the next read
        // see the old layout, and the handle is closed before that read.
        net.sqlcipher.database.SQLiteDatabase db = new DatabaseHelper(main).openDatabase(password);
        db.rawExecSQL("ALTER TABLE Document RENAME COLUMN ProductTypeCode TO TypeCode");
        db.close();
        drug = DBHelper.getDrugInfoAdapterItems(main, "106");
        assertEquals("", drug.typeName);
        assertEquals(List.of("~", "Лекарственная форма, состав и упаковка", "Фармакологическая группа", "Показания",
                "Режим дозирования", "Противопоказания", "Условия реализации",
                "Условия хранения и сроки годности"), captions(drug));
        // No row: an empty card.
        assertNull(DBHelper.getDrugInfoAdapterItems(main, "999").items);
    }

    /** The filters that turn the database's stored HTML into display text and section pages. */
    @Test
    public void storedHtmlFilters() {
        // Tags are dropped, BR becomes a line break, and the named entities become their
        // characters: the registered sign and the single quotes here.
        assertEquals("Метфорин®\nтаб. ‘500’ мг",
                TextEditor.filterText("<P><B>Метфорин<SUP>&reg;</SUP></B><BR />таб. &lsquo;500&rsquo; мг</P>"));
        // An opening FONT tag with a class stays while its closing tag is removed; null in gives
        // null out.
        assertEquals("<FONT class=\"F8\">x", TextEditor.filterText("<FONT class=\"F8\">x</FONT>"));
        assertNull(TextEditor.filterText(null));

        // The paragraph tags are removed. Without the flag a BR turns into a space, and null gives
        // an empty string rather than null.
        assertEquals("Москва, ул. Лесная, 5", HtmlUtil.htmlToTextViewValue("<p>Москва, ул. Лесная, 5</p>", true));
        assertEquals("a b", HtmlUtil.htmlToTextViewValue("a<br>b"));
        assertEquals("", HtmlUtil.htmlToTextViewValue(null));

        Context context = RuntimeEnvironment.getApplication();
        assertTrue(HtmlUtil.formatHtml(context, "<P>x</P>").contains("font-size:16px;"));
        // This changes the shared application configuration for the rest of the test. The font
        // size follows the scale: 16px before the change and 16 × 1.5 = 24px after it.
        context.getResources().getConfiguration().fontScale = 1.5f;
        assertTrue(HtmlUtil.formatHtml(context, "<P>x</P>").endsWith("<body><P>x</P></body></html>"));
        assertTrue(HtmlUtil.formatHtml(context, "<P>x</P>").contains("font-size:24px;"));
    }

    /**
     * The items are a list of Object; each one is cast to PropertyItem to read its caption, in
     * card order.
     */
    private static List<String> captions(DrugInfo drug) {
        List<String> names = new ArrayList<>();
        for (Object item : drug.items) {
            names.add(((PropertyItem) item).name);
        }
        return names;
    }
}
