/*
 * On application start, stores the app instance and its default shared preferences in static
 * fields, so any code can reach them through the companion's getter. The getter throws an
 * uninitialized-property error if it is read before onCreate has run.
 */
package com.pridefen.xapp.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class XApp extends Application {
  public static SharedPreferences sharedPreferences;

  public static XApp instance;

  public static final XApp.Companion Companion = new XApp.Companion(null);

  @Override
  public void onCreate() {
    super.onCreate();
    // Set before the preferences lookup, which uses this instance as its context.
    instance = this;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(instance);
    Intrinsics.checkExpressionValueIsNotNull(preferences, "PreferenceManager.getDef…aredPreferences(instance)");
    sharedPreferences = preferences;
  }

  public static final class Companion {
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public final SharedPreferences getSharedPreferences() {
      SharedPreferences preferences = XApp.sharedPreferences;
      if (preferences == null) {
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
      }
      return preferences;
    }
  }
}
