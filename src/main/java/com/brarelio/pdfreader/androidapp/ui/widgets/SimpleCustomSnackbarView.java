/*
 * Custom snackbar content view that inflates its own layout and fills in the message, icon,
 * background and an optional action button. It pops the icon in when the Snackbar animates its
 * content in. showSnackbar sets up the views, and clicks on the action go through
 * SnackbarActionListener to the caller's listener.
 */
package com.brarelio.pdfreader.androidapp.ui.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.ContentViewCallback;
import com.brarelio.pdfreader.androidapp.R;

import app.databinding.ViewSnackbarSimpleBinding;
import app.db.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SimpleCustomSnackbarView extends ConstraintLayout implements ContentViewCallback {
    /**
     * Inflated and attached to this view during construction, right after the ConstraintLayout
     * super constructor and before setClipToPadding, so every constructor path leaves the binding
     * ready.
     */
    public ViewSnackbarSimpleBinding binding = ((ViewSnackbarSimpleBinding) ViewUtils.inflateWithBinding(this, R.layout.view_snackbar_simple, true));

    @Override // com.google.android.material.snackbar.ContentViewCallback
    public void animateContentIn(int i, int i2) {
        AppCompatImageView appCompatImageView = this.binding.icon;
        if (appCompatImageView != null) {
            // Scales the icon from 0 to full size on both axes together over a fixed 500 ms; the
            // overshoot interpolator lets it pass full size briefly before it settles.
            ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(appCompatImageView, View.SCALE_X, 0.0f, 1.0f);
            ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(appCompatImageView, View.SCALE_Y, 0.0f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.setDuration(500L);
            animatorSet.playTogether(objectAnimatorOfFloat, objectAnimatorOfFloat2);
            animatorSet.start();
        }
    }

    @Override // com.google.android.material.snackbar.ContentViewCallback
    public void animateContentOut(int i, int i2) {
    }

    public SimpleCustomSnackbarView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SimpleCustomSnackbarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SimpleCustomSnackbarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // With clipping off, children may draw into the padding area.
        setClipToPadding(false);
    }

    /**
     * Bit 2 of the mask replaces attributeSet with null and bit 4 replaces the style with 0. The
     * one-argument constructor passes 6, so both take defaults; the two-argument one passes 4, so
     * only the style does.
     */
    public SimpleCustomSnackbarView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public final void showSnackbar(String str, View.OnClickListener onClickListener, int i, String str2, int i2) {
        ViewSnackbarSimpleBinding viewSnackbarSimpleBinding = this.binding;
        TextView textView = viewSnackbarSimpleBinding.message;
        textView.setText(str);
        // The action button is shown only for a non-empty label. For null or "", its visibility
        // stays as the layout sets it and no listener is attached.
        if (!(str2 == null || str2.length() == 0)) {
            TextView textView2 = viewSnackbarSimpleBinding.action;
            textView2.setVisibility(View.VISIBLE);
            TextView textView3 = viewSnackbarSimpleBinding.action;
            textView3.setText(str2);
            viewSnackbarSimpleBinding.action.setOnClickListener(new SnackbarActionListener(viewSnackbarSimpleBinding, str, str2, onClickListener, i, i2));
        }
        // The icon resource i and background resource i2 are applied on every call, so callers
        // must pass valid resource ids.
        viewSnackbarSimpleBinding.icon.setImageResource(i);
        viewSnackbarSimpleBinding.container.setBackgroundResource(i2);
    }
}
