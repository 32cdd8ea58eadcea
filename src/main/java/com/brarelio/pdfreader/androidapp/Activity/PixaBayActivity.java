/*
 * Searches an online image service by keyword and shows the hits as a three-column grid. onCreate
 * wires the search field, the search icon and a horizontal strip of fixed keywords, then searches
 * at once for the "keyword" extra. searchImages builds a Retrofit service, queues the query and
 * parses the JSON "hits" array into ConfigRecord objects in images. On success it calls
 * showImages, which adds full-width null rows and installs a new adapter. A picked image comes
 * back through onActivityResult and is passed to the caller as this activity's result.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.KeywordClickListener;
import app.model.ConfigRecord;
import app.ui.adapter.KeywordAdapter;
import app.ui.adapter.PixabayImageAdapter;
import app.util.AdManager;
import app.util.MediaManager;
import app.util.ThumbnailCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;
import retrofit2.converter.gson.GsonConverterFactory;

public class PixaBayActivity extends AppCompatActivity {

    public Activity activity;

    public EditText searchField;
    public ImageView searchImage;

    public RecyclerView keywordRecycler;
    public LinearLayoutManager keywordLayoutManager;
    public KeywordAdapter keywordAdapter;
    /**
     * Filled once in onCreate with fixed category labels and handed to KeywordAdapter together
     * with a KeywordClickListener that holds this activity.
     */
    public ArrayList<String> keywords = new ArrayList<>();

    public TextView noResultText;
    public RecyclerView backgroundRecycler;
    public GridLayoutManager backgroundLayoutManager;
    public PixabayImageAdapter backgroundAdapter;
    /**
     * Shared by the parse loop, showImages and the grid adapter; after showImages it also holds
     * null separator entries, so every reader must allow nulls.
     */
    public ArrayList<ConfigRecord> images = new ArrayList<>();

    public String keyword;
    public Intent resultIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(R.layout.activity_pixa_bay);
        activity = PixaBayActivity.this;

        Intent intent = getIntent();
        keyword = intent.getStringExtra("keyword");

        MediaManager.setupToolbar(activity, "Background");

        searchField = findViewById(R.id.etSearch);
        searchImage = findViewById(R.id.imgSearch);

        keywordRecycler = findViewById(R.id.rvKeyword);

        noResultText = findViewById(R.id.tvNoResult);
        backgroundRecycler = findViewById(R.id.rvBackground);

        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. It returns true even when the text is
                // empty, so the action is consumed and nothing else reacts; other actions return
                // false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!v.getText().toString().equals("")) {
                        searchImages(v.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same empty-text guard as the keyboard path, so tapping the icon with an empty
                // field does nothing.
                if (!searchField.getText().toString().equals("")) {
                    searchImages(searchField.getText().toString());
                }
            }
        });

        keywordLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        keywordRecycler.setLayoutManager(keywordLayoutManager);

        keywords.add("Trending");
        keywords.add("Architecture");
        keywords.add("Cars");
        keywords.add("Cities");
        keywords.add("Nature");
        keywords.add("Texture");
        keywords.add("Wallpaper");

        keywordAdapter = new KeywordAdapter(activity, keywords, new KeywordClickListener(this));

        keywordRecycler.setAdapter(keywordAdapter);

        // The first search uses the extra exactly as passed, without the empty-text check the two
        // listeners apply, and appends it to MediaManager.tag.
        searchImages(keyword);
    }

    /**
     * Returns as soon as the request is queued; Retrofit on Android delivers onResponse and
     * onFailure on the main thread, where this code touches views and the images list.
     */
    public void searchImages(String query) {
        MediaManager.hideKeyboard(activity);

        // Cleared before the request so the parse loop appends to an empty list; the grid keeps
        // its old adapter until showImages replaces it.
        images.clear();
        MediaManager.showProgress(activity);

        Retrofit.Builder builder1 = new Retrofit.Builder();
        builder1.baseUrl(MediaManager.label);
        builder1.addConverterFactory(GsonConverterFactory.create());
        // The service is stored in the shared static MediaManager.cache and used immediately for
        // the call below.
        MediaManager.cache = builder1.build().create(ThumbnailCache.class);

        MediaManager.cache.searchImages(MediaManager.tag + query).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {

                    ResponseBody body = response.body();
                    // A missing body is turned into an IOException so it ends on the same toast
                    // path as malformed JSON.
                    if (body == null) {
                        throw new IOException("Empty response body");
                    }
                    JSONObject object = new JSONObject(body.string());

                    int total = object.optInt("total");
                    int totalHits = object.optInt("totalHits");
                    // getJSONArray throws JSONException when "hits" is absent or not an array,
                    // which abandons the whole parse.
                    JSONArray hits = object.getJSONArray("hits");

                    for (int i = 0; i < hits.length(); i++) {
                        // optInt and optString give 0 and "" for missing fields, so a hit with
                        // absent keys still becomes a record.
                        JSONObject jsonObject = hits.optJSONObject(i);
                        int id = jsonObject.optInt("id");
                        String pageURL = jsonObject.optString("pageURL");
                        String type = jsonObject.optString("type");
                        String tags = jsonObject.optString("tags");
                        String previewURL = jsonObject.optString("previewURL");
                        int previewWidth = jsonObject.optInt("previewWidth");
                        int previewHeight = jsonObject.optInt("previewHeight");
                        String webformatURL = jsonObject.optString("webformatURL");
                        int webformatWidth = jsonObject.optInt("webformatWidth");
                        int webformatHeight = jsonObject.optInt("webformatHeight");
                        String largeImageURL = jsonObject.optString("largeImageURL");
                        int imageWidth = jsonObject.optInt("imageWidth");
                        int imageHeight = jsonObject.optInt("imageHeight");
                        int imageSize = jsonObject.optInt("imageSize");
                        int views = jsonObject.optInt("views");
                        int downloads = jsonObject.optInt("downloads");
                        int favorites = jsonObject.optInt("favorites");
                        int likes = jsonObject.optInt("likes");
                        int comments = jsonObject.optInt("comments");
                        int user_id = jsonObject.optInt("user_id");
                        String user = jsonObject.optString("user");
                        String userImageURL = jsonObject.optString("userImageURL");

                        images.add(new ConfigRecord(
                                id,
                                pageURL,
                                type,
                                tags,
                                previewURL,
                                previewWidth,
                                previewHeight,
                                webformatURL,
                                webformatWidth,
                                webformatHeight,
                                largeImageURL,
                                imageWidth,
                                imageHeight,
                                imageSize,
                                views,
                                downloads,
                                favorites,
                                likes,
                                comments,
                                user_id,
                                user,
                                userImageURL
                        ));
                    }

                    // The success path returns here, so the toast below runs only after one of the
                    // catch blocks.
                    MediaManager.dismissProgress();
                    showImages();
                    return;

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Records parsed before an exception stay in images, but showImages is not called,
                // so the grid is not rebuilt.
                MediaManager.dismissProgress();
                Toast.makeText(activity, "Some problems occur from Server side. Please try again later.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MediaManager.dismissProgress();
                Toast.makeText(activity, "Some problems occur from Server side. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        });

        // Runs right after the call is queued and replaces MediaManager.cache with a service on
        // MediaManager.folderName. The queued call keeps its own service, so only later users of
        // the shared field see this base URL.
        Retrofit.Builder builder2 = new Retrofit.Builder();
        builder2.baseUrl(MediaManager.folderName);
        builder2.addConverterFactory(GsonConverterFactory.create());
        MediaManager.cache = builder2.build().create(ThumbnailCache.class);
    }

    public void showImages() {
        // The no-result text depends on the real image count, checked before any separators are
        // inserted.
        if (images.size() == 0) {
            noResultText.setVisibility(View.VISIBLE);
        } else {
            noResultText.setVisibility(View.GONE);
        }

        // Three columns: the lookup gives null separators all 3 spans and each image 1, so a
        // separator fills a whole row.
        backgroundLayoutManager = new GridLayoutManager(activity, 3);
        backgroundLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (images.get(position) == null) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        backgroundRecycler.setLayoutManager(backgroundLayoutManager);

        try {
            // Copies the parsed list aside so images can be rebuilt in place, and the adapter
            // created below gets that same list object.
            ArrayList<ConfigRecord> temp = new ArrayList<>();
            temp.clear();
            temp.addAll(images);
            images.clear();

            // a null slot before every ninth image takes a whole grid row
            for (int i = 0, k = 0; i < temp.size(); i++, k++) {
                // k always equals i, so a null goes before temp indexes 0, 9, 18 and so on. With
                // 20 images that gives nulls before images 0, 9 and 18, 23 entries in all. An
                // empty result gets no separator.
                if (k % 9 == 0) {
                    images.add(null);
                }
                images.add(temp.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        backgroundAdapter = new PixabayImageAdapter(activity, images);
        backgroundRecycler.setAdapter(backgroundAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the activity started with request code 29 returns OK, its "imageUrl" extra (the key
        // PixaBayImageViewerActivity returns) is forwarded as this activity's result and the
        // activity closes. Other codes and cancelled results leave it open.
        if (requestCode == 29) {
            if (resultCode == RESULT_OK) {
                String imageUrl = data.getStringExtra("imageUrl");
                resultIntent = new Intent(activity, PixaBayActivity.class);
                resultIntent.putExtra("imageUrl", imageUrl);
                activity.setResult(RESULT_OK, resultIntent);
                activity.finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close right away; finish runs only from the interstitial's closed
        // callback.
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }
}
