/*
 * Glide target used once an image finishes loading. It hands the bitmap it was built with,
 * together with the loaded one, to the background activity reached through the callback's chain of
 * outer references.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.brarelio.pdfreader.androidapp.Activity.AddBackgroundActivity;

public class BitmapLoadTarget extends CustomTarget<Bitmap> {
    public final AddBackgroundActivity.BackgroundClickListener.ImageTarget.LoadCallback host;
    public final Bitmap bitmap;

    public BitmapLoadTarget(AddBackgroundActivity.BackgroundClickListener.ImageTarget.LoadCallback callback, Bitmap bitmap) {
        super();
        this.host = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap loadedBitmap = (Bitmap) resource;

        this.host.outerTwo.outerOne.outerZero.applyBackground(bitmap, loadedBitmap);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        // Do nothing
    }
}
