/*
 * Drives LoginActivity through its widgets to check three things: a registered beneficiary's
 * log-in stores the beneficiary id and details on the device and moves on to HomeActivity, a wrong
 * password changes nothing, and the forgot-password link opens its screen. registerBeneficiary
 * must run first, because the password it returns is the only one the log-in accepts. The logIn
 * helper then runs the whole round trip, so each test asserts on the state that round trip leaves
 * behind.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.view.View;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.ForgotPasswordActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.HomeActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.LoginActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenificiaryDetail;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The beneficiary's log-in keeps the details locally and opens HomeActivity. */
public class BenLoginTest extends AppTestBase {

    /**
     * Builds a fresh activity, fills both fields and clicks log-in, then settles. It returns the
     * activity whether or not the log-in worked, so callers can check isFinishing, the started
     * intent and toasts on either outcome.
     */
    private LoginActivity logIn(String userId, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_user_id, userId);
        type(root, R.id.et_password, password);
        activity.findViewById(R.id.btn_login).performClick();
        settle();
        return activity;
    }

    @Test
    public void registeredBeneficiaryLogsInWithTheAadhaar() {
        String password = registerBeneficiary("987654321096", "9876543210");
        LoginActivity activity = logIn("987654321096", password);

        assertStarted(activity, HomeActivity.class);
        assertTrue(activity.isFinishing());
        // The id is parsed from printed output with this pattern, so the preference and the local
        // row are compared against the id this registration produced rather than a fixed number.
        String benId = printed("beneficiary id (\\d+)");
        assertEquals(benId, pref("BenId"));
        // Reads through a new DataBaseHelper, so the details must have reached the local database,
        // not only the activity's memory.
        BenificiaryDetail saved = new DataBaseHelper(context).getUserDetails(benId);
        assertEquals("987654321096", saved.getAadhaarNo());
        assertEquals("26010201", saved.getAwcCode());
    }

    @Test
    public void forgotPasswordLinkOpensItsScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_forgot_password).performClick();
        assertStarted(activity, ForgotPasswordActivity.class);
    }

    @Test
    public void wrongPasswordIsRefused() {
        String password = registerBeneficiary("987654321096", "9876543210");
        // Appending "x" gives a password that differs from the registered one by one character,
        // with the same Aadhaar number.
        LoginActivity activity = logIn("987654321096", password + "x");

        assertEquals("आधार/मोबाइल नंबर या पासवर्ड गलत है", latestToast());
        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
        // The assertion expects the preference to read as an empty string, not null, when no
        // beneficiary id was stored.
        assertEquals("", pref("BenId"));
    }
}
