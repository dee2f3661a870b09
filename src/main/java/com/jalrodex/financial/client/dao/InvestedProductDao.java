/*
 * Lists the user's invested products page by page, either current or history. Both public getters
 * share one endpoint and differ only in the state text they pass to getInvestedProductParams,
 * which encrypts state and page into info, adds the encrypted rank and the LoginDao token, and
 * signs both values.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestedProductDao {
	private static String createRank(){
		String rank = "state,pageIndex";
		return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
	}
	/**
	 * This createSign takes state and page as separate arguments and joins them state first, ahead
	 * of the decrypted token, before the 3DES and MD5 steps.
	 */
	private static String createSign(String token , String state ,String pageIndex){
		String document = state + pageIndex + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		return Encrypt.MD5(Encrypt.encrypt3DES(document, IConstants.PASS_KEY));
	}
	
	public static String getInvestedProductCurrent(int curPage) {
		return  HttpConnectionHelper.request2("https://api.lender.example/account/investList.json","", getInvestedProductParams("current", curPage));
	}
	
	public static String getInvestedProductHistory(int curPage) {
		return  HttpConnectionHelper.request2("https://api.lender.example/account/investList.json","", getInvestedProductParams("history", curPage));
	}
	
	public static Map<String, String> getInvestedProductParams(String state,int curPage) {
		Map<String, String> params = new HashMap<String, String>();
		
		JSONObject jObject = new JSONObject();
		try {
			// The page number is encrypted as its decimal text, so curPage 3 is encrypted as "3".
			jObject.put("pageIndex", Encrypt.encrypt3DES(curPage+"",IConstants.PASS_KEY));
			jObject.put("state", Encrypt.encrypt3DES(state+"",IConstants.PASS_KEY));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String info = jObject.toString();
		
		params.put("rank", createRank());
        params.put("token",LoginDao.getMyToken());
		// Example: state "history" and page 3 give the prefix "history3".
		String sign = createSign(LoginDao.getMyToken(),state,curPage+"");
		
		
		params.put("sign", sign);
		params.put("info", info);
		return params;
	}
}
