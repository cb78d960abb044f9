/*
 * Holds a reply's top-level values and a string-keyed map of SessionBean entries, where
 * last_session names the entry that every session-based accessor reads. getPaymentModel merges
 * top-level fields with that entry into a PaymentModel, while getMerchantid, getSum, getPaymentid
 * and getToken read the entry directly. Both this class and SessionBean implement Serializable;
 * Java serialization of an instance also needs the Actions and PaymentModel values it references
 * to be serializable.
 */
package com.lanririo.android.api.responses;

import com.google.gson.annotations.SerializedName;
import com.lanririo.android.api.models.Actions;
import com.lanririo.android.api.models.PaymentModel;

import java.io.Serializable;
import java.util.Map;

public class EndParkingResponse implements Serializable {

    private int status;
    private String desc;
    /**
     * Key into session; all the session-based getters depend on it matching an existing key.
     */
    private String last_session;
    private String startdate;
    /**
     * Keyed by string; the key equal to last_session selects the entry, e.g. last_session "12"
     * with keys "11" and "12" picks the second.
     */
    private Map<String, SessionBean> session;
    private String enddate;
    private String price_full;
    private String hours_full;
    private String minutes_full;
    private String cartitle;
    private String carname;
    private String plate_short;
    private String adress;
    /**
     * Hyphenated keys are not valid Java names, so these annotations map api-version, api-build
     * and api-lang onto plain fields.
     */
    @SerializedName("api-version")
    private String apiversion;
    /**
     * Held as a double, so a JSON value of 5 reads back as 5.0.
     */
    @SerializedName("api-build")
    private double apibuild;
    @SerializedName("api-lang")
    private String apilang;
    private String appid;
    private String sign;

    /**
     * Package-private and null until getPaymentModel first runs; getModel returns whatever the
     * last build left here.
     */
    PaymentModel model;

    /**
     * Builds a fresh PaymentModel on every call and stores it in model, replacing any earlier one.
     * Values come from the top-level fields plus the last_session entry, as the accessors below.
     */
    public PaymentModel getPaymentModel() {
        model = new PaymentModel();
        // A null session map throws NullPointerException here, and a last_session that is not
        // one of its keys throws it below.
        SessionBean sessionBean = session.get(last_session);
        model.setAdress(adress);
        model.setCardnum(sessionBean.cardnum);
        model.setId(sessionBean.getId());
        model.setPriceFull(price_full);
        model.setHours(hours_full);
        model.setStartdate(startdate);
        model.setEnddate(enddate);
        model.setPlateShort(plate_short);
        model.setBillImg(sessionBean.getBill_img());
        model.setTransaction(sessionBean.getTransaction());
        model.setActions(sessionBean.getActions());
        model.setMethodId(sessionBean.getMethodId());
        return model;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Setters let code change values after construction; getPaymentModel reads the fields at call
     * time, so edits made before it runs show up in the built model.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLast_session() {
        return last_session;
    }

    public void setLast_session(String last_session) {
        this.last_session = last_session;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    /**
     * Returns the live map, not a copy, so changes through it affect every session-based getter.
     */
    public Map<String, SessionBean> getSession() {
        return session;
    }

    /**
     * Returns the cached model without rebuilding; call getPaymentModel first or this is null.
     */
    public PaymentModel getModel() {
        return model;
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
     * Each of these four getters looks the entry up again, so they share getPaymentModel's failure
     * when the map is null or the key is missing.
     */
    public String getMerchantid() {
        return session.get(last_session).merchantid;
    }

    /**
     * Returns Integer, so an entry whose sum was never set yields null, and unboxing that into an
     * int throws.
     */
    public Integer getSum() {
        return session.get(last_session).sum;
    }

    /**
     * Boxes the entry's int paymentid, which reads 0 rather than null when never set.
     */
    public Integer getPaymentid() {
        return session.get(last_session).paymentid;
    }

    public String getToken() {
        return session.get(last_session).token;
    }

    /**
     * One entry of the session map, carrying per-entry values such as cardnum, bill_img,
     * transaction, actions and method_id that getPaymentModel copies out.
     */
    public static class SessionBean implements Serializable {
        private String id;
        /**
         * The entry's own status and desc are separate from the outer ones and reach no accessor
         * of the outer class.
         */
        private int status;
        private String desc;
        private String startdate;
        private String enddate;
        private String cardnum;
        private String statusinfo;
        private String bill_img;
        private Actions actions;
        /**
         * getMethodId and setMethodId read and write this snake_case field.
         */
        private String method_id;

        /**
         * Integer rather than int, so an absent value stays distinguishable from zero.
         */
        public Integer sum;

        /**
         * The explicit null matches the default a reference field already has.
         */
        public String merchantid = null;
        public int paymentid;
        public String token;
        private String transaction;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTransaction() {
            return transaction;
        }

        public void setTransaction(String transaction) {
            this.transaction = transaction;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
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

        public String getCardnum() {
            return cardnum;
        }

        public void setCardnum(String cardnum) {
            this.cardnum = cardnum;
        }

        public String getStatusinfo() {
            return statusinfo;
        }

        public void setStatusinfo(String statusinfo) {
            this.statusinfo = statusinfo;
        }

        public String getBill_img() {
            return bill_img;
        }

        public void setBill_img(String bill_img) {
            this.bill_img = bill_img;
        }

        public Actions getActions() {
            return actions;
        }

        public void setActions(Actions actions) {
            this.actions = actions;
        }

        public String getMethodId() {
            return method_id;
        }

        public void setMethodId(String method_id) {
            this.method_id = method_id;
        }
    }

}
