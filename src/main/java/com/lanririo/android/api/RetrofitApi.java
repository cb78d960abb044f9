/*
 * Declares the calls the app makes through Retrofit; each method returns a Call that does nothing
 * until execute() or enqueue() runs it. The Java method name never reaches the server. Which RPC
 * runs is fixed by the body class passed in, so the declared response type has to match what that
 * RPC replies. RetrofitService builds the implementation: its Gson writes a BaseBody as its
 * arguments string verbatim, parses replies into the declared types, and posts enqueue callbacks
 * to the main looper.
 */
package com.lanririo.android.api;

import com.lanririo.android.api.body.AbonementsBody;
import com.lanririo.android.api.body.ActionsBody;
import com.lanririo.android.api.body.ActivateCodeBody;
import com.lanririo.android.api.body.AddCarBody;
import com.lanririo.android.api.body.AddCardMethodBody;
import com.lanririo.android.api.body.AllParkingActiveSessionBody;
import com.lanririo.android.api.body.AllParkingsBody;
import com.lanririo.android.api.body.AuthCredentialsBody;
import com.lanririo.android.api.body.CarNameAndModelBody;
import com.lanririo.android.api.body.CarsBody;
import com.lanririo.android.api.body.CheckAuthBody;
import com.lanririo.android.api.body.CitiesBody;
import com.lanririo.android.api.body.CityByGPSBody;
import com.lanririo.android.api.body.CommitPurchaseBody;
import com.lanririo.android.api.body.ConfirmAuthBody;
import com.lanririo.android.api.body.ContinueParkingBody;
import com.lanririo.android.api.body.DeleteCarBody;
import com.lanririo.android.api.body.EndParkingBody;
import com.lanririo.android.api.body.FindSubsByParkingBody;
import com.lanririo.android.api.body.GetAbonementsBody;
import com.lanririo.android.api.body.MyAbonementsBody;
import com.lanririo.android.api.body.NotifyParkingBody;
import com.lanririo.android.api.body.ParkingActionBody;
import com.lanririo.android.api.body.ParkingPlaceInfoBody;
import com.lanririo.android.api.body.PaymentAbonementBody;
import com.lanririo.android.api.body.PaymentHistoryByIdBody;
import com.lanririo.android.api.body.PaymentHistoryShotBody;
import com.lanririo.android.api.body.PaymentMethodBody;
import com.lanririo.android.api.body.PaymentParkingBody;
import com.lanririo.android.api.body.QrRequestBody;
import com.lanririo.android.api.body.RegistrationBody;
import com.lanririo.android.api.body.StatusBody;
import com.lanririo.android.api.body.TokenBody;
import com.lanririo.android.api.body.UpdateCarBody;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.responses.AbonementsHistoryResponse;
import com.lanririo.android.api.responses.ActionsResponse;
import com.lanririo.android.api.responses.ActivateCodeResponse;
import com.lanririo.android.api.responses.AddCarResponse;
import com.lanririo.android.api.responses.AddCardMethodResponse;
import com.lanririo.android.api.responses.AllParkingsResponse;
import com.lanririo.android.api.responses.AuthCredentialsResponse;
import com.lanririo.android.api.responses.CarNameAndModelResponse;
import com.lanririo.android.api.responses.CheckAuthResponse;
import com.lanririo.android.api.responses.CitiesResponse;
import com.lanririo.android.api.responses.CommitTokenResponse;
import com.lanririo.android.api.responses.ConfirmAuthResponse;
import com.lanririo.android.api.responses.EndParkingResponse;
import com.lanririo.android.api.responses.GetActionInfoNewResponse;
import com.lanririo.android.api.responses.GetCityIdResponse;
import com.lanririo.android.api.responses.GetPaymentAbonementResponse;
import com.lanririo.android.api.responses.GetTokenResponse;
import com.lanririo.android.api.responses.ModelCarsResponse;
import com.lanririo.android.api.responses.ParkingActionResponse;
import com.lanririo.android.api.responses.PaymentHistoryByIdResponse;
import com.lanririo.android.api.responses.PaymentHistoryShotResponse;
import com.lanririo.android.api.responses.PaymentMethodResponse;
import com.lanririo.android.api.responses.PaymentParkingResponse;
import com.lanririo.android.api.responses.ReceiveSMSResponse;
import com.lanririo.android.api.responses.SubByParkId;
import com.lanririo.android.api.responses.UserAbonementsResponse;
import com.lanririo.android.api.responses.UserCarsResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server API. Every call posts its body's arguments JSON to "api"; the body's "method" key
 * names the RPC, and LangInterceptor appends the language, so the path becomes /api/ua or
 * /api/en. The documents live under "docs", which keeps its path.
 */
public interface RetrofitApi {

    @POST("api")
    Call<ReceiveSMSResponse> register(@Body RegistrationBody body);

    @POST("api")
    Call<ConfirmAuthResponse> confirmAuth(@Body ConfirmAuthBody body);

    /**
     * Sends getAuthCredentials with the stored phone number and a fresh requestId.
     */
    @POST("api")
    Call<AuthCredentialsResponse> getAuthCredentials(@Body AuthCredentialsBody body);

    /**
     * The all flag in CitiesBody chooses between the full city list and a subset, and both come
     * back as CitiesResponse.
     */
    @POST("api")
    Call<CitiesResponse> getCities(@Body CitiesBody body);

    @POST("api")
    Call<CheckAuthResponse> checkAuth(@Body CheckAuthBody body);

    /**
     * The requestId in ActivateCodeBody is taken once, at construction, and Call.clone() resends
     * the same arguments, so a retry repeats the requestId.
     */
    @POST("api")
    Call<ActivateCodeResponse> activateCode(@Body ActivateCodeBody body);

    @POST("api")
    Call<CommitTokenResponse> postCommitPurchase(@Body CommitPurchaseBody body);

    @POST("api")
    Call<GetActionInfoNewResponse> getParkingActionInfoNew(@Body AllParkingActiveSessionBody body);

    /**
     * The reply is parsed as EndParkingResponse, unlike the notifyParkingEnding call below, whose
     * reply is not parsed at all.
     */
    @POST("api")
    Call<EndParkingResponse> postEndParking(@Body EndParkingBody body);

    /**
     * Declared with a raw ResponseBody, so the Gson converter is bypassed and the caller receives
     * the unparsed reply, which Retrofit expects to be closed after use.
     */
    @POST("api")
    Call<ResponseBody> notifyParkingEnding(@Body NotifyParkingBody body);

    /**
     * Answers with the place itself; its status is the String "1" on success.
     */
    @POST("api")
    Call<ParkingModel> getParkingPlaceInfo(@Body ParkingPlaceInfoBody body);

    /**
     * The same call for a scanned parking code: the place is looked up by its hash id.
     */
    @POST("api")
    Call<ParkingModel> getParkingPlaceInfo(@Body QrRequestBody body);

    @POST("api")
    Call<ActionsResponse> getActions(@Body ActionsBody body);

    /**
     * CarsBody sends only the stored number, so the list returned belongs to the number held in
     * SPrefs when the body was constructed.
     */
    @POST("api")
    Call<UserCarsResponse> getUserCars(@Body CarsBody body);

    /**
     * Takes StatusBody rather than a car-specific body, so the RPC run is whatever StatusBody's
     * getMethod() returns.
     */
    @POST("api")
    Call<ModelCarsResponse> getCarsModel(@Body StatusBody body);

    @POST("api")
    Call<PaymentMethodResponse> getPaymentMethod(@Body PaymentMethodBody body);

    /**
     * Raw ResponseBody, so nothing is parsed and the reply content is left to the caller.
     */
    @POST("api")
    Call<ResponseBody> updateUserCar(@Body UpdateCarBody body);

    /**
     * Raw reply as well, so a failed delete shows only through the HTTP status or through the
     * caller reading the body itself.
     */
    @POST("api")
    Call<ResponseBody> deleteUserCar(@Body DeleteCarBody body);

    /**
     * AddCarBody sends modelid as a JSON string and carmodel as free text, which may be empty; the
     * reply is parsed as AddCarResponse.
     */
    @POST("api")
    Call<AddCarResponse> addUserCar(@Body AddCarBody body);

    /**
     * CarNameAndModelBody sends modelid and carid as JSON numbers, whereas addUserCar sends its
     * model id as a string.
     */
    @POST("api")
    Call<CarNameAndModelResponse> updateCarNameAndModel(@Body CarNameAndModelBody body);

    /**
     * Shares its reply type with getSubsOne, so both parse into the same AllParkingsResponse
     * fields.
     */
    @POST("api")
    Call<AllParkingsResponse> getAllParkings(@Body AllParkingsBody body);

    /**
     * The parkings sold by subscription (getAbonements) come back in the AllParkingsResponse
     * shape.
     */
    @POST("api")
    Call<AllParkingsResponse> getSubsOne(@Body GetAbonementsBody body);

    @POST("api")
    Call<SubByParkId> getSubsByParkingId(@Body FindSubsByParkingBody body);

    /**
     * Takes AbonementsBody, whose method key is getAllAbonements, so this runs the RPC for
     * subscriptions on sale in every city, not the user's own ones.
     */
    @POST("api")
    Call<UserAbonementsResponse> getAbonementsList(@Body AbonementsBody body);

    /**
     * The user's own subscriptions with their receipts (getAbonementsList).
     */
    @POST("api")
    Call<AbonementsHistoryResponse> getMyAbonements(@Body MyAbonementsBody body);

    @POST("api")
    Call<GetPaymentAbonementResponse> getPaymentAbonement(@Body PaymentAbonementBody body);

    /**
     * Parsed as PaymentHistoryShotResponse, a different type from the per-id history reply of
     * getPaymentHistoryById.
     */
    @POST("api")
    Call<PaymentHistoryShotResponse> getPaymentHistoryShot(@Body PaymentHistoryShotBody body);

    @POST("api")
    Call<PaymentHistoryByIdResponse> getPaymentHistoryById(@Body PaymentHistoryByIdBody body);

    /**
     * Sends only the stored number and a requestId; nothing card-related is in the body.
     */
    @POST("api")
    Call<AddCardMethodResponse> addCardMasterPassMethod(@Body AddCardMethodBody body);

    @POST("api")
    Call<ParkingActionResponse> getParkingAction(@Body ParkingActionBody body);

    /**
     * Replies in the ParkingActionResponse shape, like getParkingAction.
     */
    @POST("api")
    Call<ParkingActionResponse> continueParking(@Body ContinueParkingBody body);

    @POST("api")
    Call<PaymentParkingResponse> getPaymentParking(@Body PaymentParkingBody body);

    @POST("api")
    Call<GetCityIdResponse> getCityByGPS(@Body CityByGPSBody body);

    /**
     * As with every reply here, Gson leaves fields absent from the JSON at their Java defaults,
     * null or 0, rather than failing.
     */
    @POST("api")
    Call<GetTokenResponse> getNewToken(@Body TokenBody body);

    /**
     * HTML of the offer (rules) document.
     */
    @GET("docs/oferta")
    Call<ResponseBody> getOferta();

    /**
     * HTML of the second rules document.
     */
    @GET("docs/oferta2")
    Call<ResponseBody> getOferta2();

    /**
     * HTML of the current promotion.
     */
    @GET("docs/promo")
    Call<ResponseBody> getPromo();
}
