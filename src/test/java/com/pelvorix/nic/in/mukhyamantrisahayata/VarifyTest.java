package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.Registration;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.VarifyActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.Verhoeff;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Aadhaar check hands its answers to Registration through the preferences. */
public class VarifyTest extends AppTestBase {

    /** A child with the father's Aadhaar, named Ram Kumar, then proceed. */
    private VarifyActivity proceedWith(String aadhaar) {
        VarifyActivity activity = Robolectric.buildActivity(VarifyActivity.class).setup().get();
        pick((Spinner) activity.findViewById(R.id.sp_ben_type), 1);
        pick((Spinner) activity.findViewById(R.id.sp_aadhar_of), 1);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_name, "Ram Kumar");
        type(root, R.id.et_aadhar_number, aadhaar);
        activity.findViewById(R.id.btn_proceed).performClick();
        return activity;
    }

    @Test
    public void childWithFathersAadhaarOpensRegistrationWithBothLocked() {
        VarifyActivity activity = proceedWith("234567890124");
        assertEquals("1", pref("Ben_Id"));
        assertEquals("1", pref("BenAadhar_Id"));
        assertEquals("Ram Kumar", pref("FatherName"));
        assertEquals("234567890124", pref("AaadharNumber"));
        Intent next = nextStarted(activity);
        assertEquals(Registration.class.getName(), next.getComponent().getClassName());

        Registration registration = Robolectric.buildActivity(Registration.class, next).setup().get();
        EditText aadhaar = (EditText) registration.findViewById(R.id.et_father_aadhar_number);
        EditText father = (EditText) registration.findViewById(R.id.et_father_Name);
        assertEquals("234567890124", aadhaar.getText().toString());
        assertFalse(aadhaar.isEnabled());
        assertEquals("Ram Kumar", father.getText().toString());
        assertFalse(father.isEnabled());
        assertTrue(registration.findViewById(R.id.et_mother_Name).isEnabled());
        assertEquals(View.VISIBLE, registration.findViewById(R.id.et_child_name).getVisibility());
    }

    @Test
    public void aadhaarFailingTheChecksumIsRefused() {
        VarifyActivity activity = proceedWith("234567890123");
        assertEquals("कृपया आधार नंबर सही डाले |",
                ((EditText) activity.findViewById(R.id.et_aadhar_number)).getError().toString());
        assertNull(nextStarted(activity));
        assertEquals("", pref("AaadharNumber"));
    }

    @Test
    public void verhoeffAcceptsTheCheckDigitAndCatchesChangedOrSwappedDigits() {
        assertTrue(Verhoeff.validateVerhoeff("987654321096"));
        assertFalse(Verhoeff.validateVerhoeff("987654321097"));
        assertFalse(Verhoeff.validateVerhoeff("897654321096"));
        assertFalse(Verhoeff.validateVerhoeff("98765432109a"));
    }
}
