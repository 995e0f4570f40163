/*
 * Draws a movable, rotatable text sticker as three stacked children: a background image, a
 * selection frame and the resized text view. setTextInfo copies a TextOverlayConfig's fields onto
 * those children and, unless told to keep the layout, onto the view's margins, size and rotation.
 * getTVTextInfo reads the margins, size and rotation back into that same config object. Dragging
 * changes the RelativeLayout margins directly, clamped by the parent size given through
 * setParentSize, and reports touch down and up to the TouchCallbackListener. Locking stops touch
 * handling and hides the frame.
 */
package app.invitation.model;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;

import com.zalmenia.invitationvideomaker.R;
import com.zalmenia.invitationvideomaker.ZalmeNia_View.Invitation_TVReSized;

import java.io.File;

import app.sticker.LockableLayout;
import app.sticker.TouchCallbackListener;
import b.y.Q;

/**
 * A movable text sticker: background (child 0), selection frame (child 1) and the text
 * (child 2). It shows a TextOverlayConfig and writes its place back into it; its place is its
 * RelativeLayout margins.
 */
public class StickerView extends RelativeLayout {
    public ImageView backgroundView, frameView;
    public Invitation_TVReSized textView;
    public TextOverlayConfig textInfo = new TextOverlayConfig();
    public TouchCallbackListener listener;
    public boolean unlocked = true;
    public boolean fromAddText;
    public int parentWidth, parentHeight;
    public float dragRawX, dragRawY;

    public StickerView(Context context) {
        super(context);
        int size = LockableLayout.dpToPx(context, 200);
        // Starts as a 200dp square; children are added in drawing order, so the frame paints over
        // the background and the text on top of both.
        setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frameView = new ImageView(context);
        frameView.setBackgroundResource(R.drawable.invitation_sticker_border);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView = new Invitation_TVReSized(context);
        textView.setGravity(Gravity.CENTER);
        int padding = LockableLayout.dpToPx(context, 6);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the config; unless keepLayout, its place, size and rotation are applied too. */
    public void setTextInfo(TextOverlayConfig info, boolean keepLayout) {
        // The config is kept by reference, so getTVTextInfo later writes the view's place into the
        // caller's object.
        textInfo = info;
        textView.setText(info.label);
        textView.setTypeface(loadFont(info.fontFamily));
        textView.setTextColor(info.color);
        // textSize is read as a percentage opacity: 50 gives alpha 0.5. The shadow radius comes
        // from the rotation field and its colour from the gravity field.
        textView.setAlpha(info.textSize / 100f);
        textView.setShadowLayer(info.rotation, 0, 0, info.gravity);
        applyBackground();
        if (!keepLayout) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
            // Float positions are truncated to whole pixels: posX 12.9 puts the left margin at 12.
            lp.leftMargin = (int) info.posX;
            lp.topMargin = (int) info.posY;
            // A stored size is applied only when both width and height are positive; otherwise the
            // current box is kept.
            if (info.maxWidth > 0 && info.height > 0) {
                lp.width = info.maxWidth;
                lp.height = info.height;
            }
            setLayoutParams(lp);
            // The view rotation is taken from the config's scale field, the same field
            // getTVTextInfo writes it back to.
            setRotation(info.scale);
        }
        // The text is as large as the box allows.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getLayoutParams().height);
    }

    /** The config shown, with the view's current place, size and rotation written back. */
    public TextOverlayConfig getTVTextInfo() {
        // Returns the same object setTextInfo stored, updated in place rather than copied.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        textInfo.posX = lp.leftMargin;
        textInfo.posY = lp.topMargin;
        textInfo.maxWidth = lp.width;
        textInfo.height = lp.height;
        textInfo.scale = getRotation();
        return textInfo;
    }

    public Typeface loadFont(String name) {
        if (name == null || name.isEmpty()) {
            return Typeface.DEFAULT;
        }
        try {
            // Names are looked up under the assets' font/ folder, with the prefix added when
            // missing: "a.ttf" becomes "font/a.ttf".
            return Typeface.createFromAsset(getContext().getAssets(), name.startsWith("font/") ? name : "font/" + name);
        } catch (RuntimeException notAnAsset) {
            File file = new File(Q.getStickerRootDir(getContext()), "font/" + name);
            return file.exists() ? Typeface.createFromFile(file) : Typeface.DEFAULT;
        }
    }

    /** A background colour at bgAlpha, or a named drawable at bgAlpha. */
    public void applyBackground() {
        // A null or "0" name means no drawable, and getIdentifier also yields 0 for a name with no
        // matching drawable, so both cases fall to the colour branch.
        int drawable = "0".equals(textInfo.bgDrawableName) || textInfo.bgDrawableName == null ? 0
                : getResources().getIdentifier(textInfo.bgDrawableName, "drawable", getContext().getPackageName());
        if (drawable != 0) {
            backgroundView.setImageResource(drawable);
            // bgAlpha is used as a 0 to 255 alpha, and the background colour is cleared so it does
            // not show behind the image.
            backgroundView.setImageAlpha(textInfo.bgAlpha);
            backgroundView.setBackgroundColor(0);
        } else {
            backgroundView.setImageDrawable(null);
            // The colour's own alpha is replaced by bgAlpha: 128 draws it at about half opacity.
            backgroundView.setBackgroundColor(ColorUtils.setAlphaComponent(textInfo.bgColor, textInfo.bgAlpha));
        }
    }

    public boolean isBorderVisible() {
        return frameView.getVisibility() == View.VISIBLE;
    }

    public void setBorderVisibility(boolean visible) {
        frameView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Text typed in the add-text dialog stays on one line. */
    public void setTVFromAddText(boolean fromAddText) {
        this.fromAddText = fromAddText;
        // Integer.MAX_VALUE lifts the one-line limit when the flag is cleared.
        textView.setMaxLines(fromAddText ? 1 : Integer.MAX_VALUE);
    }

    public void setParentSize(int width, int height) {
        // Until a positive width and height are set here, dragging is not clamped.
        parentWidth = width;
        parentHeight = height;
    }

    public void setOnTV_TouchCallbackListener(TouchCallbackListener listener) {
        this.listener = listener;
    }

    public boolean setUnlocked(boolean unlocked) {
        // Locking also hides the frame; the passed value is returned unchanged.
        this.unlocked = unlocked;
        if (!unlocked) {
            setBorderVisibility(false);
        }
        return unlocked;
    }

    /** Dragging moves the sticker; its centre stays inside the parent size once that is known. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!unlocked) {
            // Returning false while locked lets the touch go to views underneath.
            return false;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves and rotates, which
                // would shift event-relative coordinates.
                dragRawX = event.getRawX();
                dragRawY = event.getRawY();
                setBorderVisibility(true);
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.round(event.getRawX() - dragRawX);
                int dy = Math.round(event.getRawY() - dragRawY);
                // Only the rounded step is added to the anchor, so sub-pixel remainders carry into
                // the next move instead of being lost.
                dragRawX += dx;
                dragRawY += dy;
                lp.leftMargin += dx;
                lp.topMargin += dy;
                if (parentWidth > 0 && parentHeight > 0) {
                    // Each margin is clamped to the range from -size/2 to parent - size/2, keeping
                    // the centre inside the parent: width 400 in a 1080-wide parent allows a
                    // leftMargin from -200 to 880.
                    lp.leftMargin = Math.max(-lp.width / 2, Math.min(parentWidth - lp.width / 2, lp.leftMargin));
                    lp.topMargin = Math.max(-lp.height / 2, Math.min(parentHeight - lp.height / 2, lp.topMargin));
                }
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
        // Consuming every event while unlocked is what keeps MOVE and UP arriving after DOWN.
        return true;
    }
}
