// Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory (Play Core, not served
// by any registry). There is no store on this host: the manager answers that no update is
// available, so no update flow starts and no install state ever changes.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new LocalAppUpdateManager();
    }

    private static final class LocalAppUpdateManager implements AppUpdateManager {
        private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

        @Override
        public synchronized void registerListener(InstallStateUpdatedListener listener) {
            listeners.add(listener);
        }

        @Override
        public synchronized void unregisterListener(InstallStateUpdatedListener listener) {
            listeners.remove(listener);
        }

        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            // 1 = UPDATE_NOT_AVAILABLE, 0 = install status UNKNOWN
            final AppUpdateInfo info = new AppUpdateInfo(1, 0);
            return new Task<AppUpdateInfo>() {
                @Override
                public Task<AppUpdateInfo> addOnSuccessListener(Executor executor,
                        final OnSuccessListener<? super AppUpdateInfo> listener) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(info);
                        }
                    });
                    return this;
                }
            };
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                Activity activity, int requestCode) {
            // Starts nothing even when the type is allowed; the real manager launches the store's
            // update screen for the result.
            return appUpdateInfo.isUpdateTypeAllowed(appUpdateType);
        }
    }
}
