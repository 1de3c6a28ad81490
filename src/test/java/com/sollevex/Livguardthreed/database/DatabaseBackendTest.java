/*
 * Works on DatabaseBackend's single shared instance, which the cleanup closes and clears through
 * reflection so that every test opens a new one. The cases cover the battery query folding rows
 * that differ only in letter case, the model query returning exact repeats, the asset load through
 * AppController.onCreate, and a refill after onUpgrade.
 */
package com.sollevex.Livguardthreed.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollevex.Livguard3D.AppController;
import com.sollevex.Livguardthreed.model.ProductModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseBackendTest {

    /**
     * Getters in ProductModel's constructor argument order, so a row can be compared with the
     * model it was built from.
     */
    private static List<String> fields(ProductModel p) {
        return Arrays.asList(p.getVehicle_manufacture(), p.getSegment(), p.getVehicle_model(), p.getFuel(),
                p.getCapacity(), p.getLiveguard_Brand(), p.getBattery_model(), p.getWarranty());
    }

    /** The rows written here stay in the shared instance: the next test starts with a new one. */
    @After
    public void dropInstance() throws Exception {
        Field instance = DatabaseBackend.class.getDeclaredField("instance");
        instance.setAccessible(true);
        ((DatabaseBackend) instance.get(null)).close();
        instance.set(null, null);
    }

    @Test
    public void batteryDataDropsCaseOnlyRepeatsWhileBatteryModelKeepsEveryRow() {
        DatabaseBackend database = DatabaseBackend.getInstance(RuntimeEnvironment.getApplication());
        ProductModel battery = new ProductModel("Maker", "Test", "M1", "Petrol", "35", "Brand", "AB 1", "24 Months");
        database.createProduct(battery);
        // Differs from the first only in the letter case of brand, battery model and warranty; the
        // third call repeats the first exactly.
        database.createProduct(new ProductModel("Maker", "Test", "M1", "Petrol", "35", "BRAND", "ab 1", "24 months"));
        database.createProduct(battery);

        List<ProductModel> batteries = database.getBatteryData("Test", "Maker", "M1", "Petrol");
        assertEquals(1, batteries.size());
        assertEquals(Arrays.asList("AB 1", "Brand", "24 Months", "35"), Arrays.asList(batteries.get(0).getBattery_model(),
                batteries.get(0).getLiveguard_Brand(), batteries.get(0).getWarranty(), batteries.get(0).getCapacity()));

        List<ProductModel> rows = database.getbatteryModel("Test", "Maker", "M1", "AB 1");
        // Battery model is matched by exact case here: AB 1 finds both exact copies but not the ab
        // 1 row.
        assertEquals(2, rows.size());
        assertEquals(fields(battery), fields(rows.get(0)));
        assertEquals(fields(battery), fields(rows.get(1)));
    }

    @Test
    public void batteryDataIsLoadedOnceWithItsHeaderFirst() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        // Robolectric already ran onCreate when it built the application, so this second call
        // finds segments present and must not load again, which leaves the checked row there once.
        app.onCreate();
        DatabaseBackend database = DatabaseBackend.getInstance(app);
        assertEquals("segment", database.getsegment().get(0));
        assertEquals(1, database.getbatteryModel("Car", "Maruti Suzuki", "Swift", "PP 35L").size());
    }

    @Test
    public void upgradeRebuildsTheTableAndTheStartFillsItAgain() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        DatabaseBackend database = DatabaseBackend.getInstance(app);
        database.onUpgrade(database.getWritableDatabase(), 1, 2);
        assertTrue(database.getsegment().isEmpty());
        app.onCreate();
        assertEquals("segment", database.getsegment().get(0));
    }
}
