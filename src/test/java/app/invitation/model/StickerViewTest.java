/*
 * Round-trips a TextOverlayConfig through StickerView. Applying the config sets the text view's
 * style and the view's RelativeLayout place. A simulated drag then moves the view, and
 * getTVTextInfo reads the config back with the new place. A second sticker shows that read-back
 * config the same way. Finally, restyling with keepLayout is checked to leave the place alone.
 */
package app.invitation.model;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    /**
     * Sends a down at (50,50) and a move offset by dx and dy, both at the same timestamp. No up
     * follows, so the gesture ends mid-drag.
     */
    private static void drag(StickerView view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0);
        MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50 + dx, 50 + dy, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(move);
    }

    private static void assertShows(StickerView view, String text, int left, int top, int width, int height, float rotation) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(text, view.textView.getText().toString());
        assertEquals(Color.RED, view.textView.getCurrentTextColor());
        assertEquals(0.5f, view.textView.getAlpha(), 0.001f);
        assertEquals(Color.BLUE, view.textView.getShadowColor());
        assertEquals(4f, view.textView.getShadowRadius(), 0.001f);
        // The background is setStrokeWidth's green with setOpacity's 128 as its alpha.
        assertEquals(Color.argb(128, 0, 255, 0), ((ColorDrawable) view.backgroundView.getBackground()).getColor());
        assertEquals(left, lp.leftMargin);
        assertEquals(top, lp.topMargin);
        assertEquals(width, lp.width);
        assertEquals(height, lp.height);
        assertEquals(rotation, view.getRotation(), 0.001f);
    }

    @Test
    public void configShowsOnTheStickerAndComesBackWithItsNewPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layer = new RelativeLayout(activity);
        activity.setContentView(layer);
        TextOverlayConfig config = new TextOverlayConfig();
        config.setLabel("Save the date");
        config.setColor(Color.RED);
        config.setTextSize(50);
        // Several setters are read back under other properties: setGravity's value becomes the
        // text shadow color, setRotation's becomes the shadow radius, setStrokeWidth's becomes the
        // background color, setOpacity's becomes that color's alpha, and setScale's becomes the
        // view rotation. assertShows checks each of these.
        config.setGravity(Color.BLUE);
        config.setRotation(4);
        config.setStrokeWidth(Color.GREEN);
        config.setOpacity(128);
        config.setAlignment("0");
        config.setScale(30f);
        config.setPosX(10);
        config.setPosY(20);
        config.setMaxWidth(300);
        config.setHeight(120);
        StickerView first = new StickerView(activity);
        layer.addView(first);
        first.setTextInfo(config, false);
        assertShows(first, "Save the date", 10, 20, 300, 120, 30f);

        // A drag of (15,5) from margins (10,20) gives (25,25) in the read-back config.
        drag(first, 15, 5);
        TextOverlayConfig saved = first.getTVTextInfo();
        assertEquals(25f, saved.getPosX(), 0.001f);
        assertEquals(25f, saved.getPosY(), 0.001f);
        // bgColor and bgDrawableName hold what setStrokeWidth and setAlignment stored.
        assertEquals(Color.GREEN, saved.bgColor);
        assertEquals("0", saved.bgDrawableName);

        StickerView second = new StickerView(activity);
        layer.addView(second);
        second.setTextInfo(saved, false);
        assertShows(second, "Save the date", 25, 25, 300, 120, 30f);

        // keepLayout: a restyle leaves the place as it is.
        saved.setPosX(0);
        // With keepLayout true only the style is applied, so posX 0 leaves leftMargin at 25.
        second.setTextInfo(saved, true);
        assertEquals(25, ((RelativeLayout.LayoutParams) second.getLayoutParams()).leftMargin);
    }
}
