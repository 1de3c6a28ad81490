package com.sollevex.Livguardthreed.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sollevex.Livguardthreed.model.ProductModel;

import java.util.ArrayList;

/**
 * Singleton class to handle Database operations
 */
public class DatabaseBackend extends SQLiteOpenHelper {

    /**
     * Shared instance created by the first getInstance call. That first call's context is used for
     * every later caller. The public constructor can still build separate instances.
     */
    private static DatabaseBackend instance = null;

    public DatabaseBackend(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    //to create initial table structure
    public static String CREATE_PRODUCT_STATEMENT = "create table battery_model(segment TEXT, vehicle_manufacturer TEXT, " +
            "vehicle_model TEXT, fuel TEXT, " +
            "livguard_battery_model TEXT, capacity TEXT, livguard_brand TEXT, Warranty TEXT );";

    private static final String DATABASE_NAME = "battery_products";
    private static final int DATABASE_VERSION = 1;


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_PRODUCT_STATEMENT);
    }

    /**
     * Returns single instance for DatabaseBackend class
     *
     * @param context context of application
     * @return instance of DatabaseBackend
     */
    public static synchronized DatabaseBackend getInstance(Context context) {
        // Synchronized so two threads cannot each build their own instance.
        if (instance == null) {
            instance = new DatabaseBackend(context);
        }
        return instance;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is built anew; AppController fills it again from assets when it is empty.
        db.execSQL("drop table if exists battery_model");
        db.execSQL(CREATE_PRODUCT_STATEMENT);
    }

    /**
     * Function to create rows from models
     *
     * @param productModel Model of the row to insert
     */
    public void createProduct(ProductModel productModel) {
        // Inserts are not deduplicated, so loading the same model twice stores two rows. The
        // getters below drop repeats when reading.
        SQLiteDatabase db = this.getWritableDatabase();

        db.insert("battery_model", null, productModel.getContentValues());
    }

    /**
     * Queries database to get all segments
     *
     * @return List of segments
     */
    public ArrayList<String> getsegment() {
        ArrayList<String> arrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        // Returns segments in first-seen row order with repeats dropped. The contains check makes
        // this quadratic in the number of rows.
        String query = "select segment from battery_model";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String res = cursor.getString(cursor.getColumnIndex("segment"));
                if (!arrayList.contains(res)) {
                    arrayList.add(res);
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Queries database to get all vehicle manufacturer
     *
     * @param segment segment of vehicle
     * @return List of vehicle manufacturers
     */
    public ArrayList<String> getVehicleManufacturer(String segment) {
        ArrayList<String> arrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        // Selection arguments must be non-null, because SQLiteDatabase rejects a null bind value.
        // Only vehicle_manufacturer is read from the full rows, and repeats are skipped.
        String[] selectionArgs = {segment};
        Cursor cursor = db.query("battery_model", null, "segment=?", selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String res = cursor.getString(cursor.getColumnIndex("vehicle_manufacturer"));
                if (!arrayList.contains(res)) {
                    arrayList.add(res);
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Queries database to get all vehicle model
     *
     * @param segment              segment of vehicle
     * @param vehicle_manufacturer vehicle manufacturer name
     * @return List of vehicle model
     */
    public ArrayList<String> getVehicleModel(String segment, String vehicle_manufacturer) {
        ArrayList<String> arrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String[] selectionArgs = {segment, vehicle_manufacturer};
        Cursor cursor = db.query("battery_model", null, "segment=? and vehicle_manufacturer=?", selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String res = cursor.getString(cursor.getColumnIndex("vehicle_model"));
                if (!arrayList.contains(res)) {
                    arrayList.add(res);
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Queries database to get all fuel type
     *
     * @param segment              segment of vehicle
     * @param vehicle_manufacturer vehicle manufacturer name
     * @param vehicle_model        vehicle model name
     * @return List of fuel type
     */
    public ArrayList<String> getFuelType(String segment, String vehicle_manufacturer, String vehicle_model) {
        ArrayList<String> arrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String[] selectionArgs = {segment, vehicle_manufacturer, vehicle_model};
        Cursor cursor = db.query("battery_model", null, "segment=? and vehicle_manufacturer=? and vehicle_model =?", selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String res = cursor.getString(cursor.getColumnIndex("fuel"));
                if (!arrayList.contains(res)) {
                    arrayList.add(res);
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Queries database to get all battery data
     *
     * @param segment              segment of vehicle
     * @param vehicle_manufacturer vehicle manufacturer name
     * @param vehicle_model        vehicle model name
     * @param fuelType             fuel type of vehicle
     * @return List of battery
     */
    public ArrayList<ProductModel> getBatteryData(String segment, String vehicle_manufacturer, String vehicle_model, String fuelType) {
        ArrayList<ProductModel> arrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        // DISTINCT compares case-sensitively, so rows differing only in case, such as "AB" and
        // "ab", both come back. containsProduct then drops those case-only repeats.
        String query = "select DISTINCT livguard_battery_model,livguard_brand,Warranty,capacity from battery_model where (segment = ? ) " +
                "AND (fuel = ? ) " +
                "AND (vehicle_manufacturer = ? ) " +
                "AND (vehicle_model = ? )";
        // Bound values in the order of the placeholders; null is matched as the text "null"
        String[] queryArgs = {String.valueOf(segment), String.valueOf(fuelType),
                String.valueOf(vehicle_manufacturer), String.valueOf(vehicle_model)};
        Cursor cursor = db.rawQuery(query, queryArgs);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ProductModel productModel = new ProductModel();

                productModel.setBattery_model(cursor.getString(cursor.getColumnIndex("livguard_battery_model")));
                productModel.setLiveguard_Brand(cursor.getString(cursor.getColumnIndex("livguard_brand")));
                productModel.setWarranty(cursor.getString(cursor.getColumnIndex("Warranty")));
                productModel.setCapacity(cursor.getString(cursor.getColumnIndex("capacity")));

                if (!containsProduct(arrayList, productModel)) {
                    arrayList.add(productModel);
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Checks for duplication of previous inputs in current battery query
     *
     * @param arrayList    Current List of ProductModels
     * @param productModel Single product model to append
     * @return boolean if true, table has already duplicate row.
     */
    private boolean containsProduct(ArrayList<ProductModel> arrayList, ProductModel productModel) {
        // Linear scan, so building a list of n models costs about n²/2 comparisons. Each field of
        // the new model must be non-null, since equalsIgnoreCase is called on it. A null field in
        // an existing model only makes that comparison fail.
        boolean isPresent = false;
        for (int i = 0; i < arrayList.size(); i++) {
            ProductModel oldProductModel = arrayList.get(i);
            if (productModel.getLiveguard_Brand().equalsIgnoreCase(oldProductModel.getLiveguard_Brand())
                    && productModel.getBattery_model().equalsIgnoreCase(oldProductModel.getBattery_model())
                    && productModel.getWarranty().equalsIgnoreCase(oldProductModel.getWarranty())
                    && productModel.getCapacity().equalsIgnoreCase(oldProductModel.getCapacity())) {
                isPresent = true;
                break;
            }
        }
        return isPresent;
    }

    /**
     * Queries database to get all battery data
     *
     * @param segment              segment of vehicle
     * @param vehicle_manufacturer vehicle manufacturer name
     * @param vehicle_model        vehicle model name
     * @param battery_model        vehicle battery_model name
     * @return List of battery
     */
    public ArrayList<ProductModel> getbatteryModel(String segment, String vehicle_manufacturer, String vehicle_model, String battery_model) {
        ArrayList<ProductModel> arrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String[] selectionArgs = {segment, vehicle_manufacturer, vehicle_model, battery_model};
        Cursor cursor = db.query("battery_model", null, "segment=? and vehicle_manufacturer=? and vehicle_model=? and livguard_battery_model=?", selectionArgs, null, null, null);
        // Unlike the other getters, this keeps every matching row, repeats included, and reads all
        // columns through fromCursor.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                ProductModel productModel = ProductModel.fromCursor(cursor);
                arrayList.add(productModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }


    /**
     * Logs every row of the product table
     */
    public void getProductRow() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from battery_model";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String segment = cursor.getString(cursor.getColumnIndex("segment"));
                String vehicleModel = cursor.getString(cursor.getColumnIndex("vehicle_model"));
                String vehicleManufacturer = cursor.getString(cursor.getColumnIndex("vehicle_manufacturer"));
                String fuel = cursor.getString(cursor.getColumnIndex("fuel"));
                String capacity = cursor.getString(cursor.getColumnIndex("capacity"));
                String brand = cursor.getString(cursor.getColumnIndex("livguard_brand"));
                String batteryModel = cursor.getString(cursor.getColumnIndex("livguard_battery_model"));
                String warranty = cursor.getString(cursor.getColumnIndex("Warranty"));
                // Fields from fuel onward are joined with no separator. Fuel "Petrol" followed by
                // capacity "35" is logged as "Petrol35".
                Log.e("Row Value ", segment + " " + vehicleModel + " " + vehicleManufacturer + " " + fuel + capacity + brand + batteryModel + warranty);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }
}
