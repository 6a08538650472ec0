/*
 * Catches uncaught exceptions for the whole process once install has been called with a context,
 * writing a crash report before the process ends. A crash flows from uncaughtException into
 * handleException, which sets a crash flag through PrefsStore. It then gathers the app version and
 * the Build fields into the shared deviceInfo map and has saveCrashLog append that map, a
 * timestamp and the stack traces to a daily text file under errorLogDir on external storage. The
 * static helpers read a log's day back out of its file name to prune files older than seven days,
 * delete every log, or pick an existing log to append to.
 */
package com.ralvato.calftrader.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The type Crash handler.//异常处理类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The constant baseDir.//程序根目录
     */
    public static final String baseDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/com.ralvato.calftrader.library";
    /**
     * The constant errorLogDir.//错误信息根目录
     */
    public static final String errorLogDir = baseDir + "/logs/error";

    /**
     * Preference key written as true through PrefsStore each time handleException records a crash;
     * nothing in this class sets it back to false.
     */
    public static final String APP_FC_KEY = "app_fc";
    private static final String logTag = "CrashInfo";
    private static final String reportUrl = "http://crash.example/index.php";
    private static final String datePattern = "yyyy-MM-dd";
    /**
     * Created eagerly when the class loads; with the private constructor this is the only
     * instance, reached through getInstance.
     */
    private static CrashHandler instance = new CrashHandler();
    /**
     * Handler that was the default before install replaced it; it is used only when
     * handleException returns false, which happens just for a null throwable.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    // 存储设备信息
    private Map<String, String> deviceInfo = new HashMap<String, String>();
    /**
     * Uses the same pattern as datePattern, which is what lets getLogAgeDays parse the day back
     * out of names like error_<day>.txt built by createLogFileName.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat(
            "yyyy-MM-dd hh-mm-ss");

    private CrashHandler() {
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 日志清理
     *
     * @param logDir LOG目录
     */
    public static void cleanOldLogs(File logDir) {
        // listFiles returns null when the directory is missing or cannot be read, and then there
        // is nothing to clean.
        File[] logs = logDir.listFiles();
        if (logs == null) {
            return;
        }
        for (int i = 0; i < logs.length; i++) {
            // A file whose name does not parse reports age -1 and is kept; a log dated eight days
            // before today has age 8 and is deleted, while one exactly seven days old stays.
            if (getLogAgeDays(logs[i]) > 7) {
                logs[i].delete();
            }
        }
    }

    /**
     * Gets log age days.
     *
     * @param logFile the log file
     * @return the log age days
     */
    public static int getLogAgeDays(File logFile) {
        // Strips the prefix and the extension to leave the day string, so error_<day>.txt becomes
        // <day>; any other name keeps extra text and then fails to parse.
        String error_ = logFile.getName().replace("error_", "")
                .replace(".txt", "");
        int age = -1;
        try {
            age = daysBetween(error_, todayDate());
        } catch (ParseException e) {
            Log.e(logTag, e.toString());
        }
        return age;
    }

    /**
     * Today date string.
     *
     * @return the string
     */
    public static String todayDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);
        return dateFormat.format(new Date());
    }

    /**
     * Normalize date string.
     *
     * @param dateStr the date str
     * @return the string
     */
    public static String normalizeDate(String dateStr) {
        return dateStr.replace("/", "-");
    }

    /**
     * Days between int.
     *
     * @param strDate1 the str date 1
     * @param strDate2 the str date 2
     * @return the int
     * @throws ParseException the parse exception
     */
    public static int daysBetween(String strDate1, String strDate2)
            throws ParseException {
        strDate1 = normalizeDate(strDate1);
        strDate2 = normalizeDate(strDate2);
        SimpleDateFormat myFormatter = new SimpleDateFormat(datePattern);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(myFormatter.parse(strDate1));
        long time1 = calendar.getTimeInMillis();
        calendar.setTime(myFormatter.parse(strDate2));
        long time2 = calendar.getTimeInMillis();
        // The millisecond difference is divided by 86,400,000 (one day) with integer truncation,
        // so the result is negative when strDate1 is later than strDate2.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        // Narrows the long to int through a string round trip; a value outside the int range would
        // throw NumberFormatException.
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * Install.
     *
     * @param context the context
     */
    public void install(Context context) {
        this.context = context;
        // The previous default handler is kept before being replaced; install must run before any
        // crash, or handleException has no context to use.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so every real exception takes
        // the else branch and ends the process here rather than in the previous handler.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // 延迟1秒操作
            try {
                // Waits one second before killing the process; an interrupt during the wait is
                // only logged, and the kill still follows.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.e(logTag, e.toString());
            }
            //杀死进程
            Process.killProcess(Process.myPid());
            //退出
            System.exit(0);
        }
    }

    /**
     * Handle exception boolean.
     *
     * @param ex the ex
     * @return the boolean
     */
    public boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        new Thread(){
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();
        //记录崩溃信息
        PrefsStore.putBoolean2(context, APP_FC_KEY, true);
        // 打印
        ex.printStackTrace();
        //收集设备信息
        collectDeviceInfo(context);
        //保存错误报告文件
        saveCrashLog(ex);
        // True for any non-null throwable, even when no file was written, since the result of
        // saveCrashLog is not checked.
        return true;
    }

    /**
     * Collect device info.收集程序崩溃的设备信息
     *
     * @param ctx the ctx
     */
    public void collectDeviceInfo(Context ctx) {
        //获取应用的基本信息，包括版本号
        try {
            PackageManager pm = ctx.getPackageManager();
            // A missing package is only logged; the version keys then stay unset, or keep values
            // from an earlier call, because deviceInfo is never cleared.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(logTag, e.toString());
        }
        // 反射机制
        Field[] fields = Build.class.getDeclaredFields();
        // Reads every declared field of Build by reflection; for static fields the object handed
        // to get is ignored, and each field name overwrites any earlier entry with that key.
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get("").toString());
                Log.d(logTag, field.getName() + ":" + field.get(""));
            } catch (IllegalArgumentException e) {
                Log.e(logTag, e.toString());
            } catch (IllegalAccessException e) {
                Log.e(logTag, e.toString());
            }
        }
    }

    // 保存错误日志
    private String saveCrashLog(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        // deviceInfo is a HashMap, so the key=value lines come out in no fixed order.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\r\n");
        }
        Writer writer = new StringWriter();
        //打印堆栈信息
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace already prints the cause chain; the loop below then appends each cause's
        // own trace after it, each followed by a line break.
        ex.printStackTrace(printWriter);
        ex.printStackTrace();
        //获取异常信息
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            printWriter.append("\r\n");
            cause = cause.getCause();
        }
        // Closing flushes the PrintWriter into the StringWriter before its text is read.
        printWriter.close();
        //存储异常信息
        String result = writer.toString();
        sb.append(timeFormat.format(new Date()) + "\r\n");
        sb.append(result + "\r\n");
        String fileName = createLogFileName();
        // 保存本地
        File dir = new File(errorLogDir);
        // SD卡是否已挂载
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        // When external storage is not mounted nothing is written and the method returns null.
        if (sdCardExist) {
            try {
                Log.v(logTag, dir.toString());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Opened in append mode, so repeated crashes written to the same file name
                // accumulate in one file.
                FileOutputStream fos = new FileOutputStream(dir + "/"
                        + fileName, true);
                // getBytes encodes with the platform default charset.
                fos.write(sb.toString().getBytes());
                fos.close();
                return fileName;
            } catch (FileNotFoundException e) {
                Log.e(logTag, e.toString());
            } catch (IOException e) {
                Log.e(logTag, e.toString());
            }
        }
        // null means no file was written, either because storage was not mounted or because
        // opening or writing failed.
        return null;
    }

    private String createLogFileName() {
        String fileName = "error_" + dayFormat.format(new Date()) + ".txt";
        File errorLogFile = getLatestLogFile();
        // If the log directory holds any file, the first listed name is reused instead of today's
        // name, so new reports are appended to that existing file.
        if (errorLogFile != null && errorLogFile.exists()) {
            fileName = errorLogFile.getName();
        }
        return fileName;
    }

    /**
     * Delete all logs.删除所有日志
     */
    public static void deleteAllLogs() {
        File[] errorLogFiles = new File(errorLogDir).listFiles();
        if (errorLogFiles == null) {
            return;
        }
        for (int i = 0; i < errorLogFiles.length; i++) {
            // Deletes every entry in the directory, not only names in the error_ form, and ignores
            // failed deletes.
            errorLogFiles[i].delete();
        }
    }

    /**
     * Gets latest log file.获取最新日志
     *
     * @return the latest log file
     */
    public static File getLatestLogFile() {
        File latestFile = null;
        File logsPath = new File(errorLogDir);
        if (logsPath.exists()) {
            File[] errorLogFiles = logsPath.listFiles();
            if (errorLogFiles != null && errorLogFiles.length > 0) {
                // Takes whichever entry listFiles returns first; listFiles promises no ordering,
                // so the choice is not by modification time.
                latestFile = errorLogFiles[0];
            }
        }
        return latestFile;
    }

}
