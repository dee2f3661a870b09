/*
 * Opens a web page in whatever app handles the view intent, and reports whether the current login
 * data holds both a phone number and an ID number. The page is started from the application
 * context, not an activity, which is why the intent needs the new-task flag. The phone and ID
 * flags are read from CurrentUserLoginData's shared instance on every call, so each answer
 * reflects that object's state at that moment.
 */
package com.jalrodex.financial.client.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.data.CurrentUserLoginData;

public class JalrodexCertificationHelper {
    private static JalrodexCertificationHelper mHelper;

    private JalrodexCertificationHelper() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static JalrodexCertificationHelper getInstance() {
        if (mHelper == null) {
            mHelper = new JalrodexCertificationHelper();
        }
        return mHelper;
    }

    private void goTheUrl(String url) {
        Uri uri = Uri.parse(url);
        Context context = JalroDexApplication.getInstance();
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // 非Activity的Context启动页面需要新任务栈
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no installed app handles the URI,
        // and nothing here catches it.
        context.startActivity(it);
    }

    /**
     * 打开官网
     */
    public void goJalrodexOfficicalWebsite() {
        String jalrodexUrl = "http://www.lender.example/";
        goTheUrl(jalrodexUrl);
    }

    /**
     * 是否是手机号和身份证号都有
     *
     * @return
     */
    public boolean isHasPhoneAndIdNo() {
        boolean hasCellPhone = CurrentUserLoginData.getInstance().isHasCellPhone();
        boolean hasIdNO = CurrentUserLoginData.getInstance().isHasIdNO();
        // True only when both flags are set; a missing phone or a missing ID number gives false.
        if (hasCellPhone && hasIdNO) {
            return true;
        }
        return false;
    }

    /**
     * 仅读取手机号和身份证号的状态
     *
     * @param activity
     */
    public void showCertificationDialog(Activity activity) {
        boolean hasCellPhone = CurrentUserLoginData.getInstance().isHasCellPhone();
        boolean hasIdNO = CurrentUserLoginData.getInstance().isHasIdNO();
    }
}
