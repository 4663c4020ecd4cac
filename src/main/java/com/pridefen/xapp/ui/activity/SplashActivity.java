package com.pridefen.xapp.ui.activity;

import android.content.Intent;
import android.os.Handler;

import app.databinding.ActivityBinding;
import app.splash.SplashViewModel;
import app.ui.base.BaseActivity;

import b.n.u;
import b.n.v;
import b.n.w;

import com.pridefen.xapp.R;

import app.util.b_2;

public final class SplashActivity extends BaseActivity<SplashViewModel, ActivityBinding> {
  public final void startDashboard() {
    try {
      Intent intent = new Intent(this, DashboardActivity.class);
      this.startActivity(intent);
      // The same animation is passed for entering and exiting.
      this.overridePendingTransition(R.anim.anim_still, R.anim.anim_still);
      // Finishing keeps the splash out of the back stack, so Back from the dashboard skips it.
      this.finish();
    } catch (Exception e) {
      ;
    }

  }

  @Override
  public SplashViewModel createViewModel() {
    v.b_2 factory = v.a_2.a(b.b.k.v.a(this));
    w store = d();
    String canonicalName = SplashViewModel.class.getCanonicalName();
    if (canonicalName == null) {
      // The store key is built from the canonical name, so classes without one are refused.
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    Class<SplashViewModel> modelClass = SplashViewModel.class;
    // Reuse the view model stored under the default key, otherwise create and store a new one
    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
    u viewModel = store.a.get(key);
    if (!modelClass.isInstance(viewModel)) {
      // v.c_2 factories are also given the key; any other factory gets only the class.
      viewModel = factory instanceof v.c_2 ? ((v.c_2) factory).a(key, SplashViewModel.class) : factory.a(SplashViewModel.class);
      // A different object already under this key gets b() called on it once it is replaced.
      u previous = store.a.put(key, viewModel);
      if (previous != null) {
        previous.b();
      }
    }
    b_2.a(viewModel, "ViewModelProviders.of(th\u2026ashViewModel::class.java)");
    return (SplashViewModel) viewModel;
  }

  @Override
  public void observeViewModel() {
    try {
      (new Handler()).postDelayed((Runnable)(new Runnable() {
        public final void run() {
          SplashActivity.this.startDashboard();
        }
      }), 750L);
    } catch (Exception e) {
      ;
    }

  }

  @Override
  public int getLayoutId2() {
    return R.layout.activity_splash;
  }

  @Override
  public int getBindingVariableId() {
    return 1;
  }

  @Override
  public void initViews() {
  }
}
