/*
 * Drives the phone-slimming screen under Robolectric: files of known size are written to a
 * temporary folder and registered with a TestMediaProvider under the "media" authority, the screen
 * is opened from MainActivity's entry, and results are read back from the RecyclerView's rows.
 * open() must run first in a list test, because it fills the list field and the pdf and txt files
 * that the row, title and tap helpers and the assertions use. Those helpers address rows by
 * adapter position, so every expand or collapse shifts the positions later steps pass. The tall
 * h2000dp screen lets all eleven rows be laid out, since findViewHolderForAdapterPosition gives
 * null for a row with no view.
 */
package com.example.phoneclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PhoneWeightLossTest {

    /**
     * Granted by open() before MainActivity is built, so the slimming entry starts its activity at
     * once instead of asking; the refusal test leaves them ungranted.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private TestMediaProvider media;
    private RecyclerView list;
    private File pdf;
    private File txt;

    @Before
    public void setUp() {
        TestHost.memory(4096, 1024);
        media = Robolectric.setupContentProvider(TestMediaProvider.class, "media");
    }

    /**
     * Writes size zero bytes so the file's length is exactly size, for example 3072 bytes for
     * report.pdf, which the screen later shows as 3KB.
     */
    private File file(String kind, String name, int size) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[size]);
        media.add(kind, file, 1774000000L);
        return file;
    }

    private View row(int position) {
        // Throws NullPointerException when the position has no laid-out view holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.trash_item_title)).getText().toString();
    }

    private void tap(int position, int viewId) {
        row(position).findViewById(viewId).performClick();
        TestHost.settle();
    }

    /** Opens phone slimming from the home screen, with the storage permission granted. */
    private PhoneWeightLossActivity open() throws Exception {
        pdf = file("file", "report.pdf", 3072);
        txt = file("file", "notes.txt", 5120);
        // The apk is registered as a plain file like the documents, yet the expected titles list
        // it under Apks rather than Docs.
        file("file", "game.apk", 100);
        file("images", "photo.jpg", 100);
        file("video", "clip.mp4", 100);
        file("audio", "song.mp3", 100);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.phoneweightloss_lv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PhoneWeightLossActivity.class.getName(), intent.getComponent().getClassName());
        PhoneWeightLossActivity page = Robolectric.buildActivity(PhoneWeightLossActivity.class, intent).setup().get();
        TestHost.waitForScan();
        list = page.findViewById(R.id.trash_rv);
        assertEquals(5, list.getAdapter().getItemCount());
        return page;
    }

    @Test
    public void phoneSlimmingListsTheFiveCategoriesAndDeletesTheCheckedFile() throws Exception {
        PhoneWeightLossActivity page = open();
        // a video the retriever can't read shows no frame
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(new File(folder.getRoot(), "clip.mp4").getPath()),
                new RuntimeException("setDataSource failed"));
        // Expanding from the last category upward keeps every category still to be tapped at its
        // starting position, because an expansion inserts rows only below the tapped one.
        for (int position = 4; position >= 0; position--) {
            tap(position, R.id.trash_item_jiantou);
        }
        // Eleven rows: the five category headers plus the six files.
        String[] titles = new String[11];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = title(i);
        }
        assertEquals(String.join(",", page.getString(R.string.Docs), "report.pdf", "notes.txt",
                page.getString(R.string.photos), "photo.jpg", page.getString(R.string.videos), "clip.mp4",
                page.getString(R.string.Apks), "game.apk", page.getString(R.string.voice), "song.mp3"),
                String.join(",", titles));

        // Position 1 is report.pdf under the expanded Docs header; checking it alone makes the
        // header read 3072 / 1024 = 3KB selected.
        tap(1, R.id.trashitem_checkbox);
        assertEquals(page.getString(R.string.select) + "3KB",
                ((TextView) row(0).findViewById(R.id.trash_size)).getText().toString());

        page.findViewById(R.id.delete_btn).performClick();
        TestHost.settle();
        // Only the checked file is deleted, so eleven rows become ten and notes.txt moves up into
        // report.pdf's place at position 1.
        assertFalse(pdf.exists());
        assertTrue(txt.exists());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("notes.txt", title(1));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkingAWholeCategorySelectsAllItsFilesAndNoOtherCategory() throws Exception {
        PhoneWeightLossActivity page = open();
        // Checking the collapsed Docs header selects both its files: 3072 + 5120 bytes = 8KB.
        tap(0, R.id.trashitem_checkbox);
        assertEquals(page.getString(R.string.select) + "8KB",
                ((TextView) row(0).findViewById(R.id.trash_size)).getText().toString());
        // With Docs still collapsed, position 1 is photos; expanding it adds photo.jpg at position
        // 2, making six rows.
        tap(1, R.id.trash_item_jiantou);
        assertEquals(6, list.getAdapter().getItemCount());
        assertFalse(((CheckBox) row(2).findViewById(R.id.trashitem_checkbox)).isChecked());
        // Positions now run Docs, photos, photo.jpg, videos, Apks, voice, so 5 expands voice and
        // puts song.mp3 at 6, and 3 checks the videos header.
        tap(5, R.id.trash_item_jiantou);
        tap(3, R.id.trashitem_checkbox);
        assertEquals(page.getString(R.string.voice), title(5));
        assertFalse(((CheckBox) row(6).findViewById(R.id.trashitem_checkbox)).isChecked());
    }

    @Test
    public void refusedStoragePermissionShowsToastAndOpensNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.phoneweightloss_lv).performClick();
        // With no grant, the tap asks for the storage permissions instead of starting a page.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("权限不通过!", ShadowToast.getTextOfLatestToast());
        // The only recorded start is the permission request itself; getNextStartedActivity
        // consumes it, so the null that follows shows the refusal opened no page.
        assertEquals("org.robolectric.permissioncontroller", shadowOf(main).getNextStartedActivity().getPackage());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
