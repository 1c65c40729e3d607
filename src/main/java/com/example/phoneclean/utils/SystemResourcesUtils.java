/*
 * Reads device memory figures through ActivityManager and tries to free memory by killing
 * background packages. Both memory readers fill a fresh MemoryInfo and convert bytes to megabytes
 * with integer division. The cleaner calls getAvailMemory before and after its loop so the log
 * shows the change, and every call queries the system again.
 */
package com.example.phoneclean.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class SystemResourcesUtils {

    /**
     * 获取系统剩余运行内存（MB）
     */
    public static long getAvailMemory(Context context) {// 获取android当前可用内存大小
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        Log.e("内存信息",mi.lowMemory+"==="+mi.availMem+"==="+mi.threshold);
        // Integer division truncates, so 1,610,612,736 available bytes give exactly 1536 MB while
        // 1,610,612,735 give 1535.
        return mi.availMem / (1024 * 1024);
    }

    /**
     * 获取系统总内存（MB）
     */
    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.totalMem / (1024 * 1024);
    }

    /**
     * 杀死重要性低于可见级别的后台进程
     */
    public static boolean exitRunningAppProcess(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        //ActivityManager.RunningAppProcessInfo 提供正在运行的进程列表的相关信息。
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        activityManager.getRunningServices(100);
        Log.e("内存清理", "-----------before memory info : " + getAvailMemory(context));

        // getRunningAppProcesses may return null; the loop is then skipped and only the before and
        // after readings are logged.
        if (appProcessList != null) {
            for (int i = 0; i < appProcessList.size(); i++) {
                ActivityManager.RunningAppProcessInfo appProcess = appProcessList.get(i);
                // 可以根据进程的信息过滤查找要结束的进程
                Log.e("内存清理","process name : " + appProcess.processName);

                Log.e("内存清理","importance : " + appProcess.importance);

                // importance大于IMPORTANCE_VISIBLE的进程才会被清理
//                IMPORTANCE_FOREGROUND	100	进程是用户正在交互的前台进程。
//                IMPORTANCE_VISIBLE	200	进程是用户可见的，但不在前台运行。
//                IMPORTANCE_SERVICE	300	进程包含一个当前正在运行的服务。
//                IMPORTANCE_BACKGROUND	400	进程包含仅运行在后台的用户不知道的服务。
//                IMPORTANCE_EMPTY	500	该进程不包含任何活跃的应用程序组件。
                if (appProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    // Only processes ranked less important than visible reach here: importance 300
                    // or 400 qualifies, 200 or 100 does not. Every package sharing the process is
                    // then targeted.
                    String[] pkgNameList = appProcess.pkgList; // 获得运行在该进程的所有包名
                    for (int j = 0; j < pkgNameList.length; j++) {
                        String pkgName = pkgNameList[j];
                        Log.e("内存清理","It will be killed, package name : " + pkgName);
                        // killBackgroundProcesses works per package, not per process, and needs
                        // the KILL_BACKGROUND_PROCESSES permission; a package listed in several
                        // processes is asked more than once.
                        activityManager.killBackgroundProcesses(pkgNameList[j]);
                    }
                }
            }
        }
        Log.e("内存清理","----------- after memory info : " + getAvailMemory(context));
        return false;
    }
}
