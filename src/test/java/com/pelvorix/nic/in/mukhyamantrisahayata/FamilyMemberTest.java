/*
 * Checks adding and editing family members through FamilyMemberListActivity and
 * AddFamilyMemberActivity against the server, reading results back with
 * WebServiceHelper.getAddedMemberList. loggedIn registers a beneficiary and stores the id from the
 * registration SMS as BenId. member() uploads a member directly, so a test can start with members
 * already present. openAdd settles after setup because the add screen's type list and its
 * member-count refusal depend on the members already stored for the current BenId.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.AddFamilyMemberActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.activity.FamilyMemberListActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenFamilyMember;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Family members are added and edited on the server, within the limits on their types. */
public class FamilyMemberTest extends AppTestBase {

    /** A registered beneficiary logged in (preference BenId); returns the id. */
    private String loggedIn(String aadhaar, String mobile) {
        registerBeneficiary(aadhaar, mobile);
        // The pattern includes the mobile number, so when two beneficiaries are registered in one
        // test, each call reads its own id.
        String benId = printed("SMS to " + mobile + ": registered, beneficiary id (\\d+)");
        pref("BenId", benId);
        return benId;
    }

    /** A member already on the server, as the add screen uploads it. */
    private static void member(String benId, String type, String name) {
        BenFamilyMember member = new BenFamilyMember();
        member.setBenificiaryId(benId);
        member.setBenTypeId(type);
        member.setBenMemeberName(name);
        // "1" is the upload's success result. Asserting it here makes a failed setup upload fail
        // at this point, not in a later, unrelated assertion.
        assertEquals("1", WebServiceHelper.UploadBenMember(member, "1.0"));
    }

    private AddFamilyMemberActivity openAdd(Intent intent) {
        AddFamilyMemberActivity activity = Robolectric.buildActivity(AddFamilyMemberActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Skips position 0 and returns the remaining labels in order. For example, an adapter with 3
     * items gives an array of 2 from positions 1 and 2, and an adapter with 1 item gives an empty
     * array.
     */
    private static String[] typesOffered(AddFamilyMemberActivity activity) {
        SpinnerAdapter adapter = ((Spinner) activity.findViewById(R.id.sp_labharthi_type)).getAdapter();
        String[] types = new String[adapter.getCount() - 1];
        for (int i = 1; i < adapter.getCount(); i++) {
            types[i - 1] = adapter.getItem(i).toString();
        }
        return types;
    }

    @Test
    public void childIsAddedListedAndRenamed() {
        String benId = loggedIn("234567890124", "9876543210");
        ActivityController<FamilyMemberListActivity> listScreen = Robolectric.buildActivity(FamilyMemberListActivity.class).setup();
        settle();
        listScreen.get().findViewById(R.id.btn_add).performClick();
        // The add screen is later built from this exact intent, so it receives whatever extras the
        // list screen put on it.
        Intent addIntent = nextStarted(listScreen.get());
        assertEquals(AddFamilyMemberActivity.class.getName(), addIntent.getComponent().getClassName());

        AddFamilyMemberActivity add = openAdd(addIntent);
        // Position 1 of each spinner is chosen. The assertions below show it is stored as type
        // "1", AgeId "2014" and GendarId "1".
        pick((Spinner) add.findViewById(R.id.sp_labharthi_type), 1);
        ((EditText) add.findViewById(R.id.et_member_Name)).setText("Munna");
        pick((Spinner) add.findViewById(R.id.sp_age), 1);
        pick((Spinner) add.findViewById(R.id.sp_gendar), 1);
        add.findViewById(R.id.btn_verify).performClick();
        settle();
        assertTrue(add.isFinishing());
        ArrayList<BenFamilyMember> members = WebServiceHelper.getAddedMemberList(benId);
        assertEquals(1, members.size());
        assertEquals("1", members.get(0).getBenTypeId());
        assertEquals("Munna", members.get(0).getBenMemeberName());
        assertEquals("2014", members.get(0).getAgeId());
        assertEquals("1", members.get(0).getGendarId());

        // The list screen is paused and resumed before the list is read, so the new member must be
        // picked up when the screen resumes.
        listScreen.pause().resume();
        settle();
        ListView list = (ListView) listScreen.get().findViewById(R.id.listviewshow);
        // Each row reads as the type label, a colon and the member's name.
        assertEquals("आंगनवाड़ी केंद्र के बच्चे: Munna", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        Intent editIntent = nextStarted(listScreen.get());
        assertEquals(AddFamilyMemberActivity.class.getName(), editIntent.getComponent().getClassName());
        // The row click passes the member as the Serializable "data" extra, and its member id must
        // match the one on the server.
        assertEquals(members.get(0).getMemberId(), ((BenFamilyMember) editIntent.getSerializableExtra("data")).getMemberId());

        AddFamilyMemberActivity edit = openAdd(editIntent);
        Button update = (Button) edit.findViewById(R.id.btn_verify);
        // In edit mode the button label changes to the update text. After the rename there is
        // still one member with the same AgeId, so the update replaces the member instead of
        // adding one.
        assertEquals("अपडेट करें", update.getText().toString());
        ((EditText) edit.findViewById(R.id.et_member_Name)).setText("Munna Kumar");
        update.performClick();
        settle();
        assertTrue(edit.isFinishing());
        members = WebServiceHelper.getAddedMemberList(benId);
        assertEquals(1, members.size());
        assertEquals("Munna Kumar", members.get(0).getBenMemeberName());
        assertEquals("2014", members.get(0).getAgeId());
    }

    @Test
    public void withoutANetworkNothingIsSent() {
        String benId = loggedIn("234567890124", "9876543210");
        // The network is switched off before the screen opens, and only a type is picked. The
        // refusal is the network alert, checked by its opening words.
        offline();
        AddFamilyMemberActivity add = openAdd(null);
        pick((Spinner) add.findViewById(R.id.sp_labharthi_type), 2);
        add.findViewById(R.id.btn_verify).performClick();
        settle();
        assertTrue(shadowOf((AlertDialog) latestDialog()).getMessage().toString().startsWith("Internet Connection is not avaliable"));
        assertFalse(add.isFinishing());
        assertTrue(WebServiceHelper.getAddedMemberList(benId).isEmpty());
    }

    @Test
    public void fifthMemberIsRefused() {
        String benId = loggedIn("234567890124", "9876543210");
        // Three members of type "1" and one of type "2" make four, so opening the add screen shows
        // the limit dialog at once, and OK closes the screen with the count still 4.
        for (String name : new String[]{"A", "B", "C"}) {
            member(benId, "1", name);
        }
        member(benId, "2", "");
        AddFamilyMemberActivity add = openAdd(null);

        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("4 से ज़्यदा सदस्य नहीं जोड़ सकते ", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(add.isFinishing());
        assertEquals(4, WebServiceHelper.getAddedMemberList(benId).size());
    }

    @Test
    public void typesOfferedFollowTheMembersAlreadyAdded() {
        String mother = loggedIn("234567890124", "9876543210");
        // With one type "3" member, only the child type is offered.
        member(mother, "3", "");
        assertEquals("[आंगनवाड़ी केंद्र के बच्चे]", Arrays.toString(typesOffered(openAdd(null))));

        // A second beneficiary logs in and replaces BenId, so the next add screen sees only its
        // three children. The child type is then no longer offered, while the other two are.
        String threeChildren = loggedIn("987654321096", "9876543211");
        for (String name : new String[]{"A", "B", "C"}) {
            member(threeChildren, "1", name);
        }
        assertEquals("[स्तनपान कराने वाली महिला, गर्भवती महिला]", Arrays.toString(typesOffered(openAdd(null))));
    }
}
