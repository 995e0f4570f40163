/*
 * Stores saved designs in SQLite, in two tables joined by layers.design_id. insert writes a design
 * row and puts its generated id into ItemInfo.position; layers for that design are then added with
 * insertLayer under the same id. getDesigns and getLayers read rows back sorted by id, which is
 * their insertion order. delete clears a design's layers before the design row. Every method opens
 * its connection through the SQLiteOpenHelper, so one helper instance serves reads and writes
 * alike.
 */
package app.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.invitation.model.TextOverlayConfig;

/**
 * The saved designs: one row per ItemInfo, keyed by an id that insert writes into
 * ItemInfo.position, and each design's layers (text and image stickers) as TextOverlayConfig rows.
 */
public class DesignDatabase extends SQLiteOpenHelper {
    public static final String TABLE = "designs";
    /**
     * Layer rows point to their design only through design_id, and the schema declares no
     * reference. delete therefore removes a design's layers itself.
     */
    public static final String LAYERS = "layers";

    public DesignDatabase(Context context) {
        // The database file is designs.db at schema version 1. Raising the version runs onUpgrade,
        // which discards all saved data.
        super(context, "designs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite never reuses an id after a delete. Sorting by id therefore
        // keeps rows in the order they were created.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, category TEXT,"
                + " name TEXT, subtitle TEXT, path TEXT, title TEXT, description TEXT, thumbnail TEXT, tag TEXT,"
                + " sort_index INTEGER, sort_order INTEGER)");
        // These column names must match the keys that insertLayer writes and getLayers reads.
        // getColumnIndexOrThrow throws IllegalArgumentException for a name the table lacks.
        db.execSQL("CREATE TABLE " + LAYERS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, design_id INTEGER, layer INTEGER,"
                + " label TEXT, font_family TEXT, color INTEGER, text_size INTEGER, gravity INTEGER, rotation INTEGER,"
                + " bg_drawable TEXT, bg_color INTEGER, bg_alpha INTEGER, pos_x REAL, pos_y REAL, max_width INTEGER,"
                + " height INTEGER, scale REAL, background_path TEXT, line_spacing INTEGER, blur INTEGER,"
                + " stroke_color INTEGER, layout INTEGER, item_index INTEGER, shadow_radius INTEGER, shadow_offset TEXT,"
                + " font_path TEXT, text TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no data: both tables are dropped and rebuilt empty, so every saved
        // design and layer is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + LAYERS);
        onCreate(db);
    }

    /** The new row's id, or -1 when the row could not be written. */
    public long insert(ItemInfo item) {
        // Each key names a column of the designs table. A null String field is stored as SQL NULL.
        ContentValues values = new ContentValues();
        values.put("url", item.url);
        values.put("category", item.category);
        values.put("name", item.name);
        values.put("subtitle", item.subtitle);
        values.put("path", item.path);
        values.put("title", item.title);
        values.put("description", item.description);
        values.put("thumbnail", item.thumbnail);
        values.put("tag", item.tag);
        values.put("sort_index", item.sortIndex);
        values.put("sort_order", item.sortOrder);
        // SQLiteDatabase.insert reports a failed write by returning -1 instead of throwing.
        long id = getWritableDatabase().insert(TABLE, null, values);
        if (id != -1) {
            // position is set only on success, so after a failed insert it keeps its earlier
            // value. For example, a new row with id 7 gives position 7, the same key that
            // getDesigns later reads back into position.
            item.position = (int) id;
        }
        return id;
    }

    /** Deletes the design and its layers. */
    public boolean delete(int id) {
        // The same single-element argument array binds the ? in both deletes.
        String[] args = {String.valueOf(id)};
        // Layers go first and their count is not checked. Any layers stored under this id are
        // removed even when no design row matches.
        getWritableDatabase().delete(LAYERS, "design_id = ?", args);
        // The result is true only if a design row was removed, so an unknown id returns false.
        return getWritableDatabase().delete(TABLE, "id = ?", args) > 0;
    }

    /** Every saved design, oldest first. */
    public ArrayList<ItemInfo> getDesigns() {
        ArrayList<ItemInfo> items = new ArrayList<>();
        // null columns selects every column, and "id" sorts ascending (oldest first).
        // try-with-resources closes the cursor even if a column lookup throws.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                ItemInfo item = new ItemInfo();
                // position holds the row id, the key that delete and getLayers take, not the
                // item's place in the returned list.
                item.position = c.getInt(c.getColumnIndexOrThrow("id"));
                item.url = c.getString(c.getColumnIndexOrThrow("url"));
                item.category = c.getString(c.getColumnIndexOrThrow("category"));
                item.name = c.getString(c.getColumnIndexOrThrow("name"));
                item.subtitle = c.getString(c.getColumnIndexOrThrow("subtitle"));
                item.path = c.getString(c.getColumnIndexOrThrow("path"));
                item.title = c.getString(c.getColumnIndexOrThrow("title"));
                item.description = c.getString(c.getColumnIndexOrThrow("description"));
                item.thumbnail = c.getString(c.getColumnIndexOrThrow("thumbnail"));
                item.tag = c.getString(c.getColumnIndexOrThrow("tag"));
                item.sortIndex = c.getInt(c.getColumnIndexOrThrow("sort_index"));
                item.sortOrder = c.getInt(c.getColumnIndexOrThrow("sort_order"));
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Adds one layer row for designId, which should be an id returned by insert. Layers come back
     * from getLayers in the order of these calls.
     */
    public void insertLayer(long designId, TextOverlayConfig layer) {
        ContentValues v = new ContentValues();
        v.put("design_id", designId);
        v.put("layer", layer.layer);
        v.put("label", layer.label);
        v.put("font_family", layer.fontFamily);
        v.put("color", layer.color);
        v.put("text_size", layer.textSize);
        v.put("gravity", layer.gravity);
        v.put("rotation", layer.rotation);
        v.put("bg_drawable", layer.bgDrawableName);
        v.put("bg_color", layer.bgColor);
        v.put("bg_alpha", layer.bgAlpha);
        v.put("pos_x", layer.posX);
        v.put("pos_y", layer.posY);
        v.put("max_width", layer.maxWidth);
        v.put("height", layer.height);
        v.put("scale", layer.scale);
        v.put("background_path", layer.backgroundPath);
        v.put("line_spacing", layer.lineSpacing);
        v.put("blur", layer.blur);
        v.put("stroke_color", layer.strokeColor);
        v.put("layout", layer.layout);
        v.put("item_index", layer.index);
        v.put("shadow_radius", layer.shadowRadius);
        v.put("shadow_offset", layer.shadowOffset);
        v.put("font_path", layer.fontPath);
        v.put("text", layer.text);
        // The id or -1 that insert returns is not passed on to the caller.
        getWritableDatabase().insert(LAYERS, null, v);
    }

    /** The design's layers in the order they were inserted. */
    public ArrayList<TextOverlayConfig> getLayers(long designId) {
        ArrayList<TextOverlayConfig> layers = new ArrayList<>();
        // designId is bound as a ? argument. Sorting by id returns the layers in the order
        // insertLayer stored them.
        try (Cursor c = getReadableDatabase().query(LAYERS, null, "design_id = ?", new String[]{String.valueOf(designId)},
                null, null, "id")) {
            while (c.moveToNext()) {
                // The values are passed by position, so their order must follow the
                // TextOverlayConfig constructor's parameter order. If two int columns are swapped,
                // the code still compiles but each value lands in the wrong field.
                layers.add(new TextOverlayConfig(c.getInt(c.getColumnIndexOrThrow("layer")),
                        c.getString(c.getColumnIndexOrThrow("label")), c.getString(c.getColumnIndexOrThrow("font_family")),
                        c.getInt(c.getColumnIndexOrThrow("color")), c.getInt(c.getColumnIndexOrThrow("text_size")),
                        c.getInt(c.getColumnIndexOrThrow("gravity")), c.getInt(c.getColumnIndexOrThrow("rotation")),
                        c.getString(c.getColumnIndexOrThrow("bg_drawable")), c.getInt(c.getColumnIndexOrThrow("bg_color")),
                        c.getInt(c.getColumnIndexOrThrow("bg_alpha")), c.getFloat(c.getColumnIndexOrThrow("pos_x")),
                        c.getFloat(c.getColumnIndexOrThrow("pos_y")), c.getInt(c.getColumnIndexOrThrow("max_width")),
                        c.getInt(c.getColumnIndexOrThrow("height")), c.getFloat(c.getColumnIndexOrThrow("scale")),
                        c.getString(c.getColumnIndexOrThrow("background_path")), c.getInt(c.getColumnIndexOrThrow("line_spacing")),
                        c.getInt(c.getColumnIndexOrThrow("blur")), c.getInt(c.getColumnIndexOrThrow("stroke_color")),
                        c.getInt(c.getColumnIndexOrThrow("layout")), c.getInt(c.getColumnIndexOrThrow("item_index")),
                        c.getInt(c.getColumnIndexOrThrow("shadow_radius")), c.getString(c.getColumnIndexOrThrow("shadow_offset")),
                        c.getString(c.getColumnIndexOrThrow("font_path")), c.getString(c.getColumnIndexOrThrow("text"))));
            }
        }
        // The list is empty when the design has no layers or the id matches nothing.
        return layers;
    }
}
