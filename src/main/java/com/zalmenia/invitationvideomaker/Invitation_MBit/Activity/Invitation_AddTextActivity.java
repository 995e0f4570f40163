/*
 * Lets the user enter a short text, choose its font, colors, shadow and style, then saves the
 * styled text area as a PNG and returns its path to the caller. onCreate binds the views and fills
 * the font and color galleries from string-array resources, marking the first entry of each as
 * selected. It then applies the first font and a gradient. Listener classes built with this
 * activity drive later edits through its public fields and methods. The toolbar's Done button
 * names a file by the current time, captures textviewLayout through its drawing cache, and
 * finishes with RESULT_OK and a "stickerPath" extra. Only one dialog is held at a time, because
 * both dialog openers dismiss the previous one first.
 */
package com.zalmenia.invitationvideomaker.Invitation_MBit.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.Invitation_ColorAdapter;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Adapter.Invitation_FontAdapter;
import com.zalmenia.invitationvideomaker.Invitation_MBit.CommonClass.Invitation_Methods;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.ZalmeNia_ColorModel;
import com.zalmenia.invitationvideomaker.Invitation_MBit.Model.Invitation_FontModel;
import com.zalmenia.invitationvideomaker.R;

import app.ui.listeners.AddTextClickListener;
import app.ui.listeners.BackClickListener2;
import app.ui.listeners.ColorModeCheckListener;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.FontItemClickListener;
import app.ui.listeners.MediaScanListener;
import app.ui.listeners.OpenFontsClickListener;
import app.ui.listeners.ShadowColorItemClickListener;
import app.ui.listeners.TextColorItemClickListener;
import app.ui.listeners.TextConfirmListener;
import app.ui.listeners.TextSeekBarListener;
import app.ui.listeners.TextStyleDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("WrongViewCast")
@SuppressWarnings("deprecation")
public class Invitation_AddTextActivity extends AppCompatActivity {

	public String TAG = Invitation_AddTextActivity.class.getSimpleName();

	public ImageView inputKet, btn_font, btn_textColor, btn_textStyle;
	public LinearLayout fontLayout, colorLayout, textStyleLayout;
	public RelativeLayout textviewLayout;

	public CheckBox colorCheckBox;
	public ImageView btn_singleColor, btn_singleColor_seleted, btn_multiColor, btn_multiColor_seleted;
	public ImageView btn_normal_bold_font;

	public Invitation_FontAdapter fontAdapter;
	public Gallery fontGallery, colorGallery, shadowcolorGallery;
	public Invitation_ColorAdapter colorAdapter, shadowcolorAdapter;

	/**
	 * Sets the span of the text gradient: applyTextGradient runs it vertically from y = 30 to y =
	 * 60 pixels.
	 */
	public int gradientHeight = 30;
	public int shadowOffsetX = 0;
	public int shadowOffsetY = 0;
	public TextView textView;

	public SeekBar seekBar, textOpacitySeekBar, shadowRadiosSeekBar,shadwoXYSeekBar;

	public boolean gradientEnabled = true;
	/**
	 * While true, onCreate passes singleColor as both gradient ends, which gives a flat color.
	 */
	public boolean useSingleColor = true;
	/**
	 * Color strings taken from the colorArray resource; they are later read with Color.parseColor.
	 */
	public String singleColor, multiColor , shadowColor ;

	public ArrayList<Invitation_FontModel> font_data = new ArrayList<Invitation_FontModel>();
	public ArrayList<ZalmeNia_ColorModel> color_data = new ArrayList<ZalmeNia_ColorModel>();

	public Activity activity;


	/**
	 * Each listener is built at field initialisation with this activity, and several are shared by
	 * more than one view.
	 */
	public View.OnClickListener mOnColorCheckBoxClickListener = new ColorModeCheckListener(this);

	public AdapterView.OnItemClickListener mOnFontItemClickListener = new FontItemClickListener(this);

	public AdapterView.OnItemClickListener mOnColorItemClickListener = new TextColorItemClickListener(this);

	public AdapterView.OnItemClickListener mOnShadowColorItemClickListener = new ShadowColorItemClickListener(this);

	public SeekBar.OnSeekBarChangeListener monSeekBarChangeListener = new TextSeekBarListener(this);

	/**
	 * Shared by seven buttons in onCreate, so the listener has to tell them apart by the clicked
	 * view.
	 */
	public View.OnClickListener mOnClickListener = new AddTextClickListener(this);

	/**
	 * Set only by the Done click, immediately before getTextBitmap writes to it.
	 */
	public File textImageFile;

	/**
	 * Index into the FontStyle array, shown as the checked item in the style dialog.
	 */
	public int currentStyle = 0;

	public Typeface typeface;
	
	public AlertDialog materialDialog;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zalmenia_activity_add_text);

		activity = this;

		// Must follow setContentView, since it looks up the toolbar in the inflated layout.
		toolbarAddText(activity, "Add Text");

		textviewLayout = (RelativeLayout) findViewById(R.id.textviewLayout);
		textView = (TextView) findViewById(R.id.textView);
		textView.setOnClickListener(new OpenFontsClickListener(this));

		inputKet = (ImageView) findViewById(R.id.inputKet);
		btn_font = (ImageView) findViewById(R.id.btn_font);
		btn_textColor = (ImageView) findViewById(R.id.btn_textColor);
		btn_textStyle = (ImageView) findViewById(R.id.btn_textStyle);

		fontLayout = (LinearLayout) findViewById(R.id.fontLayout);
		colorLayout = (LinearLayout) findViewById(R.id.colorLayout);
		textStyleLayout = (LinearLayout) findViewById(R.id.textStyleLayout);

		btn_normal_bold_font = (ImageView) findViewById(R.id.btn_normal_bold_font);

		btn_singleColor = (ImageView) findViewById(R.id.btn_singleColor);
		btn_singleColor_seleted = (ImageView) findViewById(R.id.btn_singleColor_seleted);
		btn_multiColor = (ImageView) findViewById(R.id.btn_multiColor);
		btn_multiColor_seleted = (ImageView) findViewById(R.id.btn_multiColor_seleted);

		inputKet.setOnClickListener(mOnClickListener);
		btn_font.setOnClickListener(mOnClickListener);
		btn_textColor.setOnClickListener(mOnClickListener);
		btn_textStyle.setOnClickListener(mOnClickListener);

		btn_normal_bold_font.setOnClickListener(mOnClickListener);

		btn_singleColor.setOnClickListener(mOnClickListener);
		btn_multiColor.setOnClickListener(mOnClickListener);

		font_data.clear();
		// One unselected model is built per FontFamily entry; the list is cleared first so it
		// holds exactly those entries.
		String[] fonts = getResources().getStringArray(R.array.FontFamily);
		for (int i = 0; i < fonts.length; i++) {
			font_data.add(new Invitation_FontModel(fonts[i],  false));
		}

		color_data.clear();
		String[] colors = getResources().getStringArray(R.array.colorArray);
		for (int j = 0; j < colors.length; j++) {
			color_data.add(new ZalmeNia_ColorModel(colors[j], false));
		}

		fontAdapter = new Invitation_FontAdapter(activity);
		fontGallery = (Gallery) findViewById(R.id.fontGallery);
		fontGallery.setAdapter(fontAdapter);
		// The size check keeps an empty resource array from throwing here.
		if (font_data.size() > 0) {
			font_data.get(0).isSelected = true;
		}
		fontAdapter.addAll(font_data);
		fontGallery.setOnItemClickListener(mOnFontItemClickListener);

		colorAdapter = new Invitation_ColorAdapter(activity);
		colorGallery = (Gallery) findViewById(R.id.colorGallery);
		colorGallery.setAdapter(colorAdapter);
		if (color_data.size() > 0) {
			color_data.get(0).isSelected = true;
		}
		colorAdapter.addAll(color_data);
		colorGallery.setOnItemClickListener(mOnColorItemClickListener);

		// The first two palette entries become the default single and second gradient colors, so
		// colorArray needs at least two entries.
		singleColor = colorAdapter.getItem(0).color;
		multiColor = colorAdapter.getItem(1).color;

		// A parse failure is swallowed, so a malformed color string leaves the buttons untinted
		// and onCreate continues.
		try {
			btn_singleColor.setColorFilter(Color.parseColor(singleColor));
			btn_multiColor.setColorFilter(Color.parseColor(multiColor));
		} catch (Exception cce) {
		}

		shadowcolorAdapter = new Invitation_ColorAdapter(activity);
		shadowcolorGallery = (Gallery) findViewById(R.id.shadowcolorGallery);
		shadowcolorGallery.setAdapter(shadowcolorAdapter);
		// Reuses the same color_data list for the shadow palette.
		shadowcolorAdapter.addAll(color_data);
		shadowcolorGallery.setOnItemClickListener(mOnShadowColorItemClickListener);

		// The default shadow color is palette entry 10, so colorArray needs at least eleven
		// entries.
		shadowColor = shadowcolorAdapter.getItem(10).color;


		// All four seek bars share one listener, which has to distinguish them by the SeekBar it
		// receives.
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(monSeekBarChangeListener);

		textOpacitySeekBar = (SeekBar) findViewById(R.id.textOpacitySeekBar);
		textOpacitySeekBar.setOnSeekBarChangeListener(monSeekBarChangeListener);

		shadwoXYSeekBar = (SeekBar) findViewById(R.id.shadwoXYSeekBar);
		shadwoXYSeekBar.setOnSeekBarChangeListener(monSeekBarChangeListener);

		shadowRadiosSeekBar = (SeekBar) findViewById(R.id.shadowRadiosSeekBar);
		shadowRadiosSeekBar.setOnSeekBarChangeListener(monSeekBarChangeListener);

		colorCheckBox = (CheckBox) findViewById(R.id.colorCheckBox);
		colorCheckBox.setOnClickListener(mOnColorCheckBoxClickListener);

		try {
			// The first font model's font string is used as an asset path. If loading fails, the
			// stack trace is printed and the gradient below is skipped.
			typeface = Typeface.createFromAsset(activity.getAssets(), fontAdapter.getItem(0).font);
			textView.setTypeface(typeface);

			if (useSingleColor) {
				applyTextGradient(singleColor, singleColor);
			} else {
				applyTextGradient(singleColor, multiColor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a non-cancelable text-entry dialog prefilled with the current text, so only Ok or
	 * Cancel can close it. TextConfirmListener gets the EditText so it can read the input on
	 * confirm.
	 */
	public final void openEditTextFonts() {

		try {

			dismissAlertDialog();
			AlertDialog.Builder builder = new AlertDialog.Builder(GetDialogContext(activity), 3);
			builder.setTitle("Enter Text");
			builder.setCancelable(false);

			EditText editText = new EditText(activity);
			editText.setHint("Enter Your Text");
			editText.setTextColor(Color.BLACK);
			editText.setText(textView.getText().toString());
			// Plain single-class text input.
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
			builder.setView(editText);

			builder.setPositiveButton("Ok", new TextConfirmListener(this, editText));
			builder.setNegativeButton("Cancel", new DialogDismissListener(this));

			materialDialog = builder.create();
			materialDialog.show();
		} catch (Exception ext) {
		}
	}

	/**
	 * Shows the FontStyle entries as a single-choice list with currentStyle checked;
	 * TextStyleDialogListener handles the pick.
	 */
	public final void showFontStyleDialog() {
		try {
			dismissAlertDialog();
			AlertDialog.Builder builder = new AlertDialog.Builder(GetDialogContext(activity));
			builder.setTitle("Font Style");
			builder.setSingleChoiceItems(R.array.FontStyle, currentStyle, new TextStyleDialogListener(this));
			materialDialog = builder.create();
			materialDialog.show();

		} catch (Exception ext) {
		}
	}

	/**
	 * Dismisses the dialog if it is showing, then cancels it and clears the field, so a repeat
	 * call does nothing. Any exception from a dialog whose window is gone is ignored.
	 */
	public final void dismissAlertDialog() {
		try {
			if (materialDialog != null) {
				if (materialDialog.isShowing()) {
					materialDialog.dismiss();
				}
				materialDialog.cancel();
				materialDialog = null;
			}
		} catch (Exception ext) {
		}
	}


	/**
	 * Captures textviewLayout into its drawing cache and writes it to textImageFile as PNG. PNG is
	 * lossless, so the quality value of 100 has no effect. Because the IOException is only
	 * printed, the path is returned whether or not the write succeeded.
	 */
	private String getTextBitmap() {
		textviewLayout.setVisibility(View.GONE);

		Bitmap bitmap = null;

		textviewLayout.setDrawingCacheEnabled(true);
		// Lays the view out at the origin with its last measured width and height, so the cache
		// covers exactly that area.
		textviewLayout.layout(0, 0, textviewLayout.getMeasuredWidth(),
				textviewLayout.getMeasuredHeight());

		bitmap = textviewLayout.getDrawingCache(true);

		// The stream is flushed and closed before the path is handed back.
		try (FileOutputStream fos = new FileOutputStream(textImageFile)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return textImageFile.getAbsolutePath();
	}

	/**
	 * Uses the same capture as getTextBitmap but does not hide the view or write a file. It
	 * returns the view's own cached bitmap.
	 */
	private Bitmap getTextDrawingBitmap() {
		textviewLayout.setDrawingCacheEnabled(true);

		textviewLayout.layout(0, 0, textviewLayout.getMeasuredWidth(),
				textviewLayout.getMeasuredHeight());

		return textviewLayout.getDrawingCache(true);
	}

	/**
	 * Hides all three option panels so that a caller can then show just one.
	 */
	public final void resetLayouts() {
		colorLayout.setVisibility(View.GONE);
		fontLayout.setVisibility(View.GONE);
		textStyleLayout.setVisibility(View.GONE);
	}

	/**
	 * On API 11 and later, wraps the activity in the Holo light dialog theme without an action
	 * bar; on older versions it uses the light full-screen no-title theme.
	 */
	public ContextThemeWrapper GetDialogContext(Activity activity) {
		ContextThemeWrapper ctw;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ctw = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		} else {
			ctw = new ContextThemeWrapper(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		}
		return ctw;
	}

	/**
	 * Builds a vertical gradient from the start color at y = gradientHeight to the end color at 2
	 * × gradientHeight. With 30, rows above 30 show the start color, rows 30–60 blend, and rows
	 * below 60 show the end color, because CLAMP extends the edge colors. Color.parseColor throws
	 * on a malformed string, so callers must catch it.
	 */
	public void applyTextGradient(String strGradient, String endGradient) {
		Shader textShader = new LinearGradient(0, gradientHeight * 1, 0,
				gradientHeight * 2, new int[] { Color.parseColor(strGradient),
				Color.parseColor(endGradient) },
				new float[] { 0, 1 }, Shader.TileMode.CLAMP);
		textView.getPaint().setShader(textShader);
		// The stroke width only shows when the paint style draws strokes; invalidate then forces a
		// redraw with the new shader.
		textView.getPaint().setStrokeWidth(5);
		textView.invalidate();
	}



	public void refreshdeleteGallery(final File file_) {
		try {
			// Asks the media scanner to index the file. The null MIME type lets the scanner infer
			// the type from the extension, and the result arrives in MediaScanListener.
			MediaScannerConnection.scanFile(getApplicationContext(),new String[]{file_.getAbsolutePath()},null, new MediaScanListener(this));
		} catch (Exception localException) {
		}
	}

	@SuppressWarnings("deprecation")
	public void toolbarAddText(Activity activity, String title) {

		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
		TextView tvBack = (TextView) toolbar.findViewById(R.id.tvBack);
		TextView tvTitle = (TextView) toolbar.findViewById(R.id.tvTitle);
		TextView tvDone = (TextView) toolbar.findViewById(R.id.tvDone);

		tvTitle.setText(title);


		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});

		tvDone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// A millisecond timestamp gives each save a new name. The directory string is
				// joined without a separator, so it must already end with one.
				String fileName = System.currentTimeMillis()+ ".png";
				textImageFile = new File(Invitation_Methods.getDirectory("Sticker",activity) + fileName);

				Intent intent = new Intent();
				// getTextBitmap runs synchronously on the UI thread before the result is set and
				// the activity finishes.
				intent.putExtra("stickerPath", getTextBitmap());
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		toolbar.setNavigationOnClickListener(new BackClickListener2(this,activity));
	}

}
