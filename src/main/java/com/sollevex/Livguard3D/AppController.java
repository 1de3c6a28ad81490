/*
 * Keeps the application as a static context from the start of onCreate, then fills the battery
 * table from a CSV asset, synchronously on the main thread, but only when the DatabaseBackend
 * instance reports no segments. Because that check decides the load, the table is filled on a
 * first start or after it has been emptied, and not again while any segment is present.
 */
package com.sollevex.Livguard3D;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.sollevex.Livguardthreed.database.DatabaseBackend;
import com.sollevex.Livguardthreed.model.ProductModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The application class. It holds the context that the screens build SharedPref from, and on the
 * first start fills the battery table from the data shipped in assets.
 */
public class AppController extends Application {

    private static final String BATTERY_DATA = "battery_models.csv";
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        DatabaseBackend database = DatabaseBackend.getInstance(this);
        if (database.getsegment().isEmpty()) {
            loadBatteryData(database);
        }
    }

    /**
     * Every line becomes a row, the header too, its columns in ProductModel's constructor order.
     * The header's "segment" is the first segment, the one SegmentAdapter leaves out.
     */
    private void loadBatteryData(DatabaseBackend database) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(BATTERY_DATA), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Fields are split on every comma with no quoting, and split drops trailing empty
                // strings, so each line needs eight fields with a non-empty last one; a shorter
                // line throws ArrayIndexOutOfBoundsException, which the catch below does not take.
                String[] c = line.split(",");
                database.createProduct(new ProductModel(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7]));
            }
        } catch (IOException e) {
            Log.e(AppController.class.getSimpleName(), "Battery data not loaded", e);
        }
    }

    public static Context getmContext() {
        return mContext;
    }

    public static void setmContext(Context context) {
        mContext = context;
    }
}
