/*
 * Builds data-binding objects for one layout, parent_dialog_layout. The static sparseArray turns
 * that layout's resource id into the internal key 1. getDataBinder checks the root view's tag
 * against the expected tag string and then creates a ParentDialogLayoutBindingImpl, while
 * getLayoutId maps a tag back to the layout. Other ids or tags give null or 0, and
 * collectDependencies adds the base adapters mapper.
 */
package app.alertdialog;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.alertdialog.databinding.ParentDialogLayoutBindingImpl;
import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;
import java.util.List;

public class AlertDialogBinderMapper extends DataBinderMapper {
  /**
   * Must stay above zero: getDataBinder treats any value of 0 or less from sparseArray as an
   * unknown layout, and SparseIntArray.get returns 0 for a missing key.
   */
  final static int LAYOUT_PARENTDIALOGLYOUT = 1;
  
  public static final SparseIntArray sparseArray;
  
  static {
    sparseArray = new SparseIntArray(1);
    sparseArray.put(R.layout.parent_dialog_layout, LAYOUT_PARENTDIALOGLYOUT);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(1);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return arrayList;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int id) {
    int layoutId = sparseArray.get(id);
    // Example: an id not in sparseArray makes get return 0, so the method returns null before it
    // reads the tag.
    if(layoutId <= 0) {
      return null;
    }
    Object tag = view.getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch (layoutId) {
    case LAYOUT_PARENTDIALOGLYOUT:
      // The tag must match exactly; a known layout with any other tag throws rather than returning
      // null.
      if("layout/parent_dialog_layout_0".equals(tag)) {
        return new ParentDialogLayoutBindingImpl(dataBindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for parent_dialog_layout is invalid. Received: " + tag);
    default:
      return null;
    }
  }
  
  @Override
  public int getLayoutId(String tag) {
    // The literal is the receiver of equals, so a null tag gives 0 rather than an exception.
    return "layout/parent_dialog_layout_0".equals(tag) ? R.layout.parent_dialog_layout : 0;
  }

  /** The dialog layout has no variables known by a BR name. */
  @Override
  public String convertBrIdToString(int id) {
    return id == 0 ? "_all" : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] arr, int id) {
    // This overload never returns a binding; it throws only when the array is non-empty, the id is
    // known and the first view has no tag.
    if(!(arr == null || arr.length == 0) && sparseArray.get(id) > 0 && arr[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
