/*
 * Runs the launcher page under Robolectric with the host machine's real memory figures, then
 * prints the visible text of the home screen and, if one is shown, of the consent dialog. The
 * figures go through the ActivityManager shadow because that is where the home page reads memory.
 */
package com.example.phoneclean;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.phoneclean.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start of the app here: Robolectric is its host. Reports this machine's memory as the
 * device's, starts the launcher activity and prints what the home screen shows.
 * Run with: mvn -q test -Dtest=HomeScreenLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenLauncher {

    @Test
    public void start() throws Exception {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Reads the host's /proc/meminfo, which exists only on Linux.
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            // Only lines of the form Name: number kB are parsed. For example, MemTotal: 16384 kB
            // keeps the digits 16384 and becomes 16777216 bytes. Other lines give 0 and are
            // ignored below.
            long bytes = line.matches("\\w+:\\s+\\d+ kB") ? Long.parseLong(line.replaceAll("\\D", "")) * 1024 : 0;
            if (line.startsWith("MemTotal:")) memoryInfo.totalMem = bytes;
            if (line.startsWith("MemAvailable:")) memoryInfo.availMem = bytes;
        }
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the work the page posted during setup, so late text updates and the first-start
        // dialog are in place before printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== home screen ==");
        print(activity.getWindow().getDecorView());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The consent dialog appears on a first start, when no agreement has been stored.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog ==");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // Returning here skips the hidden view's whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are skipped, so only text that is actually shown is printed, in
        // depth-first layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
