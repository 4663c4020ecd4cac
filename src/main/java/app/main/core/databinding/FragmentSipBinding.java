package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_sip.xml, whose views are looked up by id; the layout declares no variables.
 */
public class FragmentSipBinding extends ViewDataBinding {
  public FragmentSipBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
