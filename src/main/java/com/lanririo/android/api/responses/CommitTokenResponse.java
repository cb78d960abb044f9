/*
 * Holds a numeric status and description text, and is typed as Errorable.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.Errorable;

public class CommitTokenResponse implements Errorable {

    private int status;
    private String desc;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
