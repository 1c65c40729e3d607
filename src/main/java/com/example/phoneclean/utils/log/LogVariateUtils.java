/*
 * Holds one lazily created instance whose switches keep their defaults, because nothing here
 * changes them: logs shown, tag PhoneClean, no file writing.
 */
package com.example.phoneclean.utils.log;

/**
 * LogUtils 的开关：是否打印日志、日志的 tag、是否写入日志文件
 */
public class LogVariateUtils {

    private static LogVariateUtils logVariateUtils;

    private boolean isShowLog = true;
    private String tag = "PhoneClean";
    private boolean isWriteLog = false;

    public static LogVariateUtils getInstance() {
        if (logVariateUtils == null) {
            logVariateUtils = new LogVariateUtils();
        }
        return logVariateUtils;
    }

    public boolean getIsShowLog() {
        return isShowLog;
    }

    public String getTag() {
        return tag;
    }

    public boolean getIsWriteLog() {
        return isWriteLog;
    }
}
