/*
 * Builds a text sticker: the user types text, then styles it with a font, a one- or two-color
 * vertical gradient, opacity, size and a drop shadow, and the styled view is saved as a PNG.
 * onCreate fills the font and color lists from resources and wires the galleries, seek bars and
 * buttons to the listener fields. Those listeners share the color strings, the shadow numbers and
 * the mode flags, and each one re-renders the text view from that shared state. Finishing, whether
 * by the done button or by back, waits for an interstitial to close, and the done path returns the
 * saved file path to the caller.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.DismissDialogListener;
import app.listener.FontStyleDialogListener;
import app.listener.TextInputDialogListener;
import app.model.FlaggedName;
import app.model.NamedFlag;
import app.ui.adapter.ColorAdapter;
import app.ui.adapter.FontAdapter;
import app.util.AdManager;
import app.util.MediaManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;


public class AddTextActivity extends AppCompatActivity implements OnClickListener {
    /**
     * Second gradient stop, used only while sameGradientColors is false; set in onCreate from
     * color entry 1 and later by the color gallery when the second swatch is active.
     */
    public String secondColor;
    /**
     * Color string for the drop shadow; onCreate sets it from entry 10 of the shadow color
     * adapter, so every shadow seek bar move can parse it.
     */
    public String shadowColor;
    /**
     * First gradient stop, and the only color in single-color mode; it must stay a string that
     * Color.parseColor accepts.
     */
    public String textColor;
    public Activity context;
    public AlertDialog dialog;
    public RelativeLayout textLayout;
    public TextView textView;
    public ImageView inputButton;
    public ImageView fontButton;
    public ImageView textColorButton;
    public ImageView textStyleButton;
    public ImageView singleColorButton;
    public ImageView multiColorButton;
    public ImageView doneButton;
    public LinearLayout fontLayout;
    public LinearLayout colorLayout;
    public LinearLayout textStyleLayout;
    public Gallery fontGallery;
    public Gallery shadowColorGallery;
    public Gallery colorGallery;
    public File stickerFile;
    public SeekBar textSizeSeekBar;
    public SeekBar opacitySeekBar;
    public SeekBar shadowOffsetSeekBar;
    public SeekBar shadowRadiusSeekBar;
    public ImageView singleColorSelected;
    public ImageView multiColorSelected;
    public CheckBox colorCheckBox;
    public Typeface currentTypeface;
    public ImageView normalBoldButton;
    public FontAdapter fontAdapter;
    public ColorAdapter colorAdapter;
    public ColorAdapter shadowColorAdapter;
    /**
     * Kept in step with the size seek bar; applyTextGradient places the gradient from y = textSize
     * to y = 2 * textSize, so the default 30 gives a band from 30 to 60 pixels.
     */
    public int textSize = 30;
    /**
     * Used for both the x and y shadow offsets, so the shadow always moves along the diagonal.
     */
    public int shadowOffset = 0;
    public int shadowRadius = 0;
    /**
     * True when the first color swatch is active; textColorItemListener uses it to decide whether
     * a pick goes to textColor or to secondColor.
     */
    public boolean textColorSelected = true;
    /**
     * When true, both gradient stops get textColor, so the shader paints one flat color.
     */
    public boolean sameGradientColors = true;
    public ArrayList<FlaggedName> fontItems = new ArrayList<>();
    /**
     * The same list instance goes to both colorAdapter and shadowColorAdapter, so the selected
     * flags set by either gallery are shared.
     */
    public ArrayList<NamedFlag> colorItems = new ArrayList<>();
    public OnClickListener colorCheckListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checked means two colors: the gradient runs from textColor to secondColor. Unchecked
            // collapses both stops to textColor.
            if (((CheckBox) v).isChecked()) {
                AddTextActivity.this.sameGradientColors = false;
                AddTextActivity addTextActivity = AddTextActivity.this;
                addTextActivity.applyTextGradient(addTextActivity.textColor, AddTextActivity.this.secondColor);
                return;
            }
            AddTextActivity.this.sameGradientColors = true;
            AddTextActivity addTextActivity2 = AddTextActivity.this;
            addTextActivity2.applyTextGradient(addTextActivity2.textColor, AddTextActivity.this.textColor);
        }
    };
    public AdapterView.OnItemClickListener fontItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Clears every flag first so exactly one font is marked selected, then copies the list
            // into the adapter so the gallery can redraw the highlight.
            for (int i = 0; i < AddTextActivity.this.fontItems.size(); i += 1) {
                ((FlaggedName) AddTextActivity.this.fontItems.get(i)).selected = false;
            }
            ((FlaggedName) AddTextActivity.this.fontItems.get(position)).selected = true;
            try {
                AddTextActivity.this.fontAdapter.fonts.clear();
                AddTextActivity.this.fontAdapter.fonts.addAll(AddTextActivity.this.fontItems);
            } catch (Exception ignored) {
            }
            AddTextActivity.this.fontAdapter.notifyDataSetChanged();
            // The typeface is loaded from the asset path of the adapter's copy at the same
            // position, so both lists must keep the same order.
            AddTextActivity.this.currentTypeface = Typeface.createFromAsset(AddTextActivity.this.context.getAssets(), ((FlaggedName) AddTextActivity.this.fontAdapter.fonts.get(position)).path);
            AddTextActivity.this.textView.setTypeface(AddTextActivity.this.currentTypeface);
        }
    };
    public AdapterView.OnItemClickListener textColorItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            Log.i("check", "in textcolor text" + position);
            for (int i = 0; i < AddTextActivity.this.colorItems.size(); i += 1) {
                ((NamedFlag) AddTextActivity.this.colorItems.get(i)).selected = false;
            }
            ((NamedFlag) AddTextActivity.this.colorItems.get(position)).selected = true;
            // Pushes the updated flags to the text gallery before the chosen value is read back
            // from it.
            AddTextActivity.this.colorAdapter.setItems(AddTextActivity.this.colorItems);
            // Picks which gradient stop the clicked swatch replaces, based on the single/multi
            // toggle in toolClickListener.
            if (AddTextActivity.this.textColorSelected) {
                AddTextActivity.this.textColor = AddTextActivity.this.colorAdapter.colorItems.get(position).value;
            } else {
                AddTextActivity.this.secondColor = AddTextActivity.this.colorAdapter.colorItems.get(position).value;
            }
            // Re-applies the gradient at once, so in single mode a new secondColor is stored but
            // does not show until the checkbox is ticked.
            if (AddTextActivity.this.sameGradientColors) {
                AddTextActivity addTextActivity = AddTextActivity.this;
                addTextActivity.applyTextGradient(addTextActivity.textColor, AddTextActivity.this.textColor);
            } else {
                AddTextActivity addTextActivity2 = AddTextActivity.this;
                addTextActivity2.applyTextGradient(addTextActivity2.textColor, AddTextActivity.this.secondColor);
            }
            // Tints both swatch buttons with the current colors; a color string that cannot be
            // parsed leaves the old tint in place.
            try {
                AddTextActivity.this.singleColorButton.setColorFilter(Color.parseColor(AddTextActivity.this.textColor));
                AddTextActivity.this.multiColorButton.setColorFilter(Color.parseColor(AddTextActivity.this.secondColor));
            } catch (Exception exception) {
            }
        }
    };
    public AdapterView.OnItemClickListener shadowColorItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            for (int i = 0; i < AddTextActivity.this.colorItems.size(); i += 1) {
                ((NamedFlag) AddTextActivity.this.colorItems.get(i)).selected = false;
            }
            ((NamedFlag) AddTextActivity.this.colorItems.get(position)).selected = true;
            AddTextActivity.this.shadowColorAdapter.setItems(AddTextActivity.this.colorItems);
            AddTextActivity.this.shadowColor = AddTextActivity.this.shadowColorAdapter.colorItems.get(position).value;
            // Removing the shader lets the plain text color show, so choosing a shadow color drops
            // any gradient until a text color or the checkbox applies it again.
            AddTextActivity.this.textView.getPaint().setShader(null);
            // Redraws the shadow with the current radius and offset and the newly picked color.
            AddTextActivity.this.textView.setShadowLayer((float) AddTextActivity.this.shadowRadius, (float) AddTextActivity.this.shadowOffset, (float) AddTextActivity.this.shadowOffset, Color.parseColor(AddTextActivity.this.shadowColor));
            AddTextActivity.this.textView.setTextColor(Color.parseColor(AddTextActivity.this.textColor));
            AddTextActivity.this.textView.invalidate();
        }
    };
    public OnSeekBarChangeListener seekBarListener = new OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            switch (seekBar.getId()) {
                case R.id.textOpacitySeekBar:
                    try {
                        // Maps progress to alpha: 40 gives 0.4, and 100 makes the text fully
                        // opaque.
                        AddTextActivity.this.textView.setAlpha(((float) progress) / 100.0f);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                case R.id.seekBar:
                    // Returns straight away because setTextSize already triggers a redraw; the
                    // stored value feeds the gradient band the next time applyTextGradient runs.
                    AddTextActivity.this.textSize = progress;
                    AddTextActivity.this.textView.setTextSize((float) progress);
                    return;
                case R.id.shadwoXYSeekBar:
                    // Integer division centers the offset on zero: progress 0 gives -10, 50 gives
                    // 0, and 73 gives 14 - 10 = 4 pixels on each axis.
                    AddTextActivity.this.shadowOffset = (progress / 5) - 10;
                    AddTextActivity.this.textView.setShadowLayer((float) AddTextActivity.this.shadowRadius, (float) AddTextActivity.this.shadowOffset, (float) AddTextActivity.this.shadowOffset, Color.parseColor(AddTextActivity.this.shadowColor));
                    break;
                case R.id.shadowRadiosSeekBar:
                    // Progress 73 gives a blur radius of 14; a radius of 0 makes setShadowLayer
                    // draw no shadow.
                    AddTextActivity.this.shadowRadius = progress / 5;
                    AddTextActivity.this.textView.setShadowLayer((float) AddTextActivity.this.shadowRadius, (float) AddTextActivity.this.shadowOffset, (float) AddTextActivity.this.shadowOffset, Color.parseColor(AddTextActivity.this.shadowColor));
                    break;
                default:
                    return;
            }
            // Reached only by the two shadow cases, which break instead of returning, so the view
            // is redrawn with the new shadow.
            AddTextActivity.this.textView.invalidate();
        }
    };
    public View.OnClickListener toolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Buttons are told apart by identity against the stored fields, so this works only
            // after onCreate has assigned them.
            if (view == AddTextActivity.this.inputButton) {
                AddTextActivity.showTextDialog(AddTextActivity.this);
            } else if (view == AddTextActivity.this.fontButton) {
                // Hides all three option panels before showing one, so only one panel is open at a
                // time.
                AddTextActivity.hideOptionLayouts(AddTextActivity.this);
                AddTextActivity.this.fontLayout.setVisibility(View.VISIBLE);
            } else if (view == AddTextActivity.this.textColorButton) {
                AddTextActivity.hideOptionLayouts(AddTextActivity.this);
                AddTextActivity.this.colorLayout.setVisibility(View.VISIBLE);
                AddTextActivity.this.singleColorSelected.setVisibility(View.VISIBLE);
            } else if (view == AddTextActivity.this.textStyleButton) {
                AddTextActivity.hideOptionLayouts(AddTextActivity.this);
                AddTextActivity.this.textStyleLayout.setVisibility(View.VISIBLE);
            } else if (view == AddTextActivity.this.normalBoldButton) {
                try {
                    // Any open dialog is closed first, so only one dialog is ever tracked in the
                    // dialog field.
                    AddTextActivity.this.dismissDialog();
                    Context context=new ContextThemeWrapper(AddTextActivity.this.context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Font Style");
                    // The current style index is shown as the preselected choice; the style list
                    // comes from the FontStyle array resource.
                    final int font_style_index =  AddTextActivity.this.fontStyleIndex;
                    FontStyleDialogListener fontStyleListener=new FontStyleDialogListener(AddTextActivity.this);
                    CharSequence[] itemsimage = builder.getContext().getResources().getTextArray(R.array.FontStyle);
                    builder.setSingleChoiceItems(itemsimage, font_style_index, fontStyleListener);
                    AddTextActivity.this.dialog=builder.create();
                    AddTextActivity.this.dialog.show();
                } catch (Exception ignored) {
                }
            } else if (view == AddTextActivity.this.singleColorButton) {
                AddTextActivity.this.singleColorSelected.setVisibility(View.VISIBLE);
                AddTextActivity.this.multiColorSelected.setVisibility(View.GONE);
                // Later color picks go to textColor, and the hover drawable marks the first swatch
                // as the active one.
                AddTextActivity.this.textColorSelected = true;
                AddTextActivity.this.singleColorButton.setImageResource(R.drawable.btn_color1_hover);
                AddTextActivity.this.multiColorButton.setImageResource(R.drawable.btn_color2);
            } else if (view == AddTextActivity.this.multiColorButton) {
                AddTextActivity.this.multiColorSelected.setVisibility(View.VISIBLE);
                AddTextActivity.this.singleColorSelected.setVisibility(View.GONE);
                // Later color picks go to secondColor, which shows only when two-color mode is on.
                AddTextActivity.this.textColorSelected = false;
                AddTextActivity.this.singleColorButton.setImageResource(R.drawable.btn_color1);
                AddTextActivity.this.multiColorButton.setImageResource(R.drawable.btn_color2_hover);
            }
        }
    };
    /**
     * Index of the font style chosen in the style dialog, used as that dialog's preselected item;
     * starts at the first entry.
     */
    public int fontStyleIndex=0;


    /**
     * Static and given the activity, so outside listener classes can collapse the font, color and
     * style panels.
     */
    public static void hideOptionLayouts(AddTextActivity addTextActivity) {
        addTextActivity.colorLayout.setVisibility(View.GONE);
        addTextActivity.fontLayout.setVisibility(View.GONE);
        addTextActivity.textStyleLayout.setVisibility(View.GONE);
    }

    /**
     * Static entry point that lets listener classes close the current dialog without calling the
     * instance method themselves.
     */
    public static void closeTextDialog(AddTextActivity addTextActivity) {
        addTextActivity.dismissDialog();
    }


    @Override
    @SuppressLint({"WrongViewCast"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        // Kept as a field because the anonymous listeners and the static helpers use it for
        // dialogs, assets and ads.
        this.context = this;
        MediaManager.setupToolbar(this, "Add Text");
        this.doneButton = (ImageView) findViewById(R.id.imgDone);
        this.textLayout = findViewById(R.id.textviewLayout);
        this.textView = findViewById(R.id.textView);
        // Tapping the preview text reopens the input dialog, the same as the input button.
        this.textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AddTextActivity.showTextDialog(AddTextActivity.this);
            }
        });
        this.inputButton = (ImageView) findViewById(R.id.inputKet);
        this.fontButton = (ImageView) findViewById(R.id.btn_font);
        this.textColorButton = (ImageView) findViewById(R.id.btn_textColor);
        this.textStyleButton = (ImageView) findViewById(R.id.btn_textStyle);
        this.fontLayout =  findViewById(R.id.fontLayout);
        this.colorLayout =  findViewById(R.id.colorLayout);
        this.textStyleLayout =  findViewById(R.id.textStyleLayout);
        this.normalBoldButton = (ImageView) findViewById(R.id.btn_normal_bold_font);
        this.singleColorButton = (ImageView) findViewById(R.id.btn_singleColor);
        this.singleColorSelected = (ImageView) findViewById(R.id.btn_singleColor_seleted);
        this.multiColorButton = (ImageView) findViewById(R.id.btn_multiColor);
        this.multiColorSelected = (ImageView) findViewById(R.id.btn_multiColor_seleted);
        this.inputButton.setOnClickListener(this.toolClickListener);
        this.fontButton.setOnClickListener(this.toolClickListener);
        this.textColorButton.setOnClickListener(this.toolClickListener);
        this.textStyleButton.setOnClickListener(this.toolClickListener);
        this.normalBoldButton.setOnClickListener(this.toolClickListener);
        this.singleColorButton.setOnClickListener(this.toolClickListener);
        this.multiColorButton.setOnClickListener(this.toolClickListener);
        // The lists are cleared before filling, so a rerun of onCreate does not add duplicate
        // entries.
        this.fontItems.clear();
        String[] fontArray = getResources().getStringArray(R.array.FontFamily);
        for (int i = 0; i < fontArray.length; i++) {
            this.fontItems.add(new FlaggedName(fontArray[i], false));
        }
        colorItems.clear();
        String[] itemsColor = getResources().getStringArray(R.array.colorArray);
        for (int i2 = 0; i2 < itemsColor.length; i2++) {
            colorItems.add(new NamedFlag(itemsColor[i2], false));
        }
        this.fontAdapter = new FontAdapter(this.context);
        this.fontGallery = (Gallery) findViewById(R.id.fontGallery);
        this.fontGallery.setAdapter(this.fontAdapter);
        // Marks the first font as selected so the gallery starts highlighted, matching the
        // typeface loaded further down from adapter item 0.
        if (this.fontItems.size() > 0) {
            ((FlaggedName) this.fontItems.get(0)).selected = true;
        }
        try {
            this.fontAdapter.fonts.clear();
            this.fontAdapter.fonts.addAll(this.fontItems);
        } catch (Exception ignored) {
        }
        this.fontAdapter.notifyDataSetChanged();
        this.fontGallery.setOnItemClickListener(this.fontItemListener);
        this.colorAdapter = new ColorAdapter(this.context);
        this.colorGallery = (Gallery) findViewById(R.id.colorGallery);
        this.colorGallery.setAdapter(this.colorAdapter);
        if (colorItems.size() > 0) {
            ((NamedFlag) colorItems.get(0)).selected = true;
        }
        // Feeds the shared colorItems list to the text gallery; item 0 is marked selected, to
        // match textColor.
        this.colorAdapter.setItems(colorItems);
        this.colorGallery.setOnItemClickListener(this.textColorItemListener);
        // textColor and secondColor start as color entries 0 and 1, so they differ before the user
        // picks anything.
        this.textColor = this.colorAdapter.getItem(0).value;
        this.secondColor = this.colorAdapter.getItem(1).value;
        try {
            this.singleColorButton.setColorFilter(Color.parseColor(this.textColor));
            this.multiColorButton.setColorFilter(Color.parseColor(this.secondColor));
        } catch (Exception e) {
        }
        this.shadowColorAdapter = new ColorAdapter(this.context);
        this.shadowColorGallery = (Gallery) findViewById(R.id.shadowcolorGallery);
        this.shadowColorGallery.setAdapter(this.shadowColorAdapter);
        this.shadowColorAdapter.setItems(colorItems);
        this.shadowColorGallery.setOnItemClickListener(this.shadowColorItemListener);
        // The shadow color starts at entry 10 and is set here, before the seek bar listeners, so
        // their Color.parseColor calls get a value.
        this.shadowColor = this.shadowColorAdapter.getItem(10).value;
        this.textSizeSeekBar = (SeekBar) findViewById(R.id.seekBar);
        this.textSizeSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.opacitySeekBar = (SeekBar) findViewById(R.id.textOpacitySeekBar);
        this.opacitySeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.shadowOffsetSeekBar = (SeekBar) findViewById(R.id.shadwoXYSeekBar);
        this.shadowOffsetSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.shadowRadiusSeekBar = (SeekBar) findViewById(R.id.shadowRadiosSeekBar);
        this.shadowRadiusSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.colorCheckBox = findViewById(R.id.colorCheckBox);
        this.colorCheckBox.setOnClickListener(this.colorCheckListener);
        // A failure while loading the first font or parsing the start colors is only logged, so
        // the screen still opens with default styling.
        try {
            this.currentTypeface = Typeface.createFromAsset(this.context.getAssets(), this.fontAdapter.getItem(0).path);
            this.textView.setTypeface(this.currentTypeface);
            if (this.sameGradientColors) {
                applyTextGradient(this.textColor, this.textColor);
            } else {
                applyTextGradient(this.textColor, this.secondColor);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.doneButton.setOnClickListener(this);
    }

    /**
     * Static so listener classes can open the input dialog; the dialog cannot be cancelled, so it
     * closes only through Ok or Cancel.
     */
    public static void showTextDialog(AddTextActivity addTextActivity) {
        try {
            addTextActivity.dismissDialog();
            Context context=new ContextThemeWrapper(addTextActivity.context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Enter Text");
            builder.setCancelable(false);
            EditText input = new EditText( addTextActivity.context);
            input.setHint("Enter Your Text");
            // Opaque black text, so the typed text stays readable on the light Holo dialog theme.
            input.setTextColor(-16777216);
            // Prefills the current sticker text so the user edits it instead of retyping it.
            input.setText( addTextActivity.textView.getText().toString());
            // Type 1 is the plain text input class of InputType.
            input.setInputType(1);
            builder.setView(input);

            TextInputDialogListener textInputListener=new TextInputDialogListener(addTextActivity,input);
            builder.setPositiveButton("Ok", textInputListener);

            DismissDialogListener alertDismissListener=new DismissDialogListener(addTextActivity);
            builder.setNegativeButton("Cancel", alertDismissListener);
            // The dialog is stored on the activity so dismissDialog can close it later, for
            // example before another dialog opens.
            addTextActivity.dialog =builder.create();
            addTextActivity.dialog.show();
        } catch (Exception ignored) {
        }
    }


    public void applyTextGradient(String startColor, String endColor) {
        // Vertical gradient with CLAMP: above y = textSize the first color fills solidly, below y
        // = 2 * textSize the second does. Equal stops give one flat color, and an unparsable color
        // string throws here.
        this.textView.getPaint().setShader(new LinearGradient(0.0f, (float) this.textSize, 0.0f, (float) (this.textSize * 2), new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));
        this.textView.getPaint().setStrokeWidth(5.0f);
        this.textView.invalidate();
    }

    /**
     * Can be called at any time: it does nothing when no dialog is tracked, and it clears the
     * field so the next call does nothing either. Errors while closing are swallowed.
     */
    public final void dismissDialog() {
        try {
            if ( this.dialog != null) {
                if ( this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                // Cancel runs even after dismiss, so any cancel listener on the dialog also fires,
                // and then the reference is dropped.
                this.dialog.cancel();
                this.dialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the interstitial callback fires, so the back press waits
        // for the ad to close.
        AdManager.showInterstitial(this.context, new AdManager.AdClosedCallback() {

            @Override
            public void onClosed() {
                AddTextActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgDone) {

            // Saving and finishing happen in the ad-closed callback, so nothing is written until
            // the interstitial has closed.
            AdManager.showInterstitial(this.context, new AdManager.AdClosedCallback() {
                @Override
                public void onClosed() {
                    // A millisecond timestamp names the PNG, so each save gets its own file name
                    // in the sticker folder.
                    String fileName = System.currentTimeMillis() + ".png";
                    stickerFile = new File(MediaManager.createAppFolder(".Sticker")+fileName);

                    Intent returnIntent = new Intent();

                    textLayout.setVisibility(View.GONE);
                    // Lays the container out at its measured size and takes its drawing cache as
                    // the bitmap to save.
                    textLayout.setDrawingCacheEnabled(true);
                    textLayout.layout(0, 0, textLayout.getMeasuredWidth(), textLayout.getMeasuredHeight());
                    Bitmap bitmap = textLayout.getDrawingCache(true);
                    try {
                        // The quality of 100 does not matter for PNG, which is lossless; if the
                        // file cannot be opened, the error is swallowed and the path is still
                        // returned.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(stickerFile));
                    } catch (FileNotFoundException ignored) {}
                    // The caller reads the saved sticker's absolute path from the stickerPath
                    // extra, with result OK.
                    returnIntent.putExtra("stickerPath", stickerFile.getAbsolutePath());
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            });
        }
    }
}
