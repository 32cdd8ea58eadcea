/*
 * Pager adapter that shows one page per local file path in imagePaths. instantiateItem inflates a
 * page, adds it to the container and loads the file with Glide. The inflated root view is also the
 * key object the pager stores, so isViewFromObject and destroyItem both depend on it being a
 * LinearLayout.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.brarelio.pdfreader.androidapp.R;

import java.io.File;
import java.util.List;

/**
 * Pager Adapter for image slider
 */
public class ImagePagerAdapter2 extends PagerAdapter {
    public List<String> imagePaths;
    public LayoutInflater inflater;

    public ImagePagerAdapter2(Context context, List<String> mImagePaths) {
        this.imagePaths = mImagePaths;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast assumes item_image_slider has a LinearLayout root; any other root would throw
        // ClassCastException here and in destroyItem.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_image_slider, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageview);
        String path = imagePaths.get(position);
        // PagerAdapter requires the page to be attached to the container inside instantiateItem.
        // Without this the returned view is never shown.
        container.addView(itemView);
        com.bumptech.glide.Glide.with(itemView.getContext()).load(Uri.fromFile(new File(path))).into(imageView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
