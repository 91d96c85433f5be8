/*
 * Asks for camera and fine-location permission when the platform needs runtime grants, then opens
 * the system camera. The returned picture goes back to the caller as JPEG bytes, with the caller's
 * "KEY_PIC" as an int and the GPS provider's last fix, if there is one. Control runs from
 * onCreate, through onRequestPermissionsResult when grants are missing, to the camera and then
 * onActivityResult, which always finishes. The caller gets RESULT_OK only when a picture came
 * back.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

/**
 * Takes a picture with the device camera and hands it back with the last known GPS fix:
 * "CapturedImage" (JPEG bytes), "KEY_PIC" (the int of the String the caller sent), "Lat", "Lng" and
 * "GPSTime".
 */
public class CameraActivity extends Activity {
    /**
     * One request code serves both the permission request and the camera launch, and
     * onActivityResult checks it.
     */
    private static final int TAKE_PICTURE = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a first start, because after recreation the permission request or camera is
        // already pending and a second launch would open another camera.
        if (savedInstanceState == null) {
            // Below API 23 the permissions are granted at install, so the camera opens at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(PERMISSIONS, TAKE_PICTURE);
            } else {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both grants are needed. A denial, or an empty result from a cancelled request, finishes
        // with no result set, so the caller sees RESULT_CANCELED.
        if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail bitmap in
            // "data", not the full-size photo.
            Bitmap picture = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

            Intent result = new Intent();
            result.putExtra("CapturedImage", jpeg.toByteArray());
            result.putExtra("KEY_PIC", Integer.parseInt(getIntent().getStringExtra("KEY_PIC")));
            // Only the last known fix is read and no new one is requested, so it may be null or
            // old; its time is in epoch milliseconds.
            Location fix = ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix != null) {
                result.putExtra("Lat", String.valueOf(fix.getLatitude()));
                result.putExtra("Lng", String.valueOf(fix.getLongitude()));
                result.putExtra("GPSTime", String.valueOf(fix.getTime()));
            }
            setResult(RESULT_OK, result);
        }
        // Reached on every path, so a cancelled capture ends with no result.
        finish();
    }
}
