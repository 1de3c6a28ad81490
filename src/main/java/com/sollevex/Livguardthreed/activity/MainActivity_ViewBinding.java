/*
 * Finds MainActivity's three image tiles under a root view, casts each into the target's field and
 * gives it a debouncing click listener, keeping each view so that unbind can reach it later. The
 * one-argument constructor uses the activity's decor view as that root, so it needs the content
 * view already set. unbind may run once; it nulls the target first, then the fields, then each
 * listener and view reference.
 */
package com.sollevex.Livguardthreed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.Livguardthreed.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewTwoWheelerLayout;

  private View viewFourWheelerLayout;

  private View viewChooseBatteryLayout;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each tile is bound to its field and sends its clicks to target.OnClick.
    viewTwoWheelerLayout = bindClick(source, R.id.two_wheeler_layout, "twoWheelerLayout");
    target.twoWheelerLayout = Utils.castView(viewTwoWheelerLayout, R.id.two_wheeler_layout, "field 'twoWheelerLayout'", ImageView.class);
    viewFourWheelerLayout = bindClick(source, R.id.four_wheeler_layout, "fourWheelerLayout");
    target.fourWheelerLayout = Utils.castView(viewFourWheelerLayout, R.id.four_wheeler_layout, "field 'fourWheelerLayout'", ImageView.class);
    viewChooseBatteryLayout = bindClick(source, R.id.choose_Battery_Layout, "chooseBatteryLayout");
    target.chooseBatteryLayout = Utils.castView(viewChooseBatteryLayout, R.id.choose_Battery_Layout, "field 'chooseBatteryLayout'", ImageView.class);
  }

  private View bindClick(View source, int id, String field) {
    // This description becomes part of the exception ButterKnife throws when no view with this id
    // is under source, so a missing tile makes construction fail at once.
    View view = Utils.findRequiredView(source, id, "field '" + field + "' and method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is read at click time, not at bind time, which is why unbind also removes the
        // listeners: after unbind the field is null and a click would throw.
        target.OnClick(p0);
      }
    });
    return view;
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twoWheelerLayout = null;
    target.fourWheelerLayout = null;
    target.chooseBatteryLayout = null;

    viewTwoWheelerLayout.setOnClickListener(null);
    viewTwoWheelerLayout = null;
    viewFourWheelerLayout.setOnClickListener(null);
    viewFourWheelerLayout = null;
    viewChooseBatteryLayout.setOnClickListener(null);
    viewChooseBatteryLayout = null;
  }
}
