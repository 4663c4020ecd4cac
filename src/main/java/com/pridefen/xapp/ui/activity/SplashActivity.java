/*
 * Shows the splash layout, then after a fixed delay opens the dashboard and closes itself.
 * observeViewModel posts a 750 ms delayed task that calls startDashboard, which starts the
 * dashboard with a still animation on both sides and finishes the splash; errors in either step
 * are swallowed.
 */
package com.pridefen.xapp.ui.activity;

import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.main.core.databinding.ActivitySplashBinding;
import app.splash.SplashViewModel;
import app.ui.base.BaseActivity;

import com.pridefen.xapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends BaseActivity<SplashViewModel, ActivitySplashBinding> {
  public final void startDashboard() {
    try {
      Intent intent = new Intent(this, DashboardActivity.class);
      this.startActivity(intent);
      // The same still animation is used for enter and exit, so the switch shows no visible
      // transition.
      this.overridePendingTransition(R.anim.anim_still, R.anim.anim_still);
      // Finishing removes the splash from the back stack, so back from the dashboard does not
      // return to it.
      this.finish();
    } catch (Exception e) {
      ;
    }

  }

  @Override
  public SplashViewModel createViewModel() {
    ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
    ViewModelStore store = getViewModelStore();
    // The canonical name forms the storage key; a null name means a local or anonymous class,
    // which is rejected.
    String canonicalName = SplashViewModel.class.getCanonicalName();
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    Class<SplashViewModel> modelClass = SplashViewModel.class;
    // Reuse the view model stored under the default key, otherwise create and store a new one
    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
    ViewModel viewModel = new ViewModelProvider(store, factory).get(key, modelClass);
    Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th\u2026ashViewModel::class.java)");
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
  public int getLayoutId() {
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
