/*
 * Handles uncaught exceptions by logging the stack trace, appending it to a timestamped text file
 * under the external storage directory, and passing the trace text to an optional crash listener.
 * The process then ends with System.exit(0) whether or not writing succeeded, because the exit
 * sits in a finally block.
 */
package com.android.common.exception;

import android.os.Environment;

import com.android.common.CMApplication;
import com.android.common.util.CMLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CMUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    /** 项目名称 */
    private String mAppName;
    /** 日志信息 */
    private String mAppTAG;
    /** 是否保存进内存 */
    private boolean mIsSave;
    /** 是否上传服务器*/
    private boolean mIsUpload;
    /** MyApp崩溃信息回调接口*/
    private CMApplication.CMAppCrashListener mListener;

    /**
     * <p>Description: CMApplication实例化</p>
     * @param appTAG 日志信息
     * @param appName 项目名称
     * @param isSave 是否保存进内存
     * @param isUpload 是否上传服务器
     * @param listener MyApp崩溃信息回调接口
     */
    public CMUncaughtExceptionHandler(String appTAG, String appName, boolean isSave, boolean isUpload, CMApplication.CMAppCrashListener listener){
        mAppTAG = appTAG;
        mAppName = appName;
        mIsSave = isSave;
        mIsUpload = isUpload;
        mListener = listener;
    }

    /** 当UncaughtException发生时会转入该重写的方法来处理*/
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // Any failure while writing is only printed. The listener is called last inside
            // writeExceptionInfo, so a failed file write also skips the callback.
            writeExceptionInfo(thread,ex);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //退出程序
            System.exit(0);
        }
    }

    /** 写入异常信息*/
    private void writeExceptionInfo(Thread thread, Throwable ex) throws IOException {
        // 将异常堆栈写入文件
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        CMLog.e(mAppTAG, mAppName+" 程序崩溃了!!!程序崩溃了!!!程序崩溃了!!!",ex);
        CMLog.e(mAppTAG, mAppName+" 程序崩溃了!!!程序崩溃了!!!程序崩溃了!!!",ex);
        ex.printStackTrace(printWriter);

        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));

        // The directory is <external storage>/<appName>/<appName>_Log and is created with its
        // parents when missing.
        File currFile = new File(Environment.getExternalStorageDirectory().getPath()+"/"+mAppName+"/"+mAppName+"_Log");
        if (!currFile.exists()) {
            CMLog.e(mAppTAG, "mkdirs");
            currFile.mkdirs();
        }else {
            CMLog.e(mAppTAG, "mkdirs");
        }

        File saveFile = new File(currFile.getAbsolutePath(),time.replace(":", "-")+"_bug.txt");

        // Append mode means that two crashes in the same second add to the same file instead of
        // replacing it.
        FileWriter writer = new FileWriter(saveFile, true);

        writer.write("\r\n"+time+"\r\n");
        String error = info.toString();
        // Line breaks in the trace become CRLF, to match the "\r\n" header above.
        writer.write(error.replace("\n", "\r\n"));
        writer.flush();
        writer.close();

        if(mListener != null){
            // The listener gets the full stack trace text only after the file has been written and
            // closed.
            mListener.onMyAppCrash(info.toString(), 1);
        }
    }
}
