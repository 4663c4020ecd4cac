/*
 * Holds a label as mutable live data exposed read-only through getLabel; it starts unset and needs
 * no cleanup when cleared.
 */
package app.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
  public final MutableLiveData<String> label;

  public final LiveData<String> getLabel() {
    return this.label;
  }

  public HomeViewModel() {
    this.label = new MutableLiveData();
  }

  @Override
  protected void onCleared() {
  }
}
