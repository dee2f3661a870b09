/*
 * Asks the server for a newer app version, prompts the user, downloads the APK with a progress
 * notification and launches the installer. executeCheckUpdate reuses a cached reply with code 0 or
 * sends a new request, and results are broadcast on onAppUpdate. showPromptDialog compares version
 * codes and shows either a forced or an optional update dialog. Both dialogs call
 * executeDownAppFile, which installs an already complete file or starts the download and polls the
 * file size through mHandler. The download and install methods all cast mUpdateInfo, so it must
 * already hold an AppUpdateResultInfo reply before they run.
 */
package com.jalrodex.financial.client.controler;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.common.util.CMAppPhoneInformation;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.AppUpdateResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.ui.MainTabActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class JalrodexAppUpdateControler implements RequestResultListener {

    private static final String TAG = "JalrodexAppUpdateControler";

    public static final String IS_AUTO_CHECK_UPDATE_ON = "IS_AUTO_CHECK_UPDATE_ON";
    private static JalrodexAppUpdateControler mControler;
    /**
     * Static and overwritten by every getInstance call, so the type passed last decides how
     * showPromptDialog behaves.
     */
    private static UpdateType mCurrentUpdateType;

    public static JalrodexObservable onAppUpdate = new JalrodexObservable();

    public enum UpdateType {
        UPDATE_BY_AUTO,//自动更新
        UPDATE_BY_CHECK,//安全检查更新
        UPDATE_BY_USER; //手工更新
    }

    /**
     * Most recent reply from the update check.
     */
    private ResultBase mUpdateInfo;

    private JalrodexAppUpdateControler() {

    }

    /**
     * Built from the application context once, when the singleton is created.
     */
    private LayoutInflater mInflater = (LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    /**
     * Resets the update type on every call, even when returning the existing instance; the dialog
     * buttons call getInstance(UPDATE_BY_USER) and so switch the type.
     */
    public static JalrodexAppUpdateControler getInstance(UpdateType updateType) {
        mCurrentUpdateType = updateType;
        if (mControler == null) {
            mControler = new JalrodexAppUpdateControler();
        }

        return mControler;
    }

    public boolean executeCheckUpdate() {
        CMLog.d(TAG, " executeCheckUpdate()");

        boolean isExecuteRequest = true;
        // A cached successful reply is broadcast again without a network request, and the method
        // returns false. A cached reply with a non-zero code triggers a fresh request.
        if (mUpdateInfo != null && mUpdateInfo.code == 0) {
            isExecuteRequest = false;
            onAppUpdate.notifyObservers(mUpdateInfo);
        } else {
            String currentVersionName = CMAppPhoneInformation.getInstance().getMyAppVersionName();
            String currentVersionCode = "" + CMAppPhoneInformation.getInstance().getMyAppVersionCode();
            String currentIMEICode = CMAppPhoneInformation.getInstance().getPhoneIMEI();

            String model = CMAppPhoneInformation.getInstance().getPhoneBrand();
            String model2 = CMAppPhoneInformation.getInstance().getPhoneModel();
            CMLog.d(TAG, "model=" + model2 + "  model2=" + android.os.Build.MODEL);

            // This controller is the listener, so the reply arrives in onResponseResult.
            DaoControler.getInstance(this).appUpdate("3", currentVersionName, currentVersionCode, "0",
                    currentIMEICode, model, model2);
        }

        return isExecuteRequest;
    }

    @Override
    public void onResponseResult(List<ResultBase> result, int taskSign, int taskState, int connectTime) {
        // 32: 应用更新任务
        if (taskSign == 32 && result != null && result.size() > 0) {
            // Any non-empty task 32 reply replaces the cache and is broadcast, whatever its state
            // or code.
            mUpdateInfo = result.get(0);
            onAppUpdate.notifyObservers(mUpdateInfo);
        }
        // 33: 下载失败，停止查询文件大小并移除下载通知
        if (taskSign == 33 && taskState != RESULT_CODE_OK && mNotificationManager != null) {
            mHandler.removeMessages(0);
            mNotificationManager.cancel(0);
        }
    }

    /**
     * 显示提示
     *
     * @param activity
     * @param isPromptDialog
     * @return false--代表当前是最新版本true--代表当前是需要升级的版本
     */
    public boolean showPromptDialog(Activity activity,
                                    AppUpdateResultInfo resultInfo, boolean isPromptDialog) {
        // True means the server offers a newer version than the installed one.
        boolean isNeedUpdate = true;

        int appVersionCode = CMAppPhoneInformation.getInstance().getMyAppVersionCode();
        int updateVersionCode = resultInfo.app_version_code;
        // Example: installed code 10 and server code 10 means no update. The "already latest"
        // toast appears only for UPDATE_BY_USER with isPromptDialog set.
        if (appVersionCode >= updateVersionCode) {
            if (mCurrentUpdateType == UpdateType.UPDATE_BY_USER) {
                if (isPromptDialog)
                    ToastUtil.show("已是最新版本");
            }

            isNeedUpdate = false;
        } else {
            int minVersionCode = resultInfo.min_version_code;
            // A forced update needs three things: the minimum code above the installed code, the
            // force flag "1", and a type other than UPDATE_BY_CHECK. Example: installed 8, minimum
            // 9, flag "1" gives the forced dialog, whose cancel exits the app. A minimum of 8
            // falls to the optional dialog instead.
            if (minVersionCode > appVersionCode && resultInfo.app_force_upgrade.equals("1")
                    && mCurrentUpdateType != UpdateType.UPDATE_BY_CHECK) {// 需要强制更新版本
                CMDialogUtil.showAppUpdateDialog(activity, "版本升级",
                        "您的软件版本过低，需要更新版本才能继续使用",
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getInstance(UpdateType.UPDATE_BY_USER).executeDownAppFile();
                            }
                        },
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JalroDexApplication.getInstance().exitApp();
                            }

                        },
                        true, false, "确定", "取消");
            } else {
                // Without isPromptDialog, a needed optional update shows nothing, but the method
                // still returns true.
                if (isPromptDialog) {
                    if (mCurrentUpdateType == UpdateType.UPDATE_BY_AUTO) {


                    }

                    String content = resultInfo.app_update_cotent;
                    String title = "新版  " + resultInfo.app_version_name + "  更新";
                    content = "" + content;

                    View contentView = mInflater.inflate(R.layout.dialog_show_update_new_version, null);
                    TextView new_version = (TextView) contentView.findViewById(R.id.textView_new_version_title);
                    TextView update_content = (TextView) contentView.findViewById(R.id.textView_update_content);
                    new_version.setText(title);
                    update_content.setText(content);

                    // "立即更新" starts the download as a user update; "稍后再说" only closes the dialog.
                    CMDialogUtil.showDialog(activity, "版本升级", content,
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getInstance(UpdateType.UPDATE_BY_USER).executeDownAppFile();
                                }
                            },
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }

                            },
                            true, true, "立即更新", "稍后再说");
                }

            }

        }

        return isNeedUpdate;
    }

    private String getDownAppFileAbsolutePath() {
        String myAppName = CMAppPhoneInformation.getInstance().getMyAppName();
        // Directory is named after the app under the external storage root. It is created on
        // demand, and the result of mkdirs is not checked.
        String absolutePath = Environment.getExternalStorageDirectory().getPath() + "/" + myAppName + "/down_file";

        File downFileDir = new File(absolutePath);
        if (!downFileDir.exists()) {
            downFileDir.mkdirs();
        }

        return absolutePath;
    }

    private String getDownAppFileName(String downUrl) {
        String fileName;
        // Takes the last URL segment, e.g. ".../files/app-2.apk" gives "app-2.apk". split drops
        // trailing empty strings, so "a/b/" gives "b".
        String[] downUrlSplit = downUrl.split("/");
        fileName = downUrlSplit[downUrlSplit.length - 1];

        return fileName;

    }

    public void executeDownAppFile() {
        AppUpdateResultInfo resultInfo = (AppUpdateResultInfo) mUpdateInfo;

        String downUrl = resultInfo.app_download_url;
        String savePath = getDownAppFileAbsolutePath();
        String saveFileName = getDownAppFileName(downUrl);

        // app_file_size must parse as a long, or NumberFormatException is thrown. If a file of at
        // least that size already exists, it is installed instead of downloaded.
        if (!checkIsHasApkInstall(Long.parseLong(resultInfo.app_file_size))) {
            ToastUtil.show("开始下载……");
            String currentVersionName = CMAppPhoneInformation.getInstance().getMyAppVersionName();
            String currentVersionCode = "" + CMAppPhoneInformation.getInstance().getMyAppVersionCode();
            String currentIMEICode = CMAppPhoneInformation.getInstance().getPhoneIMEI();

            String model = CMAppPhoneInformation.getInstance().getPhoneBrand();
            String model2 = CMAppPhoneInformation.getInstance().getPhoneModel();
            CMLog.d(TAG, "执行下载" + "  model=" + model2 + "  model2=" + android.os.Build.MODEL);
            // If DaoControler declines the download, no notification or polling starts.
            if (!DaoControler.getInstance(this).executeDownAppFile(downUrl, savePath, saveFileName,
                    "3", currentVersionName, currentVersionCode, "0", currentIMEICode, model, model2)) {
                return;
            }

            showNotification();
            Message msg = mHandler.obtainMessage();
            // obtainMessage leaves what at 0, so the handler's progress branch handles this
            // message. arg1 carries the current size cast to int, and obj carries the expected
            // total.
            msg.arg1 = (int) getFileSize();
            msg.obj = Long.parseLong(resultInfo.app_file_size);
            mHandler.sendMessage(msg);
        }
    }

    private boolean checkIsHasApkInstall(long updateAppSize) {
        boolean isHasInstall = false;

        long downAppFileSize = getFileSize();

        // Uses >=, so an oversized file also counts as complete; a smaller leftover file leads to
        // a new download.
        if (downAppFileSize >= updateAppSize) {//已经有安装包，不需要重新下载了
            AppUpdateResultInfo resultInfo = (AppUpdateResultInfo) mUpdateInfo;
            String downUrl = resultInfo.app_download_url;
            String fileName = getDownAppFileName(downUrl);
            installApk(getDownAppFileAbsolutePath(), fileName);

            isHasInstall = true;
        }

        return isHasInstall;
    }

    private long getFileSize() {
        AppUpdateResultInfo resultInfo = (AppUpdateResultInfo) mUpdateInfo;

        String downUrl = resultInfo.app_download_url;
        String savePath = getDownAppFileAbsolutePath();
        String saveFileName = getDownAppFileName(downUrl);

        File apkFile = new File(savePath, saveFileName);
        // File.length returns 0 for a missing file, which sends a first-time update into the
        // download path.
        long currentDownFileSize = apkFile.length();

        return currentDownFileSize;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (msg.what == 0) {
                long updateAppSize;
                // This size was read when the message was queued, so it can be up to one polling
                // interval old.
                long currentDownFileSize = msg.arg1;
                updateAppSize = (Long) msg.obj;
                if (currentDownFileSize < updateAppSize) {
                    runGetFileSize(updateAppSize);
                    showChangeNotification(getProgressPercent(currentDownFileSize, updateAppSize));
                } else {
                    mNotificationManager.cancel(0);
                    mHandler.sendEmptyMessageDelayed(1, DELAYMILLIS_GET_FILE_SIZE);
                    checkIsHasApkInstall(updateAppSize);
                }

            } else if (msg.what == 1) {
                mNotificationManager.cancel(0);
            }

        }

    };

    /**
     * Polling interval in milliseconds.
     */
    private static final int DELAYMILLIS_GET_FILE_SIZE = 1000;

    private void runGetFileSize(long updateAppSize) {
        Message msg = mHandler.obtainMessage();
        msg.arg1 = (int) getFileSize();
        msg.obj = updateAppSize;
        mHandler.sendMessageDelayed(msg, DELAYMILLIS_GET_FILE_SIZE);
    }

    private int getProgressPercent(long currentDownFileSize, long updateAppSize) {
        int percent;
        // Example: 2,500,000 of 10,000,000 bytes gives 25. The result is truncated and capped at
        // 100.
        percent = (int) ((currentDownFileSize * 1.0 / (updateAppSize * 1.0)) * 100);
        return percent > 100 ? 100 : percent;//取整数乘百
    }

    private NotificationManager mNotificationManager;
    private RemoteViews contentView;
    private Notification notification;

    private void showChangeNotification(int percent) {

        // Modifies the notification built in showNotification, so that method must have run first.
        notification.contentView.setTextViewText(R.id.tv_update, "正在下载" + CMAppPhoneInformation.getInstance().getMyAppName() + "升级文件" + "(" + percent + "%" + ")");
        notification.contentView.setProgressBar(R.id.pg_update, 100, percent, false);

        mNotificationManager.notify(0, notification);

    }

    private void showNotification() {
        mNotificationManager = (NotificationManager) JalroDexApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // All download notifications share id 0, so any earlier one is removed before a new one is
        // built.
        mNotificationManager.cancel(0);

        notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = "开始下载" + CMAppPhoneInformation.getInstance().getMyAppName() + "升级文件";
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away until it is cancelled.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.defaults = Notification.DEFAULT_LIGHTS;

        contentView = new RemoteViews(JalroDexApplication.getInstance().getPackageName(), R.layout.jalrodex_down_apk_notify_view);

        contentView.setTextViewText(R.id.tv_update, "开始下载");
        contentView.setProgressBar(R.id.pg_update, 100, 0, false);
        notification.contentView = contentView;
        Intent notificationIntent = new Intent(JalroDexApplication.getInstance(), MainTabActivity.class);

        // Tapping the notification opens MainTabActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(JalroDexApplication.getInstance(), 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;

        mNotificationManager.notify(0, notification);
        CMLog.d(TAG, "showNotification()" );
    }

    private void installApk(String apkPath, String apkName) {

        // Makes the file readable by other apps before the installer opens it.
        chmod("777", apkPath + "/" + apkName);
        final File file = new File(apkPath, apkName);
        CMLog.d(TAG, "installApk()  file exists="+file.exists() );
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        //这里写死了下载目录
        File sdCardDir = Environment.getExternalStorageDirectory();
        // Creates a fixed directory; the file installed below still comes from apkPath.
        File sdFile = new File(sdCardDir,"Android/示例应用/down_file");
        if(!sdFile.exists()){
            sdFile.mkdirs();
        }

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果SDK版本>=7.0
            uri = FileProvider.getUriForFile(JalroDexApplication.getInstance(), "com.jalrodex.financial.client.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK was added.
        JalroDexApplication.getInstance().startActivity(intent);
    }

    public void chmod(String permission, String path) {
        // IO errors are only printed; installation continues either way.
        try {
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(command);
            try {
                // Waits for chmod to finish so the permission is in place before the install
                // intent; an interruption restores the thread's interrupt flag.
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                // The process streams are closed after destroy to release their pipes.
                process.destroy();
                process.getOutputStream().close();
                process.getInputStream().close();
                process.getErrorStream().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
