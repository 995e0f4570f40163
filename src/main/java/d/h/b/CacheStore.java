/*
 * Persists resume state for downloads in a SQLite table keyed by request key. RequestTask looks up
 * the row before connecting. It saves the row once the response is accepted, on pause and on a
 * failure after writing began, and removes it on success. findOlderThan finds rows that have gone
 * stale. Every public method is synchronized on the store, so one instance can serve the whole
 * download pool.
 */
package d.h.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The unfinished downloads, one row each, so a later request for the same file resumes.
 */
public class CacheStore extends SQLiteOpenHelper {
    private static final String TABLE = "downloads";

    public CacheStore(Context context) {
        super(context, "downloader.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY, url TEXT, dir_path TEXT, file_name TEXT,"
                + " total_bytes INTEGER, downloaded_bytes INTEGER, last_modified_at INTEGER)");
    }

    /**
     * Empty: the version is fixed at 1 in the constructor and no upgrade step is defined.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the single row with that id, or null when there is none.
     */
    public synchronized CacheEntry find(int id) {
        List<CacheEntry> list = query("id = ?", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    /** Entries not touched for the given number of days. */
    public synchronized List<CacheEntry> findOlderThan(int days) {
        // The cutoff is the current time minus days in milliseconds; the product is computed as a
        // long because DAY_IN_MILLIS is long. For example, days 7 selects rows last saved at least
        // seven days ago.
        return query("last_modified_at <= ?", String.valueOf(System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS));
    }

    public synchronized void save(CacheEntry entry) {
        // Every save stamps the current time, which moves the entry out of findOlderThan's range.
        entry.lastModifiedAt = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("id", entry.id);
        values.put("url", entry.url);
        values.put("dir_path", entry.dirPath);
        values.put("file_name", entry.fileName);
        values.put("total_bytes", entry.totalBytes);
        values.put("downloaded_bytes", entry.downloadedBytes);
        values.put("last_modified_at", entry.lastModifiedAt);
        // CONFLICT_REPLACE makes this an upsert: saving the same id again replaces the row.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void remove(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    private List<CacheEntry> query(String selection, String arg) {
        List<CacheEntry> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, selection, new String[]{arg}, null, null, null)) {
            while (cursor.moveToNext()) {
                CacheEntry entry = new CacheEntry();
                // Columns are read by index, which relies on the column order of the CREATE TABLE
                // statement because the query selects every column.
                entry.id = cursor.getInt(0);
                entry.url = cursor.getString(1);
                entry.dirPath = cursor.getString(2);
                entry.fileName = cursor.getString(3);
                entry.totalBytes = cursor.getLong(4);
                entry.downloadedBytes = cursor.getLong(5);
                entry.lastModifiedAt = cursor.getLong(6);
                list.add(entry);
            }
        }
        return list;
    }
}
