/*
 * Appends one timestamped line per call to PhoneClean/log.txt under external storage, opening and
 * closing the file each time.
 */
package com.example.phoneclean.utils.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把日志追加写入 SD 卡上的 PhoneClean/log.txt
 */
public class LogFileUtils {

    public static void writeLogFile(String msg) {
        File file = new File(Environment.getExternalStorageDirectory(), "PhoneClean/log.txt");
        // Creates the PhoneClean folder if needed, because FileWriter cannot create it.
        file.getParentFile().mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            Log.e("LogFileUtils", "writeLogFile: " + e.getMessage());
        }
    }
}
