/*
 * Checks FileUtils' suffix-based type lookup and its media-store queries, which here read entries
 * added to a TestMediaProvider registered under the "media" authority.
 */
package com.example.phoneclean.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.example.phoneclean.TestMediaProvider;
import com.example.phoneclean.entity.FileBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileTypeFollowsTheSuffixWhateverItsCase() {
        assertEquals(FileUtils.TYPE_DOC, FileUtils.getFileType("/sdcard/Report.PDF"));
        assertEquals(FileUtils.TYPE_DOC, FileUtils.getFileType("/sdcard/sheet.xlsx"));
        assertEquals(FileUtils.TYPE_ZIP, FileUtils.getFileType("/sdcard/backup.tar.gz"));
        assertEquals(FileUtils.TYPE_APK, FileUtils.getFileType("/sdcard/Game.APK"));
        // -1 means no type: images have none, and notapdf ends in pdf without a dot, so a bare
        // ending is not enough.
        assertEquals(-1, FileUtils.getFileType("/sdcard/photo.jpg"));
        assertEquals(-1, FileUtils.getFileType("/sdcard/notapdf"));
    }

    @Test
    public void filesMissingOnDiskAreLeftOut() throws Exception {
        TestMediaProvider media = Robolectric.setupContentProvider(TestMediaProvider.class, "media");
        // gone.mp4 is created and then deleted, so the media store lists a path that no longer
        // exists; gone.txt and gone.mp3 never exist at all.
        File gone = folder.newFile("gone.mp4");
        gone.delete();
        media.add("file", folder.newFile("kept.txt"), 0);
        media.add("file", new File(folder.getRoot(), "gone.txt"), 0);
        media.add("video", folder.newFile("kept.mp4"), 0);
        media.add("video", gone, 0);
        media.add("audio", new File(folder.getRoot(), "gone.mp3"), 0);
        Context context = RuntimeEnvironment.getApplication();

        // Plain files added as "file" are what the document query reads; of the two, only kept.txt
        // is on disk.
        List<FileBean> docs = FileUtils.getFilesByType(context, FileUtils.TYPE_DOC);
        assertEquals(1, docs.size());
        assertEquals("kept.txt", docs.get(0).getName());
        List<FileBean> videos = FileUtils.getVideos(context);
        assertEquals(1, videos.size());
        assertEquals("kept.mp4", videos.get(0).getName());
        // gone.mp3 was the only audio entry, so no songs remain.
        assertEquals(0, FileUtils.getMusics(context).size());
    }

    @Test
    public void musicIsOrderedByItsModifiedTime() throws Exception {
        TestMediaProvider media = Robolectric.setupContentProvider(TestMediaProvider.class, "media");
        media.add("audio", folder.newFile("new.mp3"), 1774000000L);
        media.add("audio", folder.newFile("old.mp3"), 1600000000L);
        List<FileBean> songs = FileUtils.getMusics(RuntimeEnvironment.getApplication());
        // FileBean sorts by its modified time, so old.mp3, stored with the smaller value, comes
        // first though added second.
        Collections.sort(songs);
        assertEquals("old.mp3", songs.get(0).getName());
    }
}
