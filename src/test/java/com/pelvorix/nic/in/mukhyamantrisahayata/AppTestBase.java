/*
 * Gives each Robolectric test a fresh local WebServiceStub, a created database and a captured
 * console, plus steps that drive screens and server as a user would. startServer points
 * WebServiceHelper at the new server and routes AsyncTasks into a paused executor, so no
 * background work runs until settle. Whatever the server prints, such as OTPs and passwords, is
 * read back with printed. registerPoliceUser and registerBeneficiary use that to finish their
 * two-step sign-ups.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.CameraActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenfiList;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.UserDetails;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.WebServiceStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the web service stand-in, started fresh for each test.
 * AsyncTasks run when settle() is called; what the server prints (OTPs, passwords) is read back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected WebServiceStub server;
    protected Context context;
    /**
     * AsyncTasks queue here and run only when settle calls runAll, so a test controls when
     * background work happens.
     */
    protected final PausedExecutorService executor = new PausedExecutorService();
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void startServer() throws IOException {
        // Must come before anything starts an AsyncTask, or that task would not land in the paused
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        stdout = System.out;
        // Autoflush pushes each println into the buffer at once, so printed sees a line as soon as
        // the server writes it.
        System.setOut(new PrintStream(console, true));
        server = new WebServiceStub();
        server.start(0);
        // SERVICE_URL is static, so it is reset in every test to the port this server reports, and
        // every WebServiceHelper call that follows goes to it.
        WebServiceHelper.SERVICE_URL = "http://localhost:" + server.port() + "/";
        context = RuntimeEnvironment.getApplication();
        try {
            new DataBaseHelper(context).createDataBase();
        } catch (IOException e) {
            // Wrapped in Error so a failed database setup stops the test at once instead of
            // showing up later.
            throw new Error(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
        System.setOut(stdout);
    }

    /** Runs the queued background work and the main looper until both are quiet. */
    protected void settle() {
        // Loops because a result handled on the main looper can start another task. If task A's
        // completion starts B, the first pass runs A and its completion, finds B queued and goes
        // round again.
        do {
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.hasQueuedTasks());
    }

    /** The first group of the last console line the pattern finds. */
    protected String printed(String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(console.toString());
        String last = null;
        // Keeps the last match, so when the same number gets two messages the newer one wins; the
        // pattern must have a group 1.
        while (matcher.find()) {
            last = matcher.group(1);
        }
        assertNotNull("server printed nothing like " + regex, last);
        return last;
    }

    /** The device has no network: the app's connectivity checks answer no. */
    protected void offline() {
        // A null active network is what makes Utiilties.isOnline answer false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected void pref(String key, String value) {
        // commit writes at once, so the value is there before the next screen reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    protected String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void pick(MaterialBetterSpinner spinner, int position) {
        // The dropdown must be shown and the looper idled before selecting, or there is no list to
        // select from; performCompletion then applies the chosen row as a tap would.
        spinner.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        spinner.setListSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        spinner.performCompletion();
    }

    /** Selects a spinner item; its onItemSelected runs once the main looper is idle. */
    protected static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void assertStarted(Activity activity, Class<?> screen) {
        // nextStarted consumes the intent it returns, so two calls check two successive starts.
        Intent intent = nextStarted(activity);
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Takes a picture through CameraActivity as the caller started it: the device camera answers a
     * small bitmap and the GPS has a fix. Returns what CameraActivity hands back to the caller.
     */
    protected Intent takePicture(Activity caller, int color) {
        // The caller must have started CameraActivity for a result, and that start must not have
        // been read yet, since reading it consumes it.
        Intent cameraIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Permissions and the GPS fix are set before CameraActivity is built, so its checks during
        // setup already see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.61);
        fix.setLongitude(85.14);
        fix.setTime(1700000000000L);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        // CameraActivity must have asked the device camera for a picture; the reply below answers
        // that request.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 40 by 30 bitmap filled with the given colour goes back under the data extra, where a
        // thumbnail capture returns it.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        Intent result = shadowOf(camera).getResultIntent();
        // CameraActivity's result code and intent are passed on to the caller, whose
        // onActivityResult then runs.
        shadowOf(caller).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), result);
        return result;
    }

    /** A police user registered on the server through the web service, as the sign-up does it. */
    protected void registerPoliceUser(String mobile, String name, String distCode) {
        UserDetails user = new UserDetails();
        user.setMobileNumber(mobile);
        user.setName(name);
        user.setThana("Patna Town Thana");
        user.setDesignation("Constable");
        user.setDist_Code(distCode);
        user.setDist_Name("पटना");
        // Registration must answer 1 before there is an OTP to read; the mobile goes into the
        // pattern unquoted, so it should hold only plain digits.
        assertEquals("1", WebServiceHelper.Registration(user));
        user.setRegister_otp(printed("SMS to " + mobile + ": OTP (\\d+)"));
        assertEquals("1", WebServiceHelper.registration_otp(user));
    }

    /** A beneficiary registered on the server as Registration does it; returns the password. */
    protected String registerBeneficiary(String aadhaar, String mobile) {
        BenfiList form = new BenfiList();
        form.setBen_TYpe("2");
        form.setAadhar_Male_Female("4");
        form.setDist_Code("26");
        form.setBlock_Code("2601");
        form.setPan_code("260102");
        form.setAwc_Code("26010201");
        form.setGender_Code("2");
        form.setCategory_Code("3");
        form.setFather_Name("Ram Kumar");
        form.setMother_Name("Sita Devi");
        form.setAadhar_Number(aadhaar);
        form.setAccount_Number("1234567890");
        form.setIFSC("SBIN0001234");
        form.setMobile_Number(mobile);
        // The first send makes the server print the OTP, the second sends it back, and a success
        // there prints the password read below.
        assertEquals("1", WebServiceHelper.reg_user_otp_new(form));
        form.setReg_Otp(printed("SMS to " + mobile + ": OTP (\\d+)"));
        assertEquals("1", WebServiceHelper.registration_otp_new(form));
        // The greedy .* skips whatever comes before the word password, and the password is the
        // next run of non-space characters.
        return printed("SMS to " + mobile + ": .* password (\\S+)");
    }
}
