/*
 * Writes two designs, plus two layers for the first one, through DesignDatabase. It then closes it
 * and opens a new instance on the same context, so the reads do not come from the first object.
 * Last, it deletes the first design and checks that its layers are gone with it.
 */
package app.media;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.invitation.model.TextOverlayConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DesignDatabaseTest {

    /**
     * Fills every column the test reads back. sortIndex and sortOrder get different values, so a
     * swapped column would show.
     */
    private static ItemInfo design(String name) {
        ItemInfo item = new ItemInfo();
        item.name = name;
        item.url = "/files/thumbnails/" + name + ".png";
        item.title = "USER";
        item.description = "/files/backgrounds/" + name + ".png";
        item.sortIndex = 3;
        item.sortOrder = 7;
        return item;
    }

    @Test
    public void insertedDesignsAndLayersComeBackAndDeleteRemovesBoth() {
        Context context = RuntimeEnvironment.getApplication();
        DesignDatabase db = new DesignDatabase(context);
        ItemInfo first = design("first");
        // insert returns the new row id and also writes it into the item's position, which delete
        // takes later.
        long firstId = db.insert(first);
        long secondId = db.insert(design("second"));
        assertEquals(firstId, first.position);
        TextOverlayConfig text = new TextOverlayConfig();
        text.setLabel("Anna & Ben");
        // One text layer with color, alpha, a fractional position and scale, and one image layer
        // with layout 1 and a path, so both kinds of layer round-trip.
        text.setStrokeWidth(0xff00ff00);
        text.setOpacity(90);
        text.setPosX(12.5f);
        text.setScale(15f);
        db.insertLayer(firstId, text);
        TextOverlayConfig image = new TextOverlayConfig();
        image.setLayout(1);
        image.setBackgroundPath("/stickers/love/1.png");
        db.insertLayer(firstId, image);
        db.close();

        db = new DesignDatabase(context);
        ArrayList<ItemInfo> designs = db.getDesigns();
        assertEquals(2, designs.size());
        // Designs come back in the order they were inserted.
        assertEquals("first", designs.get(0).name);
        assertEquals("/files/backgrounds/first.png", designs.get(0).description);
        assertEquals(7, designs.get(0).sortOrder);
        // position is an int, so the long id is narrowed before comparing.
        assertEquals((int) secondId, designs.get(1).position);
        ArrayList<TextOverlayConfig> layers = db.getLayers(firstId);
        assertEquals(2, layers.size());
        assertEquals("Anna & Ben", layers.get(0).label);
        assertEquals(0xff00ff00, layers.get(0).bgColor);
        assertEquals(90, layers.get(0).bgAlpha);
        assertEquals(12.5f, layers.get(0).posX, 0.001f);
        assertEquals(15f, layers.get(0).scale, 0.001f);
        assertEquals(1, layers.get(1).layout);
        assertEquals("/stickers/love/1.png", layers.get(1).backgroundPath);

        // delete takes the design's position and returns whether a row was removed. The first
        // design's layers go with it, as the empty getLayers result shows.
        assertTrue(db.delete(first.position));
        assertEquals(1, db.getDesigns().size());
        assertEquals(0, db.getLayers(firstId).size());
        // A second delete finds nothing, which DeleteClickListener shows as an error.
        assertFalse(db.delete(first.position));
        db.close();
    }
}
