package com.lanririo.android.api.models;

import java.io.Serializable;

/**
 * The bonus action attached to a payment. Its id is matched against ActionsModel ids ("2", "4").
 */
public class Actions implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
