/*
 * Describes one parking place with its prices, images and nested QR product data. Most values,
 * even prices, coordinates and hour limits, are kept as strings and left for callers to parse.
 * Gson SerializedName annotations bind fields whose JSON key differs from the Java name.
 * PricesBean holds one price entry. QrProductInfo holds a token, merchant id, price, currency,
 * title and payment token.
 */
package com.lanririo.android.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ParkingModel implements Serializable {

    /**
     * Static, so one flag is shared by every ParkingModel rather than kept per parking. Neither
     * Java serialization nor Gson's defaults write static fields, so it never travels with an
     * instance.
     */
    public static boolean isAddedTime = false;
    /**
     * Several fields are declared together here. With no annotation, each is bound to the JSON key
     * of the same name, so geo1 reads "geo1" and cityid reads "cityid".
     */
    private String id, title, adress, price, code, status,
            hash, geo1, geo2, maxHours, minHours, places, nextpage, img,
            cityid;
    /**
     * Stays null when the JSON has no photos entry, so getImages can return null.
     */
    private ArrayList<ParkingImages> photos;
    private String desc, placetypeid, distance, parkingtime;
    /**
     * has_electric and has_disabled are read as ints and returned unchanged by getElectricCount
     * and getDisabledCount.
     */
    @SerializedName("has_electric")
    private int hasElectric;
    @SerializedName("has_disabled")
    private int hasDisabled;
    private int rooftype;
    /**
     * Both are PricesBean objects, read from the keys prices and pricenow; only prices has a
     * setter.
     */
    private PricesBean prices, pricenow;
    /**
     * This field and the ones below are public and used directly, with no accessors.
     */
    public QrProductInfo qrproductinfo;
    public String sign, appid, from_hour, to_hour;
    /**
     * The keys api-version, api-lang and api-build contain hyphens, which Java names cannot, so
     * SerializedName is the only way to bind them.
     */
    @SerializedName("api-version")
    public String apiVersion;
    @SerializedName("api-lang")
    public String apiLang;
    @SerializedName("api-build")
    public String apibuild;

    public PricesBean getPrices() {
        return prices;
    }

    public PricesBean getPricenow() {
        return pricenow;
    }

    public void setPrices(PricesBean prices) {
        this.prices = prices;
    }

    /**
     * Declared among the methods but bound like any other field, to the key text.
     */
    private String text;

    /**
     * Sets only the address and price; every other field stays null or 0, so getters on such an
     * object return those defaults.
     */
    public ParkingModel(String adress, String price) {
        this.adress = adress;
        this.price = price;
    }

    public String getPlacetypeid() {
        return placetypeid;
    }

    public void setPlacetypeid(String placetypeid) {
        this.placetypeid = placetypeid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCityId() {
        return cityid;
    }

    public String getPlaces() {
        return places;
    }

    public String getAdress() {
        return adress;
    }

    public String getId() {
        return id;
    }

    public String getGeo1() {
        return geo1;
    }

    public String getGeo2() {
        return geo2;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getHash() {
        return hash;
    }

    public String getPrice() {
        return price;
    }

    public String getMinHours() {
        return minHours;
    }

    public String getMaxHours() {
        return maxHours;
    }

    public String getNextPage() {
        return nextpage;
    }

    public String getImg() {
        return img;
    }

    public ArrayList<ParkingImages> getImages() { return photos; }

    public int getRooftype() {
        return rooftype;
    }

    public int getElectricCount() {
        return hasElectric;
    }

    public int getDisabledCount() {
        return hasDisabled;
    }

    public String getText() {
        return text;
    }

    public String getDistance() {
        return distance;
    }

    public String getParkingtime() {
        return parkingtime;
    }

    /**
     * A static nested class, so it needs no enclosing ParkingModel and can be created on its own.
     * The X-suffixed fields read the JSON keys id, min_hours, max_hours, price and status, and the
     * rest use their own names.
     */
    public static class PricesBean implements Serializable {

        @SerializedName("id")
        private String idX;
        private String placeid;
        private String hours;
        private String minutes;
        @SerializedName("min_hours")
        private String min_hoursX;
        @SerializedName("max_hours")
        private String max_hoursX;
        @SerializedName("price")
        private String priceX;
        private String is_fixprice;
        private String from_hour;
        private String to_hour;
        private String day;
        @SerializedName("status")
        private String statusX;
        private String update;
        private String zoneid;
        private String price_per_period;
        private String timertype;

        public String getIdX() {
            return idX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }

        public String getPlaceid() {
            return placeid;
        }

        public void setPlaceid(String placeid) {
            this.placeid = placeid;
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

        public String getMin_hoursX() {
            return min_hoursX;
        }

        public void setMin_hoursX(String min_hoursX) {
            this.min_hoursX = min_hoursX;
        }

        public String getMax_hoursX() {
            return max_hoursX;
        }

        public void setMax_hoursX(String max_hoursX) {
            this.max_hoursX = max_hoursX;
        }

        public String getPriceX() {
            return priceX;
        }

        public void setPriceX(String priceX) {
            this.priceX = priceX;
        }

        public String getIs_fixprice() {
            return is_fixprice;
        }

        public void setIs_fixprice(String is_fixprice) {
            this.is_fixprice = is_fixprice;
        }

        public String getFrom_hour() {
            return from_hour;
        }

        public void setFrom_hour(String from_hour) {
            this.from_hour = from_hour;
        }

        public String getTo_hour() {
            return to_hour;
        }

        public void setTo_hour(String to_hour) {
            this.to_hour = to_hour;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getUpdate() {
            return update;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public String getZoneid() {
            return zoneid;
        }

        public void setZoneid(String zoneid) {
            this.zoneid = zoneid;
        }

        public String getPrice_per_period() {
            return price_per_period;
        }

        public void setPrice_per_period(String price_per_period) {
            this.price_per_period = price_per_period;
        }

        public String getTimertype() {
            return timertype;
        }

        public void setTimertype(String timertype) {
            this.timertype = timertype;
        }
    }

    /**
     * Has only public fields. Because it is a non-static inner class, creating one with new needs
     * an enclosing ParkingModel.
     */
    public class QrProductInfo implements Serializable {
        public String token;
        public int merchantid;
        public String price;
        public String currency;
        public String title;
        public String paymenttoken;
    }
}
