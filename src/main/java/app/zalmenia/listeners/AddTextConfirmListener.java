/*
 * Handles the confirm button of the add-text dialog. It either applies the typed text to the
 * sticker being edited or creates a new text sticker on the activity's static sticker layout. The
 * activity's isEditingText flag picks the path, and the edited sticker is found by its visible
 * border, not by reference. Both paths then reveal the edit panel, dismiss the dialog and call
 * onTextAdded. Blank input, or an exception that escapes the inner handlers, ends in a toast
 * instead.
 */
package app.zalmenia.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zalmenia.invitationvideomaker.ZalmeNia_View.Invitation_AutoFitEditText;
import com.zalmenia.invitationvideomaker.Invitation_Activity.Zalmenia_MakerActivity;

import app.invitation.model.StickerView;
import app.invitation.model.TextOverlayConfig;
import app.zalmenia.util.IdGenerator;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;

public class AddTextConfirmListener implements View.OnClickListener {
    public final Zalmenia_MakerActivity activity;
    public final Invitation_AutoFitEditText text;
    /**
     * Not final because the edit path replaces it with a fresh config when the dialog was opened
     * without one.
     */
    public TextOverlayConfig textInfo;
    public final Dialog dialog;

    public AddTextConfirmListener(Zalmenia_MakerActivity activity, Invitation_AutoFitEditText text,
            TextOverlayConfig textInfo, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.textInfo = textInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            // Whitespace-only input fails this test and goes straight to the toast at the end. The
            // trimmed value is used only for this test, so the stored label keeps any leading and
            // trailing spaces.
            if (this.text.getText().toString().trim().length() > 0) {
                // Newlines become spaces, so the label is always a single line: a two-line entry
                // of Happy and Birthday is stored as Happy Birthday.
                String label = this.text.getText().toString().replace("\n", " ");
                if (this.activity.isEditingText) {
                    if (!(this.textInfo == null || label == null || label.isEmpty())) {
                        this.textInfo.setLabel(label);
                    }
                    // An existing config keeps every style value and only takes the new label; the
                    // shadow offset alone is reset to an empty string.
                    try {
                        if (this.textInfo != null) {
                            if (!(label == null || label.isEmpty())) {
                                this.textInfo.setLabel(label);
                            }
                            this.textInfo.setFontFamily(this.textInfo.getFontFamily());
                            this.textInfo.setColor(this.textInfo.getColor());
                            this.textInfo.setTextSize(this.textInfo.getTextSize());
                            this.textInfo.setGravity(this.textInfo.getGravity());
                            this.textInfo.setRotation(this.textInfo.getRotation());
                            this.textInfo.setStrokeWidth(this.textInfo.getStrokeWidth());
                            this.textInfo.setAlignment(this.textInfo.getAlignment());
                            this.textInfo.setOpacity(this.textInfo.getOpacity());
                            this.textInfo.setScale(this.textInfo.getScale());
                            this.textInfo.setShadowOffset("");
                            this.textInfo.setPosX(this.textInfo.getPosX());
                            this.textInfo.setPosY(this.textInfo.getPosY());
                            this.textInfo.setMaxWidth(this.textInfo.getMaxWidth());
                            this.textInfo.setHeight(this.textInfo.getHeight());
                        } else {
                            this.textInfo = new TextOverlayConfig();
                            this.textInfo.setLabel(label);
                            this.textInfo.setFontFamily(this.activity.selectedFont);
                            this.textInfo.setColor(-16777216);
                            this.textInfo.setTextSize(100);
                            this.textInfo.setGravity(-16777216);
                            this.textInfo.setRotation(0);
                            this.textInfo.setStrokeWidth(-16777216);
                            this.textInfo.setAlignment("0");
                            this.textInfo.setOpacity(0);
                            this.textInfo.setScale(0.0f);
                            this.textInfo.setShadowOffset("");
                            // posX is half the layout width (integer division rounds down) minus
                            // dpToPx(100), and the box is dpToPx(200) wide, so the box is centred.
                            // Example: a 1001 px layout with dpToPx(100) = 300 gives posX 200 and
                            // a box spanning 200 to 800 around the middle at 500.
                            this.textInfo.setPosX((float) ((Zalmenia_MakerActivity.stickerLayout.getWidth() / 2) - Invitation_Methods.dpToPx(100)));
                            this.textInfo.setPosY((float) ((Zalmenia_MakerActivity.stickerLayout.getHeight() / 2) - Invitation_Methods.dpToPx(100)));
                            this.textInfo.setMaxWidth(Invitation_Methods.dpToPx(200));
                            this.textInfo.setHeight(Invitation_Methods.dpToPx(200));
                        }
                    } catch (NullPointerException e) {
                        // Falls back to the default styling on the current config and leaves its
                        // label as it was.
                        e.printStackTrace();
                        this.textInfo.setFontFamily(this.activity.selectedFont);
                        this.textInfo.setColor(-16777216);
                        this.textInfo.setTextSize(100);
                        this.textInfo.setGravity(-16777216);
                        this.textInfo.setRotation(0);
                        this.textInfo.setStrokeWidth(-16777216);
                        this.textInfo.setAlignment("0");
                        this.textInfo.setOpacity(0);
                        this.textInfo.setScale(0.0f);
                        this.textInfo.setShadowOffset("");
                        this.textInfo.setPosX((float) ((Zalmenia_MakerActivity.stickerLayout.getWidth() / 2) - Invitation_Methods.dpToPx(100)));
                        this.textInfo.setPosY((float) ((Zalmenia_MakerActivity.stickerLayout.getHeight() / 2) - Invitation_Methods.dpToPx(100)));
                        this.textInfo.setMaxWidth(Invitation_Methods.dpToPx(200));
                        this.textInfo.setHeight(Invitation_Methods.dpToPx(200));
                    }
                    // The sticker being edited is identified by its visible border. Every bordered
                    // StickerView receives this same config, and isEditingText is cleared only if
                    // at least one is found.
                    for (int i = 0; i < Zalmenia_MakerActivity.stickerLayout.getChildCount(); i++) {
                        View child = Zalmenia_MakerActivity.stickerLayout.getChildAt(i);
                        if (child instanceof StickerView) {
                            StickerView stickerView = (StickerView) child;
                            if (stickerView.isBorderVisible()) {
                                stickerView.setTextInfo(this.textInfo, false);
                                stickerView.setBorderVisibility(true);
                                this.activity.isEditingText = false;
                            }
                        }
                    }
                } else {
                    // Add mode always builds a new config. The label check always passes here,
                    // because the length test above already rejected blank text.
                    TextOverlayConfig textOverlayConfig = new TextOverlayConfig();
                    if (!(label == null || label.isEmpty())) {
                        textOverlayConfig.setLabel(label);
                    }
                    textOverlayConfig.setFontFamily(this.activity.selectedFont);
                    textOverlayConfig.setColor(-16777216);
                    textOverlayConfig.setTextSize(100);
                    textOverlayConfig.setGravity(-16777216);
                    textOverlayConfig.setRotation(0);
                    textOverlayConfig.setStrokeWidth(-16777216);
                    textOverlayConfig.setAlignment("0");
                    textOverlayConfig.setOpacity(0);
                    textOverlayConfig.setScale(0.0f);
                    textOverlayConfig.setShadowOffset("");
                    textOverlayConfig.setPosX((float) ((Zalmenia_MakerActivity.stickerLayout.getWidth() / 2) - Invitation_Methods.dpToPx(100)));
                    textOverlayConfig.setPosY((float) ((Zalmenia_MakerActivity.stickerLayout.getHeight() / 2) - Invitation_Methods.dpToPx(100)));
                    textOverlayConfig.setMaxWidth(Invitation_Methods.dpToPx(200));
                    textOverlayConfig.setHeight(Invitation_Methods.dpToPx(200));
                    try {
                        // The size, shadow and alpha seek bars are reset to 100, 0 and 255 before
                        // the new sticker is built.
                        this.activity.sizeSeekBar.setProgress(100);
                        this.activity.shadowSeekBar.setProgress(0);
                        this.activity.alphaSeekBar.setProgress(255);
                        StickerView newStickerView = new StickerView(this.activity);
                        // The view is attached to the layout before its text and parent size are
                        // set. Its border is shown last, which makes it the bordered sticker that
                        // the edit path looks for later.
                        Zalmenia_MakerActivity.stickerLayout.addView(newStickerView);
                        newStickerView.setTVFromAddText(true);
                        newStickerView.setTextInfo(textOverlayConfig, false);
                        newStickerView.setParentSize(Zalmenia_MakerActivity.getMainImage(this.activity).getWidth(), Zalmenia_MakerActivity.getMainImage(this.activity).getHeight());
                        newStickerView.setId(IdGenerator.nextId() - 1);
                        newStickerView.setOnTV_TouchCallbackListener(this.activity);
                        newStickerView.setBorderVisibility(true);
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        // Only an ArrayIndexOutOfBoundsException is absorbed here, so the panel
                        // and dialog steps still run. Any other exception reaches the outer catch
                        // and produces the toast.
                        e2.printStackTrace();
                    }
                }
                // The panel is shown and animated only when it was hidden.
                if (Zalmenia_MakerActivity.getEditPanel(this.activity).getVisibility() == View.GONE) {
                    Zalmenia_MakerActivity.getEditPanel(this.activity).setVisibility(View.VISIBLE);
                    Zalmenia_MakerActivity.getEditPanel(this.activity).startAnimation(this.activity.showAnimation);
                }
                // The dialog is dismissed and onTextAdded is called only on success; the return
                // skips the toast.
                this.dialog.dismiss();
                this.activity.onTextAdded();
                return;
            }
        } catch (Exception e3) {
            // Any exception that escapes the steps above falls through to the same toast as blank
            // input. A failure before the dismissal therefore leaves the dialog open.
            e3.printStackTrace();
        }
        Toast.makeText(this.activity, "Please enter text here.", Toast.LENGTH_SHORT).show();
    }
}
