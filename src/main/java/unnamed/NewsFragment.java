package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.endocrino.Model.NewsGetItem;
import com.alrolio.endocrino.R;
import com.alrolio.endocrino.utils.ContextUtil;
import com.alrolio.endocrino.utils.DateUtil;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The news list, loaded page by page (PAGE_SIZE items a page) while the user scrolls. items holds
 * NewsGetItem rows and, while a page is requested, the LOADING marker row at the end. A tap opens
 * the article.
 *
 * A page is asked for by posting SideSheetRunnable case 22, which removes the marker and enqueues
 * NewsApi.getNews with ViewCallback(this, 13); that callback hands the page to onNewsLoaded (or the
 * error to onNewsFailed) and runs SideSheetRunnable case 26 to show the list.
 */
public class NewsFragment extends LoadingScreen implements ApiCallback {
    /**
     * Rows are told apart by type only, so no news row may be a String. Otherwise findItem and the
     * adapter would treat it as the marker.
     */
    public static final String LOADING = "loading";
    /**
     * This is also the end test: a page with fewer rows than this stops all further requests.
     */
    public static final int PAGE_SIZE = 10;

    /** NewsGetItem rows and the LOADING marker. Kept while the fragment is on the back stack. */
    public List items = new ArrayList();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    /** The next page to request; the first is 1. */
    public int page = 1;
    /**
     * True from adding the marker until the page or its failure is handled. This blocks duplicate
     * requests from repeated scroll events.
     */
    public boolean loading;
    /**
     * Once set, no more pages are requested for this fragment instance, even after the view is
     * recreated.
     */
    public boolean lastPage;

    @Override
    public String getScreenTitle() {
        // getString needs an attached fragment, so a detached one has no title.
        return isAdded() ? getString(R.string.news_screen_title) : null;
    }

    /**
     * The first row equal to key (only the LOADING marker is a string), or null.
     */
    public Object findItem(String key) {
        for (Object item : items) {
            if (item instanceof String && item.equals(key)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        loadingView = view.findViewById(R.id.news_progress);
        contentView = view.findViewById(R.id.news_recycler);
        recyclerView = (RecyclerView) contentView;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Near the end of the list the next page is requested.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= items.size() - 2) {
                    loadNextPage();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // items outlive the view, so coming back from the back stack shows the rows already loaded
        // without a new request.
        if (items.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            // On the first visit the progress view stays until the first page or its failure calls
            // showContent.
            loadNextPage();
        } else {
            showContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With recyclerView null, a late scroll or callback cannot start a request through
        // loadNextPage.
        recyclerView = null;
        loadingView = null;
        contentView = null;
    }

    /**
     * Adds the LOADING row and posts the request of page `page`; nothing while a page is on its way
     * or after the last page.
     */
    public void loadNextPage() {
        // recyclerView is null between onDestroyView and the next onCreateView.
        if (loading || lastPage || recyclerView == null) {
            return;
        }
        loading = true;
        items.add(LOADING);
        // The marker is added before the post, so it shows at once. onNewsLoaded removes it.
        adapter.notifyItemInserted(items.size() - 1);
        final SideSheetRunnable request = new SideSheetRunnable(this, 22);
        // The request starts on a later pass of the main thread, and the screen may be gone by
        // then.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // A screen that has gone meanwhile asks for nothing.
                if (isAdded()) {
                    request.run();
                } else {
                    loading = false;
                    // Both are undone. Otherwise loading would block every later request and the
                    // marker would stay among the rows.
                    items.remove(LOADING);
                }
            }
        });
    }

    /**
     * The rows of a page body: a list of NewsGetItem as it is, otherwise the JSON (an array, or
     * the first array of an object) read as NewsGetItem with title and announce decoded as the
     * model's setters do. null when there is no list.
     */
    public static List toNewsItems(Object body) {
        // onNewsLoaded treats the null result as a failure.
        if (body == null) {
            return null;
        }
        // An empty list is returned as it is: it is a valid last page, not an error.
        if (body instanceof List && (((List) body).isEmpty() || ((List) body).get(0) instanceof NewsGetItem)) {
            return (List) body;
        }
        Gson gson = new Gson();
        // Any other body becomes a JSON tree first, so maps and parsed JSON are read the same way.
        JsonElement json = body instanceof JsonElement ? (JsonElement) body : gson.toJsonTree(body);
        if (json.isJsonObject()) {
            JsonElement array = null;
            // The first member holding an array is taken, in entry order. Example:
            // {"total":3,"items":[...]} yields items.
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    array = entry.getValue();
                    break;
                }
            }
            json = array;
        }
        // An object with no array member, or a primitive body, yields null.
        if (json == null || !json.isJsonArray()) {
            return null;
        }
        List<NewsGetItem> news = gson.fromJson(json, new TypeToken<List<NewsGetItem>>() {
        }.getType());
        for (NewsGetItem item : news) {
            // Gson fills fields directly, without calling setters. Calling the setters here
            // applies their decoding.
            item.setTitle(item.getTitle());
            item.setAnnounce(item.getAnnounce());
        }
        return news;
    }

    /**
     * A page arrived, as the response body (see toNewsItems; no list counts as an error). Fewer
     * than PAGE_SIZE rows means it was the last one.
     */
    public void onNewsLoaded(Object body) {
        List news = toNewsItems(body);
        loading = false;
        Object marker = findItem(LOADING);
        if (marker != null) {
            // The index is taken before removal, so the adapter is told the exact position.
            int index = items.indexOf(marker);
            items.remove(index);
            // adapter is null only until the first onCreateView.
            if (adapter != null) {
                adapter.notifyItemRemoved(index);
            }
        }
        if (news == null) {
            onNewsFailed(null);
            return;
        }
        // Example: a page of 7 rows is the last. A full page of 10 leaves more to fetch, and an
        // empty page after it ends the list.
        if (news.size() < PAGE_SIZE) {
            lastPage = true;
        }
        if (!news.isEmpty()) {
            int start = items.size();
            items.addAll(news);
            // page advances only when rows were added. An empty page also sets lastPage, so it is
            // never asked for again.
            page++;
            if (adapter != null) {
                adapter.notifyItemRangeInserted(start, news.size());
            }
        }
        showContent();
    }

    /** ViewCallback 13 hands a page (or its error) here. */
    @Override
    public void onSuccess(Object result) {
        onNewsLoaded(result);
    }

    @Override
    public void onFailure(Throwable error) {
        onNewsFailed(error);
    }

    public void onNewsFailed(Throwable error) {
        // page is unchanged, so a later scroll retries the same page. lastPage is left as it was.
        loading = false;
        showContent();
        // getContext is null once the fragment is detached, and the toast is skipped then.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.news_load_error, Toast.LENGTH_LONG).show();
        }
    }

    public void openArticle(NewsGetItem item) {
        ArticleFragment fragment = new ArticleFragment();
        fragment.articleId = item.getId();
        ContextUtil.showFragment((AppCompatActivity) getActivity(), fragment);
    }

    /** The rows: a news item or the progress row. */
    public static final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int TYPE_NEWS = 0;
        static final int TYPE_LOADING = 1;
        final NewsFragment fragment;

        NewsAdapter(NewsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemCount() {
            return fragment.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row that is not news, the LOADING marker included, gets the progress view.
            return fragment.items.get(position) instanceof NewsGetItem ? TYPE_NEWS : TYPE_LOADING;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_LOADING) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.news_loading_item, parent, false)) {
                };
            }
            return new NewsHolder(inflater.inflate(R.layout.news_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Progress rows have nothing to bind.
            if (!(holder instanceof NewsHolder)) {
                return;
            }
            final NewsGetItem item = (NewsGetItem) fragment.items.get(position);
            NewsHolder h = (NewsHolder) holder;
            h.title.setText(item.getTitle());
            h.date.setText(DateUtil.getFormatDate(item.getDate()));
            h.announce.setText(item.getAnnounce());
            h.announce.setVisibility(TextUtils.isEmpty(item.getAnnounce()) ? View.GONE : View.VISIBLE);
            String image = item.getSourceImg();
            // Visibility is set in both branches because holders are reused. Otherwise a row
            // without an image would keep an earlier row's picture.
            if (image != null) {
                h.image.setVisibility(View.VISIBLE);
                Glide.with(h.image).load(image).centerCrop().into(h.image);
            } else {
                h.image.setVisibility(View.GONE);
            }
            // The listener is set on every bind, so a reused holder opens its current item and not
            // the one it was first bound to.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.openArticle(item);
                }
            });
        }
    }

    static final class NewsHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView date;
        final TextView announce;

        NewsHolder(View view) {
            super(view);
            image = view.findViewById(R.id.news_item_image);
            title = view.findViewById(R.id.news_item_title);
            date = view.findViewById(R.id.news_item_date);
            announce = view.findViewById(R.id.news_item_announce);
        }
    }
}
