/*
 * Holds a numeric status and one UserInfoModel object, each read through a getter.
 */
package com.lanririo.android.api.responses;

import com.lanririo.android.api.models.UserInfoModel;

public class CheckAuthResponse {

    private int status;
    private UserInfoModel userinfo;

    public int getStatus() {
        return status;
    }

    public UserInfoModel getUserinfo() {
        return userinfo;
    }

}
