package com.dallavex.frame.mylibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The user's own last location, kept in the "user_loc_file" preferences by AdvertisingService
 * and read by the screens.
 */
public class UserDataUtils {

    /**
     * saveUserLoc and the getters must use the same file name. Renaming it leaves earlier fixes
     * unread.
     */
    private static final String USER_LOC_FILE = "user_loc_file";

    public static String getUserLocTime() {
        // Empty string until a fix has been saved.
        return SPUtils.getInstance(USER_LOC_FILE).get("user_loc_time", "");
    }

    public static String getUserLocAddress() {
        return SPUtils.getInstance(USER_LOC_FILE).get("user_loc_address", "");
    }

    /**
     * Stores a location fix; the time is kept as "yyyy-MM-dd HH:mm:ss".
     */
    public static void saveUserLoc(double latitude, double longitude, String address, long timeMillis) {
        SPUtils sp = SPUtils.getInstance(USER_LOC_FILE);
        sp.put("user_loc_lat", latitude);
        sp.put("user_loc_lon", longitude);
        sp.put("user_loc_address", address);
        // The time is formatted in the device's time zone when saved, so the stored text does not
        // move later. For example, 0 ms saved in UTC+8 is stored as "1970-01-01 08:00:00".
        sp.put("user_loc_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis)));
    }
}
