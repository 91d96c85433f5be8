/*
 * Gathers static helpers the screens share: network and GPS checks through system services, bitmap
 * scaling, a timestamp and an IFSC check.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utiilties {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // With no active network the info is null and the answer is false, which is what
        // AppTestBase.offline arranges.
        return netInfo != null && netInfo.isConnected();
    }

    public static boolean isGPSEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static Bitmap GenerateThumbnail(Bitmap imageBitmap, int thumbWidth, int thumbHeight) {
        // Scales to exactly the given width and height, so the aspect ratio changes unless the
        // caller passes matching sizes; false turns filtering off.
        return Bitmap.createScaledBitmap(imageBitmap, thumbWidth, thumbHeight, false);
    }

    public static String getDateTime() {
        // Gives day/month/four-digit year, then 24-hour time; the fixed English locale keeps the
        // text independent of the device language.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * An IFSC is four letters of the bank, a zero, then six letters or digits of the branch.
     */
    public static boolean isIfscCodeValid(String ifsc) {
        // matches needs the whole string to fit, so SBIN0001234 passes and any extra character
        // fails; a null argument throws NullPointerException.
        return ifsc.matches("[A-Za-z]{4}0[A-Za-z0-9]{6}");
    }
}
