/*
 * Static view helpers that Java can also call: showing or hiding a view with an optional 200 ms
 * animation, tinting a view according to its widget class, showing a custom snackbar inside a
 * suitable ancestor, and inflating a data-binding layout into a parent. The helpers share no
 * state. Each works only on the view passed in and does nothing when that view is null, except
 * inflateWithBinding, which is called on a non-null receiver. setVisibilityAnimated only routes to
 * fadeIn or fadeOut.
 */
package app.db

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.snackbar.CustomSnackbar
import com.google.android.material.tabs.TabLayout
import com.brarelio.pdfreader.androidapp.R
import com.brarelio.pdfreader.androidapp.ui.widgets.SimpleCustomSnackbarView
import com.github.florent37.kotlin.pleaseanimate.PleaseAnimKt.please
import common.util.ListUtils
import rm.com.audiowave.AudioWaveView
import timber.log.Timber

object ViewUtils {

    /**
     * Without animation the view goes GONE at once. With animation it is hidden only in the end
     * action, so it stays visible and laid out for the 200 ms the animation runs.
     */
    @JvmStatic @JvmOverloads
    fun fadeOut(view: View?, animate: Boolean = false) {
        view?.apply {
            if (animate) {
                val animation = please(200L, AnticipateInterpolator()) {
                    it.animate(view) { }
                }
                animation.withEndAction { visibility = View.GONE }
                animation.start()
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Makes the view VISIBLE before any animation starts, so an animation, when asked for, plays
     * on a view that is already shown.
     */
    @JvmStatic
    fun fadeIn(view: View?, animate: Boolean) {
        view?.apply {
            visibility = View.VISIBLE
            if (animate) {
                please(200L, OvershootInterpolator()) {
                    it.animate(view) { }
                }.start()
            }
        }
    }

    @JvmStatic
    fun setVisibilityAnimated(view: View?, showView: Boolean, animate: Boolean) =
        (if (showView) fadeIn(view, animate) else fadeOut(view, animate))

    /**
     * Chooses the tint by the first matching widget class, in the order ImageButton, TabLayout,
     * ProgressBar, LinearLayout, AudioWaveView, TextView; any other view is left unchanged. fill
     * and isImageButton change the result only in the ImageButton, LinearLayout and TextView
     * branches.
     */
    @JvmStatic @JvmOverloads
    fun tintView(view: View?, color: Int, fill: Boolean = false, isImageButton: Boolean = false) {
        view?.apply {
            // Builds a half-transparent variant by swapping the hex alpha digits: for 0xFF123456
            // the hex is ff123456, giving #80123456. A color of 0 gives hex 0, so #0 is replaced
            // by #80000000, which parseColor accepts.
            val hexString = Integer.toHexString(color)
            val transparentColor = "#" + hexString.replace("ff", "80")
            val finalTransparentColor =
                Color.parseColor(if (transparentColor == "#0") "#80000000" else transparentColor)

            if (view is ImageButton) {
                var imgColorSateList = ColorStateList.valueOf(color)
                if (fill) {
                    // Pick black or white so the tint contrasts with the color's brightness
                    val brightness: Double = ((0.299 * Color.red(color)) + (0.587 * Color.green(
                        color
                    )) + (0.114 * Color.blue(
                        color
                    ))) / 255

                    // Brightness above 0.5 picks black, otherwise white. White gives 1.0 and so
                    // black; pure red gives 0.299, and since 1 - 0.299 = 0.701, white is chosen.
                    val newColor = if (1 - brightness < 0.5) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }

                    imgColorSateList = ColorStateList.valueOf(newColor)

                    // With fill set and isImageButton false, the color goes into a tinted
                    // background drawable and the method returns, so the contrast tint computed
                    // above is not applied to the icon.
                    if (!isImageButton) {
                        val background = view.context.getDrawable(R.drawable.btn_play_header_background)
                        background?.setTint(color)
                        (view as ImageButton?)?.background = background
                        return
                    }
                }
                (view as ImageButton?)?.imageTintList = imgColorSateList
            } else if (view is TabLayout) {
                // Unselected tabs take the theme's subtitle color, which needs the view's context
                // to be an Activity for the cast. The selected text and the indicator use the
                // given color.
                view.setTabTextColors(
                    ListUtils.getAttrColor(view.context as Activity, R.attr.subTitleTextColor),
                    color
                )
                view.setSelectedTabIndicatorColor(color)
            } else if (view is ProgressBar) {
                // A progress bar gets the half-transparent color as its background tint, not the
                // full color.
                view.backgroundTintList = ColorStateList.valueOf(finalTransparentColor)
            } else if (view is LinearLayout) {
                var background: Drawable? = null
                // fill picks the stroked ripple drawable, otherwise the same header background the
                // image button uses. Either one is tinted with the full color.
                if (fill)
                    background =
                        AppCompatResources.getDrawable(view.context, R.drawable.btn_ripple_with_stroke)
                else
                    background = AppCompatResources.getDrawable(
                        view.context,
                        R.drawable.btn_play_header_background
                    )

                background?.setTint(color)
                (view as LinearLayout?)?.background = background
            } else if (view is AudioWaveView) {
                view.waveColor = color

            } else if (view is TextView) {
                var textColor = color;

                // fill gives contrasting black or white text by the same brightness rule as the
                // image button. Otherwise isImageButton selects the half-transparent color, and
                // with neither flag the text takes the color as given.
                if (fill) {
                    val brightness: Double = ((0.299 * Color.red(color)) + (0.587 * Color.green(
                        color
                    )) + (0.114 * Color.blue(
                        color
                    ))) / 255

                    textColor = if (1 - brightness < 0.5) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }
                } else if (isImageButton) {
                    textColor = finalTransparentColor
                }

                (view as TextView).setTextColor(textColor)
            }
        }
    }

    /**
     * Picks an icon from the type string, finds a container among the view's ancestors, inflates
     * the custom snackbar layout for it and shows it for the given duration. icBtn and listener
     * are passed through to the snackbar view.
     */
    @JvmStatic @JvmOverloads
    fun showSnackbar(
        view: View?,
        type: String,
        msg: String,
        duration: Int,
        defaultIcon: Int = R.drawable.ic_alert,
        icBtn: String? = null,
        listener: View.OnClickListener? = null
    ) {
        view?.apply {
            var id = defaultIcon
            // Type strings other than these three keep defaultIcon.
            when (type) {
                "com.brarelio.pdfreader.androidapp.DEFAULT" -> {
                    id = R.drawable.ic_notification
                }
                "com.brarelio.pdfreader.androidapp.SUCCESS" -> {
                    id = R.drawable.ic_success
                }
                "com.brarelio.pdfreader.androidapp.ERROR" -> {
                    id = R.drawable.ic_error_new
                }
            }
            var parent: ViewGroup? = null
            var currentView: View? = view
            // Walks up from the view itself. A CoordinatorLayout or the content FrameLayout ends
            // the search, while any other FrameLayout is remembered and then overwritten by higher
            // ones, so the outermost plain FrameLayout is used when neither is found.
            while (currentView != null) {
                if (currentView is CoordinatorLayout) {
                    parent = currentView as ViewGroup
                    break
                }
                if (currentView is FrameLayout) {
                    if (currentView.id == android.R.id.content) {
                        parent = currentView as ViewGroup
                        break
                    }

                    parent = currentView as ViewGroup

                }
                // Stops once the parent is not a View, as at the root of the hierarchy.
                currentView = currentView.parent as? View;
            }
            if (parent != null) {

                var custom: CustomSnackbar? = null
                // An inflation or cast failure is logged and leaves custom null, so nothing is
                // shown and no exception reaches the caller.
                try {
                    val inflater = LayoutInflater.from(view.context)
                    val customView =
                        inflater.inflate(R.layout.layout_simple_custom_snackbar, parent, false)
                    val snackbarView = customView as SimpleCustomSnackbarView
                    snackbarView.showSnackbar(
                        msg,
                        listener,
                        id,
                        icBtn,
                        R.drawable.background_default
                    )
                    custom = CustomSnackbar(parent, snackbarView)
                    custom.duration = duration

                } catch (e: Exception) {
                    Timber.e(e)
                }

                custom?.run {
                    show()
                }
            } else {
                // Unlike a null view, which is ignored, a view with no CoordinatorLayout or
                // FrameLayout among itself and its ancestors makes the call throw.
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }
        }
    }

    /**
     * Inflates with this group as the parent for layout params, attaching only when attachToRoot
     * is true. The !! makes a null result from DataBindingUtil throw instead of being returned.
     */
    @JvmStatic @JvmOverloads
    fun <T : ViewDataBinding> ViewGroup.inflateWithBinding(
        @LayoutRes layoutId: Int,
        attachToRoot: Boolean = false
    ): T = let { DataBindingUtil.inflate<T>(LayoutInflater.from(context), layoutId, this, attachToRoot)!! }
}
