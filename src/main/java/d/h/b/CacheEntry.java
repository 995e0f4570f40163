package d.h.b;

/**
 * The stored state of an unfinished download (its id is the request key).
 */
public class CacheEntry {
    public int id;
    public String url;
    public String dirPath;
    public String fileName;
    public long totalBytes;
    /**
     * downloadedBytes is the resume offset into the temp file. totalBytes is -1 when the length is
     * unknown.
     */
    public long downloadedBytes;
    public long lastModifiedAt;
}
