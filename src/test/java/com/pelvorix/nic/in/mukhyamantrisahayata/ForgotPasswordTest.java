/*
 * Checks ForgotPasswordActivity in three cases. A registered Aadhaar and mobile pair gets its
 * password in a dialog whose OK button leads to LoginActivity. Malformed numbers are marked on
 * their fields without any request. A well-formed but unknown pair is refused with a toast.
 * request() fills both fields, calls onRequestPassword directly with the root view and settles,
 * leaving the activity for the assertions.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.ForgotPasswordActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.LoginActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenificiaryDetail;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A registered Aadhaar and mobile pair gets the password back. */
public class ForgotPasswordTest extends AppTestBase {

    private ForgotPasswordActivity request(String aadhaar, String mobile) {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_aadhar_number, aadhaar);
        type(root, R.id.et_Mobile_Number, mobile);
        // The handler is called directly with the root view instead of through a button click.
        activity.onRequestPassword(root);
        settle();
        return activity;
    }

    @Test
    public void registeredPairGetsThePasswordAndGoesToLogin() {
        String password = registerBeneficiary("123412341234", "9876543210");
        ForgotPasswordActivity activity = request("123412341234", "9876543210");

        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("पासवर्ड: " + password, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertStarted(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPasswordWithAZeroIsShownToo() {
        // The record is fetched with BenLogin, given a new password and sent back with
        // UpdateBenDetail, where "1" is success. The dialog must then show the new password,
        // including its zero, unchanged.
        BenificiaryDetail ben = WebServiceHelper.BenLogin("123412341234", registerBeneficiary("123412341234", "9876543210"));
        ben.setPassword("Sita2020");
        assertEquals("1", WebServiceHelper.UpdateBenDetail(ben, "1.0"));
        request("123412341234", "9876543210");
        assertEquals("पासवर्ड: Sita2020", shadowOf((AlertDialog) latestDialog()).getMessage().toString());
    }

    @Test
    public void malformedOrUnknownPairIsRefused() {
        registerBeneficiary("123412341234", "9876543210");
        // The Aadhaar has twelve digits but is refused by the format check, and the mobile number
        // is nine digits, one short of ten.
        ForgotPasswordActivity activity = request("234567890123", "987654321");
        // No dialog at all means no request was made for the malformed pair.
        assertNull(latestDialog());
        assertEquals("कृपया आधार नंबर सही डाले |", ((EditText) activity.findViewById(R.id.et_aadhar_number)).getError().toString());
        assertEquals("मोबाइल नंबर सही नहीं है |", ((EditText) activity.findViewById(R.id.et_Mobile_Number)).getError().toString());

        // Both numbers are well formed, but the mobile differs from the registered one in its last
        // digit.
        activity = request("123412341234", "9876543211");
        assertEquals("अमान्य आधार नंबर या मोबाइल नंबरै", latestToast());
        // A dialog was opened during the request, but it is no longer showing once the refusal
        // toast appears.
        assertFalse(latestDialog().isShowing());
        assertNull(nextStarted(activity));
    }
}
