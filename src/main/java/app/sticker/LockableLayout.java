/*
 * Builds an image sticker as a RelativeLayout that holds a bordered frame, the picture and five
 * handles on its corners and right edge, and moves it by changing its own margins in the parent.
 * The constructor adds the children in a fixed order, so child indices 2 to 6 are the handles. The
 * handles array groups the frame with those five so that setBorderVisibility shows or hides them
 * together. Dragging the body moves the sticker, and each handle's listener gets a reference to
 * this layout for its rotate, flip, resize or scale work. TouchCallbackListener is told of touch
 * down, touch up and delete.
 */
package app.sticker;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zalmenia.invitationvideomaker.R;

/**
 * An image sticker: a frame (child 0), the picture (child 1) and handles to delete, rotate, flip,
 * resize and drag-scale it. Its place is its RelativeLayout margins; a locked sticker ignores
 * touches and hides its handles.
 */
public class LockableLayout extends RelativeLayout {
    public float lastRawX, lastRawY;
    public double viewCenterX, viewCenterY;
    public int lastWidth, lastHeight, lastLeftMargin, lastTopMargin;
    public int anchorRawX, anchorRawY, anchorWidth, anchorHeight, anchorLeftMargin, anchorTopMargin;
    public int minSize, borderPadding;
    public String positionText;
    public float rotateCenterX, rotateCenterY, downRotation;
    public double downAngle, rotationOffset, currentAngle;
    public ImageView frameView, imageView;
    public View[] handles;
    /**
     * When this is false, onTouchEvent returns false, so the body stops dragging and the event is
     * left unconsumed.
     */
    public boolean unlocked = true;
    public TouchCallbackListener listener;
    public String imagePath;
    /**
     * Holds the raw screen point of the last applied drag step. onTouchEvent advances it only by
     * the whole pixels actually moved.
     */
    public float dragRawX, dragRawY;

    public LockableLayout(Context context) {
        super(context);
        // The picture is inset by half a handle, so the handles sit on its corners.
        borderPadding = dpToPx(context, 12);
        minSize = dpToPx(context, 30);
        // The sticker starts as a 150dp square. onTouchEvent later casts getLayoutParams back to
        // RelativeLayout.LayoutParams.
        int size = dpToPx(context, 150);
        setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        frameView = new ImageView(context);
        frameView.setBackgroundResource(R.drawable.invitation_sticker_border);
        addView(frameView, insetParams());
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, insetParams());
        // Each handle is twice borderPadding square and is pinned by two rules, so its centre
        // lands on a corner of the inset picture. For example, at density 2, borderPadding is 24px
        // and each handle is 48px.
        View delete = addHandle(R.id.sticker_delete, R.drawable.invitation_sticker_delete, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        delete.setOnClickListener(new StickerHolder(this));
        addHandle(R.id.sticker_rotate, R.drawable.invitation_sticker_rotate, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP)
                .setOnTouchListener(new RotateHandleTouchListener(this));
        addHandle(R.id.sticker_flip, R.drawable.invitation_sticker_flip, ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM)
                .setOnClickListener(new FlipClickListener(this));
        addHandle(R.id.sticker_resize, R.drawable.invitation_sticker_resize, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM)
                .setOnTouchListener(new ResizeHandleTouchListener(this));
        addHandle(R.id.sticker_scale, R.drawable.invitation_sticker_scale, ALIGN_PARENT_RIGHT, CENTER_VERTICAL)
                .setOnTouchListener(new DragScaleTouchListener(this));
        // Indices 2 to 6 follow from the add order above: frame 0, image 1, then delete, rotate,
        // flip, resize and scale. Reordering the addHandle calls or inserting a child shifts them.
        // The picture is left out so that hiding the border never hides the image.
        handles = new View[]{frameView, getChildAt(2), getChildAt(3), getChildAt(4), getChildAt(5), getChildAt(6)};
    }

    /**
     * Returns a new match-parent params with borderPadding on all four sides, so the child fills
     * the sticker minus half a handle on each edge.
     */
    public RelativeLayout.LayoutParams insetParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.setMargins(borderPadding, borderPadding, borderPadding, borderPadding);
        return lp;
    }

    /**
     * Creates a square ImageView twice borderPadding wide, sets its id and drawable, and anchors
     * it with one horizontal and one vertical RelativeLayout rule.
     */
    public View addHandle(int id, int drawable, int horizontal, int vertical) {
        ImageView handle = new ImageView(getContext());
        handle.setId(id);
        handle.setImageResource(drawable);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(borderPadding * 2, borderPadding * 2);
        lp.addRule(horizontal);
        lp.addRule(vertical);
        addView(handle, lp);
        return handle;
    }

    /** Loads a file path or an http URL into the picture. */
    public void setImagePath(String path) {
        imagePath = path;
        Glide.with(getContext()).load(path).into(imageView);
    }

    /**
     * Reads only the frame, which setBorderVisibility always changes together with the handles.
     */
    public boolean isBorderVisible() {
        return frameView.getVisibility() == View.VISIBLE;
    }

    public void setBorderVisibility(boolean visible) {
        for (View handle : handles) {
            handle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Locking hides the frame and handles. Unlocking leaves them as they are until the next touch
     * down shows them. The method returns the value it was given.
     */
    public boolean setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
        if (!unlocked) {
            setBorderVisibility(false);
        }
        return unlocked;
    }

    /**
     * Euclidean distance between the two points, so (0,0) to (3,4) gives 5.
     */
    public double distance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Rounds dp times density. For example, 150dp at density 2.75 is 412.5, which rounds to 413px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Dragging the sticker body moves it by its margins. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!unlocked) {
            return false;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        switch (event.getAction()) {
            // Each touch down brings back the frame and handles before the listener is told.
            case MotionEvent.ACTION_DOWN:
                dragRawX = event.getRawX();
                dragRawY = event.getRawY();
                setBorderVisibility(true);
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by whole pixels and advances the stored point by exactly that amount, so
                // the fraction carries into the next move. For example, a 2.6px move shifts the
                // sticker 3px and leaves -0.4 for the next event.
                int dx = Math.round(event.getRawX() - dragRawX);
                int dy = Math.round(event.getRawY() - dragRawY);
                lp.leftMargin += dx;
                lp.topMargin += dy;
                dragRawX += dx;
                dragRawY += dy;
                setLayoutParams(lp);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onTouchUp(this);
                }
                break;
            default:
                break;
        }
        // Returns true for every action while unlocked, so this view keeps receiving the MOVE and
        // UP events of the gesture.
        return true;
    }

    /** The delete handle: fades the sticker out, then RemoveViewAnimationListener removes it. */
    public static class StickerHolder implements View.OnClickListener {
        public final LockableLayout lockableLayout;

        public StickerHolder(LockableLayout lockableLayout) {
            this.lockableLayout = lockableLayout;
        }

        @Override
        public void onClick(View view) {
            // A sticker with no parent has nothing to be removed from, so the tap is ignored.
            ViewGroup container = (ViewGroup) lockableLayout.getParent();
            if (container == null) {
                return;
            }
            // The listener hears of the delete before the fade starts, while the view is still
            // attached.
            if (lockableLayout.listener != null) {
                lockableLayout.listener.onDelete(lockableLayout);
            }
            Animation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(200);
            // The container is captured now so that RemoveViewAnimationListener can take the view
            // out of it when the 200 ms fade ends.
            fadeOut.setAnimationListener(new RemoveViewAnimationListener(this, container));
            lockableLayout.startAnimation(fadeOut);
        }
    }
}
