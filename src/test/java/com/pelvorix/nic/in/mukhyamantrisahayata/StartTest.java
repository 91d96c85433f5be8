package com.pelvorix.nic.in.mukhyamantrisahayata;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pelvorix.nic.in.mukhyamantrisahayata.activity.LoginNewActivity;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The launcher copies the asset database before reading it and shows the version. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherCopiesTheDatabaseAndShowsTheVersion() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginNewActivity.class.getName(), launch.getComponent().getClassName());

        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class, launch).setup().get();

        assertEquals("Version: 1.0", ((TextView) activity.findViewById(R.id.txtVersion)).getText().toString());
        DataBaseHelper db = new DataBaseHelper(activity);
        assertEquals(38, db.getDistrictLocal().size());
        assertFalse(db.getPoiLocal("1").isEmpty());
        assertFalse(db.getPoiLocal("12").isEmpty());
    }
}
