/*
 * Checks what CameraActivity returns to its caller. Started from EntryActivity's second picture
 * button, the result carries JPEG bytes, the picture key as an int, and the latitude, longitude
 * and GPS time as strings. When the permission request is refused, the camera finishes cancelled
 * and returns nothing. The caller's key is sent as a string extra but comes back as an int extra.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.CameraActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.EntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera hands back a JPEG, the caller's picture key as an int and the GPS fix. */
public class CameraTest extends AppTestBase {

    @Test
    public void pictureComesBackWithKeyAndGpsFix() {
        EntryActivity caller = Robolectric.buildActivity(EntryActivity.class,
                new Intent().putExtra("POI", "1").putExtra("POI_Name", "Police")).setup().get();
        // img_pic2 starts disabled (PoiEntryTest asserts this), so it is enabled by hand to reach
        // the camera without first taking photo 1.
        caller.findViewById(R.id.img_pic2).setEnabled(true);
        caller.findViewById(R.id.img_pic2).performClick();

        Intent result = takePicture(caller, Color.RED);

        byte[] jpeg = result.getByteArrayExtra("CapturedImage");
        // 0xFF 0xD8 is the JPEG start-of-image marker. Masking with 0xff turns each signed Java
        // byte into 0 to 255 before the comparison.
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xFF && (jpeg[1] & 0xff) == 0xD8);
        // getIntExtra with default 0 fails the check if the key is missing or was put as a string,
        // so the int type is tested as well as the value 3.
        assertEquals(3, result.getIntExtra("KEY_PIC", 0));
        assertEquals("25.61", result.getStringExtra("Lat"));
        assertEquals("85.14", result.getStringExtra("Lng"));
        assertEquals("1700000000000", result.getStringExtra("GPSTime"));
    }

    @Test
    public void refusedPermissionsReturnNothing() {
        // Here the key is supplied directly as a string extra, the way a caller sends it.
        Intent call = new Intent().putExtra("KEY_PIC", "1");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, call).setup().get();
        // without the permissions they are asked for before the camera starts; refused, nothing comes back
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(camera).getNextStartedActivityForResult().intent.getAction());
        // Request code 1 with two results of -1, which is PackageManager.PERMISSION_DENIED,
        // simulates the user refusing both permissions.
        camera.onRequestPermissionsResult(1, new String[2], new int[]{-1, -1});
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }
}
