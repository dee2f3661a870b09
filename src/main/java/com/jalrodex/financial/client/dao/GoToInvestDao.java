/*
 * Sends the scatter investment calls. goToInvest and goToInvestNew both take an amount, an id and
 * a sales channel, encrypt each value into the info JSON and sign the same concatenation; they
 * differ only in endpoint and in whether the id key is id or borrowId. goToInvestData sends an
 * order id alone with its own rank. Every request carries rank, sign, info and the LoginDao token,
 * and each method returns the string from HttpConnectionHelper.request2.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoToInvestDao {
	private static final String TAG = GoToInvestDao.class.getSimpleName();
	
	/**
	 * 创建本dao接口中，rank的值。
	 * 按照约定，rank=encrypt( 属性1 ，属性2 ，属性3 )
	 */
	private static String createRank(){
		// Lists the field names in the same order as their plain values are joined into the sign,
		// and encrypts them as one string.
		String rank = "id,amount,salesChannels";
		return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
	}
	
	private static String createRank1(){
		String rank = "ordId";
		return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
	}
	
	/**
	 * idsField is the plain values joined with no separators; it is placed before the decrypted
	 * token, and the whole is then 3DES encrypted and MD5 hashed.
	 */
	private static String createSign(String token , String idsField){
		String document = idsField + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		return Encrypt.MD5(Encrypt.encrypt3DES(document, IConstants.PASS_KEY));
	}
	
	private static Map<String, String> getLonginParams(String amount, String id , String actualSalesChannels) {
		Map<String, String> params = new HashMap<String, String>();
		
		String amountStr = Encrypt.encrypt3DES(amount, IConstants.PASS_KEY);
		// "" + id turns a null id into the text null before encryption, while amount and channel
		// are encrypted as given.
		String idStr = Encrypt.encrypt3DES("" + id, IConstants.PASS_KEY);
		String salesChannelsStr = Encrypt.encrypt3DES(actualSalesChannels, IConstants.PASS_KEY);
		
		JSONObject object = new JSONObject();
		try {
			object.put("amount", amountStr);
			object.put("id", idStr);
			object.put("salesChannels", salesChannelsStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
       	String token = LoginDao.getMyToken();
       	
		// Example: id "12", amount "500" and channel "3" give the prefix "125003" ahead of the
		// decrypted token; the plain values are signed, not the encrypted ones.
		String sign = createSign(token, id + amount+actualSalesChannels);
		params.put("rank", createRank());
		params.put("sign", sign);
		
		params.put("info", object.toString());
		
		params.put("token", token);
		return params;
	}
	
	private static Map<String, String> getLonginParams1(String ordId) {
		Map<String, String> params = new HashMap<String, String>();
		
		String ordIdStr = Encrypt.encrypt3DES("" + ordId, IConstants.PASS_KEY);
		
		JSONObject object = new JSONObject();
		try {
			object.put("ordId", ordIdStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
       	String token = LoginDao.getMyToken();
       	
		// The sign covers ordId alone, which matches the single name in createRank1.
		String sign = createSign(token, ordId);
		params.put("rank", createRank1());
		params.put("sign", sign);
		
		params.put("token", token);
		
		params.put("info", object.toString());
		return params;
	}
	
	private static Map<String, String> getLonginParamsNew(String amount, String id , String actualSalesChannels) {
		Map<String, String> params = new HashMap<String, String>();
		
		String amountStr = Encrypt.encrypt3DES(amount, IConstants.PASS_KEY);
		String idStr = Encrypt.encrypt3DES("" + id, IConstants.PASS_KEY);
		String salesChannelsStr = Encrypt.encrypt3DES(actualSalesChannels, IConstants.PASS_KEY);
		
		JSONObject object = new JSONObject();
		try {
			object.put("amount", amountStr);
			// Same values, rank and sign as getLonginParams; only the JSON key for the id changes,
			// to borrowId.
			object.put("borrowId", idStr);
			object.put("salesChannels", salesChannelsStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
       	String token = LoginDao.getMyToken();
       	
		String sign = createSign(token,id + amount+actualSalesChannels);
		params.put("rank", createRank());
		params.put("sign", sign);
		
		params.put("info", object.toString());
		
		params.put("token", token);
		return params;
	}
	
	public  static String goToInvest(String amount,String id,String actualSalesChannels) {
		CMLog.d(TAG, "amount=" + amount + "  borrowId=" + id+"actualSalesChannels="+actualSalesChannels);
	    return  HttpConnectionHelper.request2("https://api.lender.example/invest/scatter/order.json","", getLonginParams(amount, id,actualSalesChannels));
	}

	public  static String goToInvestData(String ordId) {
	    return  HttpConnectionHelper.request2("https://api.lender.example/invest/scatter/investMent.json","", getLonginParams1(ordId));
	}
	
	public  static String goToInvestNew(String amount,String id,String actualSalesChannels) {
		CMLog.d(TAG, "amount=" + amount + "  borrowId=" + id+"actualSalesChannels="+actualSalesChannels);
	    return  HttpConnectionHelper.request2("https://api.lender.example/invest/scatter/orderXMED.json","", getLonginParamsNew(amount, id,actualSalesChannels));
	}

}
