/*
 * Backs a list or grid of color swatches. Each row sets one NamedFlag's value, parsed as a color,
 * as the background of one image, and shows a second image only when that item is selected.
 * Callers replace the whole set through setItems, which refreshes the views. getView recycles rows
 * through a ColorHolder stored in the view's tag.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.model.NamedFlag;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

public final class ColorAdapter extends BaseAdapter {

   /**
    * Owned by the adapter: setItems copies entries into this list rather than keeping the caller's
    * list.
    */
   public ArrayList<NamedFlag> colorItems = new ArrayList<>();

    public LayoutInflater inflater;
    public Activity activity;

    public ColorAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    /**
     * A null argument makes addAll throw after clear has run; the exception is caught, so the
     * adapter ends up empty but still notifies.
     */
    public void setItems(ArrayList<NamedFlag> items) {
        try{
        colorItems.clear();

        colorItems.addAll(items);}
        catch (Exception e){

        }

        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return colorItems.size();
    }

    @Override
    public NamedFlag getItem(int i) {
        return colorItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they do not follow an item across setItems calls.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ColorHolder colorHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_text_color, null);
            colorHolder = new ColorHolder();
            colorHolder.colorView = view.findViewById(R.id.iv_color);
            colorHolder.selectedView = view.findViewById(R.id.iv_selected);
            view.setTag(colorHolder);
        } else {
            colorHolder = (ColorHolder) view.getTag();
        }

        try{
        colorHolder.colorView.setBackgroundColor(Color.parseColor(colorItems.get(i).value));
        if(colorItems.get(i).selected) {
            colorHolder.selectedView.setVisibility(View.VISIBLE);
        }
        else {
            colorHolder.selectedView.setVisibility(View.GONE);
        }}
        catch (Exception e){

        }



        return view;
    }

    public class ColorHolder {

        public ImageView colorView;
        public ImageView selectedView;
    }


}
