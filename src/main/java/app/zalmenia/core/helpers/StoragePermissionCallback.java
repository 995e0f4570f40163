package app.zalmenia.core.helpers;

/**
 * A background image was tapped: the host asks for storage access, then prepares the image
 * (imageUrl is "null" for a bundled one).
 */
public interface StoragePermissionCallback {
    /**
     * For a bundled image imageUrl is the string "null", not a null reference.
     */
    void checkStoragePermission(int position, int backgroundIndex, String imageUrl, String key1);
}
