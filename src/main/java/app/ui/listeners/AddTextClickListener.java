/*
 * Routes clicks from the add-text screen to the activity. The font, colour and style buttons
 * switch which settings panel is visible, the text field opens the font editor, and the two colour
 * buttons toggle the colour mode. A single instance can serve all of these views, because onClick
 * tells them apart by comparing the clicked view against the activity's fields.
 */
package app.ui.listeners;

import android.view.View;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Activity.Invitation_AddTextActivity;
import com.zalmenia.invitationvideomaker.R;

public class AddTextClickListener implements View.OnClickListener {
    public final Invitation_AddTextActivity activity;

    public AddTextClickListener(Invitation_AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Views are compared by reference, so a view that matches none of these fields is simply
        // ignored.
        if (view == activity.inputKet) {
            activity.openEditTextFonts();
        } else if (view == activity.btn_font) {
            // resetLayouts runs before each panel is shown, so the visibility set right after it
            // is the last one applied.
            activity.resetLayouts();
            activity.fontLayout.setVisibility(View.VISIBLE);
        } else if (view == activity.btn_textColor) {
            activity.resetLayouts();
            activity.colorLayout.setVisibility(View.VISIBLE);
            activity.btn_singleColor_seleted.setVisibility(View.VISIBLE);
        } else if (view == activity.btn_textStyle) {
            activity.resetLayouts();
            activity.textStyleLayout.setVisibility(View.VISIBLE);
        } else if (view == activity.btn_normal_bold_font) {
            activity.showFontStyleDialog();
        } else if (view == activity.btn_singleColor) {
            // Choosing single colour sets gradientEnabled to true and shows the hover image only
            // on this button. The multi-colour branch below mirrors this with false and the
            // opposite images.
            activity.btn_singleColor_seleted.setVisibility(View.VISIBLE);
            activity.btn_multiColor_seleted.setVisibility(View.GONE);
            activity.gradientEnabled = true;
            activity.btn_singleColor.setImageResource(R.drawable.invitation_btn_color1_hover);
            activity.btn_multiColor.setImageResource(R.drawable.invitation_btn_color2);
        } else if (view == activity.btn_multiColor) {
            activity.btn_multiColor_seleted.setVisibility(View.VISIBLE);
            activity.btn_singleColor_seleted.setVisibility(View.GONE);
            activity.gradientEnabled = false;
            activity.btn_singleColor.setImageResource(R.drawable.invitation_btn_color1);
            activity.btn_multiColor.setImageResource(R.drawable.invitation_btn_color2_hover);
        }
    }
}
