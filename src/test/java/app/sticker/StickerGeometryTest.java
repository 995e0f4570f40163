/*
 * Drives a LockableLayout sticker through synthetic touch events on its rotate, resize and scale
 * handles and on its body, then reads the results back from its rotation and its RelativeLayout
 * size and margins. Each test starts from the same 200 by 200 sticker at margin 10,10 built in
 * setUp, so every expected number is measured from that square, whose centre sits at 110,110 in
 * the layer. Events go straight to the target view through dispatchTouchEvent, so no parent
 * intercepts them or shifts their coordinates.
 */
package app.sticker;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zalmenia.invitationvideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerGeometryTest {
    private LockableLayout sticker;
    private RelativeLayout.LayoutParams lp;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layer = new RelativeLayout(activity);
        activity.setContentView(layer);
        sticker = new LockableLayout(activity);
        // The cast relies on the new sticker already carrying RelativeLayout params of its own;
        // changing them before addView makes the layer lay it out at the test's size and margins.
        lp = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        lp.width = 200;
        lp.height = 200;
        lp.leftMargin = 10;
        lp.topMargin = 10;
        layer.addView(sticker);
        // Runs the pending layout pass so the sticker and its handles have real positions before
        // any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View handle, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta keys held.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        handle.dispatchTouchEvent(e);
        // Returns the event to MotionEvent's pool once dispatch has returned.
        e.recycle();
    }

    /** Turns the rotate handle by `degrees` around the sticker's centre, from a start 100 px right of it. */
    private float rotateBy(double degrees) {
        View handle = sticker.findViewById(R.id.sticker_rotate);
        Rect r = new Rect();
        sticker.getGlobalVisibleRect(r);
        float cx = r.exactCenterX(), cy = r.exactCenterY();
        // The press lies at angle 0 on a 100 px circle round the centre and the move at `degrees`
        // on the same circle; with y pointing down, positive degrees turn clockwise on screen.
        touch(handle, MotionEvent.ACTION_DOWN, cx + 100, cy);
        double a = Math.toRadians(degrees);
        touch(handle, MotionEvent.ACTION_MOVE, (float) (cx + 100 * Math.cos(a)), (float) (cy + 100 * Math.sin(a)));
        // The release is sent at 0,0; the method reads the rotation left once the gesture has
        // ended.
        touch(handle, MotionEvent.ACTION_UP, 0, 0);
        return sticker.getRotation();
    }

    @Test
    public void rotationSnapsWithinFiveDegreesOfRightAngles() {
        assertEquals(30f, rotateBy(30), 0.01f);
        // Each case resets to 0 so the next turn is measured from an upright sticker.
        sticker.setRotation(0);
        // A clockwise turn that crosses the seam of atan2 still snaps.
        assertEquals(90f, rotateBy(87), 0.01f);
        sticker.setRotation(0);
        assertEquals(-90f, rotateBy(-93), 0.01f);
        sticker.setRotation(0);
        assertEquals(0f, rotateBy(-4), 0.01f);
        sticker.setRotation(0);
        // A snap to the half turn may come back as 180 or -180, the same orientation, so only the
        // magnitude is checked.
        assertEquals(180f, Math.abs(rotateBy(177)), 0.01f);
        sticker.setRotation(0);
        // A point 190 degrees round lies where atan2 reports -170, which is 10 degrees from -180
        // and outside the five-degree band, so the angle stays unsnapped.
        assertEquals(-170f, rotateBy(190), 0.01f);
    }

    @Test
    public void resizeGrowsAroundTheCentreAndNeverBelowMinimum() {
        View handle = sticker.findViewById(R.id.sticker_resize);
        touch(handle, MotionEvent.ACTION_DOWN, 300, 300);
        // A move of -50 on both axes takes 50 off each side, 200 - 2*50 = 100, and shifts the
        // margins 50 inward, 10 + 50 = 60, so the centre stays at 60 + 100/2 = 110.
        touch(handle, MotionEvent.ACTION_MOVE, 250, 250);
        assertEquals(100, lp.width);
        assertEquals(100, lp.height);
        assertEquals(60, lp.leftMargin);
        assertEquals(60, lp.topMargin);
        // Shrinking past minSize + 2 * borderPadding leaves the last size that fitted.
        touch(handle, MotionEvent.ACTION_MOVE, 150, 150);
        assertEquals(100, lp.width);
        assertEquals(60, lp.leftMargin);
        touch(handle, MotionEvent.ACTION_UP, 150, 150);
        // On release the sticker records its margins as left,top text.
        assertEquals("60,60", sticker.positionText);
    }

    @Test
    public void resizeOfATurnedStickerFollowsItsOwnAxes() {
        sticker.setRotation(20);
        View handle = sticker.findViewById(R.id.sticker_resize);
        touch(handle, MotionEvent.ACTION_DOWN, 300, 300);
        // 60 px to the right is 56 px along the sticker's width and -20 px along its height
        touch(handle, MotionEvent.ACTION_MOVE, 360, 300);
        // Each size changes by twice the rotated delta: width 200 + 2*56 = 312, height 200 +
        // 2*(-20) = 160, and the top margin moves so the centre stays put, 110 - 160/2 = 30.
        assertEquals(312, lp.width);
        assertEquals(160, lp.height);
        assertEquals(30, lp.topMargin);
    }

    @Test
    public void scaleHandleGrowsAndShrinksAlongTheLineFromTheCentre() {
        // As in the editor: the stickers' layer at 0,0 in the poster, the poster away from the window's corner.
        RelativeLayout layer = (RelativeLayout) sticker.getParent();
        FrameLayout area = new FrameLayout(sticker.getContext()), poster = new FrameLayout(sticker.getContext());
        // The 300 px top padding places the poster, and the layer inside it, below the window's
        // corner, so the handle's on-screen position differs from its position in the layer.
        area.setPadding(0, 300, 0, 0);
        ((Activity) sticker.getContext()).setContentView(area);
        area.addView(poster);
        poster.addView(layer);
        shadowOf(Looper.getMainLooper()).idle();
        View handle = sticker.findViewById(R.id.sticker_scale);
        int[] at = new int[2];
        // The press is at the handle's centre in screen coordinates, read after the re-parented
        // views have been laid out.
        handle.getLocationOnScreen(at);
        float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
        touch(handle, MotionEvent.ACTION_DOWN, x, y);
        touch(handle, MotionEvent.ACTION_MOVE, x + 40, y);
        // A 40 px move to the right grows both sides alike, 200 + 40 = 240; coming back to +10
        // leaves 210.
        assertEquals(240, lp.width);
        assertEquals(240, lp.height);
        touch(handle, MotionEvent.ACTION_MOVE, x + 10, y);
        assertEquals(210, lp.width);
    }

    @Test
    public void lockedStickerIgnoresDragsAndHidesItsHandles() {
        sticker.setUnlocked(false);
        // A 60,30 drag on the body; while locked the margins stay at 10.
        touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
        touch(sticker, MotionEvent.ACTION_MOVE, 160, 130);
        assertEquals(10, lp.leftMargin);
        assertEquals(View.GONE, sticker.findViewById(R.id.sticker_rotate).getVisibility());
        sticker.setUnlocked(true);
        touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
        touch(sticker, MotionEvent.ACTION_MOVE, 160, 130);
        // Unlocked, the same drag moves the margins by its delta: 10 + 60 = 70 and 10 + 30 = 40.
        assertEquals(70, lp.leftMargin);
        assertEquals(40, lp.topMargin);
    }

    @Test
    public void deleteHandleRemovesTheStickerAfterItsFade() {
        RelativeLayout layer = (RelativeLayout) sticker.getParent();
        sticker.findViewById(R.id.sticker_delete).performClick();
        // Removal waits for the fade, so the looper is advanced 500 ms before checking.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertNull(sticker.getParent());
        assertEquals(0, layer.getChildCount());
    }
}
