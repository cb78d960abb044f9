/*
 * Distinct int codes from 1 to 6, kept as interface constants.
 */
package com.lanririo.android.utils;

public interface DialogListTypes {

    int CARS = 1;

    int CARDS = 2;

    int LANG = 3;

    int CITY = 4;

    int NOTIFY = 5;

    int CONTINUE = 6;

}
