/*
 * Maps the module's three data-binding layouts to their binding classes. A layout id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, and then the root view's tag
 * must match the expected string before the binding is built. getLayoutId goes the other way, from
 * tag to layout id. collectDependencies lists the mappers of other modules so that layouts not
 * handled here can be resolved there.
 */
package com.philips.cdp.ohc.pririren;

import app.binding.ExpandableHeaderBinding;
import app.binding.IntensitySettingsBinding;
import app.binding.ModeSettingsBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  private static final int LAYOUT_HCBOTTOMSHEET = 1;

  private static final int LAYOUT_HCSETTINGEXP = 2;

  private static final int LAYOUT_HCSETTINGS = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not one of these three.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hc_bottom_sheet, LAYOUT_HCBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hc_setting_exp, LAYOUT_HCSETTINGEXP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hc_settings, LAYOUT_HCSETTINGS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.philips.cdp.product_registration_lib.DataBinderMapperImpl());
    result.add(new com.philips.platform.ecs.DataBinderMapperImpl());
    result.add(new com.philips.platform.mec.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id looks up as 0, skips every check and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout here is matched by its root tag, so an untagged view cannot be bound and is
      // rejected.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HCBOTTOMSHEET: {
          // A known layout whose tag differs, such as "layout/hc_settings_0" passed with
          // hc_bottom_sheet's id, throws instead of building the wrong binding.
          if("layout/hc_bottom_sheet_0".equals(tag)) {
            return new ExpandableHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hc_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_HCSETTINGEXP: {
          if("layout/hc_setting_exp_0".equals(tag)) {
            return new IntensitySettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hc_setting_exp is invalid. Received: " + tag);
        }
        case  LAYOUT_HCSETTINGS: {
          if("layout/hc_settings_0".equals(tag)) {
            return new ModeSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hc_settings is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned only for layout ids outside the lookup table.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The tag is the one the layout's root carries, for example "layout/hc_settings_0".
    if (tag == null) {
      // A null tag and an unrecognised tag both give 0.
      return 0;
    }
    switch (tag) {
      case "layout/hc_bottom_sheet_0":
        return R.layout.hc_bottom_sheet;
      case "layout/hc_setting_exp_0":
        return R.layout.hc_setting_exp;
      case "layout/hc_settings_0":
        return R.layout.hc_settings;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // These layouts declare no variables, so only the id of every property (0) has a name.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout this still throws when the first view has no tag; every other path
    // returns null.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
