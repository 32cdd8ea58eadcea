/*
 * Shows a text-input prompt: the dialog message becomes the hint of an EditText, which is
 * prefilled with mDialog.inputText and fully selected so typing replaces it. The field gets a
 * rounded background in the style's input colour, takes focus, and the window is told to raise the
 * keyboard. The scroll view around it gets side margins, a frame background and outline clipping.
 * The yes and no buttons get InputDialogClickListeners tagged 0 and 1, and a false from
 * onShownChanged dismisses the dialog. findCachedView uses a lazily built id-to-view cache, which
 * is cleared on cleanup and when the view is destroyed.
 */
package app.ui.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brarelio.pdfreader.androidapp.R;
import app.alertdialog.DialogLayoutIds;
import app.alertdialog.DrawableIds;
import app.di.ViewIds;
import app.ui.base2.BaseDialogFragment;
import app.alertdialog.databinding.DialogLayoutBinding;
import app.alertdialog.item.AlertItem;
import app.alertdialog.style.InputStyle;
import app.alertdialog.type.AlertItemType;

import common.util.ListUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InputDialogFragment extends BaseDialogFragment<InputStyle> {
/**
 * Maps view ids to views found under the fragment's root view; it stays null until findCachedView
 * first runs.
 */
public HashMap viewCache;

   @Override
   public void onCleanup() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
    public void onDestroyView() {
        super.onDestroyView();
      // Cleared so that views from the destroyed layout are not returned for a recreated one.
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }
   }

   /**
    * Returns the cached view for id, or else searches the current root view and stores the result.
    * It returns null without caching when there is no root view. A null from findViewById is
    * stored too, but a stored null reads the same as a miss, so that id is searched again on the
    * next call.
    */
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View view = cached;
      if(cached == null) {
         if(this.getView() == null) {
            return null;
         }

         cached = this.getView().findViewById(id);
         this.viewCache.put(id, cached);
         view = cached;
      }

      return view;
   }

    /**
     * Colours differ from the other dialogs: DEFAULT items use the hint colour with no selection
     * check, and CANCEL uses the app's red colour resource instead of a style value.
     */
    public void setItemTextColor( View view, AlertItem alertItemAction) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(alertItemAction, "alertItemAction");
        Button button = (Button)view;
        if (this.getContext() != null) {
            AlertItemType type = alertItemAction.type;
           if(type != null) {
                switch(type) {
                    case DEFAULT:
                        button.setTextColor(this.mDialog.style.hintColor);
                        break;
                    case CANCEL:
                        Context context = this.getContext();
                        Intrinsics.checkNotNull(context);

                        button.setTextColor(context.getColor(R.color.red));
                        break;
                    case ACCEPT:
                        button.setTextColor(this.mDialog.style.accentColor);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.styleViews();
        DialogLayoutBinding binding = this.getMainViewModel().getBinding();
        binding.setShowMessage(false);
        binding.setShowButtons(true);
        LinearLayout container = binding.itemContainer;
        Intrinsics.checkNotNullExpressionValue(container, "itemContainer");
        View inputView = LayoutInflater.from(this.getContext()).inflate(DialogLayoutIds.input_dialog_item, null);
        EditText et = inputView.findViewById(ViewIds.text);
        et.setHint(this.mDialog.message);
        et.setTextColor(this.mDialog.style.textColor);
        et.setHintTextColor(this.mDialog.style.hintColor);
        // Eight values, an x/y pair for each of the four corners, are passed as both the outer and
        // the inner radii of the shape.
        float[] radii = {30.0F, 30.0F, 30.0F, 30.0F, 30.0F, 30.0F, 30.0F, 30.0F};
        ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(radii, new RectF(), radii));
        // The intrinsic size copies the EditText's layout-param height and width, which can be the
        // negative MATCH_PARENT or WRAP_CONTENT constants rather than pixel sizes.
        shape.setIntrinsicHeight(et.getLayoutParams().height);
        shape.setIntrinsicWidth(et.getLayoutParams().width);
        Paint paint = shape.getPaint();
        Intrinsics.checkNotNullExpressionValue(paint, "oval.paint");
        paint.setColor(this.mDialog.style.inputBackgroundColor);
        et.setBackground(shape);
        et.requestFocus();
        et.setText(this.mDialog.inputText);
        et.selectAll();
        container.addView(inputView);
        Dialog dialog = this.getDialog();
        Window window = dialog != null? dialog.getWindow() : null;
        // Throws if the fragment has no dialog yet or the dialog has no window, because the input
        // mode below needs a window.
        Intrinsics.checkNotNull(window);

        // 4: show the soft keyboard when the window gets focus.
         window.setSoftInputMode(4);
        ScrollView sv = binding.scrollView;
        // Left and right margins of 12dp, converted to pixels.
        Context context= sv.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Resources resources = context.getResources();
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.625, 12 × 2.625
        // = 31.5, and adding 0.5 gives 32.
        Integer left = (int) (resources.getDisplayMetrics().density * 12 + 0.5F);
        context= sv.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        resources = context.getResources();
        Integer right = (int) (12 * resources.getDisplayMetrics().density + 0.5F);
        ViewGroup.LayoutParams layoutParams = sv.getLayoutParams();
        ViewGroup.MarginLayoutParams margins = layoutParams instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        // Margins are applied only when the parent gave the scroll view margin-capable params;
        // otherwise the layout keeps its own values.
        if (margins != null) {
            margins.setMargins(left != null ? left.intValue() : margins.leftMargin, margins.topMargin,
                    right != null ? right.intValue() : margins.rightMargin, margins.bottomMargin);
            sv.setLayoutParams(margins);
        }

        sv.setBackgroundResource(DrawableIds.search_text_view_frame);
        // Clips the scrolling content to the outline of the frame background.
        sv.setClipToOutline(true);

        binding.yesButton.setOnClickListener(new InputDialogClickListener(0, binding, this));
        binding.noButton.setOnClickListener(new InputDialogClickListener(1, binding, this));
        // Dismisses the dialog once the callback reports false.
        ListUtils.onShownChanged(this, new Function1<Object, Object>() {

            @Override
            public Object invoke(Object o) {
                this.invoke(((Boolean) o).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean visible) {
                if (!visible) {
                       InputDialogFragment.this.dismiss();
                }

            }
        });
    }
}
