// Stand-in for the data-binding runtime (androidx.databinding), which no registry here serves.
package androidx.databinding;

import android.view.View;

/**
 * Base of the binding classes: holds the bound layout's root view and takes its variables.
 */
public abstract class ViewDataBinding {
  private final View mRoot;

  protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
    mRoot = root;
  }

  public View getRoot() {
    return mRoot;
  }

  /**
   * @return true when the layout declares a variable with this id and it was set
   */
  public abstract boolean setVariable(int variableId, Object value);

  /**
   * Evaluates the layout's binding expressions now; these layouts have none.
   */
  public void executePendingBindings() {
  }
}
