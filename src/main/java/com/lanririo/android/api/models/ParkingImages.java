/*
 * Holds one image source string, exposed only through getSrc.
 */
package com.lanririo.android.api.models;

import java.io.Serializable;

public class ParkingImages implements Serializable {

    private String src;

    public String getSrc() { return src; }

}
