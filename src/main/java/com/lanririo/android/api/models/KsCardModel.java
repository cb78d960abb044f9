/*
 * Extends MasterPassCard with one extra string, methodid, which callers set and read through its
 * accessor pair.
 */
package com.lanririo.android.api.models;

import cardtek.masterpass.data.MasterPassCard;

public class KsCardModel extends MasterPassCard {

    private String methodid;

    public String getMethodid() {
        return methodid;
    }

    public void setMethodid(String methodid) {
        this.methodid = methodid;
    }
}
