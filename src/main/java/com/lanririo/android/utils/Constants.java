/*
 * Shared keys, request codes, delays and map coordinates read by other classes.
 */
package com.lanririo.android.utils;

public class Constants {
    public static final String TAG = "global_tag";

    public static final String KEY_QR_RESULT = "key_qr_result";

    /**
     * Fields without final, such as this key, DEF_ZOOM and the two delays, can be reassigned at
     * run time, and the change is seen everywhere.
     */
    public static String EXTRA_TAG_PAYMENT = "EXTRA_TAG_PAYMENT";

    public static final double KIYV_LOCATION_LAT = 50.449755;
    public static final double KIYV_LOCATION_LONG = 30.523762;

    public static final double IVANO_F_LOCATION_LAT = 48.9221999;
    public static final double IVANO_F_LOCATION_LONG = 24.7044262;

    public static int DEF_ZOOM = 16;

    public static final int TIMER_REQUEST = 333;
    public static String TIMER_ACTIITY_EXTRA = "TIMER_ACTIITY_EXTRA";
    public static String EXTRA_TAG = "EXTRA_TAG";
    public static String EXTRA_PARKING_ACTION_ID = "EXTRA_PARKING_ACTION_ID";

    public static final double DNEPR_LOCATION_LAT = 48.4628101;
    public static final double DNEPR_LOCATION_LONG = 35.0388288;

    public static final String ARG_BOOLEAN = "ARG_BOOLEAN";

    /**
     * START_DELAY equals 20000 and UPDATE_DELAY 10000.
     */
    public static Integer START_DELAY =  1000 * 20;
    public static Integer UPDATE_DELAY =  1000 * 10;


    /**
     * The default point repeats the KIYV coordinates exactly.
     */
    public static final double DEF_LOCATION_LAT = 50.449755;
    public static final double DEF_LOCATION_LONG = 30.523762;



}
