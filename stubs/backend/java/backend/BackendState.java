// Stand-in for the app's parking backend: the catalogue read from stubs/backend/data.json and the
// in-memory state (users, cars, parking visits, payments, subscriptions) that BackendServer works on.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Catalogue plus mutable state. Not thread-safe: BackendServer calls it under its own lock.
 */
final class BackendState {

    /** Relative to the working directory (the project root under Maven). */
    static final String DATA_FILE = "stubs/backend/data.json";
    static final long HOUR = 3600_000L;

    // ---- catalogue (data.json); field names are its keys ----

    static final class Catalog {
        List<City> cities;
        List<Place> parkings;
        List<CarModel> carModels;
        List<Method> paymentMethods;
        List<Abonement> abonements;
        List<PromoCode> promoCodes;
        List<Merchant> merchants;
        List<Action> actions;
        Map<String, String> masterpass;
        Map<String, Map<String, String>> docs;
    }

    static final class City {
        String id, merchantid;
        Map<String, String> title;
        double lat, lng;
    }

    static final class Place {
        String id, cityid, zoneid, code, hash, placetypeid, price, minHours, maxHours, from_hour, to_hour,
                timertype, places;
        Map<String, String> title, adress, desc, text;
        double lat, lng;
        int has_electric, has_disabled, rooftype;
        List<String> photos;

        /** Place type "1" is hourly, paid in advance; any other type is an open-gate car park paid on exit. */
        boolean hourly() {
            return "1".equals(placetypeid);
        }
    }

    static final class CarModel {
        String id, name;
    }

    /** A payment method; an operator method is offered to phones whose operator code is in prefixes. */
    static final class Method {
        String id, title;
        List<String> prefixes;
    }

    static final class Abonement {
        String id, cityid, zoneid, price;
        int days;
        Map<String, String> title, type_name, period, text;
    }

    static final class PromoCode {
        String code, amount;
    }

    /** A seller whose QR code (hash) asks for a fixed price. */
    static final class Merchant {
        int id;
        String hash, price;
        Map<String, String> title;
    }

    /** A promotion; it applies to cars of the listed models or to payments with the listed methods. */
    static final class Action {
        String id, date_start, date_end, bonus_hours;
        List<String> models, methods;
    }

    // ---- state ----

    static final class User {
        final String number, hash;
        String session, mpToken;
        long bonus; // kopecks
        int notifyMinutes = 15;
        final Set<String> usedCodes = new HashSet<>();
        final List<Car> cars = new ArrayList<>();
        final List<Visit> visits = new ArrayList<>();
        final List<Payment> payments = new ArrayList<>();
        final List<UserAbonement> abonements = new ArrayList<>();

        User(String number, String hash) {
            this.number = number;
            this.hash = hash;
        }
    }

    static final class Car {
        final int id;
        String plate, name, modelId;

        Car(int id, String plate, String name, String modelId) {
            this.id = id;
            this.plate = plate;
            this.name = name;
            this.modelId = modelId;
        }
    }

    /**
     * One stay at a parking place. Hourly: paid in segments of whole hours (the first one has the
     * visit's id, each extension its own); it runs from the first payment until end. Open gate: runs
     * from entry; finishing fixes end and creates the exit payment.
     */
    static final class Visit {
        final int id;
        final Place place;
        final String plate, carName, modelName;
        long start, end;
        boolean finished, covered;
        final List<Segment> segments = new ArrayList<>();
        Payment exitPayment;

        Visit(int id, Place place, Car car, String modelName, long now) {
            this.id = id;
            this.place = place;
            this.plate = car.plate;
            this.carName = car.name;
            this.modelName = modelName;
            this.start = now;
        }

        List<Segment> paidSegments() {
            List<Segment> paid = new ArrayList<>();
            for (Segment s : segments) {
                if (s.payment != null && s.payment.paid) paid.add(s);
            }
            return paid;
        }

        boolean hasId(int id) {
            if (this.id == id) return true;
            for (Segment s : segments) {
                if (s.id == id) return true;
            }
            return false;
        }

        /**
         * Hourly: paid and not yet ended; once its time is over it stays current (0 minutes left)
         * until the app ends it. Open gate: until the exit is paid or covered.
         */
        boolean isCurrent() {
            if (!place.hourly()) return !covered && (exitPayment == null || !exitPayment.paid);
            return !finished && !paidSegments().isEmpty();
        }

        boolean inHistory() {
            if (!place.hourly()) return !isCurrent();
            return !paidSegments().isEmpty() && !isCurrent();
        }
    }

    static final class Segment {
        final int id, hours;
        final Visit visit;
        long start, end;
        Payment payment;

        Segment(int id, Visit visit, int hours) {
            this.id = id;
            this.visit = visit;
            this.hours = hours;
        }
    }

    /** A charge; exactly one of segment, exitOf, abonement, merchant says what it pays for. */
    static final class Payment {
        final int id, sum; // kopecks
        final String token;
        int methodId; // 0 until chosen (open-gate exit payments get it at commit)
        boolean paid;
        long paidAt;
        String transaction, cardnum;
        Segment segment;
        Visit exitOf;
        UserAbonement abonement;
        Merchant merchant;

        Payment(int id, int sum, int methodId, String token) {
            this.id = id;
            this.sum = sum;
            this.methodId = methodId;
            this.token = token;
        }
    }

    static final class UserAbonement {
        final Abonement abonement;
        final String plate, dateFrom, dateTo;
        Payment payment;

        UserAbonement(Abonement abonement, String plate, String dateFrom, String dateTo) {
            this.abonement = abonement;
            this.plate = plate;
            this.dateFrom = dateFrom;
            this.dateTo = dateTo;
        }
    }

    final Catalog data;
    final Map<String, User> users = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private int nextId = 1001;

    private BackendState(Catalog data) {
        this.data = data;
    }

    static BackendState load(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new BackendState(new Gson().fromJson(in, Catalog.class));
        }
    }

    /** Ids of cars, visits, segments and payments; they start above the place ids. */
    int newId() {
        return nextId++;
    }

    // ---- lookups ----

    City city(String id) {
        for (City c : data.cities) if (c.id.equals(id)) return c;
        return null;
    }

    Place place(String id) {
        for (Place p : data.parkings) if (p.id.equals(id)) return p;
        return null;
    }

    Place placeByHash(String hash) {
        for (Place p : data.parkings) if (p.hash.equals(hash)) return p;
        return null;
    }

    Merchant merchantByHash(String hash) {
        for (Merchant m : data.merchants) if (m.hash.equals(hash)) return m;
        return null;
    }

    /** The payment to this merchant that was issued to the user with this token. */
    Payment merchantPayment(User u, int merchantId, String token) {
        for (Payment p : u.payments) {
            if (p.merchant != null && p.merchant.id == merchantId && p.token.equals(token)) return p;
        }
        return null;
    }

    CarModel carModel(String id) {
        for (CarModel m : data.carModels) if (m.id.equals(id)) return m;
        return null;
    }

    Abonement abonement(String id) {
        for (Abonement a : data.abonements) if (a.id.equals(id)) return a;
        return null;
    }

    Abonement abonementFor(Place place) {
        for (Abonement a : data.abonements) {
            if (a.cityid.equals(place.cityid) && a.zoneid.equals(place.zoneid)) return a;
        }
        return null;
    }

    PromoCode promoCode(String code) {
        for (PromoCode c : data.promoCodes) if (c.code.equalsIgnoreCase(code)) return c;
        return null;
    }

    /** The card method plus the operator methods of the phone's operator ("380" + two-digit code). */
    List<Method> methodsFor(String number) {
        List<Method> list = new ArrayList<>();
        for (Method m : data.paymentMethods) {
            if (m.prefixes == null || (number.length() > 5 && m.prefixes.contains(number.substring(3, 5)))) {
                list.add(m);
            }
        }
        return list;
    }

    boolean actionActive(Action a, long now) {
        String t = dateTime(now);
        return t.compareTo(a.date_start) >= 0 && t.compareTo(a.date_end) <= 0;
    }

    Car car(User u, int id) {
        for (Car c : u.cars) if (c.id == id) return c;
        return null;
    }

    Car carByPlate(User u, String plate) {
        for (Car c : u.cars) if (c.plate.equals(plate)) return c;
        return null;
    }

    Visit currentVisit(User u) {
        for (Visit v : u.visits) if (v.isCurrent()) return v;
        return null;
    }

    /** The visit with this id or with a segment of this id. */
    Visit visit(User u, int id) {
        for (Visit v : u.visits) if (v.hasId(id)) return v;
        return null;
    }

    Segment segment(User u, int id) {
        for (Visit v : u.visits) {
            for (Segment s : v.segments) if (s.id == id) return s;
        }
        return null;
    }

    Payment payment(User u, int id) {
        for (Payment p : u.payments) if (p.id == id) return p;
        return null;
    }

    /** A paid subscription for the visit's car, zone and today's date, or null. */
    UserAbonement coveringAbonement(User u, Visit v, long now) {
        String today = date(now);
        for (UserAbonement ua : u.abonements) {
            Abonement a = ua.abonement;
            if (ua.payment.paid && a.cityid.equals(v.place.cityid) && a.zoneid.equals(v.place.zoneid)
                    && ua.plate.equals(v.plate)
                    && today.compareTo(ua.dateFrom) >= 0 && today.compareTo(ua.dateTo) <= 0) {
                return ua;
            }
        }
        return null;
    }

    List<Visit> history(User u) {
        List<Visit> list = new ArrayList<>();
        for (Visit v : u.visits) if (v.inHistory()) list.add(v);
        Collections.reverse(list);
        return list;
    }

    static String dateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
