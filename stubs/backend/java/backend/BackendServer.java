// Stand-in for the app's parking backend: a small HTTP server (JDK com.sun.net.httpserver + Gson) that
// answers the app's RPCs from stubs/backend/data.json and in-memory state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import backend.BackendState.Abonement;
import backend.BackendState.Action;
import backend.BackendState.Car;
import backend.BackendState.CarModel;
import backend.BackendState.City;
import backend.BackendState.Merchant;
import backend.BackendState.Method;
import backend.BackendState.Payment;
import backend.BackendState.Place;
import backend.BackendState.PromoCode;
import backend.BackendState.Segment;
import backend.BackendState.User;
import backend.BackendState.UserAbonement;
import backend.BackendState.Visit;

/**
 * Serves, on 127.0.0.1 only:
 * <ul>
 * <li>POST /api/&lt;lang&gt; (lang "ua" or "en", else the "lang" header): a flat JSON object whose
 * "method" names the RPC; the user is the phone in "number". Replies are JSON with HTTP 200; a
 * business error is a status other than the success value plus "desc" in the request's language.
 * An unknown method or a malformed body gets HTTP 400 {"error": ...}.</li>
 * <li>GET /docs/oferta, /docs/oferta2, /docs/promo: small HTML by the "lang" header.</li>
 * <li>GET /img/&lt;name&gt;.png: a generated one-colour PNG (photos, car logos, bills).</li>
 * </ul>
 * Registration prints a fresh six-digit code per doRegister on System.out ("SMS code for ...").
 * <p>
 * Billing. doPaymentParking answers status 1 for the card (methodid 1) and for bonuses (-1), and
 * 20 for a mobile-operator method; doPaymentAbonement answers 1 for all. The server never takes a
 * card charge: the MasterPass SDK stand-in decides the card purchase (declined unless test code
 * sets it paid), and the app sends commitPurchase only after that purchase succeeded, so a card
 * commit (methodid 1, non-empty commitToken) is recorded as paid (status 100). A commit with a
 * mobile-operator method is a charge the server would take itself: it is declined (status -2)
 * unless test code sets {@link #operatorPaymentsPaid}. So is a merchant's QR payment, which the app
 * commits with the merchant's id as paymentid and the issued paymenttoken, without a purchase in the
 * SDK. A bonus commit (-1) spends the user's bonus balance and is declined when it is too low.
 * <p>
 * Formats: money in "price_full"/"balance"/"price" is UAH as a String ("20", "12.50"); "sum" is an
 * int in kopecks, as is a merchant's qrproductinfo "price" (a String). Dates are
 * "yyyy-MM-dd HH:mm:ss" (subscription dates "yyyy-MM-dd").
 * getParkingActionInfoNew sends "minutes_left" as whole minutes ("125"), "minutes_time" as the
 * elapsed minutes and "percent" as the elapsed share of the paid time. An hourly session whose
 * paid time is over stays the running one, with "minutes_left" "0", until the app ends it.
 */
public class BackendServer {

    /**
     * Billing gate for charges the server would take itself (mobile-operator methods, merchants' QR
     * payments): false declines them. Only test code sets it; no flag, property or setting does.
     */
    public static volatile boolean operatorPaymentsPaid = false;

    static final int OK = 1;
    static final int ERROR = -1;
    static final int DECLINED = -2;
    static final int COMMIT_WITH_TOKEN = 20;
    static final int COMMIT_OK = 100;
    static final int UNKNOWN_CAR = -22;
    static final int UNKNOWN_USER = -345;
    static final int CARD = 1;
    static final int BONUSES = -1;

    private final BackendState state;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final SecureRandom random = new SecureRandom();
    /** How far this server's clock is ahead of the machine's; only test code moves it (passTime). */
    private volatile long clockAhead = 0;

    private BackendServer(int port, BackendState state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /**
     * Port from args[0] (default 8080).
     */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.getUrl());
    }

    /**
     * Starts a server with fresh state from stubs/backend/data.json (relative to the working
     * directory); port 0 picks a free port.
     */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, BackendState.load(Paths.get(BackendState.DATA_FILE)));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL, ending with "/", e.g. for the app's "api.url" property. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The code the last doRegister sent to this phone (also printed), or null. */
    public String smsCode(String number) {
        synchronized (state) {
            return state.smsCodes.get(number);
        }
    }

    /** Moves this server's clock on, as if the time had passed (a test's hook). */
    public void passTime(long millis) {
        clockAhead += millis;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String lang = ex.getRequestHeaders().getFirst("lang");
            if ("POST".equals(ex.getRequestMethod()) && path.matches("/api(/\\w*)?/?")) {
                String[] parts = path.split("/");
                handleRpc(ex, parts.length > 2 ? parts[2] : lang);
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/docs/")) {
                Map<String, String> doc = state.data.docs.get(path.substring("/docs/".length()));
                if (doc == null) send(ex, 404, "text/plain", "Not found");
                else send(ex, 200, "text/html; charset=UTF-8", text(doc, lang));
            } else if ("GET".equals(ex.getRequestMethod()) && path.matches("/img/[\\w.-]+\\.png")) {
                send(ex, 200, "image/png", png(path.substring("/img/".length())));
            } else {
                sendJson(ex, 404, obj("error", "Not found: " + ex.getRequestMethod() + " " + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, obj("error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void handleRpc(HttpExchange ex, String lang) throws IOException {
        JsonObject params;
        try {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            params = body.getAsJsonObject();
        } catch (RuntimeException e) {
            sendJson(ex, 400, obj("error", "Malformed JSON body"));
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(params, lang, "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/");
        JsonObject reply;
        synchronized (state) {
            reply = call(r);
        }
        if (reply == null) sendJson(ex, 400, obj("error", "Unknown method: " + r.str("method")));
        else sendJson(ex, 200, reply);
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject json) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", json.toString());
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One RPC request: its arguments, language and the base URL for image links. */
    private static final class Req {
        final JsonObject p;
        final String lang, base;
        User user;

        Req(JsonObject p, String lang, String base) {
            this.p = p;
            this.lang = "en".equals(lang) ? "en" : "ua";
            this.base = base;
        }

        String str(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** 0 when absent or not a number. */
        double number(String key) {
            try {
                String s = str(key);
                return s == null ? 0 : Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int integer(String key) {
            return (int) number(key);
        }

        String t(String ua, String en) {
            return "en".equals(lang) ? en : ua;
        }
    }

    // ---- dispatch ----

    private JsonObject call(Req r) {
        String method = r.str("method");
        if (method == null) return null;
        switch (method) {
            case "doRegister": return register(r);
            case "doConfirmAuth": return confirmAuth(r);
            case "checkAuth": return checkAuth(r);
            case "getCities": return cities(r);
            case "getCityIdByGps": return cityByGps(r);
            case "getAllParkings": return allParkings(r);
            case "getParkingPlaceInfo": return parkingPlaceInfo(r);
            case "getCarsModel": return carsModel();
            case "getActions": return actions();
            case "getAllAbonements": return allAbonements(r);
            case "getAbonements": return abonementParkings(r);
            case "findAbonementByParkingId": return abonementByParking(r);
            default: break;
        }
        r.user = r.str("number") == null ? null : state.users.get(r.str("number"));
        if (r.user == null) {
            return status(UNKNOWN_USER, r.t("Користувача не знайдено, увійдіть знову", "Unknown user, please log in again"));
        }
        switch (method) {
            case "getAuthCredentials": return authCredentials(r);
            case "generateToken": return generateToken(r);
            case "getPaymentMethod": return paymentMethods(r);
            case "getUserCars": return obj("status", OK, "cars", cars(r));
            case "addUserCar": return addCar(r);
            case "updateCarNameAndModel": return updateCarModel(r);
            case "updateCarName": return updateCarName(r);
            case "deleteCar": return deleteCar(r);
            case "doParkingAction": return parkingAction(r);
            case "continueParking": return continueParking(r);
            case "doPaymentParking": return paymentParking(r);
            case "commitPurchase": return commitPurchase(r);
            case "getParkingActionInfoNew": return actionInfo(r);
            case "finishAllParkingAction": return finishParking(r);
            case "setNotifyTime": return notifyTime(r);
            case "getOrdersHistoryShot": return historyList(r);
            case "getOrdersHistoryById": return historyById(r);
            case "getAbonementsList": return userAbonements(r);
            case "doPaymentAbonement": return paymentAbonement(r);
            case "activateCode": return activateCode(r);
            case "addCardMasterPassMethod":
                return error(r, "Картку додають через MasterPass у застосунку", "Cards are added through MasterPass in the app");
            default: return null;
        }
    }

    // ---- login ----

    private JsonObject register(Req r) {
        String number = r.str("number");
        if (number == null || !number.matches("380\\d{9}")) {
            return error(r, "Невірний номер телефону", "Invalid phone number");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        state.smsCodes.put(number, code);
        System.out.println("SMS code for " + number + ": " + code);
        return status(OK, r.t("Код надіслано в SMS", "The code has been sent by SMS"));
    }

    private JsonObject confirmAuth(Req r) {
        String number = r.str("number");
        String code = r.str("code");
        String expected = number == null ? null : state.smsCodes.get(number);
        if (expected == null || code == null || !expected.equals(code.trim())) {
            return error(r, "Невірний код із SMS", "Wrong SMS code");
        }
        state.smsCodes.remove(number);
        User u = state.users.get(number);
        if (u == null) {
            u = new User(number, token());
            state.users.put(number, u);
        }
        u.session = token();
        r.user = u;
        Visit v = state.currentVisit(u);
        return obj("status", OK, "desc", r.t("Вітаємо!", "Welcome!"), "session", u.session, "cars", cars(r),
                "currentParkingActionId", v == null ? "" : String.valueOf(v.id));
    }

    /** Always carries userinfo; an unknown phone gets -345 (the app logs out). */
    private JsonObject checkAuth(Req r) {
        r.user = r.str("number") == null ? null : state.users.get(r.str("number"));
        if (r.user == null) {
            JsonObject info = obj("cars", new JsonArray(), "bonus_balance", "0", "currentParkingActionId", "",
                    "is_ks_available", "0");
            return obj("status", UNKNOWN_USER, "desc", r.t("Користувача не знайдено", "Unknown user"), "userinfo", info);
        }
        User u = r.user;
        boolean ks = false;
        for (Method m : state.methodsFor(u.number)) ks |= "5".equals(m.id);
        JsonObject info = obj("cars", cars(r), "userhash", u.hash, "bonus_balance", money(u.bonus),
                "is_ks_available", ks ? "1" : "0", "currentParkingActionId", "");
        Visit v = state.currentVisit(u);
        if (v != null) {
            info.addProperty("currentParkingActionId", String.valueOf(v.id));
            // status 80 + paystatus 90: an open-gate stay, paid on exit; 1/1: a paid hourly stay
            info.add("currentParking", obj("parking_place_id", v.place.id,
                    "status", v.place.hourly() ? "1" : "80", "paystatus", v.place.hourly() ? "1" : "90"));
        }
        return obj("status", OK, "userinfo", info);
    }

    /** MasterPass settings as Base64 (no wrap) of their JSON; base_url points at this host. */
    private JsonObject authCredentials(Req r) {
        JsonObject config = new JsonObject();
        for (Map.Entry<String, String> e : state.data.masterpass.entrySet()) config.addProperty(e.getKey(), e.getValue());
        config.addProperty("base_url", r.base + "masterpass/");
        String encoded = Base64.getEncoder().encodeToString(config.toString().getBytes(StandardCharsets.UTF_8));
        return obj("status", OK, "config", encoded);
    }

    private JsonObject generateToken(Req r) {
        r.user.mpToken = token();
        return obj("status", OK, "token", r.user.mpToken);
    }

    private JsonObject paymentMethods(Req r) {
        JsonArray list = new JsonArray();
        for (Method m : state.methodsFor(r.user.number)) list.add(obj("id", m.id, "title", m.title));
        return obj("status", OK, "paymethod", list);
    }

    // ---- catalogue ----

    /** all=false (subscription screen): only the cities that sell subscriptions. */
    private JsonObject cities(Req r) {
        boolean all = r.p.has("all") && r.p.get("all").getAsBoolean();
        JsonArray list = new JsonArray();
        for (City c : state.data.cities) {
            boolean sells = false;
            for (Abonement a : state.data.abonements) sells |= a.cityid.equals(c.id);
            if (all || sells) list.add(obj("id", c.id, "title", text(c.title, r.lang)));
        }
        return obj("status", OK, "cities", list);
    }

    private JsonObject cityByGps(Req r) {
        City nearest = null;
        for (City c : state.data.cities) {
            if (nearest == null || meters(r.number("geo_1"), r.number("geo_2"), c.lat, c.lng)
                    < meters(r.number("geo_1"), r.number("geo_2"), nearest.lat, nearest.lng)) {
                nearest = c;
            }
        }
        return obj("status", OK, "cityid", Integer.parseInt(nearest.id));
    }

    /**
     * filter: cityid (0 any), timertype (0 any, 3 = 24 h), zoneid (absent/0 any), geo_1/geo_2 for
     * distance. A zone lies in one city, so a zoneid alone picks its parkings and cityid is ignored.
     */
    private JsonObject allParkings(Req r) {
        JsonObject f = r.p.has("filter") ? r.p.getAsJsonObject("filter") : new JsonObject();
        Req filter = new Req(f, r.lang, r.base);
        List<Place> places = new ArrayList<>();
        for (Place p : state.data.parkings) {
            if ((filter.integer("cityid") == 0 || filter.integer("zoneid") != 0 || p.cityid.equals(filter.str("cityid")))
                    && (filter.integer("timertype") == 0 || p.timertype.equals(filter.str("timertype")))
                    && (filter.integer("zoneid") == 0 || p.zoneid.equals(filter.str("zoneid")))) {
                places.add(p);
            }
        }
        double lat = filter.number("geo_1"), lng = filter.number("geo_2");
        if (lat != 0 || lng != 0) places.sort((a, b) -> Double.compare(meters(lat, lng, a.lat, a.lng), meters(lat, lng, b.lat, b.lng)));
        return obj("status", OK, "list", parkings(places, r, lat, lng));
    }

    /**
     * By parkingplaceid, or by parkinghashid (QR); the reply is the place itself, status "1". A
     * merchant's QR code gets its qrproductinfo instead, with a payment issued to the user.
     */
    private JsonObject parkingPlaceInfo(Req r) {
        Place p = r.str("parkinghashid") != null ? state.placeByHash(r.str("parkinghashid")) : state.place(r.str("parkingplaceid"));
        Merchant m = r.str("parkinghashid") != null ? state.merchantByHash(r.str("parkinghashid")) : null;
        r.user = r.str("number") == null ? null : state.users.get(r.str("number"));
        if (m != null && r.user != null) {
            Payment payment = newPayment(r.user, kopecks(m.price), CARD);
            payment.merchant = m;
            return obj("status", "1", "qrproductinfo", obj("merchantid", m.id, "title", text(m.title, r.lang),
                    "price", String.valueOf(payment.sum), "currency", "UAH", "paymenttoken", payment.token));
        }
        if (p == null) return error(r, "Парковку не знайдено", "Parking not found");
        return parking(p, r, r.number("geo_1"), r.number("geo_2"));
    }

    private JsonObject carsModel() {
        JsonArray list = new JsonArray();
        for (CarModel m : state.data.carModels) list.add(obj("id", m.id, "name", m.name));
        return obj("status", OK, "desc", "", "cars", list);
    }

    private JsonObject actions() {
        JsonArray list = new JsonArray();
        for (Action a : state.data.actions) {
            list.add(obj("id", a.id, "date_start", a.date_start, "date_end", a.date_end, "bonus_hours", a.bonus_hours));
        }
        return obj("status", OK, "list", list);
    }

    // ---- cars ----

    private JsonObject addCar(Req r) {
        String plate = plate(r.str("carplate"));
        String modelId = r.str("modelid");
        CarModel model = modelId == null || modelId.isEmpty() ? null : state.carModel(modelId);
        if (plate.isEmpty()) return error(r, "Введіть номер автомобіля", "Enter the plate number");
        if (model == null && modelId != null && !modelId.isEmpty()) return error(r, "Невідома марка", "Unknown car model");
        if (state.carByPlate(r.user, plate) != null) return error(r, "Цей автомобіль уже додано", "This car is already added");
        String name = r.str("carmodel") != null && !r.str("carmodel").isEmpty() ? r.str("carmodel") : model != null ? model.name : plate;
        Car car = new Car(state.newId(), plate, name, model == null ? null : model.id);
        r.user.cars.add(car);
        return obj("status", OK, "desc", r.t("Автомобіль додано", "The car is added"), "car", car(car, r));
    }

    /** Replies carry desc (English) and desc_ua (Ukrainian); -22 for an unknown car. */
    private JsonObject updateCarModel(Req r) {
        Car car = state.car(r.user, r.integer("carid"));
        if (car == null) return obj("status", UNKNOWN_CAR, "desc", "Car not found", "desc_ua", "Автомобіль не знайдено");
        CarModel model = state.carModel(String.valueOf(r.integer("modelid")));
        if (model == null) return obj("status", ERROR, "desc", "Unknown car model", "desc_ua", "Невідома марка");
        String plate = plate(r.str("carplate"));
        if (!plate.isEmpty()) car.plate = plate;
        car.modelId = model.id;
        return obj("status", OK, "desc", "The car is updated", "desc_ua", "Автомобіль змінено");
    }

    private JsonObject updateCarName(Req r) {
        Car car = state.car(r.user, r.integer("carid"));
        if (car == null) return error(r, "Автомобіль не знайдено", "Car not found");
        String name = r.str("carname");
        if (name == null || name.trim().isEmpty()) return error(r, "Введіть назву", "Enter a name");
        car.name = name.trim();
        return status(OK, r.t("Назву змінено", "The name is changed"));
    }

    private JsonObject deleteCar(Req r) {
        Car car = state.car(r.user, r.integer("carid"));
        if (car == null) return error(r, "Автомобіль не знайдено", "Car not found");
        r.user.cars.remove(car);
        return status(OK, r.t("Автомобіль видалено", "The car is deleted"));
    }

    // ---- parking ----

    /** Hourly: creates an unpaid visit for `hours`, paid next through doPaymentParking. Open gate: entry, paid on exit. */
    private JsonObject parkingAction(Req r) {
        long now = now();
        Place place = state.place(String.valueOf(r.integer("parkingplaceid")));
        Car car = state.carByPlate(r.user, plate(r.str("carplate")));
        if (place == null) return error(r, "Парковку не знайдено", "Parking not found");
        if (car == null) return error(r, "Автомобіль не знайдено", "Car not found");
        if (state.currentVisit(r.user) != null) {
            return error(r, "У вас уже є активне паркування", "You already have a running parking session");
        }
        String error = place.hourly() ? hoursError(place, r.integer("hours"), r) : null;
        if (error != null) return status(ERROR, error);
        CarModel model = car.modelId == null ? null : state.carModel(car.modelId);
        Visit v = new Visit(state.newId(), place, car, model == null ? null : model.name, now);
        String desc;
        if (place.hourly()) {
            v.segments.add(new Segment(v.id, v, r.integer("hours")));
            desc = r.t("Паркування створено, оплатіть його", "Parking is created, please pay for it");
        } else {
            desc = r.t("В'їзд зареєстровано, оплата при виїзді", "Entry registered, you pay when leaving");
        }
        // a stay that was never paid is dropped when the next one starts
        r.user.visits.removeIf(old -> old.place.hourly() && old.paidSegments().isEmpty());
        r.user.visits.add(v);
        return obj("status", OK, "desc", desc, "actionid", v.id, "merchantid", state.city(place.cityid).merchantid);
    }

    /** Adds `addtime` hours to the running hourly visit named by parkingactionid (visit or segment id). */
    private JsonObject continueParking(Req r) {
        Visit v = state.currentVisit(r.user);
        if (v == null || !v.hasId(r.integer("parkingactionid"))) {
            return error(r, "Паркувальну сесію не знайдено", "Parking session not found");
        }
        if (!v.place.hourly()) return error(r, "Продовження тут недоступне", "This parking cannot be extended");
        String error = hoursError(v.place, r.integer("addtime"), r);
        if (error != null) return status(ERROR, error);
        Segment s = new Segment(state.newId(), v, r.integer("addtime"));
        v.segments.add(s);
        return obj("status", OK, "desc", r.t("Продовження створено, оплатіть його", "Extension is created, please pay for it"),
                "actionid", s.id, "merchantid", state.city(v.place.cityid).merchantid);
    }

    private static String hoursError(Place place, int hours, Req r) {
        int min = Integer.parseInt(place.minHours), max = Integer.parseInt(place.maxHours);
        if (hours >= min && hours <= max) return null;
        return r.t("Оберіть від " + min + " до " + max + " год.", "Choose from " + min + " to " + max + " hours");
    }

    /** The bill for an hourly segment: hours x tariff, less the bonus hours of an active promotion for the method. */
    private JsonObject paymentParking(Req r) {
        Segment s = state.segment(r.user, r.integer("parkingactionid"));
        int methodId = r.integer("methodid");
        if (s == null) return error(r, "Паркувальну сесію не знайдено", "Parking session not found");
        if (s.payment != null && s.payment.paid) return error(r, "Вже оплачено", "Already paid");
        if (!methodAvailable(r.user, methodId)) return error(r, "Спосіб оплати недоступний", "Payment method is not available");
        int hours = s.hours;
        for (Action a : state.data.actions) {
            int bonus = Integer.parseInt(a.bonus_hours);
            if (a.methods != null && a.methods.contains(String.valueOf(methodId)) && state.actionActive(a, now())
                    && hours - bonus >= 1) {
                hours -= bonus;
            }
        }
        Payment p = newPayment(r.user, hours * kopecks(s.visit.place.price), methodId);
        p.segment = s;
        s.payment = p;
        return obj("status", methodId == CARD || methodId == BONUSES ? OK : COMMIT_WITH_TOKEN,
                "desc", r.t("Рахунок на " + money(p.sum) + " грн", "Bill for " + money(p.sum) + " UAH"),
                "paymentid", p.id, "sum", p.sum, "token", p.token);
    }

    /** See the class comment (Billing). */
    private JsonObject commitPurchase(Req r) {
        User u = r.user;
        String token = r.str("commitToken") == null ? "" : r.str("commitToken");
        Payment p = state.merchantPayment(u, r.integer("paymentid"), new String(Base64.getMimeDecoder().decode(token), StandardCharsets.UTF_8));
        if (p == null) p = state.payment(u, r.integer("paymentid"));
        int methodId = r.integer("methodid");
        if (p == null) return error(r, "Платіж не знайдено", "Payment not found");
        if (p.paid) return status(COMMIT_OK, r.t("Вже оплачено", "Already paid"));
        if (p.methodId != 0 && p.methodId != methodId) {
            return status(DECLINED, r.t("Спосіб оплати не збігається", "The payment method does not match"));
        }
        if (!methodAvailable(u, methodId)) return error(r, "Спосіб оплати недоступний", "Payment method is not available");
        boolean paid;
        String cardnum;
        if (p.merchant != null) {
            paid = operatorPaymentsPaid;
            cardnum = "MasterPass";
        } else if (methodId == CARD) {
            paid = !token.isEmpty();
            cardnum = "MasterPass";
        } else if (methodId == BONUSES) {
            paid = u.bonus >= p.sum;
            if (paid) u.bonus -= p.sum;
            cardnum = r.t("Бонуси", "Bonuses");
        } else {
            paid = operatorPaymentsPaid;
            cardnum = "+" + u.number;
        }
        if (!paid) {
            return status(DECLINED, methodId == BONUSES ? r.t("Недостатньо бонусів", "Not enough bonuses")
                    : r.t("Платіж відхилено", "The payment is declined"));
        }
        long now = now();
        p.methodId = methodId;
        p.paid = true;
        p.paidAt = now;
        p.cardnum = cardnum;
        p.transaction = transaction(p);
        if (p.segment != null) {
            Visit v = p.segment.visit;
            if (v.paidSegments().size() == 1) v.start = v.end = now; // the first payment starts the time
            p.segment.start = Math.max(v.end, now);
            v.end = p.segment.end = p.segment.start + p.segment.hours * BackendState.HOUR;
        }
        return status(COMMIT_OK, r.t("Оплату прийнято", "Payment accepted"));
    }

    private JsonObject actionInfo(Req r) {
        long now = now();
        Visit v = state.currentVisit(r.user);
        JsonObject res = obj("userid", r.user.hash, "notifytime", String.valueOf(r.user.notifyMinutes));
        if (v == null) return res; // no "session": nothing runs
        long end = v.place.hourly() || v.end != 0 ? v.end : now;
        long elapsed = Math.max(0, Math.min(now, end) - v.start);
        long all = end - v.start;
        JsonArray sessions = new JsonArray();
        long paid;
        if (v.place.hourly()) {
            paid = 0;
            for (Segment s : v.paidSegments()) {
                paid += s.payment.sum;
                sessions.add(obj("id", String.valueOf(s.id), "hours", String.valueOf(s.hours), "minutes", "0",
                        "startdate", BackendState.dateTime(s.start), "enddate", BackendState.dateTime(s.end),
                        "price_payed", money(s.payment.sum), "cardnum", s.payment.cardnum,
                        "bill_img", r.base + "img/bill_" + s.id + ".png", "statusinfo", r.t("Оплачено", "Paid")));
            }
        } else {
            paid = v.exitPayment != null ? v.exitPayment.sum : openGateHours(v, end) * kopecks(v.place.price);
            sessions.add(obj("id", String.valueOf(v.id), "hours", String.valueOf(elapsed / BackendState.HOUR),
                    "minutes", String.valueOf(elapsed / 60000 % 60), "startdate", BackendState.dateTime(v.start),
                    "enddate", v.end == 0 ? "" : BackendState.dateTime(v.end), "price_payed", "0",
                    "statusinfo", v.exitPayment != null ? r.t("Очікує оплати", "Awaiting payment") : r.t("Триває", "Running")));
        }
        res.addProperty("carid", carId(r.user, v.plate));
        res.addProperty("parking_place_id", v.place.id);
        res.addProperty("startdate", BackendState.dateTime(v.start));
        res.addProperty("enddate", v.place.hourly() || v.end != 0 ? BackendState.dateTime(end) : "");
        res.addProperty("price_full", money(paid));
        res.addProperty("hours_full", String.valueOf(all / BackendState.HOUR));
        res.addProperty("minutes_full", String.valueOf(all / 60000 % 60));
        res.addProperty("minutes_time", String.valueOf(elapsed / 60000));
        res.addProperty("minutes_left", String.valueOf(v.place.hourly() ? (Math.max(0, end - now) + 59999) / 60000 : 0));
        res.addProperty("minutes_all", String.valueOf(all / 60000));
        res.addProperty("percent", String.format(Locale.US, "%.1f", all > 0 && v.place.hourly() ? 100.0 * elapsed / all : 0));
        res.addProperty("geo_1", String.valueOf(v.place.lat));
        res.addProperty("geo_2", String.valueOf(v.place.lng));
        res.addProperty("cartitle", v.modelName);
        res.addProperty("carname", v.carName);
        res.addProperty("plate_short", v.plate);
        res.addProperty("adress", text(v.place.adress, r.lang));
        res.add("session", sessions);
        return res;
    }

    /**
     * Ends the running visit. Hourly: the bill of its paid segments, status 1. Open gate: the bill
     * for each started hour (at least one); unless a paid subscription covers the car and zone, the
     * last session has status 3 and carries paymentid/sum/token for the exit payment.
     */
    private JsonObject finishParking(Req r) {
        long now = now();
        Visit v = state.currentVisit(r.user);
        String id = r.str("parkingactionid");
        if (v == null || (id != null && !id.isEmpty() && !v.hasId(r.integer("parkingactionid")))) {
            return error(r, "Немає активного паркування", "No parking session is running");
        }
        JsonObject sessions = new JsonObject();
        String last = null;
        long total = 0;
        int hours;
        String desc;
        String merchant = state.city(v.place.cityid).merchantid;
        if (v.place.hourly()) {
            v.finished = true;
            v.end = Math.min(v.end, now);
            hours = 0;
            for (Segment s : v.paidSegments()) {
                hours += s.hours;
                total += s.payment.sum;
                last = String.valueOf(s.id);
                sessions.add(last, sessionBean(s.id, 2, s.start, s.end, s.payment, v, r, merchant));
            }
            desc = r.t("Паркування завершено", "Parking is finished");
        } else {
            if (v.end == 0) v.end = now;
            hours = openGateHours(v, v.end);
            if (v.exitPayment == null && state.coveringAbonement(r.user, v, now) != null) {
                v.covered = true;
                desc = r.t("Паркування покрито абонементом", "Parking is covered by your subscription");
            } else {
                if (v.exitPayment == null) {
                    v.exitPayment = newPayment(r.user, hours * kopecks(v.place.price), 0);
                    v.exitPayment.exitOf = v;
                    v.exitPayment.transaction = transaction(v.exitPayment);
                }
                total = v.exitPayment.sum;
                desc = r.t("До сплати " + money(total) + " грн", "To pay: " + money(total) + " UAH");
            }
            last = String.valueOf(v.id);
            sessions.add(last, sessionBean(v.id, v.covered ? 2 : 3, v.start, v.end, v.exitPayment, v, r, merchant));
        }
        long minutes = (v.end - v.start) / 60000;
        return obj("status", OK, "desc", desc, "last_session", last, "session", sessions,
                "startdate", BackendState.dateTime(v.start), "enddate", BackendState.dateTime(v.end),
                "price_full", money(total), "hours_full", String.valueOf(hours), "minutes_full", String.valueOf(minutes),
                "cartitle", v.modelName, "carname", v.carName, "plate_short", v.plate, "adress", text(v.place.adress, r.lang));
    }

    /** status 2 = paid (or covered by a subscription when p is null), 3 = awaiting payment. */
    private JsonObject sessionBean(int id, int status, long start, long end, Payment p, Visit v, Req r, String merchant) {
        String info = status == 3 ? r.t("Очікує оплати", "Awaiting payment")
                : p == null ? r.t("Покрито абонементом", "Covered by subscription") : r.t("Оплачено", "Paid");
        JsonObject bean = obj("id", String.valueOf(id), "status", status, "desc", info,
                "startdate", BackendState.dateTime(start), "enddate", BackendState.dateTime(end),
                "statusinfo", info, "actions", action(v, r.user));
        if (p != null) {
            bean.addProperty("paymentid", p.id);
            bean.addProperty("sum", p.sum);
            bean.addProperty("token", p.token);
            bean.addProperty("merchantid", merchant);
            if (p.transaction != null) {
                // an exit payment is numbered when it is created, so its bill is whole once paid
                bean.addProperty("transaction", p.transaction);
                bean.addProperty("bill_img", r.base + "img/bill_" + id + ".png");
            }
            if (p.paid) {
                bean.addProperty("cardnum", p.cardnum);
                bean.addProperty("method_id", String.valueOf(p.methodId));
            }
        }
        return bean;
    }

    private JsonObject notifyTime(Req r) {
        int minutes = r.integer("notifytime");
        if (minutes <= 0) return error(r, "Невірний час", "Invalid time");
        r.user.notifyMinutes = minutes;
        return status(OK, r.t("Нагадування збережено", "The reminder is saved"));
    }

    // ---- history ----

    private JsonObject historyList(Req r) {
        JsonArray list = new JsonArray();
        for (Visit v : state.history(r.user)) list.add(receipt(v, r));
        return obj("status", OK, "list", list);
    }

    private JsonObject historyById(Req r) {
        Visit v = state.visit(r.user, r.integer("parkingactionid"));
        if (v == null || !v.inHistory()) return error(r, "Платіж не знайдено", "Payment not found");
        return obj("status", OK, "list", receipt(v, r));
    }

    /** A finished visit as the app's PaymentModel. */
    private JsonObject receipt(Visit v, Req r) {
        long sum = 0;
        int hours = 0;
        Payment last = null;
        if (v.place.hourly()) {
            for (Segment s : v.paidSegments()) {
                sum += s.payment.sum;
                hours += s.hours;
                last = s.payment;
            }
        } else {
            hours = openGateHours(v, v.end);
            last = v.exitPayment;
            sum = last == null ? 0 : last.sum;
        }
        return obj("id", String.valueOf(v.id), "startdate", BackendState.dateTime(v.start), "enddate", BackendState.dateTime(v.end),
                "plate_short", v.plate, "hours", String.valueOf(hours), "adress", text(v.place.adress, r.lang),
                "paystatus", "1", "price_full", money(sum), "price_payed", money(sum),
                "bill_img", r.base + "img/bill_" + v.id + ".png",
                "statusinfo", v.covered ? r.t("Покрито абонементом", "Covered by subscription") : r.t("Оплачено", "Paid"),
                "cardnum", last == null ? null : last.cardnum, "transaction", last == null ? null : last.transaction,
                "actions", action(v, r.user), "method_id", last == null ? null : String.valueOf(last.methodId));
    }

    /** The first active promotion for the visit's car model or for a method it was paid with, as {"id"}. */
    private JsonObject action(Visit v, User u) {
        for (Action a : state.data.actions) {
            if (!state.actionActive(a, now())) continue;
            boolean applies = a.models != null && v.modelName != null && a.models.contains(v.modelName);
            for (Payment p : u.payments) {
                boolean ofVisit = p.exitOf == v || (p.segment != null && p.segment.visit == v);
                applies |= ofVisit && p.paid && a.methods != null && a.methods.contains(String.valueOf(p.methodId));
            }
            if (applies) return obj("id", a.id);
        }
        return null;
    }

    // ---- subscriptions ----

    /** Subscriptions on sale, valid from today for their number of days. */
    private JsonObject allAbonements(Req r) {
        JsonArray list = new JsonArray();
        long now = now();
        for (Abonement a : state.data.abonements) {
            list.add(obj("id", a.id, "title", text(a.title, r.lang), "zoneid", a.zoneid, "cityid", a.cityid,
                    "type_name", text(a.type_name, r.lang), "period", text(a.period, r.lang), "price", a.price,
                    "date_from", BackendState.date(now), "date_to", BackendState.date(now + (a.days - 1) * 24 * BackendState.HOUR)));
        }
        return obj("status", OK, "list", list);
    }

    /** The parkings of the city whose zone sells a subscription. */
    private JsonObject abonementParkings(Req r) {
        List<Place> places = new ArrayList<>();
        for (Place p : state.data.parkings) {
            if (p.cityid.equals(String.valueOf(r.integer("cityid"))) && state.abonementFor(p) != null) places.add(p);
        }
        return obj("status", OK, "list", parkings(places, r, 0, 0));
    }

    private JsonObject abonementByParking(Req r) {
        Place p = state.place(String.valueOf(r.integer("parkingplaceid")));
        Abonement a = p == null ? null : state.abonementFor(p);
        if (a == null) return error(r, "Для цієї парковки немає абонемента", "No subscription for this parking");
        JsonObject subs = obj("id", a.id, "title", text(a.title, r.lang), "text", text(a.text, r.lang),
                "cityname", text(state.city(a.cityid).title, r.lang), "zoneid", a.zoneid, "days_valid", String.valueOf(a.days),
                "till_date", BackendState.date(now() + (a.days - 1) * 24 * BackendState.HOUR), "price", a.price);
        return obj("status", OK, "parkingplaceinfo", parking(p, r, 0, 0), "abonement", subs);
    }

    private JsonObject paymentAbonement(Req r) {
        Abonement a = state.abonement(String.valueOf(r.integer("abonementId")));
        Car car = state.car(r.user, r.integer("carid"));
        int methodId = r.integer("methodid");
        String from = r.str("dateFrom"), to = r.str("dateTo");
        if (a == null) return error(r, "Абонемент не знайдено", "Subscription not found");
        if (car == null) return error(r, "Автомобіль не знайдено", "Car not found");
        if (!validDate(from) || !validDate(to) || to.compareTo(from) < 0) return error(r, "Невірні дати", "Invalid dates");
        if (!methodAvailable(r.user, methodId)) return error(r, "Спосіб оплати недоступний", "Payment method is not available");
        UserAbonement ua = new UserAbonement(a, car.plate, from, to);
        ua.payment = newPayment(r.user, kopecks(a.price), methodId);
        ua.payment.abonement = ua;
        r.user.abonements.add(ua);
        return obj("status", OK, "desc", r.t("Рахунок на " + money(ua.payment.sum) + " грн", "Bill for " + money(ua.payment.sum) + " UAH"),
                "paymentid", ua.payment.id, "sum", ua.payment.sum, "token", ua.payment.token);
    }

    /** The user's paid subscriptions with their receipts. */
    private JsonObject userAbonements(Req r) {
        JsonArray list = new JsonArray();
        for (UserAbonement ua : r.user.abonements) {
            if (!ua.payment.paid) continue;
            list.add(obj("transaction_id", ua.payment.transaction, "title", text(ua.abonement.title, r.lang),
                    "plate_short", ua.plate, "date_purchase", BackendState.dateTime(ua.payment.paidAt),
                    "period", ua.dateFrom + " - " + ua.dateTo, "price", money(ua.payment.sum),
                    "bill_img", r.base + "img/abonement_" + ua.payment.id + ".png"));
        }
        return obj("status", OK, "desc", "", "list", list);
    }

    // ---- bonuses ----

    /** status is a String here, as the app reads it; the balance comes with every reply. */
    private JsonObject activateCode(Req r) {
        PromoCode promo = state.promoCode(r.str("code") == null ? "" : r.str("code").trim());
        String status, desc;
        if (promo == null) {
            status = String.valueOf(ERROR);
            desc = r.t("Невідомий код", "Unknown code");
        } else if (!r.user.usedCodes.add(promo.code)) {
            status = String.valueOf(DECLINED);
            desc = r.t("Код уже активовано", "The code is already activated");
        } else {
            r.user.bonus += kopecks(promo.amount);
            status = String.valueOf(OK);
            desc = r.t("Нараховано бонусів: " + promo.amount, "Bonuses added: " + promo.amount);
        }
        return obj("status", status, "desc", desc, "balance", money(r.user.bonus));
    }

    // ---- helpers ----

    private boolean methodAvailable(User u, int methodId) {
        if (methodId == BONUSES) return true;
        for (Method m : state.methodsFor(u.number)) if (m.id.equals(String.valueOf(methodId))) return true;
        return false;
    }

    private Payment newPayment(User u, int sum, int methodId) {
        Payment p = new Payment(state.newId(), sum, methodId, token());
        u.payments.add(p);
        return p;
    }

    private static String transaction(Payment p) {
        return String.valueOf(700000 + p.id);
    }

    /** Each started hour, at least one. */
    private static int openGateHours(Visit v, long end) {
        return (int) Math.max(1, (end - v.start + BackendState.HOUR - 1) / BackendState.HOUR);
    }

    private static String carId(User u, String plate) {
        for (Car c : u.cars) if (c.plate.equals(plate)) return String.valueOf(c.id);
        return null;
    }

    private JsonArray cars(Req r) {
        JsonArray list = new JsonArray();
        for (Car c : r.user.cars) list.add(car(c, r));
        return list;
    }

    private JsonObject car(Car c, Req r) {
        CarModel model = c.modelId == null ? null : state.carModel(c.modelId);
        return obj("id", String.valueOf(c.id), "plate_short", c.plate, "carname", c.name, "code", r.user.hash + "-" + c.id,
                "car_mark", model == null ? null : r.base + "img/mark_" + model.name.toLowerCase(Locale.US).replaceAll("\\W", "") + ".png",
                "model_id", model == null ? null : model.id, "model_name", model == null ? null : model.name);
    }

    private JsonArray parkings(List<Place> places, Req r, double lat, double lng) {
        JsonArray list = new JsonArray();
        for (Place p : places) list.add(parking(p, r, lat, lng));
        return list;
    }

    /** A place as the app's ParkingModel; distance ("350.75" m or "1.234km") only when a position is given. */
    private JsonObject parking(Place p, Req r, double lat, double lng) {
        JsonObject prices = obj("id", p.id, "placeid", p.id, "hours", "1", "minutes", "0", "min_hours", p.minHours,
                "max_hours", p.maxHours, "price", p.price, "is_fixprice", p.minHours.equals(p.maxHours) ? "1" : "0",
                "from_hour", p.from_hour, "to_hour", p.to_hour, "status", "1", "zoneid", p.zoneid,
                "price_per_period", p.price, "timertype", p.timertype);
        JsonArray photos = new JsonArray();
        for (String name : p.photos) photos.add(obj("src", r.base + "img/" + name + ".png"));
        String distance = "";
        if (lat != 0 || lng != 0) {
            double m = meters(lat, lng, p.lat, p.lng);
            distance = m >= 1000 ? String.format(Locale.US, "%.3fkm", m / 1000) : String.format(Locale.US, "%.2f", m);
        }
        return obj("status", "1", "id", p.id, "title", text(p.title, r.lang), "adress", text(p.adress, r.lang),
                "price", p.price, "code", p.code, "hash", p.hash, "geo1", String.valueOf(p.lat), "geo2", String.valueOf(p.lng),
                "minHours", p.minHours, "maxHours", p.maxHours, "places", p.places, "cityid", p.cityid,
                "img", photos.size() > 0 ? photos.get(0).getAsJsonObject().get("src").getAsString() : "", "photos", photos,
                "desc", text(p.desc, r.lang), "placetypeid", p.placetypeid, "distance", distance,
                "has_electric", p.has_electric, "has_disabled", p.has_disabled, "rooftype", p.rooftype,
                "text", p.text == null ? "" : text(p.text, r.lang), "prices", prices, "pricenow", prices,
                "from_hour", p.from_hour, "to_hour", p.to_hour);
    }

    /** Great-circle distance in metres. */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String text(Map<String, String> localized, String lang) {
        String s = localized.get("en".equals(lang) ? "en" : "ua");
        return s != null ? s : localized.get("ua");
    }

    /** Upper case, without spaces: "AA 1234 BB" -> "AA1234BB". */
    private static String plate(String plate) {
        return plate == null ? "" : plate.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
    }

    private static int kopecks(String uah) {
        return new BigDecimal(uah).movePointRight(2).intValueExact();
    }

    /** UAH from kopecks: 2000 -> "20", 1250 -> "12.50". */
    private static String money(long kopecks) {
        return kopecks % 100 == 0 ? String.valueOf(kopecks / 100) : String.format(Locale.US, "%d.%02d", kopecks / 100, kopecks % 100);
    }

    private static boolean validDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return date != null && date.length() == 10 && format.parse(date) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    private long now() {
        return System.currentTimeMillis() + clockAhead;
    }

    private String token() {
        return String.format(Locale.US, "%016x", random.nextLong());
    }

    /** A business error (status -1) with its message in the request's language. */
    private static JsonObject error(Req r, String ua, String en) {
        return status(ERROR, r.t(ua, en));
    }

    private static JsonObject status(int status, String desc) {
        return obj("status", status, "desc", desc);
    }

    /** A JSON object from key/value pairs; null values are left out. */
    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            if (value instanceof JsonElement) o.add(key, (JsonElement) value);
            else if (value instanceof Number) o.addProperty(key, (Number) value);
            else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
            else if (value != null) o.addProperty(key, value.toString());
        }
        return o;
    }

    /** A 32x32 PNG in one colour taken from the name, so different images look different. */
    private static byte[] png(String name) throws IOException {
        int size = 32, hash = name.hashCode();
        byte[] rgb = {(byte) (64 + (hash & 0x7f)), (byte) (64 + (hash >> 8 & 0x7f)), (byte) (64 + (hash >> 16 & 0x7f))};
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < size; x++) z.write(rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
