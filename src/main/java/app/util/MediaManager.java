/*
 * Static helpers for an Android app. They scan the device media store into shared static lists of
 * image folders, video albums and mixed media categories, and they move files into and out of
 * hidden app folders, recording each move in a database. They also read nodes from a Firebase
 * Realtime Database. Each loader clears its list, fills it from a ContentResolver query on the
 * calling thread and then fires a DoneCallback, so screens should read the static lists only after
 * that callback. Hiding and restoring both copy first and delete second, and they share a naming
 * rule: hiding turns the file's last dot into an underscore, and restoring turns it back. One
 * progress dialog, one no-connection dialog and its connectivity receiver live in static fields,
 * so callers pair showProgress with dismissProgress and showNoInternetDialog with
 * unregisterNetworkReceiver.
 */
package app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.model.Album;
import app.model.Category;
import app.model.FileEntry;
import app.model.Folder;
import app.model.MediaItem;
import app.model.Track;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.brarelio.pdfreader.androidapp.Activity.SplashActivity;
import com.brarelio.pdfreader.androidapp.Common.AppController;
import com.brarelio.pdfreader.androidapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class MediaManager {
    /**
     * Only one progress dialog is held at a time, because showProgress dismisses the one stored
     * here before replacing it.
     */
    public static ProgressDialog progressDialog;
    /**
     * Created by showNoInternetDialog; after that, only its connectivity receiver shows or
     * dismisses it.
     */
    public static AlertDialog noInternetDialog;
    /**
     * Holds the receiver from the latest showNoInternetDialog call; a later call replaces it, so
     * unregisterNetworkReceiver reaches only the newest one.
     */
    public static BroadcastReceiver networkReceiver;
    public Activity activity;
    
    /**
     * Filled by loadVideoFolders with one Album per bucket id, each holding its tracks in
     * newest-first order.
     */
    public static ArrayList<Album> videoFolders = new ArrayList<>();
    /**
     * Holds every video from the last loadVideoFolders call in the query's newest-first order,
     * including videos that have no bucket id.
     */
    public static ArrayList<Track> videoItems = new ArrayList<>();
    /**
     * Filled by loadImageFolders with one Folder per bucket display name.
     */
    public static ArrayList<Folder> imageFolders = new ArrayList<>();
    /**
     * Filled by loadMediaFiles: 'All Photo' at index 0, 'All Video' at index 1, then one Category
     * per pair of bucket name and media type.
     */
    public static ArrayList<Category> mediaFolders = new ArrayList<>();
    
    public static ArrayList<String> pathList = new ArrayList<>();
    public static ArrayList<String> nameList = new ArrayList<>();
    // The video call picks from the video addresses the splash screen collected in nameList.
    public static ArrayList<String> videoList = nameList;

    /**
     * Must be assigned before hideFile, restoreFile or deleteFile runs, because each of them reads
     * it without a null check.
     */
    public static HiddenFileDatabase database;

    public static String folderName;
    public static String folderPath;
    public static String label;
    public static String tag;

    public static ThumbnailCache cache;
    public static ThumbnailCache apiService;
    public static Bitmap droidBitmap;
    public static Bitmap imageBitmap;
    public static Bitmap defaultImage;
    public static Bitmap placeholderImage;
    public static Bitmap playButtonImage;
    public static Bitmap emptyImage;

    public MediaManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Inflates customView into a non-cancelable dialog with a transparent window, so only the
     * layout's own background shows and a control in the layout has to dismiss it. The callback
     * runs after show(), when the inflated views are attached and dialog.findViewById can find
     * them.
     */
    public static void showDialog(Activity activity, int customView, final DialogCallback callback) {
        final MediaManager context = new MediaManager(activity);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(customView, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        callback.onShow(dialog);
    }

    public static void setupToolbar(Activity activity, String title) {
        final Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ImageView imgBackToolbar = activity.findViewById(R.id.imgBackToolbar);
        TextView tvTitleToolbar = activity.findViewById(R.id.tvTitleToolbar);
        // The activity's layout must contain tvTitleToolbar and imgBackToolbar, otherwise these
        // lookups return null and the calls on them fail. The title goes through Html.fromHtml, so
        // any markup in it is rendered.
        tvTitleToolbar.setText(Html.fromHtml(title));

        imgBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow acts like the system back key.
                activity.onBackPressed();
            }
        });
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // When nothing has focus, a throwaway View stands in, so hideSoftInputFromWindow always
        // has a view to take a window token from.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads the children of path under a fixed root node. addValueEventListener stays attached, so
     * the whole sequence repeats on every later change: onResult once per direct child, then
     * onComplete. A node with no children still gives one onComplete, and a cancelled read calls
     * neither method.
     */
    public static void loadRemoteData(Activity activity, String path, final DataCallback callback) {
        try {
            final MediaManager context = new MediaManager(activity);

            DatabaseReference reference = FirebaseDatabase.getInstance().getReference("com_brarelio_pdfreader_androidapp").child(path);
            // Registers the listener that reports every child under the reference
            reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot item : dataSnapshot.getChildren()) {
                        callback.onResult(item);
                    }
                    callback.onComplete();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers results the same way as loadRemoteData, with the same repeats on change, but under
     * a different root node and one level deeper, at path/key.
     */
    public static void loadRemoteDataByKey(Activity activity, String path, String key, final DataCallback callback) {
        try {
            final MediaManager context = new MediaManager(activity);

            DatabaseReference reference = FirebaseDatabase.getInstance().getReference("BackgroundRemover").child(path).child(key);
            // Registers the listener that reports every child under the reference
            reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    for (DataSnapshot item : dataSnapshot.getChildren()) {
                        callback.onResult(item);
                    }
                    callback.onComplete();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds imageFolders from the external image table, newest DATE_TAKEN first, and calls
     * onFinished synchronously on the calling thread after the last row. The query goes through
     * the application's ContentResolver, not the activity's.
     */
    public static void loadImageFolders(Activity activity, DoneCallback callback) {
        try {
            final MediaManager context = new MediaManager(activity);
            // Clearing first means a second call replaces the folders other screens read instead
            // of doubling them.
            imageFolders.clear();

            String[] imgProjection = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.DATE_TAKEN};

            Cursor imgCursor = AppController.instance.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imgProjection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

            // An empty result skips the loop and still reaches onFinished, leaving no folders.
            if (imgCursor.moveToFirst()) {
                // These three column indexes are looked up once, before the row loop.
                int BucketNameColumn = imgCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int BucketIdColumn = imgCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                int DateColumn = imgCursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);

                do {
                    String path = imgCursor.getString(imgCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Only a lower-case '.gif' ending matches, so GIFs are left out but a file
                    // ending in '.GIF' is kept.
                    if (!path.endsWith(".gif")) {
                        String date = imgCursor.getString(DateColumn);
                        String BucketName = imgCursor.getString(BucketNameColumn);
                        String BucketId = imgCursor.getString(BucketIdColumn);

                        ArrayList<FileEntry> filenames = new ArrayList<>();
                        FileEntry fe = new FileEntry();

                        fe.path = path;

                        // A missing or non-numeric DATE_TAKEN makes parseLong throw
                        // NumberFormatException, which is only printed, and the image is still
                        // grouped.
                        try {
                            date = formatDate(Long.parseLong(date));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // This one-item list becomes the image list of a new folder when no
                        // existing folder matches.
                        filenames.add(fe);

                        // The first grouped image opens a folder even if its bucket name is null;
                        // after that, images with a null name are dropped by the continue below.
                        if (imageFolders.size() == 0) {
                            imageFolders.add(new Folder(BucketName, filenames));
                        } else {
                            if (BucketName == null) {
                                continue;
                            }

                            // An image joins the folder of exactly its bucket name, or starts a
                            // new folder when there is none yet.
                            if (imageFolders.stream().anyMatch(folder -> BucketName.equals(folder.path))) {
                                for (int j = 0; j < imageFolders.size(); j++) {
                                    String folderName = imageFolders.get(j).path;
                                    if (BucketName.equals(folderName)) {
                                        imageFolders.get(j).images.add(fe);
                                    }
                                }
                            } else {
                                imageFolders.add(new Folder(BucketName, filenames));
                            }
                        }
                    }
                } while (imgCursor.moveToNext());
            }
            callback.onFinished();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both the flat videoItems list and the per-bucket videoFolders from the external
     * video table, newest first, then calls onFinished on the calling thread. Each Track object is
     * shared, sitting both in videoItems and in its album.
     */
    public static void loadVideoFolders(Activity activity, DoneCallback callback) {
        try {
            final MediaManager context = new MediaManager(activity);
            videoFolders.clear();
            videoItems.clear();

            String[] vidProjection = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.BUCKET_ID,
                    MediaStore.Video.Media.DATE_TAKEN,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DURATION};

            Cursor vidCursor = AppController.instance.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    vidProjection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

            if (vidCursor.moveToFirst()) {
                do {
                    String BucketId = vidCursor.getString(vidCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String BucketName = vidCursor.getString(vidCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String path = vidCursor.getString(vidCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    String DisplayName = vidCursor.getString(vidCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    String Date = vidCursor.getString(vidCursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    long Size = vidCursor.getLong(vidCursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    // DURATION is read in milliseconds, and formatDuration turns it into mm:ss or
                    // hh:mm:ss.
                    int TrackDuration = vidCursor.getInt(vidCursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                    ArrayList<Track> tracks = new ArrayList<>();
                    Track t = new Track();

                    t.path = path;
                    t.name = DisplayName;
                    t.title = DisplayName;

                    try {
                        Date = formatDate(Long.parseLong(Date));
                    } catch (NumberFormatException e) {
                    }

                    // The size is stored already formatted, so 1536 bytes becomes '1.5 KB'.
                    t.size = formatFileSize(Size);
                    t.duration = formatDuration(TrackDuration);
                    tracks.add(t);
                    videoItems.add(t);

                    // Removing the display name leaves the directory:
                    // '/storage/emulated/0/Movies/clip.mp4' becomes '/storage/emulated/0/Movies/',
                    // which becomes the album's path.
                    path = path.replace(DisplayName, "");

                    // A video without a bucket id stays in videoItems but joins no album.
                    if (BucketId != null) {
                        if (videoFolders.toString().contains(BucketId)) {
                            for (int i = 0; i < videoFolders.size(); i++) {
                                String folderId = videoFolders.get(i).id;

                                // A track joins an album only when the album's id equals this
                                // bucket id exactly.
                                if (folderId.equals(BucketId)) {
                                    videoFolders.get(i).tracks.add(t);
                                }
                            }
                        } else {
                            // A new album starts with this one-track list, and later tracks with
                            // the same id are appended to it.
                            videoFolders.add(new Album(BucketId, BucketName, path, tracks));
                        }
                    }
                }
                while (vidCursor.moveToNext());
            }
            callback.onFinished();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds mediaFolders from the files table, limited to image and video rows, newest first.
     * Each file goes into a Category keyed by both bucket name and media type, so a bucket holding
     * both kinds produces two categories. Two catch-all categories are then put at the front, and
     * onFinished runs synchronously at the end.
     */
    public static void loadMediaFiles(Activity activity, DoneCallback callback) {
        try {
            final MediaManager context = new MediaManager(activity);
            mediaFolders.clear();

            ArrayList<MediaItem> allImages = new ArrayList<>();
            ArrayList<MediaItem> allVideos = new ArrayList<>();

            String[] fileProjection = {
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Files.FileColumns.BUCKET_ID,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_TAKEN};

            // Keeps only rows the store marks as image or video, so other entries in the files
            // table never reach the loop.
            final String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            final Cursor fileCursor = AppController.instance.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    fileProjection, selection, null, MediaStore.Files.FileColumns.DATE_TAKEN + " DESC");

            if (fileCursor.moveToFirst()) {
                do {
                    String path = fileCursor.getString(fileCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    if (!path.endsWith(".gif")) {
                        String date = fileCursor.getString(fileCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_TAKEN));
                        String name = fileCursor.getString(fileCursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                        String bucketDisplayName = fileCursor.getString(fileCursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME));
                        String bucketId = fileCursor.getString(fileCursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID));
                        long size = fileCursor.getLong(fileCursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                        MediaType type = null;

                        File file = new File(path);
                        // Uri.fromFile always gives a file: scheme, so the content: branch below
                        // is not taken for these rows and the type comes from the extension
                        // lookup.
                        Uri fileUri = Uri.fromFile(file);

                        ContentResolver cR = AppController.instance.getContentResolver();
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        String mimeType = "";
                        if (ContentResolver.SCHEME_CONTENT.equals(fileUri.getScheme())) {
                            mimeType = cR.getType(fileUri);
                        } else {
                            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
                            // The extension is lower-cased first, so 'CLIP.MP4' maps the same way
                            // as 'clip.mp4'.
                            mimeType = mime.getMimeTypeFromExtension(fileExtension.toLowerCase());
                        }

                        // Only the prefix of the MIME type counts: 'image/jpeg' gives IMAGE and
                        // 'video/mp4' gives VIDEO.
                        if (mimeType != null && mimeType.startsWith("image/")) {
                            type = MediaType.IMAGE;
                        } else if (mimeType != null && mimeType.startsWith("video/")) {
                            type = MediaType.VIDEO;
                        }
                        // A file whose type cannot be told from its extension is left out.
                        if (type == null) {
                            continue;
                        }

                        ArrayList<MediaItem> items = new ArrayList<>();
                        MediaItem item = new MediaItem();

                        item.path = path;
                        item.name = name;
                        item.size = formatFileSize(size);
                        item.filePath = path;
                        item.title = name;

                        try {
                            date = formatDate(Long.parseLong(date));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        item.selected = false;
                        items.add(item);

                        // As with image folders, the very first item opens a category even when
                        // its bucket name is null, and it is still added to its All list.
                        if (mediaFolders.size() == 0) {
                            if (type == MediaType.IMAGE) {
                                allImages.add(item);
                            } else if (type == MediaType.VIDEO) {
                                allVideos.add(item);
                            }
                            mediaFolders.add(new Category(bucketDisplayName, type, items));
                        } else {
                            // Later items without a bucket name are skipped before they reach the
                            // All lists, so they appear nowhere.
                            if (bucketDisplayName == null) {
                                continue;
                            }

                            if (type == MediaType.IMAGE) {
                                allImages.add(item);
                            } else if (type == MediaType.VIDEO) {
                                allVideos.add(item);
                            }

                            if (mediaFolders.toString().contains(bucketDisplayName + type)) {
                                for (int j = 0; j < mediaFolders.size(); j++) {
                                    String folderName = mediaFolders.get(j).path;
                                    MediaType mediaType = mediaFolders.get(j).type;

                                    // Both the name and the type must match, so a bucket's photos
                                    // never land in its video category.
                                    if (bucketDisplayName.equals(folderName) && Objects.equals(mediaType, type)) {
                                        mediaFolders.get(j).files.add(item);
                                    }
                                }
                            } else {
                                mediaFolders.add(new Category(bucketDisplayName, type, items));
                            }
                        }
                    }
                } while (fileCursor.moveToNext());
            }

            // These are inserted after the loop so indexes 0 and 1 stay fixed and every bucket
            // category moves up by two. Each kept item therefore appears twice: once in an All
            // list and once in its bucket.
            mediaFolders.add(0, new Category("All Photo", MediaType.IMAGE, allImages));
            mediaFolders.add(1, new Category("All Video", MediaType.VIDEO, allVideos));

            callback.onFinished();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies by the system display density and truncates: 3 dp at density 2.625 gives 7.875,
     * which returns 7. Because it uses Resources.getSystem(), it needs no Context.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }

    /**
     * Keeps the text after the last '/', so '/a/b/c.jpg' gives 'c.jpg'. With no slash, lastIndexOf
     * returns -1 and the whole string comes back.
     */
    public static String getFileName(String str) {
        return str.substring(str.lastIndexOf("/") + 1);
    }

    /**
     * Takes milliseconds since the epoch and prints day-month-year in a fixed zone four hours
     * behind GMT, whatever the device's zone. A time near midnight can therefore fall on a
     * different day than the device clock shows.
     */
    public static String formatDate(long timestamp) {
        String date;
        Date mDate = new Date(timestamp);
        SimpleDateFormat mSDF = new SimpleDateFormat("dd-MM-yyyy");
        mSDF.setTimeZone(TimeZone.getTimeZone("GMT-4"));
        date = mSDF.format(mDate);
        return date;
    }

    /**
     * Takes milliseconds. Hours are whole hours, and minutes and seconds come from the remainder:
     * 3,725,000 ms gives hr 1, D 125,000, min 2 and sec 5, so '01:02:05'. Under an hour only
     * minutes and seconds print, so 125,000 ms gives '02:05'. Leftover milliseconds are dropped.
     */
    public static String formatDuration(int duration) {
        String formatStr = "%02d:%02d";
        int D = duration % (1000 * 60 * 60);
        int min = D / (1000 * 60);
        int sec = D % (1000 * 60) / 1000;
        int hr = duration / (1000 * 60 * 60);

        if (hr > 0) {
            formatStr = "%02d:%02d:%02d";
            String formattedTime = String.format(formatStr, hr, min, sec);
            return formattedTime;
        } else {
            String formattedTime = String.format(formatStr, min, sec);
            return formattedTime;
        }
    }

    /**
     * Picks the power of 1024 from the base-1024 logarithm, truncated. For 1536 bytes the log is
     * about 1.06, which truncates to 1, so 1536/1024 = 1.5 and the result is '1.5 KB'. For 1023
     * bytes the power is 0 and the result is '1,023 B'. Zero or negative sizes return '0' with no
     * unit.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) return "0";

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Builds <external storage root>/<app name>/<path>/ and creates any missing directories. It
     * returns the path with its trailing separator, so callers can append a file name directly.
     */
    public static String createAppFolder(String path) {
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        builder.append(File.separator);
        builder.append(AppController.instance.getResources().getString(R.string.app_name));
        builder.append(File.separator);
        builder.append(path);
        builder.append(File.separator);

        File file = new File(builder.toString());
        if (!file.exists()) {
            file.mkdirs();
        }

        return builder.toString();
    }

    /**
     * Folds the extension into the name so the hidden copy has none. For '/sdcard/DCIM/photo.jpg'
     * the extension is 'jpg', the name is 'photo.jpg' with its dot at index 5, and the result is
     * 'photo_jpg'. restoreFile reverses this at the last underscore.
     */
    public static String buildHiddenFileName(String originalFilePath) {
        String extension = originalFilePath.substring(originalFilePath.lastIndexOf(".") + 1);
        String fileName = new File(originalFilePath).getName();
        int dotIndex = fileName.lastIndexOf(".");
        return (dotIndex > 0 ? fileName.substring(0, dotIndex) : fileName) + "_" + extension;
    }

    /**
     * Builds the dialog but does not show it. The registered receiver shows it when a connectivity
     * broadcast finds no connected network and dismisses it once a network is connected. Each call
     * should be paired with unregisterNetworkReceiver on the same activity.
     */
    public static void showNoInternetDialog(Activity activity) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.layout_dialog_no_internet, null);
            alertDialogBuilder.setView(view);
            alertDialogBuilder.setCancelable(false);
            noInternetDialog = alertDialogBuilder.create();
            noInternetDialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
            noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Reads the current network state from the activity's connectivity service
                    // instead of the intent extras.
                    ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                            if (activeNetwork.getState() != NetworkInfo.State.CONNECTING) {
                                NetworkInfo.State state = activeNetwork.getState();
                                if (state == NetworkInfo.State.CONNECTED) {

                                }
                            }
                        }
                        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                            if (activeNetwork.getState() != NetworkInfo.State.CONNECTING) {
                                NetworkInfo.State state = activeNetwork.getState();
                                if (state == NetworkInfo.State.CONNECTED) {

                                }
                            }
                        }

                        // The dialog is dismissed only if it is showing, so a connected broadcast
                        // while it is hidden changes nothing.
                        if (activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                            if (noInternetDialog.isShowing()) {
                                noInternetDialog.dismiss();
                                // The class must match exactly, so a subclass of SplashActivity is
                                // not restarted. The splash screen is finished and then started
                                // again with its own intent.
                                if (activity.getClass() == SplashActivity.class) {
                                    activity.finish();
                                    activity.startActivity(activity.getIntent());
                                }
                            }
                        }
                    } else {
                        // The isShowing check stops repeated disconnect broadcasts from calling
                        // show again.
                        if (!noInternetDialog.isShowing()) {
                            noInternetDialog.show();
                        }
                    }
                }
            };
            // Registered on the activity, so the receiver stays active until
            // unregisterNetworkReceiver is called with this same activity.
            activity.registerReceiver(networkReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any earlier dialog is dismissed first, because progressDialog keeps only one reference.
     */
    public static void showProgress(Activity activity) {
        try {
            dismissProgress();
            progressDialog = new ProgressDialog(activity, R.style.MyProgressDialog) {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    // The custom layout replaces ProgressDialog's own content, and the window is
                    // stretched to fill the screen.
                    setContentView(R.layout.layout_progress_dialog);
                    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            };
            // Being non-cancelable, the dialog ignores the back key and closes only through
            // dismissProgress or hideProgress.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden. The reference is kept after
     * dismissal.
     */
    public static void dismissProgress() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Another name for dismissProgress, with the same behavior.
     */
    public static void hideProgress() {
        dismissProgress();
    }

    /**
     * Does nothing if no receiver was ever registered. The field is not cleared, so calling again
     * after unregistering makes unregisterReceiver throw, and the catch prints the error.
     */
    public static void unregisterNetworkReceiver(Activity activity) {
        try {
            if (networkReceiver != null) {
                activity.unregisterReceiver(networkReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on showDialog running the callback after show(), when the title, description and OK
     * button can be found in the dialog.
     */
    public static void showServerError(Activity activity) {
        MediaManager.showDialog(activity, R.layout.layout_dialog_server_error, new MediaManager.DialogCallback() {
            @Override
            public void onShow(AlertDialog dialog) {
                TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                Button btnOk = dialog.findViewById(R.id.btnOk);

                tvTitle.setText("Ooops!");
                tvDescription.setText("Some problems occur from Server side.\nPlease try again later.");
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Copies the file under buildHiddenFileName's name into '.Hidden Image' or '.Hidden Video'
     * under the app folder. It then stores the original and hidden paths in the Hidden table and
     * deletes the source. Any other type leaves the folder name empty, so the copy goes into the
     * app folder itself.
     */
    public static void hideFile(String filePath, MediaType type) {
        String fileName = "";
        if (type == MediaType.IMAGE) {
            fileName = ".Hidden Image";
        } else if (type == MediaType.VIDEO) {
            fileName = ".Hidden Video";
        }
        File mSource = new File(filePath);
        File mTarget = new File(MediaManager.createAppFolder(fileName) + buildHiddenFileName(filePath));

        try {
            if (!mTarget.getParentFile().exists()) {
                mTarget.getParentFile().mkdirs();
            }
            if (!mTarget.exists()) {
                mTarget.createNewFile();
            }

            FileChannel src = null;
            FileChannel dst = null;
            try {
                src = new FileInputStream(mSource).getChannel();
                dst = new FileOutputStream(mTarget).getChannel();
                // Copies from position 0 up to the source's size in a single call.
                dst.transferFrom(src, 0, src.size());
                // The channels are closed here, before the database write and the delete. The
                // finally block closes them again, which has no effect on a closed channel, and
                // covers the paths where an exception skips these lines.
                src.close();
                dst.close();

                // Remember where the hidden copy came from
                SQLiteDatabase db = database.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("realPath", mSource.getAbsolutePath());
                values.put("hiddenPath", mTarget.getAbsolutePath());
                db.insert("Hidden", null, values);
                db.close();
                // The source is deleted only after the copy completes; an IOException during
                // copying jumps to the catch and leaves the original in place.
                mSource.delete();

                // Asks the media scanner to rescan both paths: the now-missing original and the
                // new hidden copy.
                AppController.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mSource)));
                AppController.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTarget)));
            } finally {
                if (src != null) {
                    src.close();
                }
                if (dst != null) {
                    dst.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reverses hideFile. It looks up the original path recorded for hiddenPath, copies the hidden
     * file to a target, removes the record and deletes the hidden copy.
     */
    public static void restoreFile(String hiddenPath, MediaType type) {
        String fileName = "";
        File mTarget;

        String realPath = database.getRealPath(hiddenPath);
        File mSource = new File(hiddenPath);

        if (realPath == "") {
            if (type == MediaType.IMAGE) {
                fileName = "Restored Image";
            } else if (type == MediaType.VIDEO) {
                fileName = "Restored Video";
            }

            // Turns the last underscore back into a dot: '.../.Hidden Image/photo_jpg' becomes
            // '.../.Hidden Image/photo.jpg', and getFileName then keeps 'photo.jpg'. Names with
            // their own underscores survive because only the last one changes, so 'my_pic_png'
            // gives 'my_pic.png'.
            String fileNameReal = hiddenPath.substring(0, hiddenPath.lastIndexOf("_")) + "." + hiddenPath.substring(hiddenPath.lastIndexOf("_") + 1);
            // The rebuilt name goes into a 'Restored Image' or 'Restored Video' app folder.
            mTarget = new File(MediaManager.createAppFolder(fileName) + getFileName(fileNameReal));
        } else {
            // This branch copies the file back to the path it was hidden from; any missing parent
            // folders are recreated below.
            mTarget = new File(realPath);
        }

        try {
            if (!mTarget.getParentFile().exists()) {
                mTarget.getParentFile().mkdirs();
            }
            if (!mTarget.exists()) {
                mTarget.createNewFile();
            }

            FileChannel src = null;
            FileChannel dst = null;
            try {
                src = new FileInputStream(mSource).getChannel();
                dst = new FileOutputStream(mTarget).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();

                // The record is removed only after the copy. An IOException during copying skips
                // this line, so both the hidden file and its record remain.
                database.deleteHidden(hiddenPath);
                mSource.delete();

                AppController.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mSource)));
                // Rescans both the removed hidden path and the restored file.
                AppController.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTarget)));
            } finally {
                if (src != null) {
                    src.close();
                }
                if (dst != null) {
                    dst.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a hidden file for good: first the database record, then the file if it still exists,
     * then it asks for a rescan of the path. The record is removed even when no file exists.
     */
    public static void deleteFile(String hiddenPath){
        File mSource = new File(hiddenPath);
        database.deleteHidden(hiddenPath);
        if (mSource.exists()) {
            mSource.delete();
        }

        AppController.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mSource)));
    }

    public interface MarkerListener {

    }

    /**
     * Used by showDialog, which passes the dialog to onShow after it has been shown.
     */
    public interface DialogCallback {
        void onShow(AlertDialog dialog);
    }

    /**
     * onResult runs once per direct child of the node read, and onComplete runs after each full
     * pass. Because the listener stays attached, both repeat on every remote change.
     */
    public interface DataCallback {
        void onResult(DataSnapshot data);

        void onComplete();

    }

    /**
     * Called at the end of each media loader, on the thread that called the loader, once its
     * static list is complete.
     */
    public interface DoneCallback {
        void onFinished();
    }
    
    public static int stateNone = 0;
    public static int stateOne = 1;
    public static int stateTwo = 2;
    public static int stateThree = 3;
    public static int stateFour = 4;
    public static int stateFive = 5;
    public static int stateSeven = 7;
    public static int stateEight = 8;
    public static int stateNine = 9;
    public static int stateTen = 10;
    // Request codes of the password screens.
    public static final int REQUEST_SET_PASSWORD = 11;
    public static final int REQUEST_SECURITY_QUESTION = 12;
    
    /** A Uri other apps may read the file through (granted with FLAG_GRANT_READ_URI_PERMISSION); a file Uri may not leave the app. */
    public static Uri sharedUri(Context context, File file) {
        // The authority is the package name plus '.files'. It has to match a FileProvider declared
        // for the app, and a file outside that provider's configured paths makes getUriForFile
        // throw IllegalArgumentException.
        return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
    }

    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.pdfreader.androidapp";
}
