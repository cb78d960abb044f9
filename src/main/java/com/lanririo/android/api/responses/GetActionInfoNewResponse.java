/*
 * Holds flat string values such as user, car and place ids, start and end dates, full price,
 * minute counts, percent, geo_1 and geo_2, car labels and address, plus sign fields and a list of
 * SessionBean entries. Unlike EndParkingResponse, session here is an ordered List rather than a
 * map, and nothing in the class picks one entry or derives values from the entries. Every field
 * except apibuild is a String, so callers parse numbers and dates themselves; getters and setters
 * are plain field access, with geo_1 and geo_2 read-only.
 */
package com.lanririo.android.api.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetActionInfoNewResponse {

    private String userid;
    private String notifytime;
    private String carid;
    /**
     * Snake_case fields keep their names as written, so they need no annotation while the
     * hyphenated keys below need one.
     */
    private String parking_place_id;
    private String startdate;
    private String enddate;
    private String price_full;
    private String hours_full;
    private String minutes_full;
    /**
     * minutes_time, minutes_left and minutes_all are three separate string values; nothing here
     * relates or sums them.
     */
    private String minutes_time;
    private String minutes_left;
    private String minutes_all;
    /**
     * Kept as text, so a number like 40 arrives as "40" and needs parsing before any arithmetic.
     */
    private String percent;
    /**
     * Two separate strings with getters but no setters, so nothing in this class assigns them.
     */
    private String geo_1;
    private String geo_2;
    private String cartitle;
    private String carname;
    private String plate_short;
    private String adress;
    /**
     * Hyphenated keys are not valid Java names, so these annotations map api-version, api-build
     * and api-lang onto the fields.
     */
    @SerializedName("api-version")
    private String apiversion;
    /**
     * The only non-string field; a whole build value such as 3 comes back as 3.0.
     */
    @SerializedName("api-build")
    private double apibuild;
    @SerializedName("api-lang")
    private String apilang;
    private String appid;
    private String sign;
    /**
     * Kept in array order; an absent array leaves it null, while an empty one gives an empty list.
     */
    private List<SessionBean> session;

    public String getUserid() {
        return userid;
    }

    /**
     * Setters overwrite one field each with no checks; passing null clears the value.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNotifytime() {
        return notifytime;
    }

    public void setNotifytime(String notifytime) {
        this.notifytime = notifytime;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getParking_place_id() {
        return parking_place_id;
    }

    public void setParking_place_id(String parking_place_id) {
        this.parking_place_id = parking_place_id;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getPrice_full() {
        return price_full;
    }

    public void setPrice_full(String price_full) {
        this.price_full = price_full;
    }

    public String getHours_full() {
        return hours_full;
    }

    public void setHours_full(String hours_full) {
        this.hours_full = hours_full;
    }

    public String getMinutes_full() {
        return minutes_full;
    }

    public void setMinutes_full(String minutes_full) {
        this.minutes_full = minutes_full;
    }

    public String getMinutes_time() {
        return minutes_time;
    }

    public void setMinutes_time(String minutes_time) {
        this.minutes_time = minutes_time;
    }

    public String getMinutes_left() {
        return minutes_left;
    }

    public void setMinutes_left(String minutes_left) {
        this.minutes_left = minutes_left;
    }

    public String getMinutes_all() {
        return minutes_all;
    }

    public void setMinutes_all(String minutes_all) {
        this.minutes_all = minutes_all;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getCartitle() {
        return cartitle;
    }

    public void setCartitle(String cartitle) {
        this.cartitle = cartitle;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getPlate_short() {
        return plate_short;
    }

    public void setPlate_short(String plate_short) {
        this.plate_short = plate_short;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getApiversion() {
        return apiversion;
    }

    public void setApiversion(String apiversion) {
        this.apiversion = apiversion;
    }

    public double getApibuild() {
        return apibuild;
    }

    public void setApibuild(double apibuild) {
        this.apibuild = apibuild;
    }

    public String getApilang() {
        return apilang;
    }

    public void setApilang(String apilang) {
        this.apilang = apilang;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public List<SessionBean> getSession() {
        return session;
    }

    /**
     * Replaces the whole list reference; the argument is stored as given, not copied.
     */
    public void setSession(List<SessionBean> session) {
        this.session = session;
    }

    public String getGeo_1() {
        return geo_1;
    }

    public String getGeo_2() {
        return geo_2;
    }

    /**
     * One session entry with its own dates, hours, minutes, paid price, card number, operator
     * request id, bill_img and statusinfo, all strings. Unlike EndParkingResponse.SessionBean it
     * does not implement Serializable and has no actions or transaction fields.
     */
    public static class SessionBean {
        private String id;
        /**
         * hours and minutes are separate strings per entry; nothing here combines them into one
         * duration.
         */
        private String hours;
        private String minutes;
        private String startdate;
        private String enddate;
        private String price_payed;
        private String cardnum;
        private String operator_request_id;
        private String bill_img;
        private String statusinfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public String getMinutes() {
            return minutes;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getPrice_payed() {
            return price_payed;
        }

        public void setPrice_payed(String price_payed) {
            this.price_payed = price_payed;
        }

        public String getCardnum() {
            return cardnum;
        }

        public void setCardnum(String cardnum) {
            this.cardnum = cardnum;
        }

        public String getOperator_request_id() {
            return operator_request_id;
        }

        public void setOperator_request_id(String operator_request_id) {
            this.operator_request_id = operator_request_id;
        }

        public String getBill_img() {
            return bill_img;
        }

        public void setBill_img(String bill_img) {
            this.bill_img = bill_img;
        }

        public String getStatusinfo() {
            return statusinfo;
        }

        public void setStatusinfo(String statusinfo) {
            this.statusinfo = statusinfo;
        }
    }

}
