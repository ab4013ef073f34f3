/*
 * Robolectric tests of the news list and article screen against the local server. They cover
 * paging to the last page, row photos, opening an article from a row or from an id extra, the
 * error messages when an article or the list fails to load, and how photo paths become URLs.
 * openNews picks drawer entry 0, and loaded waits for the article's progress view to go, so
 * callers get an article whose load has ended.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.alrolio.endocrino.Model.NewsGetItem;
import com.alrolio.endocrino.View.MainActivity;
import com.alrolio.endocrino.utils.DateUtil;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.BackendServer;
import unnamed.ApiClient;
import unnamed.ArticleFragment;
import unnamed.NewsFragment;

/** The news list with its pages, an article from the list or from the "id" extra. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Rule
    public final TestRule server = AppRun.server(true);

    private static NewsFragment openNews(MainActivity main) {
        AppRun.drawer(main, 0);
        return (NewsFragment) AppRun.shown(main, R.id.content_frame);
    }

    private static ArticleFragment loaded(MainActivity main) {
        ArticleFragment article = (ArticleFragment) AppRun.shown(main, R.id.content_frame);
        // An article has finished loading, with or without an error, once its progress view is
        // GONE, and both the success test and the error test rely on this.
        AppRun.waitUntil(() -> article.progressView.getVisibility() == View.GONE);
        return article;
    }

    @Test
    public void listPagesAndOpensArticles() {
        MainActivity main = AppRun.enterMain();
        NewsFragment news = openNews(main);
        // The first page is full at PAGE_SIZE items, and no request is still running.
        AppRun.waitUntil(() -> news.items.size() == NewsFragment.PAGE_SIZE && !news.loading);
        NewsGetItem first = (NewsGetItem) news.items.get(0);
        assertEquals("Новые клинические рекомендации по сахарному диабету 2 типа", first.getTitle());
        assertTrue(AppRun.visibleText(news.getView()).contains(first.getTitle()));
        // Its photo, from the app's server, shows in its row.
        ImageView photo = news.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_item_image);
        AppRun.waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable);
        // Scrolling to the end asks for the next page, which is the last.
        news.recyclerView.scrollBy(0, 100000);
        AppRun.waitUntil(() -> news.items.size() > NewsFragment.PAGE_SIZE && !news.loading);
        // The stand-in holds twelve news of this project.
        assertEquals(12, news.items.size());
        assertTrue(news.lastPage);
        // A row opens its article: date, title, body.
        news.recyclerView.scrollToPosition(0);
        AppRun.idle(300);
        news.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle(300);
        ArticleFragment article = loaded(main);
        // The expected date goes through DateUtil rather than being written out, so the test does
        // not depend on the format DateUtil produces.
        assertEquals(DateUtil.getFormatDate("2026-11-28 10:00:00"), article.dateView.getText().toString());
        assertEquals(first.getTitle(), article.titleView.getText().toString());
        // The body is the data last passed to loadData, read from the WebView's shadow.
        String body = Shadows.shadowOf(article.webView).getLastLoadData().data;
        assertTrue(body, body.contains("Обновлены целевые уровни гликированного гемоглобина."));
        // In-page links are shown as their text.
        assertTrue(body, body.contains("в источниках") && !body.contains("#sources"));

        // Started with an "id" extra (a push): that article over the news list.
        MainActivity pushed = AppRun.launch(MainActivity.class, new Intent().putExtra("id", "1002"));
        // The extra's id selects the article directly, with no row click.
        assertEquals("Гипотиреоз у пожилых: когда начинать лечение", loaded(pushed).titleView.getText().toString());
        // Back from an article opened by the extra leaves the news list that lies under it.
        pushed.onBackPressed();
        AppRun.idle(300);
        assertTrue(AppRun.shown(pushed, R.id.content_frame) instanceof NewsFragment);
    }

    @Test
    public void failedLoadsShowTheirMessages() {
        MainActivity main = AppRun.enterMain();
        // An unknown article: the error view and its message.
        MainActivity pushed = AppRun.launch(MainActivity.class, new Intent().putExtra("id", "999999"));
        ArticleFragment article = loaded(pushed);
        // An unknown id shows the error view along with the load-error toast.
        assertEquals(View.VISIBLE, article.errorView.getVisibility());
        assertEquals(main.getString(R.string.news_item_load_error), ShadowToast.getTextOfLatestToast());
        // No server: the list's message.
        BackendServer.stop();
        NewsFragment news = openNews(main);
        // Waits for three things together: no request running, no loading row left in the list,
        // and the list's error toast.
        AppRun.waitUntil(() -> !news.loading && news.findItem(NewsFragment.LOADING) == null
                && main.getString(R.string.news_load_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(news.items.isEmpty());
    }

    @Test
    public void photosComeFromTheAppsServer() {
        // The base URL is set so the URL built for the photo can be compared exactly.
        ApiClient.setBaseUrl("http://127.0.0.1:9/");
        // toNewsItems is static and turns the JSON array into items directly, with no fragment and
        // no request.
        List items = NewsFragment.toNewsItems(JsonParser.parseString(
                "[{\"id\":\"1\",\"title\":\"a\",\"announce\":\"b\",\"photo\":{\"path\":\"/upload/n1.jpg\"}},"
                        + "{\"id\":\"2\",\"title\":\"c\",\"announce\":\"d\"}]"));
        // A photo path is joined to the base URL, and the base's trailing slash and the path's
        // leading slash end up as one slash.
        assertEquals("http://127.0.0.1:9/upload/n1.jpg", ((NewsGetItem) items.get(0)).getSourceImg());
        // An item without a photo gets a null source image, not the bare base URL.
        assertNull(((NewsGetItem) items.get(1)).getSourceImg());
    }
}
