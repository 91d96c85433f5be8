/*
 * Checks LoginNewActivity, which reacts to typing in the mobile number field with no button. After
 * a police user is registered, nine digits start nothing and the tenth digit logs in, storing
 * mobile, name and district code preferences and opening Home. An unregistered ten-digit number
 * gets an alert and the screen stays open.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.widget.TextView;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.HomeActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.LoginNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A registered mobile number logs in; an unknown one gets the alert. */
public class PoliceLoginTest extends AppTestBase {

    @Test
    public void registeredNumberLogsInAndReachesHome() {
        registerPoliceUser("9123456780", "Amit Kumar", "26");
        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_mobile_num)).setText("912345678");
        settle();
        // Nine digits start nothing, so the lookup waits for a full number.
        assertNull(nextStarted(activity));
        ((TextView) activity.findViewById(R.id.et_mobile_num)).append("0");
        settle();

        assertStarted(activity, HomeActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals("9123456780", pref("MobileNumber"));
        assertEquals("Amit Kumar", pref("Name"));
        assertEquals("26", pref("Dist_Code"));
    }

    @Test
    public void unknownNumberGetsTheAlert() {
        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_mobile_num)).setText("9000000001");
        settle();

        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
        assertEquals("आपका मोबाइल नंबर पंजीकृत नहीं है | कृपया अपना मोबाइल नंबर पंजीकृत करे |",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
