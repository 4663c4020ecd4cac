package com.pridefen.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.main.core.DataBinderMapperImpl;
import app.main.core.databinding.FragmentSipBinding;

import d.d.a.b_2;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {
  @Test
  public void mapperBindsOnlyATaggedRootOfAKnownLayout() {
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    View view = new View(RuntimeEnvironment.getApplication());
    assertEquals("view must have a tag", assertThrows(RuntimeException.class,
        () -> mapper.getDataBinder(null, view, R.layout.fragment_sip)).getMessage());
    view.setTag("layout/fragment_lumpsum_0");
    IllegalArgumentException wrong = assertThrows(IllegalArgumentException.class,
        () -> mapper.getDataBinder(null, view, R.layout.fragment_sip));
    assertEquals("The tag for fragment_sip is invalid. Received: layout/fragment_lumpsum_0", wrong.getMessage());
    assertNull(mapper.getDataBinder(null, view, R.layout.abc_tooltip));
    view.setTag("layout/fragment_sip_0");
    assertTrue(mapper.getDataBinder(null, view, R.layout.fragment_sip) instanceof FragmentSipBinding);
  }

  @Test
  public void nullChecksThrowNamingTheValueFromTheCallersFrame() {
    IllegalStateException nullValue = assertThrows(IllegalStateException.class, () -> b_2.a(null, "fragment"));
    assertEquals("fragment must not be null", nullValue.getMessage());
    assertEquals(ErrorPathsTest.class.getName(), nullValue.getStackTrace()[0].getClassName().replaceAll("\\$.*", ""));
    b_2.a("present", "fragment");

    IllegalArgumentException nullParameter = assertThrows(IllegalArgumentException.class, () -> b_2.a("event"));
    assertTrue(nullParameter.getMessage(), nullParameter.getMessage().endsWith(", parameter event"));

    UninitializedPropertyAccessException lateinit = assertThrows(UninitializedPropertyAccessException.class,
        () -> b_2.b("sharedPreferences"));
    assertEquals("lateinit property sharedPreferences has not been initialized", lateinit.getMessage());
  }
}
