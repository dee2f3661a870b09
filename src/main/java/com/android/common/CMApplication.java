/*
 * Keeps one Application reference for the whole process behind a lazily created singleton, and can
 * install a CMUncaughtExceptionHandler as the default handler for all threads. onCreate must run
 * before getApplicationContext, which throws otherwise. Only the first onCreate call stores its
 * argument; later calls return the same instance unchanged.
 */
package com.android.common;

import android.app.Application;

import com.android.common.exception.CMUncaughtExceptionHandler;
import com.android.common.util.CMAppPhoneInformation;

public class CMApplication {
	 private static CMApplication mAppApplication = null;
		private static Application mApplication = null;
		private static String TAG = CMApplication.class.getSimpleName();
		/**
		 * Set once from the first Application's simple class name and passed to the crash handler
		 * as its tag.
		 */
		private static String AppTAG = null;

		private CMApplication(Application application) {
			mApplication = application;
			AppTAG = mApplication.getClass().getSimpleName();
		}
		public static Application getApplicationContext(){
			if (mApplication == null) {
				throw new RuntimeException("CMApplication is not onCreate");
			}
			return mApplication;
		}
		public static  CMApplication onCreate(Application application) {
			if (mAppApplication == null) {
				mAppApplication = new CMApplication(application);
			}
			return mAppApplication;
		}

		/**
		 * 设置本地记录异常
		 */
		public void setUncaughtExceptionSaveTpSDcardUpload(boolean isDeleteOldExceptionRecord,boolean isUpload, CMAppCrashListener listener){
			String appName = CMAppPhoneInformation.getInstance().getMyAppName();
			// Replaces any earlier default handler; threads that have their own handler keep using
			// it.
			Thread.setDefaultUncaughtExceptionHandler(new CMUncaughtExceptionHandler(AppTAG,appName, isDeleteOldExceptionRecord,isUpload, listener));//默认异常处理器
		}
		/**
		 * App报异常监听
		 */
		public interface CMAppCrashListener {
			/**
			 * App 报异常
			 * 
			 * @param errorMsg
			 *            详细信息
			 * @param errorCode
			 *            错误码
			 */
			void onMyAppCrash(String errorMsg, int errorCode);

		}
		
}
