package b.y;

import java.io.File;

public class PurchaseUtils {
    /** The temp file a download writes before it is renamed to dirPath/fileName. */
    public static String buildPath(String dirPath, String fileName) {
        // Example: dirPath "/a" and fileName "b.png" give "/a/b.png.temp".
        return dirPath + File.separator + fileName + ".temp";
    }
}
