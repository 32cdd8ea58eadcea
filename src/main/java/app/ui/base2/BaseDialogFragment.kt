/*
 * A base bottom-sheet fragment that hosts a shared data-bound alert layout. onCreate sets the
 * theme and gets an AlertViewModel scoped to this fragment. onCreateView inflates the layout into
 * that view model's binding. Subclasses call styleViews from onViewCreated to push mDialog into
 * the binding, colour the texts and paint a rounded background. setDialog must be called before
 * styleViews runs, and every subclass overrides onCleanup, which onDestroyView calls.
 */
package app.ui.base2

import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.alertdialog.DialogLayoutIds
import app.alertdialog.DialogThemeAttrs
import app.alertdialog.databinding.DialogLayoutBinding
import app.alertdialog.model.DialogModel
import app.ui.style.ItemStyle
import app.ui.viewmodel.AlertViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseDialogFragment<T:ItemStyle>: BottomSheetDialogFragment() {
    /**
     * Set in onCreate; onCreateView writes the binding into it, so onCreate must run first.
     */
    protected lateinit var mainViewModel:AlertViewModel
    /**
     * Set only through setDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mDialog:DialogModel<T>
    protected open fun styleViews(){
        mainViewModel.binding.apply {
            setDialog(mDialog)
            setContext(this@BaseDialogFragment.requireContext())
            // Applies the dialog and context to the views now, rather than on the next frame.
            executePendingBindings()
            message.setTextColor(mDialog.style.textColor)
            title.setTextColor(mDialog.style.textColor)
            yesButton.setTextColor(mDialog.style.textColor)
            noButton.setTextColor(mDialog.style.textColor)

            container.apply {
                // The container's layout-param size is used as-is for the drawable's intrinsic
                // size.
                val width = layoutParams.width
                val height = layoutParams.height
                with(mDialog.style){
                    // Copies the style's colour before the name is shadowed inside the container
                    // scope.
                    val background = background
                    val cR = cornerRadius.toFloat()
                    // Holds an x and y radius for each of the four corners; a cornerRadius of 16
                    // gives 16f on every corner.
                    val cornerRadius = floatArrayOf(
                        cR, // top-left
                        cR,  // top-left
                        cR, // top-right
                        cR,  // top-right
                        cR,  // bottom-right
                        cR,  // bottom-right
                        cR,  // bottom-left
                        cR   // bottom-left
                    )
                    val drawable = ShapeDrawable(
                        RoundRectShape(cornerRadius, RectF(), cornerRadius)
                    )
                    with(drawable){
                        this.intrinsicHeight = height
                        this.intrinsicWidth = width
                        paint.color = background
                    }
                    // this@apply targets the container view, since a bare background here would
                    // resolve to the style's colour.
                    this@apply.background = drawable
                }

            }
        }
    }

    /* Method to initialise all the view to be included inside alert
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching to the fragment, which returns the root below.
        mainViewModel.binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            DialogLayoutIds.parent_dialog_layout,
            container,
            false
        ) as DialogLayoutBinding
        return mainViewModel.binding.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
        // Lets back or an outside tap dismiss the sheet.
        isCancelable = true
        mainViewModel = ViewModelProvider(this).get(AlertViewModel::class.java)
    }


    private fun applyStyle() {
        val themeId = DialogThemeAttrs.BottomSheetAlertTheme
        // STYLE_NORMAL; a theme id of 0 keeps the default theme.
        setStyle(STYLE_NORMAL, themeId)
    }

    /**
     * Subclasses must override this, because the default throws and onDestroyView() always calls
     * it after super.onDestroyView().
     */
    open fun onCleanup(){
        throw(NullPointerException())
    }
    fun setDialog(dialog: DialogModel<T>) {
        this.mDialog = dialog
    }

    /**
     * The base teardown runs first, then the subclass hook.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onCleanup()
    }
}
