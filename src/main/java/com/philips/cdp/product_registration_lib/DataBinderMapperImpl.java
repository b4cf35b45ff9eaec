/*
 * Builds the generated binding for one of the three product list layouts from a layout id and its
 * inflated root view. It also maps a root's tag back to a layout id. getDataBinder turns the
 * global layout id into a small local number through the lookup table, then checks that the view's
 * tag names that same layout before building. Ids it doesn't know give null or 0, so other mappers
 * can answer. collectDependencies adds the base adapters' mapper, and convertBrIdToString names
 * variable ids from the inner table.
 */
package com.philips.cdp.product_registration_lib;

import galrizo.databinding.GalrizoCtnGroupBindingImpl;
import galrizo.databinding.GalrizoCtnGroupItemBindingImpl;
import galrizo.databinding.GalrizoCtnItemBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import com.philips.cdp.ohc.pririren.R;

/**
 * Maps the product registration module's data-binding layouts (the product lists) to their binding
 * classes. The app module's mapper lists it among its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key.
   */
  private static final int LAYOUT_GALRIZOCTNGROUP = 1;

  private static final int LAYOUT_GALRIZOCTNGROUPITEM = 2;

  private static final int LAYOUT_GALRIZOCTNITEM = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.galrizo_ctn_group, LAYOUT_GALRIZOCTNGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.galrizo_ctn_group_item, LAYOUT_GALRIZOCTNGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.galrizo_ctn_item, LAYOUT_GALRIZOCTNITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Zero means the layout id belongs to another module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any id missing from the table falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GALRIZOCTNGROUP: {
          // The root's tag must name this layout; a view tagged for another layout throws rather
          // than binding the wrong fields.
          if("layout/galrizo_ctn_group_0".equals(tag)) {
            return new GalrizoCtnGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for galrizo_ctn_group is invalid. Received: " + tag);
        }
        case  LAYOUT_GALRIZOCTNGROUPITEM: {
          if("layout/galrizo_ctn_group_item_0".equals(tag)) {
            return new GalrizoCtnGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for galrizo_ctn_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GALRIZOCTNITEM: {
          if("layout/galrizo_ctn_item_0".equals(tag)) {
            return new GalrizoCtnItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for galrizo_ctn_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a merge root, so no binding spans several views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any unknown tag both give 0, the same "not this module" answer as
    // getDataBinder's null.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/galrizo_ctn_group_0":
        return R.layout.galrizo_ctn_group;
      case "layout/galrizo_ctn_group_item_0":
        return R.layout.galrizo_ctn_group_item;
      case "layout/galrizo_ctn_item_0":
        return R.layout.galrizo_ctn_item;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 3 gives null, as SparseArray.get does for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The runtime consults this mapper too, for layouts and ids of the base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names of the variable ids of app.style.BR, for the runtime's messages.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is the catch-all that stands for every variable changing at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "itemClickListener");
      sKeys.put(2, "productsWithGroupName");
      sKeys.put(3, "registeredProduct");
    }
  }
}
