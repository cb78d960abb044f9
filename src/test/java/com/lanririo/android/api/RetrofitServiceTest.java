/*
 * Calls the API client from RetrofitService.getService() directly against the server that
 * ServerTestBase runs, and checks only the status fields of the responses. One test registers a
 * phone, confirms it with the code the server issued for that phone, and expects status 1 plus a
 * session. The other test sends a wrong code, a car update and an end-parking request, and checks
 * that each one is refused.
 */
package com.lanririo.android.api;

import com.lanririo.android.ServerTestBase;
import com.lanririo.android.api.body.CarNameAndModelBody;
import com.lanririo.android.api.body.ConfirmAuthBody;
import com.lanririo.android.api.body.EndParkingBody;
import com.lanririo.android.api.body.RegistrationBody;
import com.lanririo.android.api.responses.CarNameAndModelResponse;
import com.lanririo.android.api.responses.ConfirmAuthResponse;
import com.lanririo.android.api.responses.EndParkingResponse;
import com.lanririo.android.api.responses.ReceiveSMSResponse;
import com.lanririo.android.utils.SPrefs;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

public class RetrofitServiceTest extends ServerTestBase {

    private static final String PHONE = "380501112233";

    @Test
    public void signInThroughTheRealClient() throws Exception {
        ReceiveSMSResponse sms = RetrofitService.getService().register(new RegistrationBody(PHONE)).execute().body();
        assertEquals(1, sms.getStatus());

        ConfirmAuthResponse auth = RetrofitService.getService()
                .confirmAuth(new ConfirmAuthBody(PHONE, server.smsCode(PHONE), "push-id")).execute().body();

        assertEquals(1, auth.getStatus());
        assertNotNull(auth.getSession());
    }

    @Test
    public void serverRefusesWhatItDoesNotKnow() throws Exception {
        RetrofitService.getService().register(new RegistrationBody(PHONE)).execute();
        // Picks a code that cannot match the issued one. If the server's code happens to be
        // 000000, the wrong code is 111111; otherwise it is 000000.
        String wrongCode = server.smsCode(PHONE).equals("000000") ? "111111" : "000000";
        ConfirmAuthResponse auth = RetrofitService.getService()
                .confirmAuth(new ConfirmAuthBody(PHONE, wrongCode, "push-id")).execute().body();
        assertNotEquals(1, auth.getStatus());

        // Confirms with the right code and stores the phone in SPrefs before the car update. That
        // update sends car id 1 with an empty name and model 999, and the test requires exactly
        // -22 back.
        RetrofitService.getService().confirmAuth(new ConfirmAuthBody(PHONE, server.smsCode(PHONE), "push-id")).execute();
        SPrefs.getInstance().setPhoneNumber(PHONE);
        CarNameAndModelResponse car = RetrofitService.getService()
                .updateCarNameAndModel(new CarNameAndModelBody(1, "", 999)).execute().body();
        assertEquals(-22, car.getStatus());

        // Ends parking for action "1", which this test never started. Any status other than 1
        // passes.
        EndParkingResponse end = RetrofitService.getService().postEndParking(new EndParkingBody("1")).execute().body();
        assertNotEquals(1, end.getStatus());
    }
}
