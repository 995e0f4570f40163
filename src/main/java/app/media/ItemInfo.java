/*
 * Plain data record for one listed item, with public fields and getters for most of them.
 * description, thumbnail and tag start as empty strings and both sort fields as zero, while title,
 * name, path, subtitle, category and url stay null until set, so readers of those must allow for
 * null.
 */
package app.media;

public class ItemInfo {
    public String category;
    public String description = "";
    public String name;
    public String path;
    public int position;
    public String subtitle;
    public String title;
    public String url;
    public int sortOrder = 0;
    public String thumbnail = "";
    public String tag = "";
    public int sortIndex = 0;

    public int getSortOrder() {
        return this.sortOrder;
    }

    public String getTag() {
        return this.tag;
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public String getDescription() {
        return this.description;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getTitle() {
        return this.title;
    }
}
