/*
 * Handles the HTTP response listing videos. The body is parsed as JSON and printed, and each
 * element of its data array adds its videoUrl string to MediaManager.nameList. A read, parse or
 * network failure shows the shared server error through MediaManager.showServerError.
 */
package app.listener;

import com.brarelio.pdfreader.androidapp.Activity.SplashActivity;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.MediaManager;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListCallback implements Callback<ResponseBody> {
    public final SplashActivity activity;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            ResponseBody body = response.body();
            // Retrofit gives a null body for unsuccessful HTTP codes; turning that into an
            // IOException sends it to the same server-error branch as a read failure.
            if (body == null) {
                throw new IOException("Empty response body");
            }
            JSONObject json = new JSONObject(body.string());
            System.out.println("HHH..." + json.toString());
            JSONArray array = json.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                // optString does not throw on a missing videoUrl, so such entries still add an
                // item to nameList.
                JSONObject name = array.optJSONObject(i);
                String property = name.optString("videoUrl");
                MediaManager.nameList.add(property);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MediaManager.showServerError(activity.activity);
        } catch (IOException e) {
            e.printStackTrace();
            MediaManager.showServerError(activity.activity);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        MediaManager.showServerError(activity.activity);
    }

    public VideoListCallback(SplashActivity activity) {
        this.activity = activity;
    }
}
