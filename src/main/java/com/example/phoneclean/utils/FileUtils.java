/*
 * Builds lists of FileBean for documents, APK and archive files, images, videos, audio and
 * installed apps, from MediaStore queries or the PackageManager. Each bean gets itemType 1 and a
 * childId that groups it: 0 for documents, 1 images, 2 videos, 3 other file types and apps, 4
 * audio. File type comes only from the path's extension through getFileType, and isExists checks
 * the disk. Each query method closes its cursor in finally and, on any exception, returns what it
 * had gathered so far. The delete helpers remove files from disk, and deletePicture first tries
 * the MediaStore image row.
 */
package com.example.phoneclean.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.text.TextUtils;
import android.util.Log;

import com.example.phoneclean.R;
import com.example.phoneclean.entity.FileBean;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileUtils {

    /**
     * Type codes returned by getFileType and passed to getFilesByType; a path whose extension
     * matches none of them yields -1.
     */
    public static final int TYPE_DOC = 0; //文档类型

    public static final int TYPE_APK = 1;

    public static final int TYPE_ZIP = 2;

    /**
     * Resolved once, when the class loads, from the primary external storage root.
     */
    private static final String SD_PATH = Environment.getExternalStorageDirectory().getPath();

    /**
     * Only logs the names of top-level entries under SD_PATH; it returns nothing and does not
     * recurse into folders.
     */
    public static void getSDFiles() {
        File baseFile = new File(SD_PATH);
        if (baseFile.exists()) {
            File[] tempList = baseFile.listFiles();
            if (tempList != null && tempList.length > 0) {
                for (int i = 0; i < tempList.length; i++) {
                    Log.e("ffz", "getSDFiles: " + tempList[i].getName());
                }
            }
        }
    }

    public static void getTxtFiles(File[] files) {
        List<String> list = new ArrayList<>();
    }

    /**
     * Scans every row of the external Files table and keeps those whose extension maps to the
     * requested type and whose file is still on disk. For documents, the bean's icon comes from
     * getFileIconByPath. Rows with a null path are skipped.
     */
    public static List<FileBean> getFilesByType(Context context, int type) {
        List<FileBean> list = new ArrayList<>();
        FileBean fileBean;

        Cursor cursor = null;
        try {
            // No projection, selection or sort order, so all columns of all rows come back; if the
            // query returns null, the next line throws and the catch leaves an empty list to
            // return.
            cursor = context.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    null, null, null, null);

            int pathIndex = cursor.getColumnIndex(FileColumns.DATA);
            int sizeIndex = cursor.getColumnIndex(FileColumns.SIZE);

            int dateIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);


            while (cursor.moveToNext()) {
                String path = cursor.getString(pathIndex);
                if (path == null) {
                    continue;
                }
                long date = cursor.getLong(dateIndex);
                Log.e("ffz", "getFilesByTypedate: " + date);
                // Classification uses the suffix alone, so a renamed file is judged by its new
                // extension, not its contents.
                int fileType = getFileType(path);
                boolean fileExists = isExists(path);
                if (fileType == type && fileExists) {
                    long size = cursor.getLong(sizeIndex);
                    int icon = getFileIconByPath(path);
                    fileBean = new FileBean(path, icon);
                    fileBean.setName(new File(path).getName());
                    fileBean.setSize(size);
                    // A fresh formatter per row, using the device's default time zone;
                    // DATE_MODIFIED holds seconds, so it is scaled by 1000 to milliseconds for
                    // Date, e.g. 5 becomes 5000.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String timeString = format.format(new Date(date * 1000));
                    Log.e("ffz", "getFilesByTypedatetime: " + timeString);
                    fileBean.setTime(timeString);
                    fileBean.setItemType(1);
                    // Documents are grouped under childId 0; any other requested type, such as APK
                    // or archive, goes under 3, the same id getAppInfos uses.
                    if (type == TYPE_DOC) {
                        fileBean.setChildId(0);
                    } else {
                        fileBean.setChildId(3);
                    }

                    list.add(fileBean);
                }

            }
        } catch (Exception e) {
            // Any failure ends the scan; the rows collected before it are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Returns one FileBean per row of the external Images table, with childId 1 and the path also
     * stored as a File. Rows are kept whether or not the file is still on disk; only a path with
     * no parent directory is skipped.
     */
    public static List<FileBean> getImageFolders(Context mContext) {

        List<FileBean> list = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null, null);

            List<String> mImgListPath = new ArrayList<String>();
            int pathColum = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);

            int dateIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
            FileBean fileBean;
            while (cursor.moveToNext()) {
                // The DATA column is looked up again on every row; a null path makes new File
                // throw, which ends the scan through the catch.
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long size = cursor.getLong(sizeIndex);
                long date = cursor.getLong(dateIndex);
                // 获取该图片的父路径名
                File parentFile = new File(path).getParentFile();


                // A bare name with no directory part has no parent, so it is skipped before any
                // bean is built.
                if (parentFile == null) {
                    continue;
                }
                fileBean = new FileBean();
                fileBean.setName(new File(path).getName());
                fileBean.setSize(size);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String timeString = format.format(new Date(date * 1000));
                Log.e("ffz", "getFilesByTypedatetime: " + timeString);
                fileBean.setTime(timeString);
                fileBean.setPath(path);
                fileBean.setImageFile(new File(path));
                fileBean.setItemType(1);
                fileBean.setChildId(1);
                list.add(fileBean);

                if (parentFile.list() == null) {
                    continue;
                }

                int picSize = parentFile.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename.endsWith(".jpeg") || filename.endsWith(".jpg") || filename.endsWith(".png")) {
                            return true;
                        }
                        return false;
                    }

                }).length;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return list;

    }


    /**
     * Builds a FileBean with childId 2 from each video row whose file still exists, taking the
     * display name, size and modified time.
     */
    public static List<FileBean> getVideos(Context mContext) {
        List<FileBean> list = new ArrayList<>();
        FileBean fileBean;
        Cursor cursor = null;
        try {
            // getColumnIndexOrThrow is used below, so a missing column throws and ends the scan
            // through the catch with the beans built so far.
            cursor = mContext.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    null);
            while (cursor.moveToNext()) {
                // 视频文件路径
                String path = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // Rows whose file is gone from disk are skipped before any other column is read.
                if (!isExists(path)) {
                    continue;
                }
                // 视频ID
                int id = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                // 视频名称：
                String name = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                // 视频分辨率：
                String resolution = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                // 视频大小：
                long size = cursor
                        .getLong(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));// 大小为long类型
                // 视频总时长：
                long duration = cursor
                        .getLong(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));// 时长为long类型
                long date = cursor
                        .getLong(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));

                fileBean = new FileBean();
                fileBean.setName(name);
                fileBean.setSize(size);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Same seconds-to-milliseconds scaling and yyyy-MM-dd format as the other queries,
                // so the time strings can be compared across categories.
                String timeString = format.format(new Date(date * 1000));
                fileBean.setTime(timeString);
                fileBean.setPath(path);
                fileBean.setImageFile(new File(path));
                fileBean.setItemType(1);
                fileBean.setChildId(2);
                list.add(fileBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * Builds one FileBean per installed package with its label, icon, base APK path and size,
     * under childId 3. There is no try block here, so an exception from the PackageManager reaches
     * the caller instead of yielding a partial list.
     */
    public static List<FileBean> getAppInfos(Context context) {
        List<FileBean> list = new ArrayList<>();
        // 应用的包管理器
        PackageManager pm = context.getPackageManager();
        // 获得安装包的信息
        List<PackageInfo> packInfos = pm.getInstalledPackages(0);

        for (PackageInfo packageInfo : packInfos) {
            FileBean fileBean = new FileBean();
            // 应用程序信息的包内封装类
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;

            Drawable icon = applicationInfo.loadIcon(pm);
            fileBean.setDrawable(icon);

            String name = applicationInfo.loadLabel(pm).toString();
            fileBean.setName(name);

            String packageName = packageInfo.packageName;
            String sourceDir = applicationInfo.sourceDir;
            // The size is only the base APK file at sourceDir; File.length returns 0 when that
            // file cannot be read.
            long size = new File(sourceDir).length();
            fileBean.setSize(size);
            fileBean.setPath(sourceDir);
            fileBean.setItemType(1);
            fileBean.setChildId(3);
            int flags = applicationInfo.flags;


            list.add(fileBean);

        }
        return list;
    }


    /**
     * Rows come back sorted by TITLE_KEY, and files no longer on disk are skipped. childId 4 links
     * them to the audio category (parent id 4).
     */
    public static List<FileBean> getMusics(Context context) {


        FileBean fileBean = null;
        List<FileBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,  //需要哪些信息
                    null,  //过滤条件
                    null,  //过滤参数
                    MediaStore.Audio.AudioColumns.TITLE_KEY);  //排序方式

            // If the query returns null, moveToNext throws and the catch leaves an empty list to
            // return.
            while (cursor.moveToNext()) {

                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                if (!isExists(path)) {
                    continue;
                }
                //音频文件名称
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                //专辑
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                //音频创建者
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                //音频文件大小
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                //音频时长
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                //音频id
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));

                // Name is DISPLAY_NAME, the file name, not the track title used for sorting.
                fileBean = new FileBean();
                fileBean.setName(name);
                fileBean.setSize(size);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String timeString = format.format(new Date(date * 1000));
                fileBean.setTime(timeString);
                fileBean.setPath(path);
                fileBean.setImageFile(new File(path));
                fileBean.setItemType(1);
                fileBean.setChildId(4);
                list.add(fileBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Suffix checks run on a lower-cased copy, so ".TXT" matches ".txt"; each branch, including
     * the fallback, returns R.mipmap.main_card1.
     */
    public static int getFileIconByPath(String s) {//判断后缀名返回文件图标

        s = s.toLowerCase();
        if (s.endsWith(".txt")) {
            return R.mipmap.main_card1;
        } else if (s.endsWith(".doc") ||
                s.endsWith(".docx") ||
                s.endsWith(".xls") ||
                s.endsWith(".xlsx") ||
                s.endsWith(".ppt") ||
                s.endsWith(".pptx")) {

            return R.mipmap.main_card1;
        } else if (s.endsWith(".xml")) {
            return R.mipmap.main_card1;
        } else if (s.endsWith(".htm") ||
                s.endsWith(".html")) {
            return R.mipmap.main_card1;
        }
        return R.mipmap.main_card1;
    }

    /**
     * Matches on the lower-cased suffix, so "REPORT.PDF" is TYPE_DOC and "a.tar.gz" matches ".gz"
     * and is TYPE_ZIP. Any other name, including one with no extension, yields -1. A null name
     * throws.
     */
    public static int getFileType(String filename) {
        String s = filename.toLowerCase();
        Log.e("ffz", "getFileType: " + s);
        if (s.endsWith(".doc") ||
                s.endsWith(".docx") ||
                s.endsWith(".xls") ||
                s.endsWith(".xlsx") ||
                s.endsWith(".pdf") ||
                s.endsWith(".txt") ||
                s.endsWith(".ppt") ||
                s.endsWith(".pptx")) {

            return TYPE_DOC;
        } else if (s.endsWith(".apk")) {

            return TYPE_APK;
        } else if (s.endsWith(".zip") ||
                s.endsWith(".rar") ||
                s.endsWith(".tar") ||
                s.endsWith(".gz") ||
                s.endsWith(".gz")) {
            return TYPE_ZIP;
        } else {
            return -1;
        }
    }


    //判断文件是否存在
    public static boolean isExists(String fileSrc) {
        // Builds a File only to test for it; a null path makes the File constructor throw
        // NullPointerException.
        return new File(fileSrc).exists();
    }

    /**
     * 该文件集合文件对应的物理删除
     *
     * @param files
     */
    public static void deleteFileList(List<String> files) {
        // Removes each path from disk only; MediaStore rows for these paths are left as they are.
        for (String s : files) {
            File f = new File(s);
            f.delete();
        }
    }


    /**
     * 删除数据库中或SD卡中的图片
     *
     * @param imagePaths 要删除的路径地址
     * @param context    上下文content
     */
    public static void deletePicture(List<String> imagePaths, Context context) {
        for (String path : imagePaths) {
            // 首先删除数据库中的这条数据，数据库中没有这条数据时，再删除SD卡中的文件
            if (!TextUtils.isEmpty(path)) {
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = context.getContentResolver();

                //删除数据库中该照片数据。
                int index = mContentResolver.delete(uri, "_data=?", new String[]{path});

                // When at least one row was removed, this method leaves the file itself alone.
                if (index == 0) {
                    //相册没有找到该照片，删除物理路径下的照片
                    File f = new File(path);
                    if (f.exists()) {
                        f.delete();
                    }
                }
            }
        }
    }
}
