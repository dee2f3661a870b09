/*
 * Handles JPush broadcasts. Custom messages are only logged. Arriving notifications are appended
 * to a numbered history kept through PersistTool, and opened notifications send the user to a
 * screen. The history is indexed by the counter "JPushNum". Entry n stores its title, alert and
 * receive time under keys ending in n, and "JPushIsNew" is set true after each append. Opening a
 * notification also reads title, alert and url from the extra JSON and appends them as a further
 * entry. It then passes them to an open BannerActivity by broadcast, or starts BannerActivity,
 * MessageCenterActivity or EnterActivity, depending on which activities exist and on login state.
 */
package com.jalrodex.financial.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.android.common.CMApplication;
import com.android.common.tool.PersistTool;
import com.android.common.util.CMLog;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.ui.BannerActivity;
import com.jalrodex.financial.client.ui.EnterActivity;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.ui.MessageCenterActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:推送消息响应接口
 * @class com.jalrodex.financial.client.receiver.JalrodexJPushBroadcastReceiver.java#
 */
public class JalrodexJPushBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "JalrodexJPushBroadcastReceiver";
    /**
     * This is only a working copy of the stored count. It is reloaded from "JPushNum" before each
     * use, so whatever it holds between broadcasts does not matter.
     */
    private int JPushN = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        CMLog.d(TAG, "onReceive - " + intent.getAction());
        // Registration broadcasts are recognised, but nothing is done with them.
        if (JPushInterface.ACTION_REGISTRATION_ID
                .equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
                .getAction())) {
            CMLog.d("收到了自定义消息。消息内容是："
                    + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            CMLog.d(TAG,"[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
                .getAction())) {
            CMLog.d("收到了通知");
            //设置Notification样式
            JPushInterface.setDefaultPushNotificationBuilder(new BasicPushNotificationBuilder(context));

            String tile= bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String alert =bundle.getString(JPushInterface.EXTRA_ALERT);
            // Append step: read the count, increment it, write the entry under the new index, then
            // store the count. For example, with JPushNum at 3 this writes JPushTile4, JPushAlert4
            // and JPushTime4, and sets JPushNum to 4. Indexes start at 1 because the default count
            // is 0.
            JPushN= PersistTool.getInt("JPushNum", 0);
            JPushN++;
            PersistTool.saveString("JPushTile"+JPushN,tile);
            PersistTool.saveString("JPushAlert"+JPushN,alert);
            PersistTool.saveLong("JPushTime"+JPushN,System.currentTimeMillis());
            // The count is saved only after the entry's keys, so it advances once the new entry is
            // written.
            PersistTool.saveInt("JPushNum",JPushN);
            PersistTool.saveBoolean("JPushIsNew",true);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
                .getAction())) {
            CMLog.d("用户点击打开了通知");

            //分为是否登陆，调用轮播
            processCustomMessage(context, bundle);
        } else {
            CMLog.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Converts the opened notification's extra JSON into the intent extras BANNERTITLE and
     * BANNERURL. It records the same data in the history used for received notifications, then
     * picks where to send the user.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        bundle.getString(JPushInterface.EXTRA_MESSAGE);
        final String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        CMLog.d(TAG, bundle.toString());
        CMLog.d(TAG, bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        CMLog.d(TAG, bundle.getString(JPushInterface.EXTRA_ALERT));
        Intent mIntent = new Intent();
        try {
            // A missing extra is parsed as "{}". Its length is 0, so the history entry and intent
            // extras are skipped, but routing below still runs.
            JSONObject extraJson = new JSONObject(extras == null ? "{}" : extras);
            if (null != extraJson && extraJson.length() > 0) {
                // getString throws JSONException if "title", "alert" or "url" is absent. The catch
                // then abandons this block before anything is persisted or put on the intent, and
                // routing below still runs with an intent that has no extras.
                String title= (String) extraJson.getString("title");
                String alert= (String) extraJson.getString("alert");
                String url = (String) extraJson.getString("url");
                JPushN = PersistTool.getInt("JPushNum", 0);
                JPushN++;
                CMLog.d(TAG, JPushN + "");
                PersistTool.saveString("JPushTile" + JPushN, title);
                PersistTool.saveString("JPushAlert" + JPushN, alert);
                PersistTool.saveLong("JPushTime" + JPushN, System.currentTimeMillis());
                PersistTool.saveInt("JPushNum", JPushN);
                PersistTool.saveBoolean("JPushIsNew",true);
                mIntent.putExtra("BANNERTITLE",title);
                mIntent.putExtra("BANNERURL",url);
            }
        } catch (JSONException e) {

        }
        // Routing order: if BannerActivity is found by name through the application, it receives
        // the data by broadcast. Otherwise, an existing MainTabActivity means BannerActivity is
        // started. Otherwise, logged-in users go to MessageCenterActivity and everyone else to
        // EnterActivity.
        if (JalroDexApplication.getInstance().getActivityByName(BannerActivity.class.getSimpleName()) != null) {
            // bannerActivity在前台

            mIntent.setAction("com.jalrodex.financial.client.MESSAGE_RECEIVED_ACTION");
            context.sendBroadcast(mIntent);

        } else {
// bannerActivity 非前台Activity
            if (JalroDexApplication.getInstance().getActivityByName(MainTabActivity.class.getSimpleName()) != null) {
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context, not from an activity.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.setClass(context, BannerActivity.class);
                CMApplication.getApplicationContext().startActivity(mIntent);
            }else {
                boolean islogin=LoginDao.isUserLogin();
                if (islogin) {
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.setClass(context, MessageCenterActivity.class);
                    CMApplication.getApplicationContext().startActivity(mIntent);
                }else{
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.setClass(context, EnterActivity.class);
                    CMApplication.getApplicationContext().startActivity(mIntent);
                }
            }}
    }

}
