/*
 * Holds one battery-fitment row, with vehicle details plus the matching battery model, capacity
 * and warranty, and converts it to and from the battery_model table. Rows are written with
 * getContentValues and read back with fromCursor. Both are keyed by the same column-name
 * constants, so those constants are what ties the Java fields to the table schema. The static
 * getters expose those names for queries built elsewhere.
 */
package com.sollevex.Livguardthreed.model;

import android.content.ContentValues;
import android.database.Cursor;

public class ProductModel extends AbstractEntry {
    /**
     * Field names differ from their column names, for example liveguard_Brand is stored under
     * livguard_brand; the constants below are what the database sees.
     */
    public String segment;
    public String vehicle_manufacture;
    public String vehicle_model;
    public String fuel;
    public String liveguard_Brand;
    public String battery_model;
    public String capacity;
    public String warranty;

    /**
     * Each name must match its table column exactly, including case as in "Warranty", because both
     * writes and cursor lookups use these strings.
     */
    public static final String TABLE_NAME = "battery_model";
    public static final String VEHICLE_MANUFACTURER = "vehicle_manufacturer";
    public static final String SEGMENT = "segment";
    public static final String VEHICLE_MODEL = "vehicle_model";
    public static final String FUEL = "fuel";
    public static final String CAPACITY = "capacity";
    public static final String LIVGUARD_BRAND = "livguard_brand";
    public static final String LIVGUARD_BATTERY_MODEL = "livguard_battery_model";
    public static final String WARRANTY = "Warranty";

    /**
     * Arguments put manufacturer before segment, unlike the field order; fromCursor relies on this
     * order, and since every parameter is a String, reordering them would swap values without any
     * error.
     */
    public ProductModel(String vehicle_manufacturer, String segment, String vehicle_model,
                        String fuel, String capacity, String liveguard_brand,
                        String livguard_battery_model, String warranty) {
        this.segment = segment;
        this.vehicle_manufacture = vehicle_manufacturer;
        this.vehicle_model = vehicle_model;
        this.fuel = fuel;
        this.battery_model = livguard_battery_model;
        this.capacity = capacity;
        this.liveguard_Brand = liveguard_brand;
        this.warranty = warranty;
    }

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public ProductModel() {
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static String getVehicleManufacturer() {
        return VEHICLE_MANUFACTURER;
    }

    public static String getSEGMENT() {
        return SEGMENT;
    }

    public static String getVehicleModel() {
        return VEHICLE_MODEL;
    }

    public static String getFUEL() {
        return FUEL;
    }

    public static String getCAPACITY() {
        return CAPACITY;
    }

    public static String getLivguardBrand() {
        return LIVGUARD_BRAND;
    }

    public static String getLivguardBatteryModel() {
        return LIVGUARD_BATTERY_MODEL;
    }

    public static String getWARRANTY() {
        return WARRANTY;
    }


    public String getVehicle_manufacture() {
        return vehicle_manufacture;
    }

    public void setVehicle_manufacture(String vehicle_manufacture) {
        this.vehicle_manufacture = vehicle_manufacture;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getVehicle_model() {
        return vehicle_model;
    }

    public void setVehicle_model(String vehicle_model) {
        this.vehicle_model = vehicle_model;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public String getLiveguard_Brand() {
        return liveguard_Brand;
    }

    public void setLiveguard_Brand(String liveguard_Brand) {
        this.liveguard_Brand = liveguard_Brand;
    }

    public String getBattery_model() {
        return battery_model;
    }

    public void setBattery_model(String battery_model) {
        this.battery_model = battery_model;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    @Override
    public ContentValues getContentValues() {
        // Puts all eight vehicle columns, null values included; the uuid column from AbstractEntry
        // is not written here.
        ContentValues cv = new ContentValues();
        cv.put(SEGMENT, getSegment());
        cv.put(VEHICLE_MANUFACTURER, getVehicle_manufacture());
        cv.put(VEHICLE_MODEL, getVehicle_model());
        cv.put(FUEL, getFuel());
        cv.put(LIVGUARD_BATTERY_MODEL, getBattery_model());
        cv.put(CAPACITY, getCapacity());
        cv.put(LIVGUARD_BRAND, getLiveguard_Brand());
        cv.put(WARRANTY, getWarranty());
        return cv;
    }

    /**
     * The cursor must already sit on a row, and all eight columns must be in its projection;
     * columns are found by name, so their order in the query does not matter. uuid is not read, so
     * the result's uuid stays null.
     */
    public static ProductModel fromCursor(Cursor cursor) {
        return new ProductModel(cursor.getString(cursor.getColumnIndex(VEHICLE_MANUFACTURER)),
                cursor.getString(cursor.getColumnIndex(SEGMENT)),
                cursor.getString(cursor.getColumnIndex(VEHICLE_MODEL)),
                cursor.getString(cursor.getColumnIndex(FUEL)),
                cursor.getString(cursor.getColumnIndex(CAPACITY)),
                cursor.getString(cursor.getColumnIndex(LIVGUARD_BRAND)),
                cursor.getString(cursor.getColumnIndex(LIVGUARD_BATTERY_MODEL)),
                cursor.getString(cursor.getColumnIndex(WARRANTY)));
    }
}
