/*
 * Tests the battery finder with English saved, going from the segment list through the three
 * spinners to the battery list. It also checks that an absent labels file leaves the labels empty
 * without stopping the segments. The screen qualifier makes the window tall enough for every
 * needed row to be laid out, since texts reads only the rows the RecyclerView has attached.
 */
package com.sollevex.Livguardthreed.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sollevex.Livguard3D.SharedPref;
import com.sollevex.Livguardthreed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1000dp")
public class VehicleDetailsActivityTest {

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Five idle passes give work that one pass posts for the next, such as adapter updates and
     * spinner selections, time to run before the checks.
     */
    private static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String selected(Spinner spinner) {
        return (String) spinner.getSelectedItem();
    }

    @Test
    public void finderShowsTheLabelsAndListsTheBatteriesOfASegment() throws Exception {
        List<String> files = SavedContent.saveEnglish();
        VehicleDetailsActivity activity = Robolectric.buildActivity(VehicleDetailsActivity.class).setup().get();
        settle();

        List<String> titles = Files.readAllLines(Paths.get(files.get(17)));
        TextView[] labels = {activity.select_segment_text, activity.select_vehicle_text, activity.select_model_txt,
                activity.select_fuel_text, activity.battery_result_tv};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(titles.get(i + 1), labels[i].getText().toString());
        }
        // The CSV header's segment row is expected to be absent from this list.
        assertEquals(Arrays.asList("Car", "SUV/ MUV", "3 Wheeler", "Tractor", "Motorcycle", "Scooter", "CV"),
                texts(activity.segmentRecyclerView, R.id.segment_text));
        assertEquals(View.GONE, activity.recyclerView.getVisibility());

        // Tapping Car is expected to fill the spinners with their first entries; choosing the
        // second fuel then fills the result list.
        activity.segmentRecyclerView.getChildAt(0).findViewById(R.id.car_image).performClick();
        settle();
        assertEquals("Maruti Suzuki", selected(activity.vehicleManufactureSpinner));
        assertEquals("Swift", selected(activity.vehicleModelSpinner));
        assertEquals("Petrol", selected(activity.fuelSpinner));
        activity.fuelSpinner.setSelection(1);
        settle();

        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(Arrays.asList("PowerPlus", "ProDrive"), texts(activity.recyclerView, R.id.brand_name));
        assertEquals(Arrays.asList("PP 45L", "PD 45R"), texts(activity.recyclerView, R.id.model_name));
        assertEquals(Arrays.asList("45 Ah", "45 Ah"), texts(activity.recyclerView, R.id.capacity));
        assertEquals(Arrays.asList("48 Months", "36 Months"), texts(activity.recyclerView, R.id.warranty));
        ImageView car = activity.segmentRecyclerView.getChildAt(0).findViewById(R.id.car_image);
        // The selected segment's image is expected to switch to its on drawable.
        assertEquals(R.drawable.car_on, shadowOf(car.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void finderOpensWithoutTheLabelsFile() {
        // A SharedPref with nothing saved, so there is no labels file at all.
        new SharedPref(RuntimeEnvironment.getApplication());
        VehicleDetailsActivity activity = Robolectric.buildActivity(VehicleDetailsActivity.class).setup().get();
        settle();
        assertEquals("", activity.select_segment_text.getText().toString());
        assertEquals("Car", texts(activity.segmentRecyclerView, R.id.segment_text).get(0));

        List<String> files = new ArrayList<>(SavedContent.saveEnglish());
        // Points entry 17 at a file that does not exist, the other case where the labels cannot be
        // read.
        files.set(17, files.get(17) + ".missing");
        activity.sharedPref.saveFilePath(files);
        activity = Robolectric.buildActivity(VehicleDetailsActivity.class).setup().get();
        settle();
        assertEquals("", activity.select_segment_text.getText().toString());
        assertEquals("Car", texts(activity.segmentRecyclerView, R.id.segment_text).get(0));
    }
}
