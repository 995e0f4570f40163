package d.h.task;

import d.h.CacheInfo;

import java.util.HashMap;
import java.util.List;

/**
 * new RequestBuilder(url, dirPath, fileName).build() gives a Request that downloads url to
 * dirPath/fileName. Zero timeouts take the Settings defaults.
 */
public class RequestBuilder {
    public String url;
    public String dirPath;
    public String fileName;
    public HashMap<String, List<String>> headers;
    /**
     * MEDIUM unless changed.
     */
    public CacheInfo priority = CacheInfo.MEDIUM;
    public Object cacheSection;
    public int readTimeout;
    public int connectTimeout;
    public String userAgent;

    /**
     * Only these three are required; the other fields keep their defaults.
     */
    public RequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public Request build() {
        return new Request(this);
    }
}
