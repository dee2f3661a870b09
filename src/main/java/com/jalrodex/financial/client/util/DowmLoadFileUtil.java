/*
 * Downloads a file with an OkHttpUtils GET, saves it as contract.pdf in a down_file folder under
 * external storage, then hands it to a PDF viewer through ACTION_VIEW. DownLoadContract stores the
 * activity and starts the request. The inner callback shows a progress dialog before the request,
 * removes it on error or completion, and reports to the DownloadListener. The listener is called
 * without a null check, so setDownloadListener has to run before the request ends.
 */
package com.jalrodex.financial.client.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DowmLoadFileUtil {
    /**
     * Set by each DownLoadContract call and read by the callback for the dialog, the FileProvider
     * URI and starting the viewer.
     */
    private Activity mActivity;
    private DownloadListener mDownloadListener;

    public void DownLoadContract(Activity activity, String url, String filePath) {
        mActivity = activity;
        String extension = "pdf";
        // The destination folder and file name are fixed in the callback constructor, and the
        // request is tagged with the activity.
        OkHttpUtils.get(url)//
                .tag(activity)//
                .execute(new DowmLoadFileUtil.DownloadFileCallBack(Environment.getExternalStorageDirectory() + "/Android/示例应用/down_file", "contract." + extension));
    }

    public interface DownloadListener {
        /**
         * Both the error path and the completion path pass 1.
         */
        void downloadBack(int back);
    }

    public void setDownloadListener(DownloadListener listener) {
        mDownloadListener = listener;
    }

    private class DownloadFileCallBack extends FileCallback {

        private ProgressDialog progressDialog;

        public DownloadFileCallBack(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            // Progress is only printed to standard output.
            System.out.println("downloadProgress -- " + totalSize + "  " + currentSize + "  " + progress + "  " + networkSpeed);
        }

        @Override
        public void onBefore(BaseRequest request) {
            // Held in the field so that onError and onResponse can destroy the same dialog.
            progressDialog = CMDialogUtil.showProgressDialog(mActivity, "正在加载…", true);
            ToastUtil.show("下载开始");
        }

        @Override
        public void onError(boolean isFromCache, Call call, Response response, Exception e) {
            super.onError(isFromCache, call, response, e);
            ToastUtil.show("下载出错");
            CMDialogUtil.destoryDialog(progressDialog);
            mDownloadListener.downloadBack(1);
        }

        @Override
        public void onResponse(boolean isFromCache, File file, Request request, Response response) {
            ToastUtil.show("下载完成");
            CMDialogUtil.destoryDialog(progressDialog);
            mDownloadListener.downloadBack(1);
            try {
                File sdcardDir = Environment.getExternalStorageDirectory();
                File fileWithinSdcard = new File(sdcardDir, "Android/示例应用/down_file");
                if (!fileWithinSdcard.exists()) {
                    fileWithinSdcard.mkdirs();
                }
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                Uri data;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    data = FileProvider.getUriForFile(mActivity, "com.jalrodex.financial.client.fileProvider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    data = Uri.fromFile(file);
                }
                intent.setDataAndType(data, "application/pdf");
                mActivity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showShortTime("请下载相应的pdf软件");
                e.printStackTrace();
            }
        }


    }
}
