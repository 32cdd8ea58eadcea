/*
 * Backs an AdapterView of font samples. Each row shows the text "Aa" drawn in a typeface loaded
 * from an asset path, with a check icon when that entry is flagged selected. The fonts list starts
 * empty and is read by getCount, getItem and getView, so rows appear only after entries are added
 * to it.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.FlaggedName;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

public final class FontAdapter extends BaseAdapter {

    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<FlaggedName> fonts = new ArrayList<>();

    public FontAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public FlaggedName getItem(int location) {
        return fonts.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an entry's id changes whenever fonts is reordered.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder fontViewHolder;
        // A new row is inflated only when no recycled view is given. Its holder is stored as the
        // tag so that later calls reuse the views already found.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_font, null);
            fontViewHolder = new FontViewHolder();
            fontViewHolder.text = convertView.findViewById(R.id.txt_font_style);
            fontViewHolder.selectedIcon = convertView.findViewById(R.id.iv_selected);
            convertView.setTag(fontViewHolder);
        } else {
            fontViewHolder = (FontViewHolder) convertView.getTag();
        }

        // A new Typeface is created from assets on every bind. Any exception, such as one from a
        // missing asset path, skips the rest of this binding, including the selected-icon update.
        try {
            fontViewHolder.text.setText("Aa");
            fontViewHolder.text.setTypeface(
                    Typeface.createFromAsset(activity.getAssets(),
                            fonts.get(position).path));

            if (fonts.get(position).selected) {
                fontViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                fontViewHolder.selectedIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        return convertView;
    }

    public class FontViewHolder {
        public TextView text;
        public ImageView selectedIcon;
    }

}
