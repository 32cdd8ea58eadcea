/*
 * Startup screen that fills MediaManager's static configuration and starts background loading
 * before the user moves on. onCreate copies strings returned by native methods into MediaManager
 * fields, builds the shared Retrofit client once and creates the API service. It then starts the
 * Firebase database listener, notification channel, topic subscription, token fetch, remote image
 * data load and video list request, all asynchronously. It ends by requesting storage and camera
 * permissions. The start button shows an interstitial and then opens GetStartActivity, and back
 * goes through ExitActivity.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brarelio.pdfreader.androidapp.R;

import app.listener.ImageUrlListener;
import app.listener.SplashTaskListener;
import app.listener.TokenListener;
import app.listener.VideoListCallback;
import app.util.AdManager;
import app.util.ApiClient;
import app.util.DataCallbackListener;
import app.util.MediaManager;
import app.util.PermissionListener;
import app.util.ThumbnailCache;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    // Used to load the 'native-lib' library on application startup.
    static {
        // Runs when the class is initialised, before onCreate, so the native methods below are
        // bound before use; if the library is missing, loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    public Activity activity;
    public Intent nextIntent;
    public Button startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        activity = this;

        MediaManager.folderName = BaseUrlFromJNI();

        // ApiClient.retrofit is static, so it is built once per process and reused when this
        // activity is created again.
        if (ApiClient.retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(ApiClient.baseUrl);
            GsonConverterFactory factory = GsonConverterFactory.create();
            builder.addConverterFactory(Objects.requireNonNull(factory, "factory == null"));
            ApiClient.retrofit = builder.build();
        }
        // Retrofit generates the ThumbnailCache implementation, which has to be in
        // MediaManager.apiService before the getData call further down.
        MediaManager.apiService = ApiClient.retrofit.create(ThumbnailCache.class);

        MediaManager.folderPath = CallAPIFromJNI();
        MediaManager.label = PixaBayBaseUrlFromJNI();
        MediaManager.tag = PixaBayImageSearchUrlFromJNI();

        MediaManager.DataCallback dataCallback = new MediaManager.DataCallback() {
            @Override
            public void onResult(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onComplete() {
                // The interstitial is loaded only after the database callback reports completion,
                // not directly at startup.
                AdManager.loadInterstitial(activity);
            }
        };
        // Errors from constructing MediaManager or attaching the listener are printed, and startup
        // carries on.
        try {
            new MediaManager(activity);
            FirebaseDatabase.getInstance().getReference("com_brarelio_pdfreader_androidapp").addValueEventListener(new DataCallbackListener(dataCallback));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // NotificationChannel exists only from API 26, so older versions skip this; low importance
        // means notifications on this channel make no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId = "fcm_default_channel";
            String channelName = "VideoPlayer";
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        FirebaseMessaging.getInstance().subscribeToTopic("data")
                .addOnCompleteListener(new SplashTaskListener(SplashActivity.this));

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new TokenListener(SplashActivity.this));

        MediaManager.loadRemoteData(activity, "Image", new ImageUrlListener(SplashActivity.this));
        // folderPath was set from native code above; enqueue runs the request off the main thread
        // and reports to VideoListCallback.
        MediaManager.apiService.getData(MediaManager.folderPath).enqueue(new VideoListCallback(SplashActivity.this));

        startButton = findViewById(R.id.btnGetStart);

        // The anonymous listener overrides nothing, so it keeps whatever default behaviour
        // MarkerListener defines.
        MediaManager.MarkerListener permissionCallback = new MediaManager.MarkerListener() {
        };
        new MediaManager(activity);
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        Permissions.Options options = new Permissions.Options();
        options.setSettingsDialogTitle("Warning!");
        options.setRationaleDialogTitle("Info");
        Permissions.check(activity, permissions, "storage permissions are required because...", options,
                new PermissionListener(permissionCallback, activity));
        startButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        nextIntent = new Intent(activity, ExitActivity.class);
        // MediaManager.stateEight is the request code, and onActivityResult finishes this screen
        // only when ExitActivity returns RESULT_OK for that code; any other result leaves the
        // splash open.
        startActivityForResult(nextIntent, MediaManager.stateEight);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == MediaManager.stateEight) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGetStart:
                AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                    @Override
                    public void onClosed() {
                        nextIntent = new Intent(activity, GetStartActivity.class);
                        startActivity(nextIntent);
                    }
                });
                break;
        }
    }

    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    public native String BaseUrlFromJNI();

    /**
     * Like BaseUrlFromJNI, returns a string from native code; it becomes MediaManager.folderPath,
     * the argument to apiService.getData.
     */
    public native String CallAPIFromJNI();

    /**
     * Native string stored in MediaManager.label during onCreate.
     */
    public native String PixaBayBaseUrlFromJNI();

    /**
     * Native string stored in MediaManager.tag during onCreate.
     */
    public native String PixaBayImageSearchUrlFromJNI();
}
