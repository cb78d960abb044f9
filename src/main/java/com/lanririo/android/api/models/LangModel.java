/*
 * Pairs a language id string with an int title value; the constructor fixes both and they never
 * change.
 */
package com.lanririo.android.api.models;

public class LangModel {

    private String id;
    private int titleRes;

    public LangModel(String id, int titleRes) {
        this.id = id;
        this.titleRes = titleRes;
    }

    public String getId() {
        return id;
    }

    public int getTitle() {
        return titleRes;
    }
}
