/*
 * Pages through images given as URI strings, one zoomable SubsamplingScaleImageView per page. A
 * tap on a page is reported to the ItemClickListener with that page's index.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brarelio.pdfreader.androidapp.R;

import app.util.ItemClickListener;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    public ArrayList<String> paths;
    public LayoutInflater inflater;
    public Activity activity;


    public ItemClickListener clickListener;


    public ImagePagerAdapter(Activity activity, ArrayList<String> paths, ItemClickListener clickListener) {
        this.activity = activity;
        this.paths = paths;
        this.clickListener = clickListener;
        this.inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated root view itself, as returned by instantiateItem; the cast
        // requires that root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View itemView = inflater.inflate(R.layout.item_image_pager, container, false);
        SubsamplingScaleImageView imageView = itemView.findViewById(R.id.imgPhoto);
        // Each path string is handed to ImageSource.uri, so it must be in a form that method
        // accepts.
        imageView.setImage(ImageSource.uri(paths.get(position)));

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, position);
            }
        });


        // The view must be added to the container here, because the pager only keeps the returned
        // key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, using the returned object as the key.
        container.removeView((LinearLayout) object);
    }
}
