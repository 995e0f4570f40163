/*
 * A plain mutable data holder for one product's text, numeric, image and position values, with no
 * behaviour beyond getters and setters. Fields are filled either through the no-argument
 * constructor plus setters, which cover only some fields, or through the full constructor, which
 * assigns every field at once.
 */
package d.i.ads.store;

import android.graphics.Bitmap;
import android.net.Uri;

public class ProductInfo {
    /**
     * With the no-argument constructor, the five text fields start as empty strings and the
     * numbers as zero, while label, extra, uri and bitmap start null.
     */
    public String title = "";
    public String description = "";
    public String currency = "";
    public String subtitle = "";
    public String name = "";

    public int order = 0;

    public int quantity = 0;

    public String label;
    public Uri uri;
    public Bitmap bitmap;
    public int rank, xOffset, yOffset, width, padding, size, victory, weight, number, upper;
    public String extra;
    public float price, left, middle, scale;

    public ProductInfo() {
    }

    public int getOrder() {
        return this.order;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * setFormat stores its argument in the currency field.
     */
    public void setFormat(String currency) {
        this.currency = currency;
    }

    public void setOrder(int order) {
        this.order = order;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }


    public void setWidth(int width) {
        this.width = width;
    }


    public void setVictory(int victory) {
        this.victory = victory;
    }


    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    // Constructor
    public ProductInfo(int width, float left, float middle, int upper, int number, float scale, float price, String label,
                       String name, int order, int padding, int size, int victory,
                       int weight, int xOffset, int yOffset, String subtitle, String extra, int rank,
                       int quantity, String description, String title, String currency, Uri uri, Bitmap bitmap) {
        // Arguments arrive in a different order from the field declarations, so callers must
        // follow this parameter list, not the field order. Passing null for a string replaces its
        // empty-string default.
        this.width = width;
        this.left = left;
        this.middle = middle;
        this.upper = upper;
        this.number = number;
        this.scale = scale;
        this.price = price;
        this.label = label;
        this.uri = uri;
        this.bitmap = bitmap;
        this.name = name;
        this.order = order;
        this.padding = padding;
        this.extra = extra;
        this.size = size;
        this.victory = victory;
        this.weight = weight;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.subtitle = subtitle;
        this.rank = rank;
        this.quantity = quantity;
        this.description = description;
        this.title = title;
        this.currency = currency;
    }

}
