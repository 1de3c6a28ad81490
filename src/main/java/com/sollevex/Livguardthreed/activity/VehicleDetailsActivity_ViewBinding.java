/*
 * Links VehicleDetailsActivity's annotated view fields to views in its layout and later releases
 * them. The one-argument constructor searches from the activity window's decor view. The
 * two-argument constructor looks up each id under the given root and casts the result to the
 * field's type. unbind nulls those fields and its own target reference, so the activity no longer
 * holds these views.
 */
package com.sollevex.Livguardthreed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.Livguardthreed.R;

public class VehicleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; a null value marks the bindings as already
   * released.
   */
  private VehicleDetailsActivity target;

  @UiThread
  public VehicleDetailsActivity_ViewBinding(VehicleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleDetailsActivity_ViewBinding(VehicleDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or a view of another type raises an error whose
    // message uses the quoted field description.
    target.vehicleModelSpinner = Utils.findRequiredViewAsType(source, R.id.vehicle_model_spinner, "field 'vehicleModelSpinner'", Spinner.class);
    target.fuelSpinner = Utils.findRequiredViewAsType(source, R.id.fuel_spinner, "field 'fuelSpinner'", Spinner.class);
    target.vehicleManufactureSpinner = Utils.findRequiredViewAsType(source, R.id.vehicle_manufacturer_spinner, "field 'vehicleManufactureSpinner'", Spinner.class);
    target.lineBreak = Utils.findRequiredViewAsType(source, R.id.separator_layout, "field 'lineBreak'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.segmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.segment_recycler_view, "field 'segmentRecyclerView'", RecyclerView.class);
    target.segmentLinearLayout = Utils.findRequiredViewAsType(source, R.id.segment_linear_layout, "field 'segmentLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleDetailsActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven annotated fields are cleared; views the activity found itself with
    // findViewById keep their references.
    target.vehicleModelSpinner = null;
    target.fuelSpinner = null;
    target.vehicleManufactureSpinner = null;
    target.lineBreak = null;
    target.recyclerView = null;
    target.segmentRecyclerView = null;
    target.segmentLinearLayout = null;
  }
}
