/*
 * Decides whether the referee entry should be shown and publishes the answer as a Boolean through
 * the shared static observable. The first checkHasReferee call sends a request through
 * DaoControler with the single helper as listener, and onResponseResult caches the first returned
 * item and notifies observers. Later calls skip the request and notify straight from that cached
 * item.
 */
package com.jalrodex.financial.client.util;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.IsRefereeResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;

import java.util.List;

public class RefereeHelper implements RequestResultListener 
{

	private static final String TAG = "RefereeHelper"; 
	
	public static final String IS_SHOW_REFEREE_YES = "IS_SHOW_REFEREE_YES";
	
	public static final String IS_SHOW_REFEREE_NO = "IS_SHOW_REFEREE_NO";
	
	/**
	 * Observers registered here receive the Boolean returned by isShowReferee().
	 */
	public static JalrodexObservable onIsShowReferee = new JalrodexObservable();
	
	private static IsRefereeResultInfo mInfo = null;
	
	private static RefereeHelper mHelper = null;
	
	private RefereeHelper(){}

	public static RefereeHelper getInstance()
	{
		if(mHelper == null)
		{
			mHelper = new RefereeHelper();
		}
		return mHelper;
	}
	
	public void checkHasReferee(int type)
	{
		if(mInfo == null)
		{
			// No answer is cached yet, so observers only hear back later, through
			// onResponseResult.
			DaoControler.getInstance(this).isShowAdver(type);			
		}
		else
		{
			onIsShowReferee.notifyObservers(isShowReferee());
		}
	}

	public boolean isShowReferee()
	{
		// Stays false while no response has been cached.
		boolean result = false;
		if(mInfo != null)
		{
			result = mInfo.isReferer;
		}
		if(mInfo != null)
		{
			CMLog.d(TAG, "is show referee =" + mInfo.isReferer);
		}
		else
		{
			CMLog.d(TAG, "is show referee info=null");
		}
		return result;
	}

	@Override
	public void onResponseResult(List<ResultBase> datas, int rsBaseKey,
			int rsPageEnum, int totoal) 
	{
		// 41: referee query request, 1: successful result
		if(rsBaseKey == 41 && rsPageEnum == 1 && datas != null && datas.size() > 0)
		{
			// Only the first item is kept, and it stays in static state, so every later check
			// reuses it.
			RefereeHelper.mInfo = (IsRefereeResultInfo) datas.get(0);
			onIsShowReferee.notifyObservers(isShowReferee());
		}
	}

}
