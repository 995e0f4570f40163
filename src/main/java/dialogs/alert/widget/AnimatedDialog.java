/*
 * Builds a simple alert in code: a vertical layout holding the message, a positive button and a
 * hidden negative button, set as the dialog's content. setPositive and setNegative return the
 * dialog so calls can chain. A positive click goes through onClick to the stored listener, which
 * decides whether to dismiss; the negative button takes a plain click listener. show plays a short
 * scale-in on the content each time.
 */
package dialogs.alert.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Alert dialog that scales in; its positive button hands the dialog to a DismissListener.
 */
public class AnimatedDialog extends Dialog implements View.OnClickListener {
    public interface DismissListener {
        void onDismiss(AnimatedDialog dialog);
    }

    public final TextView messageView;
    public final Button positiveButton;
    public final Button negativeButton;
    public final LinearLayout content;
    public DismissListener dismissListener;

    public AnimatedDialog(Context context, String message) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels by screen density; for example, a density of 2.0 gives 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        messageView = new TextView(context);
        messageView.setText(message);
        positiveButton = new Button(context);
        negativeButton = new Button(context);
        // Stays hidden unless setNegative is called.
        negativeButton.setVisibility(View.GONE);
        content.addView(messageView);
        content.addView(positiveButton);
        content.addView(negativeButton);
        setContentView(content);
    }

    public AnimatedDialog setPositive(String text, DismissListener listener) {
        positiveButton.setText(text);
        dismissListener = listener;
        positiveButton.setOnClickListener(this);
        return this;
    }

    @Override
    public void onClick(View v) {
        dismissListener.onDismiss(this);
    }

    public AnimatedDialog setNegative(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(listener);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Scales the content from 80% to full size around its centre over 200 ms.
        ScaleAnimation grow = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(200);
        content.startAnimation(grow);
    }
}
