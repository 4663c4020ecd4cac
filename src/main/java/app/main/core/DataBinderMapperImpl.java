/*
 * Maps a layout resource id to the generated binding class for that layout, so the data binding
 * library can build a binding from an inflated view. The layout id is first translated through
 * layoutIds into a small local constant. The view's tag is then checked against the expected tag
 * string before the matching binding is constructed. Layouts not in the table yield null, and
 * collectDependencies adds the base adapters mapper as a further mapper.
 */
package app.main.core;

import app.main.core.databinding.ActivityDashboardBinding;
import app.main.core.databinding.ActivitySplashBinding;
import app.main.core.databinding.FragmentLumpsumBinding;
import app.main.core.databinding.FragmentSipBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridefen.xapp.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean that the layout is not one of these four.
   */
  private static final int LAYOUT_ACTIVITYDASHBOARD = 1;

  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_FRAGMENTLUMPSUM = 3;

  private static final int LAYOUT_FRAGMENTSIP = 4;

  /**
   * Keyed by R.layout id and valued by the local constants above; the capacity matches the four
   * entries put in the static block.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.fragment_lumpsum, LAYOUT_FRAGMENTLUMPSUM);
    layoutIds.put(R.layout.fragment_sip, LAYOUT_FRAGMENTSIP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, an id absent from layoutIds yields 0, fails the check below and returns null
    // rather than throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A tagged root view is a precondition: an untagged view throws whenever the layout id is
        // known.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDASHBOARD: {
          // The tag must match exactly, including the _0 suffix; any other tag for a known layout
          // throws IllegalArgumentException naming the received tag.
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLUMPSUM: {
          if ("layout/fragment_lumpsum_0".equals(tag)) {
            return new FragmentLumpsumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lumpsum is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIP: {
          if ("layout/fragment_sip_0".equals(tag)) {
            return new FragmentSipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sip is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                               int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }


  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list holds exactly one mapper, the library's base adapters mapper, which is returned as
    // this mapper's dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
