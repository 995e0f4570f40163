package app.zalmenia.core.helpers;

/**
 * A background image was tapped: the host asks for storage access, then prepares the image
 * (value = position, band = background index, key = image URL or "null" for a bundled one).
 */
public interface StoragePermissionCallback {
    void checkStoragePermission(int value, int band, String key, String key1);
}
