/*
 * Represents a folder of songs built from one song's file: fromSong takes the song's id as the
 * folder id and takes the song's duration. It also stores the path returned by
 * Extensions.fixedPath, the last name in that path, and the given song ids. isSame compares id,
 * name and duration, and toString emits Gson JSON.
 */
package app.model2;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.util.Objects;

import app.util.Extensions;

/**
 * Folder Model (Object) Of Folder Song
 *
 */
public final class Folder extends Entity {
    public final long folderId;
    public final String name;
    public final long duration;
    public final String path;
    public final long[] songIds;

    public Folder(long folderId, String name, long duration, String path, long[] songIds) {
        super(folderId);
        this.folderId = folderId;
        this.name = name;
        this.duration = duration;
        this.path = path;
        this.songIds = songIds;
    }

    /** Uses default values for the arguments whose bit is set in defaults. */
    public Folder(long folderId, String name, long duration, String path, long[] songIds, int defaults) {
        // Mask bits in argument order: 1 folderId to -1, 2 name to empty, 4 duration to -1, 8 path
        // to empty, 16 songIds to a new empty array. With 31, the no-argument constructor
        // therefore holds an empty array, not null.
        this((defaults & 1) != 0 ? -1 : folderId, (defaults & 2) != 0 ? "" : name, (defaults & 4) != 0 ? -1 : duration, (defaults & 8) != 0 ? "" : path, (defaults & 16) != 0 ? new long[0] : songIds);
    }

    public static final Folder fromSong(Song song, long[] songIds, Context context) {
        long folderId = song.id;
        File file = new File(song.path);
        // fixedPath runs twice on the song path: once to take getName of its result as the folder
        // name, and once to store the result as path.
        return new Folder(folderId, new File(Extensions.fixedPath(file, context)).getName(), song.duration, Extensions.fixedPath(new File(song.path), context), songIds);
    }

    public Folder() {
        this(0, null, 0, null, null, 31);
    }

    @Override
    public boolean isSame(Entity entity) {
        Folder folder = (Folder) entity;
        // path and songIds are not compared, so folders that differ only in those count as the
        // same. The cast throws for an Entity that is not a Folder.
        return this.folderId == folder.folderId && Objects.equals(this.name, folder.name) && this.duration == folder.duration;
    }

    @Override
    public String toString() {
        String json = new Gson().toJson(this);
        return json;
    }
}
