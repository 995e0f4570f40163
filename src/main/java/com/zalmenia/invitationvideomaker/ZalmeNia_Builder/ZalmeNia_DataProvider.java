package com.zalmenia.invitationvideomaker.ZalmeNia_Builder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds the rows of a paged snap list; the adapter shows the same list, where null is the loading
 * row.
 */
public class ZalmeNia_DataProvider {
    public ArrayList<Object> items = new ArrayList<>();

    public void setItems(ArrayList<Object> items) {
        // Keeps the given list itself, not a copy, so changes through either reference show in
        // both.
        this.items = items;
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    /**
     * Ends a page load: drops any loading row left in the list.
     */
    public void reset() {
        // Removes every null, not just the last, so a repeated loading row goes too.
        items.removeAll(Collections.singleton(null));
    }
}
