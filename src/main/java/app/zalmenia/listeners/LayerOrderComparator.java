package app.zalmenia.listeners;

import java.util.Comparator;

import app.invitation.model.TextOverlayConfig;

/**
 * Orders a template's texts and stickers by their shared layer order, lowest (bottom) first.
 */
public class LayerOrderComparator implements Comparator<TextOverlayConfig> {
    @Override
    public int compare(TextOverlayConfig a, TextOverlayConfig b) {
        // Integer.compare cannot overflow the way a - b can; equal indexes keep their order in a
        // stable sort.
        return Integer.compare(a.index, b.index);
    }
}
