/*
 * Shared test helpers. memory sets what ActivityManager reports to the app, and waitForScan and
 * settle advance the paused main looper so the app's posted work runs.
 */
package com.example.phoneclean;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import org.robolectric.shadows.ShadowDialog;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What the host device reports to the app in the tests, and waiting for the app's work. */
public final class TestHost {

    private TestHost() {
    }

    public static void memory(long totalMb, long availMb) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Converts megabytes to bytes, so 4096 becomes 4294967296.
        memoryInfo.totalMem = totalMb * 1024 * 1024;
        memoryInfo.availMem = availMb * 1024 * 1024;
        shadowOf(activityManager()).setMemoryInfo(memoryInfo);
    }

    public static ActivityManager activityManager() {
        return (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** Runs the main looper while the latest dialog (a scan's waiting dialog) shows, then lets lists lay out. */
    public static void waitForScan() throws InterruptedException {
        // A dialog must already have been shown, since getLatestDialog returns null otherwise.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // At most 1000 rounds of a 10 ms real sleep, about 10 s, which gives background scan
        // threads time to finish and post their results.
        for (int i = 0; i < 1000 && dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
    }

    /** Runs what the main looper has posted, and the next frames. */
    public static void settle() {
        // Advances the looper clock by 100 ms, which also runs anything delayed up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
