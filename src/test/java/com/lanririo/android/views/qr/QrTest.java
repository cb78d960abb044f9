/*
 * Drives the QR scanner screen end to end under Robolectric against the backend server. Each test
 * signs a phone in and opens MainActivity, then taps the toolbar QR button and builds
 * BarCodeCameraActivity from the intent the main screen started for a result. Codes are rendered
 * as bitmaps and fed to CameraStandIn. Once the scanner finishes, returnToMain passes its result
 * back, and the main screen's embedded fragment then shows either the parking order screen or the
 * pay screen. The main field is set by openQrScreen and read by every later helper, so
 * openQrScreen must run before returnToMain, screen or text.
 */
package com.lanririo.android.views.qr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanririo.android.R;
import com.lanririo.android.ServerTestBase;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AddCarBody;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.b_main.MainActivity;
import com.lanririo.android.views.e_qr.a_act.BarCodeCameraActivity;
import com.lanririo.android.views.e_qr.c_frag_qr_pay.fragment.QrPayFragment;
import com.lanririo.android.views.e_qr.d_frag_qr_pay_complete.QrPayCompleteFragment;
import com.lanririo.android.views.h_order.fragment.OrderRecyclerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import camera.CameraStandIn;
import net.glxn.qrgen.android.QRCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QrTest extends ServerTestBase {

    /**
     * Set by openQrScreen and read by screen, text and returnToMain, so calling any of those first
     * throws a NullPointerException.
     */
    private MainActivity main;

    /** Opens the main screen of the signed-in user and taps the toolbar's QR button; returns the QR screen. */
    private BarCodeCameraActivity openQrScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the work that setup posted to the main looper, so the tap hits a settled screen.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.toolbarQr).performClick();
        // This same intent is what qr.getIntent() returns later in returnToMain, which lets
        // receiveResult match it to the pending request.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // Granted before the scanner is built, so its setup runs with the camera permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BarCodeCameraActivity qr = Robolectric.buildActivity(BarCodeCameraActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return qr;
    }

    /** Holds a QR code of the text up to the camera. */
    private static void showToCamera(String text) {
        // The code is drawn at 300 by 300 pixels and shown as one camera frame. The scanner
        // answers asynchronously, so callers wait on a toast or on finishing rather than checking
        // at once.
        CameraStandIn.showFrame(QRCode.from(text).withSize(300, 300).bitmap());
    }

    /** Waits for the QR screen to close with its result and hands that result to the main screen. */
    private void returnToMain(final BarCodeCameraActivity qr) throws Exception {
        // Polled, because decoding and the server lookup finish after the frame is shown. An
        // unknown code leaves the scanner open, as the first test checks.
        assertTrue(waitFor(() -> qr.isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
        // Robolectric does not pass results between activities by itself, so the scanner's result
        // intent is handed to the main screen by hand, keyed by the original request intent.
        shadowOf(main).receiveResult(qr.getIntent(), Activity.RESULT_OK, shadowOf(qr).getResultIntent());
    }

    /**
     * The fragment in the main screen's embedded container, which is the screen the scan navigated
     * to.
     */
    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.embedded);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void scanningParkingCodeOpensItsOrderScreenAndUnknownCodeShowsServerMessage() throws Exception {
        signIn("380501110001");
        BarCodeCameraActivity qr = openQrScreen();

        // An unknown code keeps the scanner open and shows the server's message as a toast. The
        // next code is then shown to the same scanner instance.
        showToCamera("no-such-code");
        assertTrue(waitFor(() -> "Парковку не знайдено".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(qr.isFinishing());

        showToCamera("kyiv-102");
        returnToMain(qr);
        // The street view is checked as well because the order fragment can be in place before its
        // view exists.
        assertTrue(waitFor(() -> screen() instanceof OrderRecyclerFragment && main.findViewById(R.id.orderParkingStreet) != null));
        assertEquals("вул. Велика Васильківська, 5", text(R.id.orderParkingStreet));
    }

    @Test
    public void showTabShowsQrOfChosenCar() throws Exception {
        String phone = "380501110002";
        signIn(phone);
        // Cars are added straight through the API. signIn then runs again, and the test relies on
        // SPrefs.getUserCars, read next, holding both cars in this order.
        RetrofitService.getService().addUserCar(new AddCarBody("", "AA1111AA", "1")).execute();
        RetrofitService.getService().addUserCar(new AddCarBody("", "BB2222BB", "2")).execute();
        signIn(phone);
        List<Car> cars = SPrefs.getInstance().getUserCars();
        BarCodeCameraActivity qr = openQrScreen();

        qr.findViewById(R.id.qrNavShowCode).performClick();
        ShadowLooper.idleMainLooper();
        // The show tab starts on the first stored car, and decode reads the generated code back
        // from the image.
        assertEquals(cars.get(0).getCode(), decode((ImageView) qr.findViewById(R.id.qrShowIvCode)));

        qr.findViewById(R.id.qrShowTvCar).performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric does not lay out the picker's list by itself. Measuring it and giving it a
        // 500 by 1000 box creates the view holder at position 1 before it is clicked.
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        // Position 1 is the second car, BB2222BB, matching index 1 of the stored list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(cars.get(1).getCode(), decode((ImageView) qr.findViewById(R.id.qrShowIvCode)));
        assertTrue(((TextView) qr.findViewById(R.id.qrShowTvCar)).getText().toString().contains("BB2222BB"));
    }

    @Test
    public void merchantCodeOpensPayScreenShowsTheDeclineAndPays() throws Exception {
        signIn("380501110003");
        // Saves a card, which the pay screen later shows in masked form.
        addCard();
        BarCodeCameraActivity qr = openQrScreen();

        // A merchant code opens QrPayFragment rather than an order list. The amount 17.05 UAH is
        // shown split into a whole part of 17 and a cents part of 05.
        showToCamera("merchant-20001");
        returnToMain(qr);
        ShadowLooper.idleMainLooper();
        assertTrue(screen() instanceof QrPayFragment);
        assertEquals("Кав'ярня «Зерно»", text(R.id.seller_tv));
        assertEquals("17", text(R.id.sum_tv));
        assertEquals("05", text(R.id.sum_cents_tv));
        assertEquals("UAH", text(R.id.currency_tv));

        // Advances the main looper by 1.5 seconds of scheduled time so that work the pay screen
        // posted with a delay runs. The masked card number is then awaited.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(waitFor(() -> text(R.id.card_tv).contains("555555******4444")));
        main.findViewById(R.id.pay_btn).performClick();
        // With BackendServer.operatorPaymentsPaid not yet set in this test, the payment is
        // expected to be declined with a toast, leaving the pay screen in place.
        assertTrue(waitFor(() -> "Платіж відхилено".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(screen() instanceof QrPayFragment);

        // A static flag on BackendServer. After it is set, the next tap is expected to reach
        // QrPayCompleteFragment showing the same 17 and 05.
        BackendServer.operatorPaymentsPaid = true;
        main.findViewById(R.id.pay_btn).performClick();
        assertTrue(waitFor(() -> screen() instanceof QrPayCompleteFragment));
        assertEquals("17", text(R.id.sum_tv));
        assertEquals("05", text(R.id.sum_cents_tv));
    }

    /** The text of the QR code that the image view shows. */
    private static String decode(ImageView view) throws Exception {
        // Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // ARGB pixels, row by row, with the stride equal to the width. A 300 by 300 bitmap gives
        // 90000 ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells ZXing the image holds only the code and its margin, so it skips
        // searching a photo. decode throws if no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
