/*
 * Rebuilds the current user from the default shared preferences on each call; the result is a new
 * object, so changing it saves nothing back.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelvorix.nic.in.mukhyamantrisahayata.entity.UserDetails;

/**
 * The logged-in police user as the sign-up and log-in screens keep it in the default preferences.
 * The user is identified by the mobile number.
 */
public class CommonPref {

    public static UserDetails getUserDetails(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        UserDetails userDetails = new UserDetails();
        // Missing keys read as empty strings, so before any log-in the user comes back with blank
        // ids rather than null; every other field stays null.
        userDetails.set_UserID(prefs.getString("MobileNumber", ""));
        userDetails.setDist_Code(prefs.getString("Dist_Code", ""));
        return userDetails;
    }
}
