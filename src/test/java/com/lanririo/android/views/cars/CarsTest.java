/*
 * Drives the cars screens (list, add form, update form) through the drawer, the QR screen and the
 * start-up dialog, using the tap, swipe and settle helpers of DrawerScreenTestBase. openCars signs
 * in with a different phone number in each test, so every test starts with no cars. addCar records
 * the row count before it taps, then waits for exactly one more row, which both the adapter and
 * the laid-out children must show. Some tests add cars through RetrofitService directly to set up
 * server state that the form would reject.
 */
package com.lanririo.android.views.cars;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanririo.android.R;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AddCarBody;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.DrawerScreenTestBase;
import com.lanririo.android.views.c_map.fragment.MapFragFragment;
import com.lanririo.android.views.e_qr.a_act.BarCodeCameraActivity;
import com.lanririo.android.views.h_order.fragment.OrderFragment;
import com.lanririo.android.views.j_user_cars.act.CarsActivity;
import com.lanririo.android.views.j_user_cars.add_car.fragment.AddCarFragment;
import com.lanririo.android.views.j_user_cars.fragment.UserCarsFragment;
import com.lanririo.android.views.j_user_cars.update_car.fragment.UpdateCarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cars screen from the drawer of the main screen: adding, changing the model, deleting and
 * choosing the main car, against the backend stand-in.
 */
public class CarsTest extends DrawerScreenTestBase {

    /** Signs in, opens the main screen and, once the car models are loaded, the cars screen. */
    private void openCars(String phone) throws Exception {
        // signIn must come before openMain, which waits until SPrefs holds the car model list; the
        // add form checks model names against that list.
        signIn(phone);
        openMain(() -> SPrefs.getInstance().getModelCars() != null);
        openDrawerItem(R.id.nav_car);
        // The cars screen opens behind a skip button that hides the list until it is tapped.
        tap(view(R.id.btn_skip));
    }

    private RecyclerView list() {
        return (RecyclerView) view(R.id.carsRvCards);
    }

    /** Waits for the cars screen to show this many cars. */
    private void waitForCars(int count) throws InterruptedException {
        // Requires the adapter count and the child count to match, so rows are both bound and laid
        // out before rowText reads them by child index.
        assertTrue(settle(() -> current() instanceof UserCarsFragment && list().getAdapter() != null
                && list().getAdapter().getItemCount() == count && list().getChildCount() == count));
    }

    private void fillAndSave(String model, String plate) {
        ((TextView) view(R.id.addCarModelName)).setText(model);
        ((TextView) view(R.id.addCarEtCarPlate)).setText(plate);
        tap(view(R.id.addCarBtnSave));
    }

    private void addCar(String model, String plate) throws InterruptedException {
        // Before the first car is added the list may have no adapter yet, which is counted as zero
        // cars.
        int before = list().getAdapter() == null ? 0 : list().getAdapter().getItemCount();
        tap(view(R.id.cardsBtnAddCar));
        assertTrue(current() instanceof AddCarFragment);
        fillAndSave(model, plate);
        waitForCars(before + 1);
    }

    private String rowText(int position, int id) {
        return ((TextView) list().getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void addedCarsAreListedWithTheirModelsAndPlates() throws Exception {
        openCars("380507070001");
        addCar("Audi", "AA1234BB");
        addCar("Toyota", "KA5678CE");

        assertEquals("Audi", rowText(0, R.id.itemCarsTvCarName));
        assertEquals("AA1234BB", rowText(0, R.id.itemCarsTvCarPlate));
        assertEquals("Toyota", rowText(1, R.id.itemCarsTvCarName));
        assertEquals("KA5678CE", rowText(1, R.id.itemCarsTvCarPlate));
    }

    @Test
    public void addFormRejectsMissingOrUnknownModelAndEmptyPlate() throws Exception {
        openCars("380507070002");
        tap(view(R.id.cardsBtnAddCar));

        // Each call refills both fields and taps save again, so each expected toast comes from a
        // single fault: an empty model, then a model name not in the loaded list, then an empty
        // plate.
        fillAndSave("", "AA1234BB");
        assertEquals(main.getString(R.string.errorNotModelCar), ShadowToast.getTextOfLatestToast());
        fillAndSave("Zaporozhets", "AA1234BB");
        assertEquals(main.getString(R.string.errorModelCar), ShadowToast.getTextOfLatestToast());
        fillAndSave("Audi", "");
        assertEquals(main.getString(R.string.errorNotFilled), ShadowToast.getTextOfLatestToast());
        // No attempt saved, so the form is still showing.
        assertTrue(current() instanceof AddCarFragment);
    }

    @Test
    public void changingTheModelShowsTheNewOne() throws Exception {
        openCars("380507070003");
        addCar("Audi", "AA1234BB");

        // The more option of a swiped row opens the update form, which uses the same model field
        // id as the add form.
        swipeAndTap(list(), 0, R.id.itemCarsRlMore);
        assertTrue(current() instanceof UpdateCarFragment);
        ((TextView) view(R.id.addCarModelName)).setText("Mazda");
        tap(view(R.id.addCarBtnSave));

        // Waits on the row text itself, not the count, because the update keeps one row and only
        // its model changes.
        assertTrue(settle(() -> current() instanceof UserCarsFragment && list().getChildCount() == 1
                && rowText(0, R.id.itemCarsTvCarName).equals("Mazda")));
        assertEquals("AA1234BB", rowText(0, R.id.itemCarsTvCarPlate));
    }

    @Test
    public void deletingOneCarLeavesTheOther() throws Exception {
        openCars("380507070004");
        addCar("Audi", "AA1234BB");
        addCar("Toyota", "KA5678CE");

        swipeAndTap(list(), 0, R.id.itemCarsRlDelete);
        confirmDialog();

        waitForCars(1);
        assertEquals("KA5678CE", rowText(0, R.id.itemCarsTvCarPlate));
    }

    @Test
    public void theStarMakesACarTheMainOneForTheOrderScreen() throws Exception {
        openCars("380507070005");
        addCar("Audi", "AA1234BB");
        addCar("Toyota", "KA5678CE");

        tap(list().getChildAt(1).findViewById(R.id.itemCarsIvStar));
        assertTrue(((Checkable) list().getChildAt(1).findViewById(R.id.itemCarsIvStar)).isChecked());
        assertFalse(((Checkable) list().getChildAt(0).findViewById(R.id.itemCarsIvStar)).isChecked());

        OrderFragment order = openOrder("1");
        assertEquals("Toyota KA5678CE", ((TextView) order.getView().findViewById(R.id.orderTvCar)).getText().toString());
    }

    /** The row that showed the deleted car's mark shows none for the car without a model. */
    @Test
    public void aRowShowsNoMarkForACarWithoutModel() throws Exception {
        openCars("380507070008");
        addCar("Audi", "AA1234BB");
        // Waits until the first row has an image drawn for its mark, so that the later null check
        // means the row was rebound with nothing.
        assertTrue(settle(() -> mark(0) != null));
        // Adds a car with an empty model straight through the API, since the form rejects an empty
        // model.
        RetrofitService.getService().addUserCar(new AddCarBody("", "KA5678CE", "")).execute();

        // Deleting the first row moves the model-less car into position 0, which reuses the view
        // that showed the Audi mark.
        swipeAndTap(list(), 0, R.id.itemCarsRlDelete);
        confirmDialog();

        assertTrue(settle(() -> list().getChildCount() == 1 && rowText(0, R.id.itemCarsTvCarPlate).equals("KA5678CE")));
        assertNull(mark(0));
    }

    private Drawable mark(int position) {
        return ((ImageView) list().getChildAt(position).findViewById(R.id.itemCarsIvCarMark)).getDrawable();
    }

    /** A car kept on the server without a model is offered for a model at start-up. */
    @Test
    public void aCarWithoutModelIsOfferedForOneAtStartUp() throws Exception {
        // Signs in, adds a car with no model through the API, then signs in again with the same
        // phone before opening the main screen.
        signIn("380507070006");
        RetrofitService.getService().addUserCar(new AddCarBody("", "AA1234BB", "")).execute();
        signIn("380507070006");
        // The start-up dialog appears only after the car models load, so confirmDialog runs after
        // this wait.
        openMain(() -> SPrefs.getInstance().getModelCars() != null);

        confirmDialog();
        assertTrue(current() instanceof UpdateCarFragment);
        ((TextView) view(R.id.addCarModelName)).setText("Kia");
        tap(view(R.id.addCarBtnSave));
        // Saving the model from the start-up flow returns to the map rather than to the cars list.
        assertTrue(settle(() -> current() instanceof MapFragFragment));

        openDrawerItem(R.id.nav_car);
        tap(view(R.id.btn_skip));
        waitForCars(1);
        assertEquals("Kia", rowText(0, R.id.itemCarsTvCarName));
    }

    /** The QR screen's car button, for a user without cars, opens the cars screen on its own. */
    @Test
    public void carsScreenOpenedFromTheQrScreenAddsACarAndCloses() throws Exception {
        signIn("380507070007");
        openMain(() -> SPrefs.getInstance().getModelCars() != null);
        tap(main.findViewById(R.id.toolbarQr));
        // The QR button starts the scanner for a result, so the intent is read from the
        // started-for-result record.
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        // The camera permission is granted before the scanner is built from that intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BarCodeCameraActivity qr = Robolectric.buildActivity(BarCodeCameraActivity.class, scanner).setup().get();
        tap(qr.findViewById(R.id.qrNavShowCode));
        tap(qr.findViewById(R.id.qrShowBtnAddCar));

        Intent next = shadowOf(qr).getNextStartedActivity();
        assertEquals(CarsActivity.class.getName(), next.getComponent().getClassName());
        CarsActivity cars = Robolectric.buildActivity(CarsActivity.class, next).setup().get();
        // Moving host to CarsActivity makes current() and view() read that activity's
        // R.id.embedded, not the main screen's.
        host = cars;
        assertTrue(current() instanceof UserCarsFragment);
        tap(view(R.id.btn_skip));
        addCar("Audi", "AA1234BB");
        assertEquals("Audi", rowText(0, R.id.itemCarsTvCarName));

        // The back button of a cars screen started from the QR screen finishes the activity.
        tap(cars.findViewById(R.id.carsNavBack));
        assertTrue(cars.isFinishing());
    }
}
