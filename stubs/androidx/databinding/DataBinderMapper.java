// Stand-in for the data-binding runtime (androidx.databinding), which no registry here serves.
package androidx.databinding;

import android.view.View;

import java.util.List;

/**
 * Maps a layout id and its inflated views to the binding class of that layout.
 */
public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

  /**
   * @return the mappers of the modules this one depends on
   */
  public abstract List<DataBinderMapper> collectDependencies();
}
