/*
 * Retrofit declarations of the two news requests. Project, page and size all go out as query
 * strings, so callers format the numbers themselves.
 */
package unnamed;

import com.alrolio.endocrino.Model.FullNewsGetItem;
import com.alrolio.endocrino.Model.NewsGetItem;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * News of a project: one page of the list, and one article.
 */
public interface NewsApi {

    @GET("/api/news")
    Call<List<NewsGetItem>> getNews(@Query("project") String project, @Query("page") String page,
                                    @Query("size") String size);

    /**
     * The id fills the path segment, and the article comes as an RxJava Observable instead of a
     * Call.
     */
    @GET("/api/news/{id}")
    Observable<FullNewsGetItem> getNewsItem(@Path("id") String id);
}
