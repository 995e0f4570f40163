/*
 * Deletes cached downloads older than a given number of days. It asks the settings store for
 * matching entries, then for each one removes the record by id and deletes the file at the path
 * built from dirPath and fileName, if that file exists.
 */
package d.h.cleanup;

import b.y.PurchaseUtils;

import d.h.b.CacheEntry;
import d.h.e.Settings;

import java.io.File;
import java.util.List;

public class CacheEvictor implements Runnable {
    public final int days;

    @Override
    public void run() {
        List<CacheEntry> list = Settings.instance.getStore().findOlderThan(this.days);
        // A null list means no entries are that old; nothing is deleted.
        if (list != null) {
            for (CacheEntry cacheEntry : list) {
                String path = PurchaseUtils.buildPath(cacheEntry.dirPath, cacheEntry.fileName);
                // The record is removed before the file, so the record is gone even when the file
                // cannot be deleted.
                Settings.instance.getStore().remove(cacheEntry.id);
                File outFile = new File(path);
                if (outFile.exists()) {
                    outFile.delete();
                }
            }
        }
    }

    public CacheEvictor(int days) {
        this.days = days;
    }
}
