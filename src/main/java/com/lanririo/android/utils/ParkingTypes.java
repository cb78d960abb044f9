/*
 * Parking type codes kept as int constants, numbered 0 through 3.
 */
package com.lanririo.android.utils;

public interface ParkingTypes {
    int ALL = 0;
    int DAYS = 1;
    int NIGHTS = 2;
    int ALLDAY = 3;
}
