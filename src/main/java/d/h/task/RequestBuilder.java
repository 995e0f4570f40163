package d.h.task;

import d.h.CacheInfo;

import java.util.HashMap;
import java.util.List;

/**
 * new RequestBuilder(url, dirPath, fileName).build() gives a Request that downloads url to
 * dirPath/fileName. Zero timeouts take the Settings defaults.
 */
public class RequestBuilder {
    public String appName;
    public String folderName;
    public String secretKey;
    public HashMap<String, List<String>> headers;
    public CacheInfo cacheInfo = CacheInfo.MEDIUM;
    public Object cacheSection;
    public int bufferSize;
    public int timeout;
    public String url;

    public RequestBuilder(String url, String dirPath, String fileName) {
        this.appName = url;
        this.folderName = dirPath;
        this.secretKey = fileName;
    }

    public Request build() {
        return new Request(this);
    }
}
