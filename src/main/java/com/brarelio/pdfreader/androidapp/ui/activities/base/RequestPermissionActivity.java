/*
 * Checks storage permissions when an activity is created and records whether both read and write
 * access are held. When either is missing it requests both together, then updates the flag from
 * the permission result. It also makes sure the folder and song stores from the dependency
 * container's root scope can be queried: a probe that throws SQLiteException runs that DAO's
 * onCreate on its writable database. The folder store also gets a built-in album when its lookup
 * reports id -1.
 */
package com.brarelio.pdfreader.androidapp.ui.activities.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import app.album.data.FolderDao;
import app.album.data.SongDao;
import app.model2.Album;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;

public class RequestPermissionActivity extends AppCompatActivity {

    /**
     * True only when both permissions were already held at creation or every result of the 7444
     * request was granted.
     */
    public boolean permissionGranted;

    public RequestPermissionActivity() {
        SongDao songDao =
                (SongDao) ComponentCallbackExtKt.getKoin(this).getRootScope().get(Reflection.getOrCreateKotlinClass(SongDao.class), null, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Missing permissions are requested together with the request code 7444.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            this.permissionGranted = true;
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 7444);
        }
        FolderDao albumRepository = (FolderDao)
                ComponentCallbackExtKt.getKoin(this).getRootScope().get(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null);
        SongDao playlistDao = (SongDao)
                ComponentCallbackExtKt.getKoin(this).getRootScope().get(Reflection.getOrCreateKotlinClass(SongDao.class), null, null);
        // Adds the built-in "Favorite" album when it is missing; a failing query recreates the schema
        try {
            // A lookup that reports id -1 counts as absent, so the insert runs only while the
            // album is missing.
            if (albumRepository.findFolder(-7440L).id == -1L)
            {
                 Album album = new Album(-7440L,
                        "2131820652",
                        "2131820652", -7440L,0,0,
                        "Favorite");
                albumRepository.insertFolder(album);
            }
        } catch (SQLiteException unused) {
            // After the schema is recreated, the album is not inserted in this pass; the check
            // above runs again on the next activity creation.
            albumRepository.onCreate(albumRepository.getWritableDatabase());
        }
        try {
            // The result is discarded; the call only probes whether the playlist tables can be
            // queried.
            playlistDao.findPlaylist(-1L);
        } catch (SQLiteException unused) {
            playlistDao.onCreate(playlistDao.getWritableDatabase());
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 7444) {
            // Every result must be granted; an empty result array, as when the request is
            // cancelled, means not granted.
            boolean granted = iArr.length > 0;
            for (int result : iArr) {
                // For results {GRANTED, DENIED}, granted turns false on the second element; for
                // {GRANTED, GRANTED} it stays true.
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            setPermissionGranted(granted);
        }
    }

    public void setPermissionGranted(boolean z) {
        this.permissionGranted = z;
    }
}
