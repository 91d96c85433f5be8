package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.Registration;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.VarifyActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenificiaryDetail;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A child's registration through the OTP, and the checks the form rests on. */
public class RegistrationTest extends AppTestBase {
    private Registration activity;
    private View root;

    @Before
    public void openAsVarifyLeavesIt() {
        pref("Ben_Id", "1");
        pref("BenAadhar_Id", "1");
        pref("FatherName", "Ram Kumar");
        pref("AaadharNumber", "234567890124");
        activity = Robolectric.buildActivity(Registration.class).setup().get();
        root = activity.getWindow().getDecorView();
    }

    private MaterialBetterSpinner spinner(int id) {
        return (MaterialBetterSpinner) activity.findViewById(id);
    }

    private static int indexOf(MaterialBetterSpinner spinner, String item) {
        ListAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(item)) {
                return i;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    private void typeIfsc(String ifsc) {
        type(root, R.id.et_ifsc, ifsc);
        settle();
    }

    /** Picks Patna Sadar, panchayat 260102 and centre 26010201, their lists fetched from the web. */
    private void pickPlace() {
        pick(spinner(R.id.sp_dist), indexOf(spinner(R.id.sp_dist), "पटना"));
        pick(spinner(R.id.sp_block), indexOf(spinner(R.id.sp_block), "Patna Sadar"));
        settle();
        assertFalse(new DataBaseHelper(context).getPanchayatLocal("2601").isEmpty());
        pick(spinner(R.id.sp_panchayat), indexOf(spinner(R.id.sp_panchayat), "पंचायत 260102"));
        settle();
        pick(spinner(R.id.sp_aaganwadi), indexOf(spinner(R.id.sp_aaganwadi), "आंगनवाड़ी केंद्र 26010201"));
    }

    /** Fills the whole form (Patna Sadar, panchayat 260102, centre 26010201), registers, returns the OTP dialog. */
    private Dialog register(String mobile) {
        pickPlace();
        pick(spinner(R.id.sp_gender), 1);
        pick(spinner(R.id.sp_category), 1);
        type(root, R.id.et_child_name, "Munna Kumar");
        type(root, R.id.et_mother_Name, "Sita Devi");
        type(root, R.id.et_account_number, "1234567890");
        typeIfsc("SBIN0001234");
        type(root, R.id.et_Mobile_Number, mobile);
        View register = activity.findViewById(R.id.btn_reg_new);
        assertEquals(View.VISIBLE, register.getVisibility());
        register.performClick();
        settle();
        Dialog otpDialog = latestDialog();
        assertTrue(otpDialog.isShowing());
        assertNotNull(otpDialog.findViewById(R.id.et_OTP));
        return otpDialog;
    }

    @Test
    public void childIsRegisteredWithTheOtpAndTheCheckOpensAgain() {
        Dialog otpDialog = register("9876543210");
        type(otpDialog.getWindow().getDecorView(), R.id.et_OTP, printed("SMS to 9876543210: OTP (\\d+)"));
        otpDialog.findViewById(R.id.buttonConfirmpotp).performClick();
        settle();

        assertStarted(activity, VarifyActivity.class);
        assertTrue(activity.isFinishing());
        BenificiaryDetail ben = WebServiceHelper.BenLogin("234567890124", printed("SMS to 9876543210: .* password (\\S+)"));
        assertEquals("Munna Kumar", ben.getBenificiaryName());
        assertEquals("Ram Kumar", ben.getHusbandName());
        assertEquals("2601", ben.getProjectCode());
        assertEquals("260102", ben.getPanchayatCode());
        assertEquals("26010201", ben.getAwcCode());
        assertEquals("1", ben.getCategoryDetail());
        assertEquals("SBIN0001234", ben.getIfsc());
    }

    @Test
    public void wrongOtpIsRefusedAndAResentOneIsTaken() {
        Dialog otpDialog = register("9876500000");
        String otp = printed("SMS to 9876500000: OTP (\\d+)");
        type(otpDialog.getWindow().getDecorView(), R.id.et_OTP, otp.equals("111111") ? "222222" : "111111");
        otpDialog.findViewById(R.id.buttonConfirmpotp).performClick();
        settle();

        assertEquals("Wrong OTP", latestToast());
        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());
        assertTrue(otpDialog.isShowing());

        otpDialog.findViewById(R.id.btn_resendotp).performClick();
        settle();
        Dialog resent = latestDialog();
        assertTrue(resent != otpDialog && resent.isShowing());
        type(resent.getWindow().getDecorView(), R.id.et_OTP, printed("SMS to 9876500000: OTP (\\d+)"));
        resent.findViewById(R.id.buttonConfirmpotp).performClick();
        settle();
        assertStarted(activity, VarifyActivity.class);
        assertEquals("26010201", WebServiceHelper.BenLogin("9876500000", printed("password (\\S+)")).getAwcCode());
    }

    @Test
    public void emptyFormIsMarkedAndNothingIsSent() {
        View register = activity.findViewById(R.id.btn_reg_new);
        assertEquals(View.GONE, register.getVisibility());
        register.performClick();
        settle();

        assertNull(latestDialog());
        assertEquals("कृपया जिला का नाम का चयन करे |", spinner(R.id.sp_dist).getError().toString());
        assertEquals("कृपया आंगनवा\u095cी केंद्र का नाम का चयन करे |", spinner(R.id.sp_aaganwadi).getError().toString());
        assertEquals("कृपया बच्चे का नाम डाले |", ((EditText) activity.findViewById(R.id.et_child_name)).getError().toString());
        assertEquals("कृपया IFSC कोड डाले |", ((EditText) activity.findViewById(R.id.et_ifsc)).getError().toString());
        assertEquals("कृपया मोबाइल नंबर डाले |", ((EditText) activity.findViewById(R.id.et_Mobile_Number)).getError().toString());
    }

    @Test
    public void onlyAnIfscTheServiceAcceptsShowsTheRegisterButton() {
        View register = activity.findViewById(R.id.btn_reg_new);
        typeIfsc("SBIN1001234");
        assertEquals(View.GONE, register.getVisibility());
        typeIfsc("SBIN0001234");
        assertEquals(View.VISIBLE, register.getVisibility());
        typeIfsc("SBINX001234");
        assertEquals(View.GONE, register.getVisibility());

        server.stop();
        typeIfsc("SBIN0001235");
        assertFalse(latestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anotherPlaceDropsTheChoicesBelowIt() {
        pickPlace();
        pick(spinner(R.id.sp_dist), indexOf(spinner(R.id.sp_dist), "गया"));
        activity.registration();
        assertEquals("कृपया प्रखंड का नाम का चयन करे |", spinner(R.id.sp_block).getError().toString());
        assertEquals("कृपया पंचायत का नाम का चयन करे |", spinner(R.id.sp_panchayat).getError().toString());
        assertEquals("कृपया आंगनवा\u095cी केंद्र का नाम का चयन करे |", spinner(R.id.sp_aaganwadi).getError().toString());

        offline();
        pick(spinner(R.id.sp_block), indexOf(spinner(R.id.sp_block), "Gaya Sadar"));
        assertEquals(0, spinner(R.id.sp_panchayat).getAdapter().getCount());
    }

    @Test
    public void panchayatsAreStoredUnderTheBlockTheyWereFetchedFor() {
        pick(spinner(R.id.sp_dist), indexOf(spinner(R.id.sp_dist), "पटना"));
        pick(spinner(R.id.sp_block), indexOf(spinner(R.id.sp_block), "Patna Sadar"));
        executor.runAll();
        // another block is picked before the first block's answer is handled
        spinner(R.id.sp_block).getOnItemClickListener().onItemClick(null, null, indexOf(spinner(R.id.sp_block), "Patna Gramin"), 0);
        settle();
        assertEquals(3, new DataBaseHelper(context).getPanchayatLocal("2601").size());
        assertEquals(3, new DataBaseHelper(context).getPanchayatLocal("2602").size());
    }
}
