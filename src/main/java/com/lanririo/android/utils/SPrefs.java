/*
 * Wraps the app's default SharedPreferences in one object, normally reached through getInstance,
 * and stores session, account, car, card, payment, map position and onboarding values under fixed
 * string keys. Plain values go straight through typed get/put calls. Structured values are kept as
 * JSON strings, either serialized here with Gson or handed in already serialized by the caller,
 * and decoded on each read with Gson and a TypeToken. Each write goes through edit() then apply(),
 * so the new value is visible in memory at once while the disk write happens in the background.
 * When a key was never written, getLang and getCity fall back to fixed defaults, while the other
 * JSON getters hand an empty string to Gson and return null.
 */
package com.lanririo.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cardtek.masterpass.data.Card;
import cardtek.masterpass.data.MasterPassCard;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.models.AbonemHistoryModel;
import com.lanririo.android.api.models.Abonements;
import com.lanririo.android.api.models.ActionsModel;
import com.lanririo.android.api.models.AnalyticParamModel;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.Cars;
import com.lanririo.android.api.models.CityModel;
import com.lanririo.android.api.models.LangModel;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.models.PaymentMethodModel;
import com.lanririo.android.api.responses.GetMpCredentialsResponse;

import java.util.ArrayList;

public class SPrefs {

    /**
     * Lazily created shared instance: the first getInstance call creates it, and both overloads
     * return it from then on. The constructors are public too, but every instance reads the same
     * default preferences file.
     */
    private static SPrefs instance;

    private SharedPreferences preferences;

    /**
     * Absent marker: string getters return it for keys never set, and isLoginned, getLang and
     * getCity compare against it to decide whether a value exists.
     */
    public static final String DEF = "";
    /**
     * Fallback language used when nothing is stored or the stored JSON fails to parse; it has the
     * same code and string resource as the first entry of getAppLangs.
     */
    public static final LangModel DEF_LANG = new LangModel("ua", R.string.lang_ua);
    /**
     * Fallback city, returned by getCity only when no city string has been stored.
     */
    public static final CityModel DEF_CITY = new CityModel("1", "Київ");
    /**
     * Declared outside APP_PREFERENCES_KEYS but written to the same preferences file, so
     * clearAllPreferences removes it as well.
     */
    public static final String KEY_USER_ID = "KEY_USER_ID";

    /**
     * Key names for the values below, except KEY_USER_ID and the literal keys selected_card and
     * parking_model. Renaming a string here leaves values saved under the old key unreachable, and
     * getters then report them as unset.
     */
    public interface APP_PREFERENCES_KEYS {
        String SESSION_KEY = "session_key";
        String PHONE_NUMBER = "phone_number";
        String IS_FCM_ON = "is_fcm_on";
        String APP_LANG = "app_lang";
        String APP_CITY = "app_city";
        String KEY_USER_HASH = "key_user_hash";
        String KEY_FCM_TOKEN = "key_shared_preferences_token";
        String KEY_USER_CARS = "key_user_cars";
        String KEY_MODEL_CARS = "key_model_cars";
        String KEY_USER_MAIN_CAR = "key_user_main_car";
        String MP_CREDENTIALS = "mp_credentials";
        String KEY_USER_CARDS = "key_user_cards";
        String KEY_USER_MAIN_CARD = "key_user_main_card";
        String KEY_USER_ZOOM = "key_user_zoom";
        String KEY_USER_LAT = "key_user_lat";
        String KEY_USER_LONG = "key_user_long";
        String IS_OPEN_GATE = "is_open_gate";
        String IS_FROM_SPLASH = "is_from_splash";
        String IS_BOARD_REGISTRATION = "key_board_registration";
        String IS_BOARD_CAR = "key_board_car";
        String IS_BOARD_CARD = "key_board_card";
        String IS_BOARD_TIMER = "key_board_timer";
        String IS_MODELS_FILL = "key_models_fill";
        String KEY_USER_SELECT_CARS = "key_user_select_cars";
        String KEY_PARKING_PLACE_ID = "key_parking_place_id";
        String KEY_PARKING_ACTION_ID = "key_parking_action_id";
        String KEY_USER_HISTORY_ABONEMENTS = "key_user_history_abonements";
        String KEY_USER_ABONEMENTS = "key_user_abonements";
        String KEY_PAYMENT_METOD = "key_payment_metod";
        String KEY_PAYMENT_METOD_MAIN = "key_payment_metod_main";
        String KEY_IS_PAYING = "key_us_paying";
        String KEY_ANALYTIC = "key_analytic";
        String KEY_INTERCEPT_PARKING = "key_intercept_parking";
        String KEY_BONUS_ACTION = "key_bonus_action";
        String KEY_CITY_ONE_PARK = "key_city_one_park";
        String KEY_IS_GRANTED = "key_isGranted";
        String KS_AVAILABLE = "KS_AVAILABLE";
        String KS_MAIN = "KS_MAIN";
        String KEY_EXPLANATION_DIALOG = "KEY_EXPLANATION_DIALOG";
    }

    public SPrefs(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Takes its context from ApplicationWrapper.getContext(), so that call must already return a
     * usable context when the first instance is built this way.
     */
    public SPrefs() {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationWrapper.getContext());
    }

    public static SPrefs getInstance() {
        if (instance == null) {
            instance = new SPrefs();
        }
        return instance;
    }

    /**
     * The context is used only if this call creates the instance; once it exists, the passed
     * context is ignored and the existing instance is returned.
     */
    public static SPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SPrefs(context);
        }
        return instance;
    }

    /**
     * Removes every key in the file, including the session key and phone number. Afterwards
     * isLoginned returns false, and isFcmOn and isFromSplash fall back to their true defaults.
     */
    public void clearAllPreferences() {
        preferences.edit().clear().apply();
    }

    ///session_key

    public String getSessionKey() {
        return preferences.getString(APP_PREFERENCES_KEYS.SESSION_KEY, DEF);
    }

    public void setSessionKey(String sessionKey) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.SESSION_KEY, sessionKey).apply();
    }

    ///FCM

    public boolean isFcmOn() {
        // Defaults to true, so notifications count as on until setFcmOn(false) has been stored.
        return preferences.getBoolean(APP_PREFERENCES_KEYS.IS_FCM_ON, true);
    }

    public void setFcmOn(boolean isFcmOn) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.IS_FCM_ON, isFcmOn).apply();
    }

    ///phone num

    public String getPhoneNumber() {
        return preferences.getString(APP_PREFERENCES_KEYS.PHONE_NUMBER, DEF);
    }

    public void setPhoneNumber(String phoneNumber) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.PHONE_NUMBER, phoneNumber).apply();
    }

    /**
     * Login is judged from the phone number alone: any stored value other than DEF gives true, and
     * an unset or cleared number gives false. The session key is not checked.
     */
    public boolean isLoginned() {
        return !preferences.getString(APP_PREFERENCES_KEYS.PHONE_NUMBER, DEF).contentEquals(DEF);
    }

    ///language

    public void setLang(String appLanguage) {
        // Stores the string exactly as given. getLang parses it as LangModel JSON, so the caller
        // must pass serialized JSON and not a bare code such as ua.
        preferences.edit().putString(APP_PREFERENCES_KEYS.APP_LANG, appLanguage).apply();
    }

    public LangModel getLang() {
        // Only a non-empty stored value is parsed. Malformed JSON is caught below and returns
        // DEF_LANG instead of throwing.
        if (!preferences.getString(APP_PREFERENCES_KEYS.APP_LANG, DEF).contentEquals(DEF)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(preferences.getString(APP_PREFERENCES_KEYS.APP_LANG, DEF), new TypeToken<LangModel>() {
                }.getType());
            } catch (IllegalStateException | JsonSyntaxException e) {
                return DEF_LANG;
            }
        } else {
            return DEF_LANG;
        }
    }

    /**
     * Same contract as setLang: the caller passes CityModel JSON, which getCity decodes.
     */
    public void setCity(String city) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.APP_CITY, city).apply();
    }

    public CityModel getCity() {
        // Unlike getLang, there is no catch here, so a stored string that is not valid CityModel
        // JSON makes fromJson throw JsonSyntaxException to the caller.
        if (!preferences.getString(APP_PREFERENCES_KEYS.APP_CITY, DEF).contentEquals(DEF)) {
            Gson gson = new Gson();
            return gson.fromJson(preferences.getString(APP_PREFERENCES_KEYS.APP_CITY, DEF), new TypeToken<CityModel>() {
            }.getType());
        } else {
            return DEF_CITY;
        }
    }

    public void setUserHash(String hash) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_USER_HASH, hash).apply();
    }

    public String getUserHash() {
        return preferences.getString(APP_PREFERENCES_KEYS.KEY_USER_HASH, DEF);
    }

    public void setFcmToken(String token) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_FCM_TOKEN, token).apply();
    }

    /**
     * Defaults to null rather than DEF, so callers check for null to see that no token has been
     * saved.
     */
    public String getFcmToken() {
        return preferences.getString(APP_PREFERENCES_KEYS.KEY_FCM_TOKEN, null);
    }

    /**
     * Takes an already serialized JSON array, which getUserCars decodes as a list of Car.
     */
    public void setUserCars(String jsonString) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_USER_CARS, jsonString).apply();
    }

    /**
     * Expects JSON of a Cars list, which getModelCars reads back.
     */
    public void setModelCars(String jsonString) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_MODEL_CARS, jsonString).apply();
    }

    public void setIsKSAvailable(boolean avaliable) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.KS_AVAILABLE, avaliable).apply();
    }

    public boolean getKSAvailable() {
        return preferences.getBoolean(APP_PREFERENCES_KEYS.KS_AVAILABLE, false);
    }

    public void setIsKSMain(boolean isMain) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.KS_MAIN, isMain).apply();
    }

    public boolean getKSMain() {
        return preferences.getBoolean(APP_PREFERENCES_KEYS.KS_MAIN, false);
    }

    /**
     * Builds a new list from the stored JSON on every call. With nothing stored, Gson receives the
     * empty DEF string and returns null, so callers get null, not an empty list.
     */
    public ArrayList<Car> getUserCars() {
        Gson gson = new Gson();
        return gson.fromJson(preferences.getString(APP_PREFERENCES_KEYS.KEY_USER_CARS, DEF), new TypeToken<ArrayList<Car>>() {
        }.getType());
    }

    /**
     * Decodes the same way as getUserCars and returns null when no model list has been saved.
     */
    public ArrayList<Cars> getModelCars() {
        Gson gson = new Gson();
        return gson.fromJson(preferences.getString(APP_PREFERENCES_KEYS.KEY_MODEL_CARS, DEF), new TypeToken<ArrayList<Cars>>() {
        }.getType());
    }

    public void setUserMainCar(String jsonString) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_USER_MAIN_CAR, jsonString).apply();
    }

    /**
     * Returns null when no main car JSON has been stored.
     */
    public Car getUserMainCar() {
        Gson gson = new Gson();
        return gson.fromJson(preferences.getString(APP_PREFERENCES_KEYS.KEY_USER_MAIN_CAR, DEF), new TypeToken<Car>() {
        }.getType());
    }

    public void setMPCredentials(String jsonString) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.MP_CREDENTIALS, jsonString).apply();
    }

    /**
     * Returns null until setMPCredentials has stored a JSON string.
     */
    public GetMpCredentialsResponse getMPCredentials() {
        Gson gson = new Gson();
        return gson.fromJson(preferences.getString(APP_PREFERENCES_KEYS.MP_CREDENTIALS, DEF), new TypeToken<GetMpCredentialsResponse>() {
        }.getType());
    }

    public void setUserCards(String jsonString) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_USER_CARDS, jsonString).apply();
    }

    /**
     * List elements decode as Card, while the main and selected card getters below decode to
     * MasterPassCard.
     */
    public ArrayList<Card> getUserCards() {
        Gson gson = new Gson();
        return gson.fromJson(preferences.getString(APP_PREFERENCES_KEYS.KEY_USER_CARDS, DEF), new TypeToken<ArrayList<Card>>() {
        }.getType());
    }

    public void setUserMainCard(String jsonString) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_USER_MAIN_CARD, jsonString).apply();
    }

    /**
     * Serializes the Card with Gson under the literal key selected_card, which is not listed in
     * APP_PREFERENCES_KEYS.
     */
    public void seSelectedtUserMainCard(Card card) {
        preferences.edit().putString("selected_card", new Gson().toJson(card)).apply();
    }

    public void setExplanationDialogShowed(boolean isShowed) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.KEY_EXPLANATION_DIALOG, isShowed).apply();
    }

    public boolean getExplanationDialogShowed() {
       return preferences.getBoolean(APP_PREFERENCES_KEYS.KEY_EXPLANATION_DIALOG, false);
    }

    /**
     * Decodes whatever JSON setUserMainCard stored as a MasterPassCard; returns null when nothing
     * is stored.
     */
    public MasterPassCard getUserMainCard() {
        Gson gson = new Gson();
        return gson.fromJson(preferences.getString(APP_PREFERENCES_KEYS.KEY_USER_MAIN_CARD, DEF), new TypeToken<MasterPassCard>() {
        }.getType());
    }

    /**
     * Reads back as a MasterPassCard the JSON that seSelectedtUserMainCard wrote from a Card. Gson
     * fills only the fields whose JSON names appear in the stored object.
     */
    public MasterPassCard getselectedUserMainCard() {
        Gson gson = new Gson();
        return gson.fromJson(preferences.getString("selected_card", DEF), new TypeToken<MasterPassCard>() {
        }.getType());
    }

    /**
     * Builds a fresh list from two fixed entries on every call and reads nothing from preferences;
     * its first entry matches DEF_LANG.
     */
    public ArrayList<LangModel> getAppLangs() {
        ArrayList<LangModel> list = new ArrayList<>();
        list.add(new LangModel("ua",R.string.lang_ua));
        list.add(new LangModel("en",R.string.lang_en));
        return list;
    }

    ///selected city for one parking

    public void setCityForOnePark(String city) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_CITY_ONE_PARK, city).apply();
    }

    /**
     * There is no fallback here: it returns null if setCityForOnePark was never called, and
     * malformed JSON throws.
     */
    public CityModel getCityForOnePark() {
       return new Gson().fromJson(preferences.getString(APP_PREFERENCES_KEYS.KEY_CITY_ONE_PARK, DEF), new TypeToken<CityModel>() {
        }.getType());
    }

    ///user_id

    public void setUserId(String id) {
        preferences.edit().putString(KEY_USER_ID, id).apply();
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, DEF);
    }

    ////parking model

    public void setParcingModel(ParkingModel model) {
        // Gson-serializes the model under the literal key parking_model, the same key
        // getParkingModel reads.
        preferences.edit().putString("parking_model", new Gson().toJson(model)).apply();
    }

    /**
     * Returns null until setParcingModel has run.
     */
    public ParkingModel getParkingModel() {
        return new Gson().fromJson(preferences.getString("parking_model", DEF), new TypeToken<ParkingModel>() {
        }.getType());
    }

    /////user position
    public boolean isOpenGate() {
        return preferences.getBoolean(APP_PREFERENCES_KEYS.IS_OPEN_GATE, false);
    }

    public void setOpenGate(boolean openGate) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.IS_OPEN_GATE, openGate).apply();
    }

    public void setUserZoom(float zoom) {
        preferences.edit().putFloat(APP_PREFERENCES_KEYS.KEY_USER_ZOOM, zoom).apply();
    }

    public float getUserZoom() {
        // Returns 0f when no zoom has been saved.
        return preferences.getFloat(APP_PREFERENCES_KEYS.KEY_USER_ZOOM, 0f);
    }

    /**
     * Stored as a float, which keeps about seven significant digits, so a latitude of 50.4501234
     * reads back as roughly 50.45012.
     */
    public void setUserLat(float lat) {
        preferences.edit().putFloat(APP_PREFERENCES_KEYS.KEY_USER_LAT, lat).apply();
    }

    /**
     * Returns -1f when no latitude was saved, and a saved value of -1f cannot be told apart from
     * that.
     */
    public float getUserLat() {
        return preferences.getFloat(APP_PREFERENCES_KEYS.KEY_USER_LAT, -1f);
    }

    public void setUserLong(float lon) {
        preferences.edit().putFloat(APP_PREFERENCES_KEYS.KEY_USER_LONG, lon).apply();
    }

    public float getUserLong() {
        // Uses the same -1f default as getUserLat.
        return preferences.getFloat(APP_PREFERENCES_KEYS.KEY_USER_LONG, -1f);
    }

    public boolean isFromSplash() {
        // Defaults to true, so it reads true until setFromSplash(false) has been stored.
        return preferences.getBoolean(APP_PREFERENCES_KEYS.IS_FROM_SPLASH, true);
    }

    public void setFromSplash(boolean isFromSplash) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.IS_FROM_SPLASH, isFromSplash).apply();
    }

    /////Board

    public boolean getBoardRegistration() {
        // This flag and the other Board flags below read false until their setters store true.
        return preferences.getBoolean(APP_PREFERENCES_KEYS.IS_BOARD_REGISTRATION, false);
    }

    public void setBoardRegistration(boolean isBoardRegistration) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.IS_BOARD_REGISTRATION, isBoardRegistration).apply();
    }

    public boolean getBoardCar() {
        return preferences.getBoolean(APP_PREFERENCES_KEYS.IS_BOARD_CAR, false);
    }

    public void setBoardCar(boolean isBoardCar) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.IS_BOARD_CAR, isBoardCar).apply();
    }

    public boolean getBoardCard() {
        return preferences.getBoolean(APP_PREFERENCES_KEYS.IS_BOARD_CARD, false);
    }

    public void setBoardCard(boolean isBoardCard) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.IS_BOARD_CARD, isBoardCard).apply();
    }

    public boolean getBoardTimer() {
        return preferences.getBoolean(APP_PREFERENCES_KEYS.IS_BOARD_TIMER, false);
    }

    public void setBoardTimer(boolean isBoardTimer) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.IS_BOARD_TIMER, isBoardTimer).apply();
    }

    public boolean getModelsFill() {
        return preferences.getBoolean(APP_PREFERENCES_KEYS.IS_MODELS_FILL, false);
    }

    public void setModelsFill(boolean isModelsFill) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.IS_MODELS_FILL, isModelsFill).apply();
    }

    /**
     * Serializes the Car with Gson here, unlike setUserMainCar, which expects the caller to pass a
     * JSON string.
     */
    public void setUserSelectCar(Car car) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_USER_SELECT_CARS, new Gson().toJson(car)).apply();
    }

    /**
     * Returns null when no car has been selected.
     */
    public Car getUserSelectCar() {
       return new Gson().fromJson(preferences.getString(APP_PREFERENCES_KEYS.KEY_USER_SELECT_CARS, DEF), new TypeToken<Car>() {
        }.getType());
    }

    public void setParkingPlaceId(String id) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_PARKING_PLACE_ID, id).apply();
    }

    public String getParkingPlaceId() {
        // Defaults to null, unlike getParkingActionId below, which defaults to DEF.
        return preferences.getString(APP_PREFERENCES_KEYS.KEY_PARKING_PLACE_ID, null);
    }

    /**
     * The running session's id, which an extension is requested for.
     */
    public void setParkingActionId(String id) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_PARKING_ACTION_ID, id).apply();
    }

    public String getParkingActionId() {
        // Returns DEF when no action id has been stored.
        return preferences.getString(APP_PREFERENCES_KEYS.KEY_PARKING_ACTION_ID, DEF);
    }

    ///user abonement history

    public void setUserHistoryAbonements(String jsonString) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_USER_HISTORY_ABONEMENTS, jsonString).apply();
    }

    /**
     * Returns null when setUserHistoryAbonements has never stored a JSON array.
     */
    public ArrayList<AbonemHistoryModel> getUserHistoryAbonements() {
        Gson gson = new Gson();
        return gson.fromJson(preferences.getString(APP_PREFERENCES_KEYS.KEY_USER_HISTORY_ABONEMENTS, DEF), new TypeToken<ArrayList<AbonemHistoryModel>>() {
        }.getType());
    }

    ///user abonement

    public void setUserAbonements(String jsonString) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_USER_ABONEMENTS, jsonString).apply();
    }

    /**
     * Decodes the caller-supplied JSON from setUserAbonements and returns null when nothing is
     * stored.
     */
    public ArrayList<Abonements> getUserAbonements() {
        Gson gson = new Gson();
        return gson.fromJson(preferences.getString(APP_PREFERENCES_KEYS.KEY_USER_ABONEMENTS, DEF), new TypeToken<ArrayList<Abonements>>() {
        }.getType());
    }

    public void setPaymentMetod(String jsonString) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_PAYMENT_METOD, jsonString).apply();
    }

    /**
     * Returns null until setPaymentMetod has stored a JSON array.
     */
    public ArrayList<PaymentMethodModel> getPaymentMetod() {
        Gson gson = new Gson();
        return gson.fromJson(preferences.getString(APP_PREFERENCES_KEYS.KEY_PAYMENT_METOD, DEF), new TypeToken<ArrayList<PaymentMethodModel>>() {
        }.getType());
    }

    public void setPaymentMetodMain(String jsonString) {
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_PAYMENT_METOD_MAIN, jsonString).apply();
    }

    /**
     * Returns the raw stored string without decoding it, or DEF when unset.
     */
    public String getPaymentMetodMain() {
        return preferences.getString(APP_PREFERENCES_KEYS.KEY_PAYMENT_METOD_MAIN, DEF);
    }

    public boolean getIsPaying() {
        return preferences.getBoolean(APP_PREFERENCES_KEYS.KEY_IS_PAYING, false);
    }

    public void setIsPaying(boolean isPaying) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.KEY_IS_PAYING, isPaying).apply();
    }

    public void setAnalyticInfo(AnalyticParamModel model) {
        // Serializes the model here; getAnalyticInfo returns null until this has run.
        preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_ANALYTIC , new Gson().toJson(model)).apply();
    }

    public AnalyticParamModel getAnalyticInfo() {
       return new Gson().fromJson(preferences.getString(APP_PREFERENCES_KEYS.KEY_ANALYTIC, DEF), new TypeToken<AnalyticParamModel>() {
        }.getType());
    }

    public void setInterceptParking(boolean isInterceptParking) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.KEY_INTERCEPT_PARKING,isInterceptParking).apply();
    }

    /**
     * Reads false until setInterceptParking(true) has been stored.
     */
    public boolean isInterceptParkinge() {
       return preferences.getBoolean(APP_PREFERENCES_KEYS.KEY_INTERCEPT_PARKING, false);
    }

    //Bonus action

    public void setBonusAction(String actions) {
      // Takes JSON of an ActionsModel list, which getBonusAction decodes.
      preferences.edit().putString(APP_PREFERENCES_KEYS.KEY_BONUS_ACTION, actions).apply();
    }

    /**
     * Returns null when no actions have been stored.
     */
    public ArrayList<ActionsModel> getBonusAction() {
        Gson gson = new Gson();
        return gson.fromJson(preferences.getString(APP_PREFERENCES_KEYS.KEY_BONUS_ACTION, DEF), new TypeToken<ArrayList<ActionsModel>>() {
        }.getType());
    }

    /**
     * Defaults to false until setGranted(true) has been stored.
     */
    public boolean isGranted() {
        return preferences.getBoolean(APP_PREFERENCES_KEYS.KEY_IS_GRANTED, false);
    }

    public void setGranted(boolean isGranted) {
        preferences.edit().putBoolean(APP_PREFERENCES_KEYS.KEY_IS_GRANTED, isGranted).apply();
    }
}
