/*
 * Guides the user through a chained vehicle lookup: segments read from DatabaseBackend fill a
 * horizontal list, a tapped segment fills the manufacturer spinner, that choice fills the model
 * spinner, then the fuel spinner, and the chosen fuel loads battery products into a vertical
 * result list. onCreate binds the views, shows a header image and screen labels taken from files
 * whose paths come from SharedPref, and fills the segment list. SegmentAdapter gets this activity
 * as its listener and reports taps to onItemClick. Each spinner's listener is set up inside the
 * one above it, so earlier choices travel down as captured final values and each query filters on
 * every choice made so far.
 */
package com.sollevex.Livguardthreed.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevex.Livguard3D.AppController;
import com.sollevex.Livguard3D.SharedPref;
import com.sollevex.Livguardthreed.R;
import com.sollevex.Livguardthreed.adapter.BatteryDataAdapter;
import com.sollevex.Livguardthreed.adapter.SegmentAdapter;
import com.sollevex.Livguardthreed.database.DatabaseBackend;
import com.sollevex.Livguardthreed.model.ProductModel;
import com.sollevex.Livguardthreed.util.onItemClickListner;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the onItemClickListner handed to SegmentAdapter, which is how segment taps reach
 * onItemClick.
 */
public class VehicleDetailsActivity extends AppCompatActivity implements onItemClickListner{
    @BindView(R.id.vehicle_model_spinner)
    Spinner vehicleModelSpinner;
    @BindView(R.id.fuel_spinner)
    Spinner fuelSpinner;
    @BindView(R.id.vehicle_manufacturer_spinner)
    Spinner vehicleManufactureSpinner;
    @BindView(R.id.separator_layout)
    RelativeLayout lineBreak;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.segment_recycler_view)
    RecyclerView segmentRecyclerView;
    @BindView(R.id.segment_linear_layout)
    LinearLayout segmentLinearLayout;
    BatteryDataAdapter mAdapter;
   SegmentAdapter segmentAdapter;

    /**
     * Option lists behind each spinner; the listeners turn a selected position back into a string
     * by indexing these, so each list must stay the one its spinner's adapter was built from.
     */
    private List<String> vehicleModel;
    private List<String> fuelType;
    private List<String> vehicleManufacture;
    private List<String> segment;
    private List<ProductModel> batteryData;
    DatabaseBackend database;
TextView select_segment_text,select_vehicle_text,select_model_txt,select_fuel_text,battery_result_tv;
ImageView app_chart_header;
    /**
     * Lines of the labels file. These stay null when there is no path list or the file cannot be
     * opened, and the label step checks for that.
     */
    List<String> newLines;
    /**
     * File paths from SharedPref.getFileName(), read by fixed position, so the order of that list
     * decides which file each step opens.
     */
    List<String> filepath;
    SharedPref sharedPref;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vehicle_detail_activity);
        ButterKnife.bind(this);
        select_segment_text=findViewById(R.id.select_segment_text);
        select_vehicle_text=findViewById(R.id.select_vehicle_text);
        select_model_txt=findViewById(R.id.select_model_txt);
        select_fuel_text=findViewById(R.id.select_fuel_text);
        battery_result_tv=findViewById(R.id.battery_result_tv);
        app_chart_header=findViewById(R.id.app_chart_header);
        database = DatabaseBackend.getInstance(this);
        AppController.setmContext(this);
        if (sharedPref == null) {
            sharedPref = new SharedPref(AppController.getmContext());
        }
        // getFileName is called on the class, so it does not depend on the sharedPref instance
        // created just above.
        if (SharedPref.getFileName() != null) {
            filepath = SharedPref.getFileName();
            // The path at position 4 is parsed as a URI and shown as the header image.
            app_chart_header.setImageURI(Uri.parse(filepath.get(4)));
        }
        // With nothing downloaded yet there is no labels file, and the labels stay empty.
        if (filepath != null) {
            try {
                Log.d("total File", "" + filepath.size());
                for (int i = 0; i < filepath.size(); i++) {
                    Log.d("total file name", "" + filepath.get(i));
                }

                // the text file holding the screen's labels, one per line
                BufferedReader r = new BufferedReader(new FileReader(filepath.get(17)));
                // The list is created only after the file opens. A FileNotFoundException therefore
                // leaves newLines null, while an IOException during reading keeps the lines read
                // so far.
                newLines=new ArrayList<>();
                for (String line; (line = r.readLine()) != null; ) {

                    newLines.add(line);

                }
                r.close();
                Log.d(VehicleDetailsActivity.class.getSimpleName(), newLines.toString());

            } catch (final FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A labels file that is missing or unreadable leaves the labels empty too.
        if (newLines != null) {
            // Position 0 of the file is skipped; positions 1 to 5 fill the segment, vehicle,
            // model, fuel and result labels in that order.
            select_segment_text.setText(newLines.get(1));
            select_vehicle_text.setText(newLines.get(2));
            select_model_txt.setText(newLines.get(3));
            select_fuel_text.setText(newLines.get(4));
            battery_result_tv.setText(newLines.get(5));
        }

        // hide separation line and Recycler view
        lineBreak.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        // call segment list

        segment = database.getsegment();
        segmentAdapter = new SegmentAdapter(segment, this);
        // Segments sit in one horizontally scrolling row, unlike the vertical battery list built
        // later.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false);
        segmentRecyclerView.setLayoutManager(mLayoutManager);
        segmentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        segmentRecyclerView.setAdapter(segmentAdapter);
        segmentAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(final String segmentVal) {

        // call vehicle list
        vehicleManufacture = database.getVehicleManufacturer(segmentVal);

        ArrayAdapter<String> vehicleManufactureSpinnerArrayAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, vehicleManufacture);
        vehicleManufactureSpinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicleManufactureSpinner.setAdapter(vehicleManufactureSpinnerArrayAdapter);

        // The listener is replaced on every segment tap, and each new one captures that tap's
        // segmentVal.
        vehicleManufactureSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        //Call vehicle model
                        final String manufactureVal = vehicleManufacture.get(i);
                        // Models are narrowed by both the segment and the manufacturer chosen
                        // above.
                        vehicleModel = database.getVehicleModel(segmentVal,manufactureVal);

                        ArrayAdapter<String> vehicleModelSpinnerArrayAdapter = new ArrayAdapter<>(
                                VehicleDetailsActivity.this, android.R.layout.simple_spinner_item, vehicleModel);
                        vehicleModelSpinnerArrayAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        vehicleModelSpinner.setAdapter(vehicleModelSpinnerArrayAdapter);

                        vehicleModelSpinner
                                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        // call fuel type
                                        final String modelVal = vehicleModel.get(i);
                                        // Fuel types depend on all three earlier choices: segment,
                                        // manufacturer and model.
                                        fuelType = database.getFuelType(segmentVal,manufactureVal,modelVal);

                                        ArrayAdapter<String> fuelSpinnerArrayAdapter = new ArrayAdapter<>(
                                                VehicleDetailsActivity.this, android.R.layout.simple_spinner_item, fuelType);
                                        fuelSpinnerArrayAdapter
                                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        fuelSpinner.setAdapter(fuelSpinnerArrayAdapter);


                                        fuelSpinner
                                                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                    @Override
                                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                        String fuelVal = fuelType.get(i);
                                                        // The battery query takes all four captured choices.
                                                        // For example, segment S, manufacturer M, model X
                                                        // and fuel F query exactly (S, M, X, F).
                                                        batteryData = database.getBatteryData(segmentVal, manufactureVal, modelVal,fuelVal);

                                                        // The result area is shown only once a fuel type is
                                                        // picked, undoing the hiding done in onCreate.
                                                        lineBreak.setVisibility(View.VISIBLE);
                                                        recyclerView.setVisibility(View.VISIBLE);

                                                        // A new adapter and layout manager replace the old
                                                        // ones on each fuel pick, so earlier results are
                                                        // dropped rather than merged.
                                                        mAdapter = new BatteryDataAdapter(batteryData);
                                                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                                        recyclerView.setLayoutManager(mLayoutManager);
                                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                                        recyclerView.setAdapter(mAdapter);
                                                        mAdapter.notifyDataSetChanged();

                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                                    }
                                                });

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                    }

                    // Losing a selection at any level leaves the lists and results already shown
                    // as they are.
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
    }
}
