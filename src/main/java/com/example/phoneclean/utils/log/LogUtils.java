/*
 * Formats a head and message into one line and sends it to logcat under a shared tag; info, warm
 * and err can also write it to a log file. The show and write switches and the tag are read from
 * the LogVariateUtils singleton on every call, so changing them takes effect immediately. The
 * single-letter methods only print to logcat, while the longer-named ones add the file write, each
 * gated by its own flag.
 */
package com.example.phoneclean.utils.log;

import android.util.Log;

public class LogUtils {

    /**
     * 打印信息
     */
    public static void i(String head, String msg) {
        /** 最前面拼接上头部信息 **/
        msg = formatString(head, msg);

        /** 打印模式 **/
        if(LogVariateUtils.getInstance().getIsShowLog()){
            Log.i(LogVariateUtils.getInstance().getTag(),msg);
        }

    }

    /**
     * 打印警告信息
     */
    public static void w(String head, String msg) {
        /** 最前面拼接上头部信息 **/
        msg = formatString(head, msg);

        /** 打印模式 **/
        if(LogVariateUtils.getInstance().getIsShowLog()){
            Log.w(LogVariateUtils.getInstance().getTag(),msg);
        }

    }



    /**
     * 打印错误信息
     */
    public static void e(String head, String msg) {
        /** 最前面拼接上头部信息 **/
        msg = formatString(head, msg);

        /** 打印模式 **/
        if(LogVariateUtils.getInstance().getIsShowLog()){
            Log.e(LogVariateUtils.getInstance().getTag(),msg);
        }

    }



    /**
     * A null message becomes empty, and a head, when present, is prefixed: head "Net" with msg
     * null gives "[Net]: ", while a null head leaves msg unchanged.
     */
    public static String formatString(String head,String msg){
        if(head == null){
            if(msg == null){
                msg = "";
            }
        }else{
            if(msg == null){
                msg = "";
            }
            msg = String.format("[%s]: %s",head,msg);
        }

        return msg;
    }


    /**
     * 打印信息日志文件
     */
    public static void info(String head, String msg) {
        /** 最前面拼接上头部信息 **/
        msg = formatString(head, msg);

        /** 打印模式 **/
        if(LogVariateUtils.getInstance().getIsShowLog()){
            /** 日志打印 **/
            Log.i(LogVariateUtils.getInstance().getTag(),msg);
        }
        // Checked independently of the show flag, so a message can be written to file without
        // appearing in logcat; the file gets the same formatted text.
        if(LogVariateUtils.getInstance().getIsWriteLog()){
            /** 日志中写入 **/
            LogFileUtils.writeLogFile(msg);
        }

    }

    /**
     *  打印警告信息日志
     */
    public static void warm(String head,String msg){

        /** 最前面拼接上头部信息 **/
        msg = formatString(head, msg);

        /** 打印模式 **/
        if(LogVariateUtils.getInstance().getIsShowLog()){
            /** 日志打印 **/
            Log.w(LogVariateUtils.getInstance().getTag(),msg);
        }
        if(LogVariateUtils.getInstance().getIsWriteLog()){
            /** 日志中写入 **/
            LogFileUtils.writeLogFile(msg);
        }
    }

    /**
     * 打印错误日志
     */
    public static void err(String head,String msg){

        /** 最前面拼接上头部信息 **/
        msg = formatString(head, msg);

        /** 打印模式 **/
        if(LogVariateUtils.getInstance().getIsShowLog()){
            /** 日志打印 **/
            Log.e(LogVariateUtils.getInstance().getTag(),msg);
        }
        if(LogVariateUtils.getInstance().getIsWriteLog()){
            /** 日志中写入 **/
            LogFileUtils.writeLogFile(msg);
        }
    }

}
