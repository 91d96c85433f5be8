/*
 * Exercises EditUserDetailActivity for a logged-in beneficiary. The district, project, panchayat
 * and anganwadi spinners and the bank fields start from the saved details. An updated account
 * number goes to the server and the local row, invalid input is stopped before anything is sent,
 * and a list that cannot be fetched keeps only its first entry. The @Before method reproduces
 * log-in by hand and then opens the screen, and server state is checked by calling BenLogin again.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.EditUserDetailActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenificiaryDetail;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The logged-in beneficiary's saved details show and the bank details are updated. */
public class EditUserDetailTest extends AppTestBase {
    /**
     * A single Aadhaar number shared by setup and every server check, so each BenLogin call finds
     * the same record.
     */
    private static final String AADHAAR = "555555555551";
    /**
     * The password from registration is kept for the later BenLogin checks, and benId keys the
     * local row read back after the update.
     */
    private String password, benId;
    private EditUserDetailActivity activity;

    /** Logged in as LoginActivity leaves it, then the screen opened and its lists loaded. */
    @Before
    public void logInAndOpen() {
        password = registerBeneficiary(AADHAAR, "9876543210");
        // Register, fetch the details, insert them locally and set BenId: these steps must run in
        // this order to leave the state the screen expects before it is built.
        BenificiaryDetail detail = WebServiceHelper.BenLogin(AADHAAR, password);
        benId = detail.getBenId();
        new DataBaseHelper(context).insertBenDetails(detail);
        pref("BenId", benId);
        activity = Robolectric.buildActivity(EditUserDetailActivity.class).setup().get();
        // Settling after setup lets the spinner lists finish loading before any test reads their
        // selections.
        settle();
    }

    private String selected(int spinner) {
        return String.valueOf(((Spinner) activity.findViewById(spinner)).getSelectedItem());
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    @Test
    public void savedDetailsShowAndANewAccountNumberIsSaved() {
        assertEquals("पटना", selected(R.id.sp_district));
        assertEquals("Patna Sadar", selected(R.id.sp_project));
        assertEquals("पंचायत 260102", selected(R.id.sp_panchayat));
        assertEquals("आंगनवाड़ी केंद्र 26010201", selected(R.id.sp_anganwadi));
        assertEquals("SBIN0001234", field(R.id.et_ifsc).getText().toString());
        assertEquals("1234567890", field(R.id.et_account_number).getText().toString());

        field(R.id.et_account_number).setText("5555666677");
        // The update handler is called directly, passing null for the clicked view, and then
        // settled so the upload completes before the checks.
        activity.onUpdateBenDetail(null);
        settle();

        assertTrue(activity.isFinishing());
        assertEquals("5555666677", WebServiceHelper.BenLogin(AADHAAR, password).getAccountNo());
        // The anganwadi code, which the test never touched, must still be on the server after the
        // update.
        assertEquals("26010201", WebServiceHelper.BenLogin(AADHAAR, password).getAwcCode());
        assertEquals("5555666677", new DataBaseHelper(context).getUserDetails(benId).getAccountNo());
    }

    @Test
    public void aListThatCanNotBeFetchedOffersNoneOfTheOldEntries() {
        // With the server stopped, every fetch the spinners trigger from here on fails.
        server.stop();
        // Choosing another project reloads the panchayats. Because the fetch fails, the panchayat
        // spinner is left with one entry instead of Patna Sadar's panchayats, and changing the
        // district likewise empties the project list.
        pick((Spinner) activity.findViewById(R.id.sp_project), 1);
        settle();
        assertEquals("Patna Gramin", selected(R.id.sp_project));
        assertEquals(1, ((Spinner) activity.findViewById(R.id.sp_panchayat)).getCount());
        pick((Spinner) activity.findViewById(R.id.sp_district), 1);
        settle();
        assertEquals(1, ((Spinner) activity.findViewById(R.id.sp_project)).getCount());
    }

    @Test
    public void invalidIfscOrEmptyAccountIsRefusedAndNothingSent() {
        // The latest dialog is recorded first, so assertSame at the end proves that neither
        // refused attempt opened a new dialog.
        Dialog before = latestDialog();
        // This differs from the valid "SBIN0001234" only in the fifth character, which the IFSC
        // format requires to be 0.
        field(R.id.et_ifsc).setText("SBIN1001234");
        activity.onUpdateBenDetail(null);
        settle();
        assertEquals("कृपया सही Ifsc कोड डाले |", field(R.id.et_ifsc).getError().toString());

        field(R.id.et_ifsc).setText("SBIN0001234");
        field(R.id.et_account_number).setText("");
        activity.onUpdateBenDetail(null);
        settle();
        assertEquals("कृपया खाता संख्या डाले |", field(R.id.et_account_number).getError().toString());

        assertSame(before, latestDialog());
        assertFalse(activity.isFinishing());
        // The server still holds the original account number, so nothing was sent.
        assertEquals("1234567890", WebServiceHelper.BenLogin(AADHAAR, password).getAccountNo());
    }
}
