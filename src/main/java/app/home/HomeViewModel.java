package app.home;

import androidx.lifecycle.LiveData;

import b.n.p;
import b.n.u;

public class HomeViewModel extends u {
  /**
   * Set once in the constructor; getLabel returns this same instance.
   */
  public final p<String> label;

  public final LiveData<String> getLabel() {
    return this.label;
  }

  public HomeViewModel() {
    this.label = new p();
    new p();
    new p();
  }

  @Override
  public void b() {
  }
}
