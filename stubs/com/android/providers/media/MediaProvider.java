// Stand-in for the device's media provider (com.android.providers.media.MediaProvider, authority
// "media"), which Robolectric does not have. It answers the MediaStore Images, Video, Audio and Files
// queries from the real files on the emulated external storage
// (Environment.getExternalStorageDirectory()), walked afresh on every query, so files written,
// renamed or deleted show up at once. Dot-files, dot-folders and folders holding a .nomedia file are
// skipped, as the media scanner does. The rows go into an in-memory SQLite table with MediaStore's
// column names, and the caller's projection, selection (with its arguments) and sort order run on
// it as SQL, as on a device. Register it with
//   Robolectric.buildContentProvider(MediaProvider.class).create("media");
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaProvider extends ContentProvider {

    // Column names, as MediaStore spells them.
    static final String[] COLUMNS = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.VOLUME_NAME,
            MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.ORIENTATION, MediaStore.MediaColumns.DURATION,
            MediaStore.Audio.AudioColumns.ARTIST, MediaStore.Audio.AudioColumns.ARTIST_ID,
            MediaStore.Audio.AudioColumns.ALBUM, MediaStore.Audio.AudioColumns.ALBUM_ID,
            MediaStore.Audio.AudioColumns.ALBUM_ARTIST, MediaStore.Audio.AudioColumns.COMPOSER,
            MediaStore.Audio.AudioColumns.TRACK, MediaStore.Audio.AudioColumns.YEAR,
            MediaStore.Audio.AudioColumns.IS_MUSIC};
    static final String[] TYPES = {
            "INTEGER PRIMARY KEY", "TEXT", "TEXT", "INTEGER", "TEXT", "TEXT", "INTEGER", "INTEGER", "INTEGER",
            "INTEGER", "TEXT", "TEXT", "TEXT", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "TEXT",
            "INTEGER", "TEXT", "INTEGER", "TEXT", "TEXT", "INTEGER", "INTEGER", "INTEGER"};

    // Ids stay the same for the same path (and album/artist name) for the life of the process.
    static final Map<String, Long> ids = new HashMap<>();

    /**
     * Ids follow first sight in this process, starting at 1, with one counter shared by paths,
     * albums and artists. So they can differ between runs, unlike a device's stored ids.
     */
    static synchronized long idOf(String key) {
        Long id = ids.get(key);
        if (id == null) {
            id = (long) ids.size() + 1;
            ids.put(key, id);
        }
        return id;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The table a uri names: content://media/<volume>/{images/media,video/media,audio/media,file,...}[/id]. */
    static class Target {
        String table = "files";
        String where;        // the media type filter of the collection, or null for all files
        String id;           // a single row's id, or null
        boolean internal;    // the internal volume holds none of the user's files
    }

    static Target parse(Uri uri) {
        List<String> seg = uri.getPathSegments();
        Target t = new Target();
        if (seg.isEmpty()) {
            return null;
        }
        // The internal volume stays empty here, whereas a device's holds system sounds such as
        // ringtones.
        t.internal = seg.get(0).equals(MediaStore.VOLUME_INTERNAL);
        String kind = seg.size() > 1 ? seg.get(1) : "";
        String sub = seg.size() > 2 ? seg.get(2) : "";
        int idIndex;
        if (kind.equals("images") && sub.equals("media")) {
            t.where = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            idIndex = 3;
        } else if (kind.equals("video") && sub.equals("media")) {
            t.where = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            idIndex = 3;
        } else if (kind.equals("audio") && sub.equals("media")) {
            t.where = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            idIndex = 3;
        } else if (kind.equals("audio") && sub.equals("albums")) {
            t.table = "albums";
            idIndex = 3;
        } else if (kind.equals("audio") && sub.equals("artists")) {
            t.table = "artists";
            idIndex = 3;
        } else if (kind.equals("file") || kind.equals("object")) {
            idIndex = 2;
        } else {
            return null;
        }
        if (seg.size() > idIndex) {
            t.id = seg.get(idIndex);
        }
        return t;
    }

    /**
     * No permission is checked here, whereas on a device, reading shared media needs the storage
     * permission.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target t = parse(uri);
        if (t == null) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            fill(db, t.internal);
            StringBuilder where = new StringBuilder();
            List<String> args = new ArrayList<>();
            if (t.where != null) {
                where.append(t.where);
            }
            if (t.id != null) {
                where.append(where.length() > 0 ? " AND " : "").append("_id=?");
                args.add(t.id);
            }
            if (selection != null && !selection.isEmpty()) {
                where.append(where.length() > 0 ? " AND " : "").append("(").append(selection).append(")");
            }
            if (selectionArgs != null) {
                for (String a : selectionArgs) {
                    args.add(a);
                }
            }
            // Only the names in COLUMNS exist. A projection, selection or sort that names any
            // other MediaStore column, such as is_pending or is_trashed, makes rawQuery throw.
            String cols = projection == null || projection.length == 0 ? "*" : String.join(", ", projection);
            String sql = "SELECT " + cols + " FROM " + t.table
                    + (where.length() > 0 ? " WHERE " + where : "")
                    + (sortOrder != null && !sortOrder.isEmpty() ? " ORDER BY " + sortOrder : "");
            String limit = uri.getQueryParameter("limit");
            if (limit != null) {
                sql += " LIMIT ?";
                args.add(limit);
            }
            Cursor c = db.rawQuery(sql, args.toArray(new String[0]));
            // The rows are copied out so the in-memory database can be closed now.
            MatrixCursor out = new MatrixCursor(c.getColumnNames(), c.getCount());
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER: row[i] = c.getLong(i); break;
                        case Cursor.FIELD_TYPE_FLOAT: row[i] = c.getDouble(i); break;
                        case Cursor.FIELD_TYPE_BLOB: row[i] = c.getBlob(i); break;
                        case Cursor.FIELD_TYPE_NULL: row[i] = null; break;
                        default: row[i] = c.getString(i);
                    }
                }
                out.addRow(row);
            }
            c.close();
            if (getContext() != null) {
                // Changes to the files themselves trigger no notification; only delete() calls
                // notifyChange, whereas a device's scanner also notifies about new files.
                out.setNotificationUri(getContext().getContentResolver(), uri);
            }
            return out;
        } finally {
            db.close();
        }
    }

    /** Deleting a media row deletes its file, as on a device. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = parse(uri);
        if (t == null || !t.table.equals("files")) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        Cursor c = query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
        int count = 0;
        while (c.moveToNext()) {
            if (new File(c.getString(0)).delete()) {
                count++;
            }
        }
        c.close();
        if (count > 0 && getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /** Opening a media row opens its file, as on a device. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor c = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        } finally {
            c.close();
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows come from the files themselves; a file written to storage appears on the next query.
        throw new UnsupportedOperationException("insert: write the file to external storage instead");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Every update throws, whereas a device updates the row, for example to rename a file.
        throw new UnsupportedOperationException("update: rename or rewrite the file on external storage instead");
    }

    @Override
    public String getType(Uri uri) {
        Target t = parse(uri);
        // A collection uri gives null here, whereas a device returns a directory type such as
        // vnd.android.cursor.dir/image.
        if (t == null || t.id == null || !t.table.equals("files")) {
            return null;
        }
        Cursor c = query(uri, new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null);
        String type = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return type;
    }

    // ---- building the table from the files ----

    static void fill(SQLiteDatabase db, boolean internal) {
        StringBuilder create = new StringBuilder("CREATE TABLE files (");
        for (int i = 0; i < COLUMNS.length; i++) {
            create.append(i > 0 ? ", " : "").append(COLUMNS[i]).append(' ').append(TYPES[i]);
        }
        db.execSQL(create.append(")").toString());
        int audio = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album_id, album, artist, artist_id,"
                + " COUNT(*) AS numsongs, MIN(year) AS minyear, MAX(year) AS maxyear FROM files"
                + " WHERE media_type=" + audio + " GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id)"
                + " AS number_of_albums, COUNT(*) AS number_of_tracks FROM files WHERE media_type=" + audio
                + " GROUP BY artist_id");
        if (internal) {
            return;
        }
        File root = Environment.getExternalStorageDirectory();
        if (root == null || !root.isDirectory()) {
            return;
        }
        List<File> found = new ArrayList<>();
        walk(root, found);
        String rootPath = root.getAbsolutePath();
        db.beginTransaction();
        try {
            for (File f : found) {
                db.insert("files", null, row(f, rootPath));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    static void walk(File dir, List<File> out) {
        if (new File(dir, ".nomedia").exists()) {
            return;
        }
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                walk(f, out);
            } else if (f.isFile()) {
                out.add(f);
            }
        }
    }

    static ContentValues row(File f, String rootPath) {
        String path = f.getAbsolutePath();
        String name = f.getName();
        File parent = f.getParentFile();
        String ext = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String mime = mimeOf(ext);
        int mediaType = mediaTypeOf(mime);
        long modified = f.lastModified();

        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns._ID, idOf(path));
        v.put(MediaStore.MediaColumns.DATA, path);
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.SIZE, f.length());
        v.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        v.put(MediaStore.MediaColumns.TITLE, name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        // DATE_ADDED and DATE_TAKEN come from the file's modification time, whereas a device
        // records the scan time and takes a photo's date from its EXIF data.
        v.put(MediaStore.MediaColumns.DATE_ADDED, modified / 1000);
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, modified / 1000);
        v.put(MediaStore.MediaColumns.DATE_TAKEN, modified);
        if (parent != null) {
            // As the scanner does: the bucket is the folder, its id the hash of the lower-cased path.
            v.put(MediaStore.MediaColumns.BUCKET_ID, parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
            v.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, parent.getName());
            String rel = parent.getAbsolutePath().length() > rootPath.length()
                    ? parent.getAbsolutePath().substring(rootPath.length() + 1) + "/" : "";
            v.put(MediaStore.MediaColumns.RELATIVE_PATH, rel);
        }
        v.put(MediaStore.MediaColumns.VOLUME_NAME, MediaStore.VOLUME_EXTERNAL_PRIMARY);
        v.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        // Always 0, whereas a device reads the orientation from the image's EXIF data.
        v.put(MediaStore.MediaColumns.ORIENTATION, 0);

        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // Read through a plain stream: decodeFile closes through libcore, which Robolectric
            // intercepts with reflection a Java 17 runtime may refuse.
            try (FileInputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, o);
            } catch (IOException ignored) {
            }
            v.put(MediaStore.MediaColumns.WIDTH, o.outWidth);
            v.put(MediaStore.MediaColumns.HEIGHT, o.outHeight);
        } else if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                || mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
            v.put(MediaStore.MediaColumns.DURATION, durationOf(f, ext));
        }
        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
            String[] tags = tagsOf(f);
            String artist = tags[0] != null && !tags[0].isEmpty() ? tags[0] : MediaStore.UNKNOWN_STRING;
            // Untagged files get their folder as album, as on a device.
            String album = tags[1] != null && !tags[1].isEmpty() ? tags[1] : (parent != null ? parent.getName() : "");
            if (tags[2] != null && !tags[2].isEmpty()) {
                v.put(MediaStore.MediaColumns.TITLE, tags[2]);
            }
            v.put(MediaStore.Audio.AudioColumns.ARTIST, artist);
            v.put(MediaStore.Audio.AudioColumns.ARTIST_ID, idOf("artist:" + artist));
            v.put(MediaStore.Audio.AudioColumns.ALBUM, album);
            v.put(MediaStore.Audio.AudioColumns.ALBUM_ID, idOf("album:" + album));
            v.put(MediaStore.Audio.AudioColumns.ALBUM_ARTIST, artist);
            v.put(MediaStore.Audio.AudioColumns.TRACK, parseInt(tags[3]));
            v.put(MediaStore.Audio.AudioColumns.YEAR, parseInt(tags[4]));
            v.put(MediaStore.Audio.AudioColumns.IS_MUSIC, 1);
        }
        return v;
    }

    static String mimeOf(String ext) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime != null) {
            return mime;
        }
        // Robolectric's MimeTypeMap may be empty; these are the common media extensions.
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/bmp";
            case "heic": return "image/heic";
            case "mp4": case "m4v": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "mkv": return "video/x-matroska";
            case "webm": return "video/webm";
            case "avi": return "video/avi";
            case "mov": return "video/quicktime";
            case "mp3": return "audio/mpeg";
            case "m4a": case "aac": return "audio/mp4";
            case "ogg": case "opus": return "audio/ogg";
            case "wav": return "audio/x-wav";
            case "flac": return "audio/flac";
            case "amr": return "audio/amr";
            case "txt": return "text/plain";
            case "pdf": return "application/pdf";
            default: return null;
        }
    }

    static int mediaTypeOf(String mime) {
        if (mime == null) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        } else if (mime.startsWith("image/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        } else if (mime.startsWith("video/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        } else if (mime.startsWith("audio/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        }
        return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    /** Duration in ms: MP4-family files from their movie header, other audio through jaudiotagger. */
    static long durationOf(File f, String ext) {
        try {
            long ms = mp4Duration(f);
            if (ms >= 0) {
                return ms;
            }
        } catch (IOException ignored) {
        }
        try {
            org.jaudiotagger.audio.AudioFile af = org.jaudiotagger.audio.AudioFileIO.read(f);
            return af.getAudioHeader().getTrackLength() * 1000L;
        } catch (Throwable e) {
            return 0;
        }
    }

    /** Reads moov/mvhd of an ISO media file; -1 when the file has no such header. */
    static long mp4Duration(File f) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            return findMvhd(in, 0, in.length());
        }
    }

    static long findMvhd(RandomAccessFile in, long start, long end) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            int type = in.readInt();
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) {
                return -1;
            }
            if (type == 0x6d6f6f76) { // "moov"
                return findMvhd(in, pos + header, pos + size);
            }
            if (type == 0x6d766864) { // "mvhd"
                int version = in.readUnsignedByte();
                in.skipBytes(3);
                long timescale;
                long duration;
                if (version == 1) {
                    in.skipBytes(16);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readLong();
                } else {
                    in.skipBytes(8);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readInt() & 0xffffffffL;
                }
                return timescale == 0 ? -1 : duration * 1000 / timescale;
            }
            pos += size;
        }
        return -1;
    }

    /** artist, album, title, track, year from the file's tag, each null when absent. */
    static String[] tagsOf(File f) {
        String[] out = new String[5];
        try {
            java.util.logging.Logger.getLogger("org.jaudiotagger").setLevel(java.util.logging.Level.OFF);
            org.jaudiotagger.tag.Tag tag = org.jaudiotagger.audio.AudioFileIO.read(f).getTag();
            if (tag != null) {
                out[0] = tag.getFirst(org.jaudiotagger.tag.FieldKey.ARTIST);
                out[1] = tag.getFirst(org.jaudiotagger.tag.FieldKey.ALBUM);
                out[2] = tag.getFirst(org.jaudiotagger.tag.FieldKey.TITLE);
                out[3] = tag.getFirst(org.jaudiotagger.tag.FieldKey.TRACK);
                out[4] = tag.getFirst(org.jaudiotagger.tag.FieldKey.YEAR);
            }
        } catch (Throwable ignored) {
        }
        return out;
    }

    static int parseInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim().split("[^0-9]")[0]);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
