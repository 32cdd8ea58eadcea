/*
 * Application subclass that runs process-wide start-up once: preferences, the HiddenFileDatabase
 * kept in MediaManager.database, a StrictMode VM policy, Mobile Ads, jaudiotagger's Android
 * option, a Timber tree and the Koin container. It then registers itself for the lifecycle
 * callbacks of every activity. Those callbacks log each created activity's class name, call
 * MediaManager.showNoInternetDialog on resume and call MediaManager.unregisterNetworkReceiver on
 * pause. Any throwable during start-up is rethrown unchanged through rethrow.
 */
package com.brarelio.pdfreader.androidapp.Common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;

import app.di.AppModule;
import app.album.data.DataModule;
import app.media.AppModules;
import app.media.ConsoleLogTree;
import app.tools.UtilModule;
import app.util.HiddenFileDatabase;
import app.util.MediaManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import common.util.ListUtils;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.GlobalContextKt;
import org.koin.core.module.Module;

import timber.log.Timber;

import org.jaudiotagger.tag.TagOptionSingleton;

public class AppController extends Application implements Application.ActivityLifecycleCallbacks {

    public static AppController instance;

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            // instance is set before the other steps, so code they run can already read
            // AppController.instance.
            instance = this;

            ListUtils.getPreferences();
            MediaManager.database = new HiddenFileDatabase(getApplicationContext());

            // An empty builder enables no VM checks and replaces whatever VM policy was in effect.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            };
            // The listener ignores the reported status; onCreate does not wait for initialization
            // to finish.
            MobileAds.initialize(this, initListener);

            TagOptionSingleton tagOptions = TagOptionSingleton.getInstance();
            // The option object is a singleton, so this Android setting applies to the whole
            // process.
            tagOptions.setAndroid(true);

            Timber.plant(new ConsoleLogTree());

            // Six modules are handed to Koin together in this list.
            List<Module> modules = Arrays.asList(app.media.controller.AppModule.appModule, UtilModule.utilModule, AppModule.appModule, DataModule.module, app.ui.viewmodels.AppModule.appModule, AppModules.appModule);

            // Declares this application as the Android Context and Application, loads the modules
            // and creates the eager instances; a second start in one process throws.
            GlobalContextKt.startKoin(koinApplication -> {
                KoinExtKt.androidContext(koinApplication, AppController.this);
                koinApplication.modules(modules);
                return Unit.INSTANCE;
            });

            // Registered last, so these callbacks are only in place once every earlier start-up
            // step has succeeded.
            registerActivityLifecycleCallbacks(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Writes the created activity's class name to standard output.
        System.out.println("AAA..." + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume of every activity in the process.
        MediaManager.showNoInternetDialog(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Runs on every pause of every activity in the process.
        MediaManager.unregisterNetworkReceiver(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    // Rethrows checked exceptions from the start-up code without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
