/*
 * Checks the home page's memory display and the first-start consent flow. Each start sets the
 * ActivityManager memory first, because the home page reads it while being set up, and memory in
 * use is total minus available.
 */
package com.example.phoneclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.example.phoneclean.R;
import com.example.phoneclean.TestHost;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start(long totalMb, long availMb) {
        TestHost.memory(totalMb, availMb);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void assertMemory(MainActivity activity, String text, int colorId) {
        assertEquals(text, ((TextView) activity.findViewById(R.id.txt_occupyMemory)).getText().toString());
        // Reads the colour of the memory panel's background, which must be a ColorDrawable; the
        // colour changes with how much memory is in use.
        ColorDrawable background = (ColorDrawable) activity.findViewById(R.id.linear_cache_content).getBackground();
        assertEquals(activity.getColor(colorId), background.getColor());
    }

    @Test
    public void homeShowsMemoryInUse() {
        // 3072 MB in use, above 2048, is shown in GB on colour _FF6B4A.
        assertMemory(start(4096, 1024), "3.00GB", R.color._FF6B4A);
    }

    @Test
    public void memoryUpTo2048IsShownOnGreenInGbAbove1000AndInMbBelow() {
        // 2048 MB in use is still green. 1500 MB is 1500/1024, shown as 1.46GB. 800 MB stays below
        // 1000 and is printed in MB with one decimal.
        assertMemory(start(4096, 2048), "2.00GB", R.color._00D368);
        assertMemory(start(4096, 2596), "1.46GB", R.color._00D368);
        assertMemory(start(2048, 1248), "800.0MB", R.color._00D368);
    }

    @Test
    public void firstStartAsksForConsentAndAgreeingStartsAnalyticsNextTime() {
        // set by the analytics start (initYouMeng) only
        UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION = MobclickAgent.PageMode.LEGACY_MANUAL;
        // Starting from these values lets the checks below tell whether analytics started on each
        // launch.
        UMConfigure.isInit = false;
        start(4096, 1024);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Agreeing stores OK = 123 in the phoneclean file but starts nothing on this launch.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("123", RuntimeEnvironment.getApplication()
                .getSharedPreferences("phoneclean", Context.MODE_PRIVATE).getString("OK", ""));
        assertEquals(MobclickAgent.PageMode.LEGACY_MANUAL, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
        assertFalse(UMConfigure.isInit);

        // On the second launch the stored agreement suppresses the dialog, so the latest dialog is
        // still the first one, and analytics and the launch counter both start.
        start(4096, 1024);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MobclickAgent.PageMode.AUTO, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
        // set by UMConfigure.init only at its end: fails when umeng's asms library is missing
        assertTrue(UMConfigure.isInit);
        // the launch count that paces the home interstitial
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("phoneclean", Context.MODE_PRIVATE).getInt("次数", 0));
    }

    @Test
    public void refusingConsentClosesTheApp() {
        MainActivity activity = start(4096, 1024);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Refusing finishes the home page itself.
        assertTrue(activity.isFinishing());
    }
}
