package com.example.phoneclean;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/** What the host device reports to the app in the tests: its memory. */
public final class TestHost {

    private TestHost() {
    }

    public static void memory(long totalMb, long availMb) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = totalMb * 1024 * 1024;
        memoryInfo.availMem = availMb * 1024 * 1024;
        shadowOf(activityManager()).setMemoryInfo(memoryInfo);
    }

    public static ActivityManager activityManager() {
        return (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    }
}
