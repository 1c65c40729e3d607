/*
 * Checks the picture-clean screen, which gathers images from the media store and groups them by
 * local month. Each test registers real image files of known size with timestamps taken from local
 * date-times, opens the screen, waits with TestHost.waitForScan and reads the grid by adapter
 * position. Storage permissions are granted in setUp, so every test scans unless it revokes one
 * itself, as the permission test does. The open helper must run before row or text, since it
 * assigns the grid they read.
 */
package com.example.phoneclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.phoneclean.R;
import com.example.phoneclean.TestHost;
import com.example.phoneclean.TestMediaProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PictureCleanTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private TestMediaProvider media;
    private RecyclerView grid;

    @Before
    public void setUp() {
        TestHost.memory(4096, 1024);
        media = Robolectric.setupContentProvider(TestMediaProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** An image file of kb KiB, added to the media store at that local time. */
    private File image(String name, int kb, String localTime) throws Exception {
        File file = folder.newFile(name);
        // kb KiB of zeros, so 3 gives a 3072-byte file.
        Files.write(file.toPath(), new byte[kb * 1024]);
        // Converting through ZoneId.systemDefault makes the stored second match the written local
        // time in whatever zone the tests run, which the month-boundary test relies on.
        media.add("images", file, LocalDateTime.parse(localTime).atZone(ZoneId.systemDefault()).toEpochSecond());
        return file;
    }

    private PictureCleanActivity open(Intent intent) throws Exception {
        PictureCleanActivity page = Robolectric.buildActivity(PictureCleanActivity.class, intent).setup().get();
        TestHost.waitForScan();
        grid = page.findViewById(R.id.pictureclean_rv);
        return page;
    }

    private View row(int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int viewId) {
        return ((TextView) row(position).findViewById(viewId)).getText().toString();
    }

    private void tap(View view) {
        view.performClick();
        TestHost.settle();
    }

    @Test
    public void pictureCleanGroupsByMonthAndDeletesTheCheckedMonth() throws Exception {
        List<File> march = new ArrayList<>();
        for (int day = 1; day <= 5; day++) {
            march.add(image("march" + day + ".jpg", day, "2026-03-0" + day + "T12:00:00"));
        }
        File february = image("february.jpg", 7, "2026-02-14T12:00:00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.pictureclean_lv).performClick();
        PictureCleanActivity page = open(shadowOf(main).getNextStartedActivity());

        // Nine rows for six images: position 0 carries the total count, and the month headers sit
        // at 1 and 4 with February first although it was added last.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals("6", text(0, R.id.pictureclaen_count));
        assertEquals("2026-02", text(1, R.id.phoneclean_item_tiem));
        assertEquals("2026-03", text(4, R.id.phoneclean_item_tiem));
        // Tapping the last row grows the grid from nine rows to eleven.
        tap(row(8));
        assertEquals(11, grid.getAdapter().getItemCount());
        // Checking the March header selects all five March images: 1 + 2 + 3 + 4 + 5 = 15KB.
        tap(row(4).findViewById(R.id.phoneclean_item_checkbox));
        assertEquals(page.getString(R.string.select) + "15KB", text(4, R.id.picclean_checkallsize));

        // Deletion takes only the checked month: the five March files go, February stays, the
        // count falls from 6 to 1 and the grid to six rows.
        tap(page.findViewById(R.id.picclean_btn));
        for (File file : march) {
            assertFalse(file.exists());
        }
        assertTrue(february.exists());
        assertEquals("1", text(0, R.id.pictureclaen_count));
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(page.getString(R.string.Clean_up_complete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void monthsSplitAtTheLocalMonthBoundaryOldestFirst() throws Exception {
        // Added out of order and at the month edges: the last second of February 28 groups with
        // February, and both the first and the last second of March group with March.
        image("c.jpg", 1, "2026-03-31T23:59:59");
        image("b.jpg", 1, "2026-03-01T00:00:00");
        image("d.jpg", 1, "2026-03-15T08:00:00");
        image("a.jpg", 1, "2026-02-28T23:59:59");
        open(new Intent());
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals("2026-02", text(1, R.id.phoneclean_item_tiem));
        assertEquals("2026-03", text(4, R.id.phoneclean_item_tiem));
    }

    @Test
    public void withoutThePermissionTheWaitEndsAndAGrantScans() throws Exception {
        image("a.jpg", 1, "2026-03-01T12:00:00");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PictureCleanActivity page = open(new Intent());
        // Even with read permission denied, the latest dialog is not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        // The grant is made on the application as well as in the result array, so a later
        // permission check by the screen also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestHost.waitForScan();
        // Four rows for the single image show that the scan ran after the grant.
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void noImagesShowsToastAndHidesTheBottomBar() throws Exception {
        PictureCleanActivity page = open(new Intent());
        // The toast text is a literal rather than a string resource, so it must match exactly.
        assertEquals("暂未扫描到图片资源", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.relative_oper).getVisibility());
    }
}
