package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.app.Dialog;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.widget.AutoCompleteTextView;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.HomeActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.LoginNewActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.SignupActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Police sign-up through the OTP to HomeActivity, and the server answers it branches on. */
public class PoliceSignupTest extends AppTestBase {

    private SignupActivity fillForm(String mobile) {
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        MaterialBetterSpinner district = (MaterialBetterSpinner) activity.findViewById(R.id.sp_dist1);
        int patna = 0;
        while (!district.getAdapter().getItem(patna).equals("पटना")) {
            patna++;
        }
        pick(district, patna);
        AutoCompleteTextView thana = (AutoCompleteTextView) activity.findViewById(R.id.et_Thana);
        assertTrue(thana.isEnabled());
        assertEquals("Patna Town Thana", thana.getAdapter().getItem(0));
        thana.setText("Patna Town Thana");
        type(activity.getWindow().getDecorView(), R.id.et_Designation, "Constable");
        type(activity.getWindow().getDecorView(), R.id.et_User_Name, "Amit Kumar");
        type(activity.getWindow().getDecorView(), R.id.et_Mobile_Number, mobile);
        activity.findViewById(R.id.btn_reg).performClick();
        settle();
        return activity;
    }

    @Test
    public void newUserConfirmsTheOtpAndReachesHome() {
        SignupActivity activity = fillForm("9876543210");
        Dialog otpDialog = latestDialog();
        assertTrue(otpDialog.isShowing());
        type(otpDialog.getWindow().getDecorView(), R.id.et_OTP, printed("SMS to 9876543210: OTP (\\d+)"));
        otpDialog.findViewById(R.id.buttonConfirmpotp).performClick();
        settle();

        assertStarted(activity, HomeActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals("9876543210", pref("MobileNumber"));
        assertEquals("26", pref("Dist_Code"));
        assertEquals("Patna Town Thana", pref("Thana_Name"));
        assertTrue(WebServiceHelper.Login("9876543210").isAuthenticated());
    }

    @Test
    public void emptyFormIsRefused() {
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        activity.findViewById(R.id.btn_reg).performClick();
        settle();
        assertNull(latestDialog());
        assertEquals("कृपया जिला का नाम का चयन करे |", ((MaterialBetterSpinner) activity.findViewById(R.id.sp_dist1)).getError().toString());
    }

    @Test
    public void wrongOtpIsRefusedAndResendSendsANewOne() {
        fillForm("9876500000");
        String first = printed("SMS to 9876500000: OTP (\\d+)");
        Dialog otpDialog = latestDialog();
        type(otpDialog.getWindow().getDecorView(), R.id.et_OTP, first.equals("111111") ? "222222" : "111111");
        otpDialog.findViewById(R.id.buttonConfirmpotp).performClick();
        settle();
        assertEquals("Wrong OTP", latestToast());
        assertTrue(!WebServiceHelper.Login("9876500000").isAuthenticated());

        otpDialog.findViewById(R.id.btn_resendotp).performClick();
        settle();
        Dialog resent = latestDialog();
        assertTrue(resent != otpDialog);
        type(resent.getWindow().getDecorView(), R.id.et_OTP, printed("SMS to 9876500000: OTP (\\d+)"));
        resent.findViewById(R.id.buttonConfirmpotp).performClick();
        settle();
        assertTrue(WebServiceHelper.Login("9876500000").isAuthenticated());
        assertEquals("26", pref("Dist_Code"));
    }

    @Test
    public void alreadyRegisteredNumberIsSentToLogin() {
        registerPoliceUser("9876511111", "Ravi", "26");
        SignupActivity activity = fillForm("9876511111");
        AlertDialog alert = (AlertDialog) latestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertStarted(activity, LoginNewActivity.class);
        assertTrue(activity.isFinishing());
    }
}
