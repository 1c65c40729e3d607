/*
 * Drives the speed-up flow across pages: the home button, the scan page ActivityCleanSpeed, the
 * result page ActivityCleanResult, and back to home. Memory and running processes come from the
 * ActivityManager shadow through TestHost, and scan timing is advanced on the paused main looper.
 * The freed memory is simply the rise in available memory between the start and the end of the
 * scan.
 */
package com.example.phoneclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.phoneclean.R;
import com.example.phoneclean.TestHost;
import com.example.phoneclean.widget.ArcProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CleanSpeedTest {

    private MainActivity main;
    private Intent speedIntent;
    private ActivityCleanSpeed speed;
    private Intent resultIntent;

    /**
     * Builds a process entry with pid 1 for the shadow's process list; the tests only depend on
     * its importance.
     */
    private static ActivityManager.RunningAppProcessInfo process(String packageName, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(packageName, 1, new String[]{packageName});
        info.importance = importance;
        return info;
    }

    /** Taps the home screen's button and runs the scan page until it opens the result page. */
    private ActivityCleanResult scanFrom(int buttonId) {
        // 4096 MB total with 1024 MB free means 3072 MB in use, which is 75% of the total.
        TestHost.memory(4096, 1024);
        // One background app plus this app in the foreground; the check below expects only the
        // background one to be killed.
        shadowOf(TestHost.activityManager()).setProcesses(Arrays.asList(
                process("com.other.app", ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND),
                process("com.example.phoneclean", ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        // The home page starts the scan for a result, so the chain of results back to home can be
        // checked.
        speedIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        speed = Robolectric.buildActivity(ActivityCleanSpeed.class, speedIntent).setup().get();
        ArcProgressView arc = speed.findViewById(R.id.arc_view);
        assertEquals(75, arc.getCurrentValue());
        assertEquals("com.other.app", shadowOf(TestHost.activityManager()).getBackgroundPackage());

        // Raising free memory to 1536 MB makes the scan see 512 MB released.
        TestHost.memory(4096, 1536);
        // Ten seconds of looper time covers the scan's posted and delayed steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // In use falls to 2560 of 4096, which is 62.5%, and ArcProgressView truncates that to 62.
        assertTrue(arc.getCurrentValue() <= 62);
        assertEquals(speed.getString(R.string.Clean_up), text(speed, R.id.txt_current_status));
        resultIntent = shadowOf(speed).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ActivityCleanResult.class, resultIntent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void memoryCleanReportsTheFreedMemoryAndBackReturnsHome() {
        ActivityCleanResult result = scanFrom(R.id.btn_main_clean);
        assertEquals(1, speedIntent.getIntExtra("cleanType", 0));
        // 512.00MB is 1536 minus 1024 MB, the memory freed during the scan.
        assertEquals(result.getString(R.string.Successfully_Cleaned) + "512.00MB", text(result, R.id.txt_clean_hint));
        assertEquals(result.getString(R.string.Clean_up), text(result, R.id.txt_clean_type));

        // Back on the result page finishes it; each result is then passed down by hand, because
        // Robolectric does not deliver results between pages.
        result.findViewById(R.id.img_back).performClick();
        assertTrue(result.isFinishing());
        shadowOf(speed).receiveResult(resultIntent, shadowOf(result).getResultCode(), null);
        assertTrue(speed.isFinishing());
        // Home reads memory again when the scan page returns: 4096 minus 2048 MB in use is shown
        // as 2.00GB.
        TestHost.memory(4096, 2048);
        shadowOf(main).receiveResult(speedIntent, shadowOf(speed).getResultCode(), null);
        assertEquals("2.00GB", text(main, R.id.txt_occupyMemory));
    }

    @Test
    public void phoneBoostReportsTheReleasedMemory() {
        ActivityCleanResult result = scanFrom(R.id.btn_memory_speed);
        // The boost button sends cleanType 2, and the result page words the amount as released
        // memory.
        assertEquals(2, speedIntent.getIntExtra("cleanType", 0));
        assertEquals(result.getString(R.string.Released) + "512.00MB", text(result, R.id.txt_clean_hint));
        assertEquals(result.getString(R.string.boost_success), text(result, R.id.txt_clean_type));
    }

    @Test
    public void backDuringTheScanOpensNoResultPage() {
        TestHost.memory(4096, 1024);
        ActivityController<ActivityCleanSpeed> page = Robolectric.buildActivity(ActivityCleanSpeed.class,
                new Intent().putExtra("cleanType", 1)).setup();
        // Leaving during the scan and then destroying the page must cancel its pending steps, so
        // after 10 s no result page has been started.
        page.get().onBackPressed();
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(page.get()).getNextStartedActivityForResult());
    }

    private static ActivityCleanResult result(int inputType, double freedGb) {
        // Builds the result page directly: inputType 1 is cleaning, 2 is boosting, and
        // thisCleanTxt is the freed amount in GB as a double.
        Intent intent = new Intent().putExtra("inputType", inputType).putExtra("thisCleanTxt", freedGb);
        return Robolectric.buildActivity(ActivityCleanResult.class, intent).setup().get();
    }

    @Test
    public void resultPageSaysNothingWasFreedOrShowsGbAbove1Gb() {
        // Zero freed gets its own message for each type, while 2.5 GB keeps the GB unit with two
        // decimals.
        ActivityCleanResult result = result(1, 0);
        assertEquals(result.getString(R.string.no_need_clean), text(result, R.id.txt_clean_hint));
        result = result(2, 0);
        assertEquals(result.getString(R.string.no_boost), text(result, R.id.txt_clean_hint));
        result = result(1, 2.5);
        assertEquals(result.getString(R.string.Successfully_Cleaned) + "2.50GB", text(result, R.id.txt_clean_hint));
    }
}
