package app.util;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The app's REST calls: the video list of the app server and the Pixabay image search.
 */
public interface ThumbnailCache {

    /** The video list at a path relative to the server's base URL: {"data":[{"videoUrl":...}]}. */
    @GET
    Call<ResponseBody> getData(@Url String path);

    /** An image search; the URL is the search prefix with the query appended. */
    @GET
    Call<ResponseBody> searchImages(@Url String url);
}
