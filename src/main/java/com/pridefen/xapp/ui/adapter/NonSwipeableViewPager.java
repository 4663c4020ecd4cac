/*
 * A view pager that never handles touch events itself, so pages change only through code, and
 * whose page scrolls always take 350 ms on a decelerating curve. Both constructors call
 * setupScroller, which swaps the parent's private scroller for a FixedSpeedScroller by reflection;
 * its startScroll discards the requested duration.
 */
package com.pridefen.xapp.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

public final class NonSwipeableViewPager extends ViewPager {
  public final void setupScroller() {
    try {
      // Replaces the parent's declared field mScroller by reflection; if that fails, the error is printed
      // and the default scroller stays.
      Field mScroller = ViewPager.class.getDeclaredField("mScroller");
      Intrinsics.checkExpressionValueIsNotNull(mScroller, "scroller");
      mScroller.setAccessible(true);
      mScroller.set(this, new FixedSpeedScroller(this.getContext()));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event == null) {
      Intrinsics.checkParameterIsNotNull(event, "event");
    }

    // Returning false marks the touch as unhandled, so swipes never move pages.
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (event == null) {
      Intrinsics.checkParameterIsNotNull(event, "event");
    }

    // Not intercepting leaves touches to child views, which can still receive taps.
    return false;
  }

  public NonSwipeableViewPager(Context context) {
    super(context);
    if (context == null) {
      Intrinsics.throwNpe();
    }

    this.setupScroller();
  }

  public NonSwipeableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (context == null) {
      Intrinsics.throwNpe();
    }

    this.setupScroller();
  }

  public final class FixedSpeedScroller extends Scroller {
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
      // Whatever duration the pager requests, such as a short one for a nearby page, is replaced
      // by 350 ms.
      super.startScroll(startX, startY, dx, dy, 350);
    }

    public FixedSpeedScroller(Context context) {
      super(context, new DecelerateInterpolator());
    }
  }
}
