/*
 * Checks how the app's DataBinderMapperImpl treats a root view: one with no tag throws, a tag of
 * another layout throws IllegalArgumentException naming both, an unknown layout id gives null and
 * the matching tag gives a FragmentSipBinding.
 */
package com.pridefen.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.main.core.DataBinderMapperImpl;
import app.main.core.databinding.FragmentSipBinding;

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
    // abc_tooltip is a library layout the app's mapper does not know, and the null lets the merged
    // mapper ask its next mapper.
    assertNull(mapper.getDataBinder(null, view, R.layout.abc_tooltip));
    view.setTag("layout/fragment_sip_0");
    assertTrue(mapper.getDataBinder(null, view, R.layout.fragment_sip) instanceof FragmentSipBinding);
  }
}
