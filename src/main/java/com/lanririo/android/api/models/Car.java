/*
 * Holds one car as a plain data object with private fields, getters and setters. Two fields are
 * bound to the JSON keys plate_short and car_mark, and the rest match by field name.
 * getStringValue joins every field into one readable line. The class is Serializable, so Java
 * serialization can copy an instance.
 */
package com.lanririo.android.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Car implements Serializable {

    @SerializedName("plate_short")
    private String plateShort;
    @SerializedName("car_mark")
    private String carMark;
    private String carname;
    private String id;
    private String code;
    private String model_id;
    private String model_name;

    public String getPlateShort() {
        return plateShort;
    }

    public String getCarName() {
        return carname;
    }

    public String getCarMark() {
        return carMark;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setPlateShort(String plateShort) {
        this.plateShort = plateShort;
    }

    public void setCarMark(String carMark) {
        this.carMark = carMark;
    }

    /**
     * The setter is named setCarname while the getter is getCarName; both work on the carname
     * field.
     */
    public void setCarname(String carname) {
        this.carname = carname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    /**
     * Null fields print as the word null. For example, a car with only id "7" set gives "id = 7,
     * plateShort = null, carMark = null, ...".
     */
    public String getStringValue() {
        return "id = " + getId() + ", plateShort = " + getPlateShort()
                + ", carMark = " + getCarMark() + ", carname = "
                + getCarName() + ", code = " + getCode()
                + ", model_id = " + getModel_id() + ", model_name = " + getModel_name();
    }
}
