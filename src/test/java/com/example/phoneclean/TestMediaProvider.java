/*
 * Answers the app's media-store requests from an in-memory table whose rows point at real files.
 * Two parallel lists keep each row and its kind at the same index. query filters rows by the kind
 * named in the URI, and delete removes matching rows together with their files on disk.
 */
package com.example.phoneclean;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The host's media store in the tests (authority "media"): rows that point at real files. The
 * files table lists every row; images, video and audio list their own kind. Deleting by _data
 * removes the row and the file, as Android's does.
 */
public class TestMediaProvider extends ContentProvider {

    /**
     * Every row has all of these columns whatever the projection asks for; query ignores
     * projection, selection and sort order.
     */
    private static final String[] COLUMNS = {"_id", "_data", "_size", "_display_name", "date_modified",
            "date_added", "resolution", "duration", "album", "artist", "title_key"};

    private final List<Object[]> rows = new ArrayList<>();
    private final List<String> kinds = new ArrayList<>();

    /** Adds a row for file; kind is "images", "video", "audio" or "file" (files table only). */
    public void add(String kind, File file, long dateSeconds) {
        kinds.add(kind);
        // _id is the row count plus one at the time of adding, and date_modified and date_added
        // both take dateSeconds.
        rows.add(new Object[]{rows.size() + 1, file.getPath(), file.length(), file.getName(), dateSeconds,
                dateSeconds, "", 0, "", "", file.getName()});
    }

    private static String kind(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (int i = 0; i < rows.size(); i++) {
            // The files table shows rows of every kind; every other table shows only its own kind.
            if (kind(uri).equals("file") || kind(uri).equals(kinds.get(i))) {
                cursor.addRow(rows.get(i));
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        // Both iterators advance in step, so the two lists stay aligned when a row is removed.
        Iterator<String> kind = kinds.iterator();
        for (Iterator<Object[]> row = rows.iterator(); row.hasNext(); ) {
            Object[] values = row.next();
            // Unlike query, a delete through the files table matches only rows that were added
            // with kind file.
            boolean sameKind = kind.next().equals(kind(uri));
            // Only the exact selection _data=? is honoured; any other selection deletes nothing.
            if (sameKind && "_data=?".equals(selection) && values[1].equals(selectionArgs[0])) {
                row.remove();
                kind.remove();
                new File((String) values[1]).delete();
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
