/*
 * Submits investment confirmations in three forms. The five-argument investConfirm chooses between
 * two endpoints by the persisted isYYJRLogin flag. The six-argument form adds a coupon and always
 * uses the summit endpoint, and investConfirmNew targets the XMED endpoint with a combination
 * name. Each form builds its map through a matching builder, which 3DES encrypts values into info,
 * signs plain values ahead of the decrypted LoginDao token, and adds rank, an encrypted appSource
 * and the token.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.tool.PersistTool;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投资确认
 */
public class InvestConfirmDao {
	public final static String USER_LOGIN_MY_TOKEN_PERSIST_NAME = "USER_LOGIN_MY_TOKEN_PERSIST_NAME";
	private static final String TAG = InvestConfirmDao.class.getSimpleName();
	
	/**
	 * 创建本dao接口中，Ranks的值。
	 * 按照约定，Ranks=encrypt( 属性1 ，属性2 ，属性3 )
	 */
	private static String createRank(){
		// Rank used by the five-argument builder and by the XMED builder.
		String Ranks = "ordId,reference,appointmentCodeId";
		return Encrypt.encrypt3DES(Ranks, IConstants.PASS_KEY);
	}
	private static String createRank1(){
		// Rank used by the coupon builder; it lists five field names.
		String Ranks = "ordId,reference,userCouponId,appointmentCodeId,investAmount";
		return Encrypt.encrypt3DES(Ranks, IConstants.PASS_KEY);
	}
	
	private static String createSign(String token , String idsField){
		String document = idsField + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		return Encrypt.MD5(Encrypt.encrypt3DES(document, IConstants.PASS_KEY));
	}
	
	private static Map<String, String> getLonginParams(String amount, String borrowMoneyId , String ordId,String response,String appointmentCodeId) {
		Map<String, String> params = new HashMap<String, String>();
		
		String amountStr = Encrypt.encrypt3DES(amount, IConstants.PASS_KEY);
		Encrypt.encrypt3DES("" + borrowMoneyId, IConstants.PASS_KEY);
		String ordIdStr = Encrypt.encrypt3DES("" + ordId, IConstants.PASS_KEY);
		String responseStr = Encrypt.encrypt3DES("" + response, IConstants.PASS_KEY);
		appointmentCodeId=Encrypt.encrypt3DES("" + appointmentCodeId, IConstants.PASS_KEY);
		JSONObject object = new JSONObject();
		try {
			// info carries only ordId, reference and investAmount, and the amount is sent under
			// investAmount.
			object.put("ordId", ordIdStr);
			object.put("reference", responseStr);
			object.put("investAmount", amountStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
       	// The token from LoginDao is sent as stored, while the sign uses its decrypted form.
       	String token = LoginDao.getMyToken();
       	
		// appointmentCodeId 此处已加密
		String sign = createSign(token, amount + borrowMoneyId+ordId+response+appointmentCodeId);
		params.put("rank", createRank());
		params.put("sign", sign);
		
		params.put("info", object.toString());
		// appSource is the 3DES encryption of the fixed text Android, and all three builders add
		// it.
		params.put("appSource",Encrypt.encrypt3DES("Android", IConstants.PASS_KEY));
		params.put("token", token);
		return params;
	}
	
	private static Map<String, String> getLonginParams(String amount, String borrowMoneyId , String ordId,String response,String userCouponId,String appointmentCodeId) {
		Map<String, String> params = new HashMap<String, String>();
		
		String amountStr = Encrypt.encrypt3DES(amount, IConstants.PASS_KEY);
		Encrypt.encrypt3DES("" + borrowMoneyId, IConstants.PASS_KEY);
		String ordIdStr = Encrypt.encrypt3DES("" + ordId, IConstants.PASS_KEY);
		String responseStr = Encrypt.encrypt3DES("" + response, IConstants.PASS_KEY);
		String userCouponIdStr = Encrypt.encrypt3DES("" + userCouponId, IConstants.PASS_KEY);
		String appointmentCodeIdStr = Encrypt.encrypt3DES("" + appointmentCodeId, IConstants.PASS_KEY);
		JSONObject object = new JSONObject();
		try {
			object.put("ordId", ordIdStr);
			object.put("reference", responseStr);
			// This builder keeps userCouponId and appointmentCodeId in plain form and puts their
			// ciphertexts into info, so every name in createRank1 appears there.
			object.put("userCouponId", userCouponIdStr);
			object.put("appointmentCodeId", appointmentCodeIdStr);
			object.put("investAmount", amountStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
       	String token = LoginDao.getMyToken();
       	
		// The signed text is amount, borrowMoneyId, ordId, response and appointmentCodeId, then
		// amount again; with amount "500" the prefix starts and ends with 500.
		String sign = createSign(token, amount + borrowMoneyId+ordId+response+appointmentCodeId+amount);
		params.put("rank", createRank1());
		params.put("sign", sign);
		
		params.put("info", object.toString());
		params.put("appSource",Encrypt.encrypt3DES("Android", IConstants.PASS_KEY));
		params.put("token", token);
		return params;
	}

	/**
	 * 投资
	 */
	public static String investConfirm(String amount, String borrowMoneyId , String ordId,String response,String appointmentCodeId) {
		// When the flag is true the pay endpoint is used, otherwise the summit endpoint; false is
		// passed as the fallback value.
		String actionUrl = PersistTool.getBoolean("isYYJRLogin",false)
				? "https://api.lender.example/youyang/invest/pay.json"
				: "https://api.lender.example/invest/summit.json";
		return  HttpConnectionHelper.request2(actionUrl,"", getLonginParams(amount, borrowMoneyId,ordId,response,appointmentCodeId));
	}
	
	/**
	 * 投资（带 userCouponId）
	 */
	public static String investConfirm(String amount, String borrowMoneyId , String ordId,String response,String userCouponId,String appointmentCodeId) {
	    return  HttpConnectionHelper.request2("https://api.lender.example/invest/summit.json","", getLonginParams(amount, borrowMoneyId,ordId,response,userCouponId,appointmentCodeId));
	}

	public static String investConfirmNew(String amount, String borrowMoneyId , String ordId,
                                          String response, String userCouponId, String combinationName) {
	    return  HttpConnectionHelper.request2("https://api.lender.example/invest/summitXMED.json",
				"", getLonginParamsNew(amount, borrowMoneyId,ordId,response,userCouponId, combinationName));
	}

	private static Map<String, String> getLonginParamsNew(String amount, String borrowMoneyId, String ordId,
														  String response, String userCouponId, String combinationName) {
		Map<String, String> params = new HashMap<String, String>();

		String amountStr = Encrypt.encrypt3DES(amount, IConstants.PASS_KEY);
		// Unlike the other builders, this one sends the encrypted borrow id under borrowId and the
		// amount under both amount and investAmount.
		String borrowMoneyIdStr = Encrypt.encrypt3DES("" + borrowMoneyId, IConstants.PASS_KEY);
		String ordIdStr = Encrypt.encrypt3DES("" + ordId, IConstants.PASS_KEY);
		String responseStr = Encrypt.encrypt3DES("" + response, IConstants.PASS_KEY);
		userCouponId=Encrypt.encrypt3DES("" + userCouponId, IConstants.PASS_KEY);
		// combinationName is encrypted in place and sent in info; it is not part of the signed
		// text.
		combinationName = Encrypt.encrypt3DES("" + combinationName, IConstants.PASS_KEY);
		JSONObject object = new JSONObject();
		try {
			object.put("amount", amountStr);
			object.put("borrowId", borrowMoneyIdStr);
			object.put("ordId", ordIdStr);
			object.put("reference", responseStr);
			object.put("investAmount", amountStr);
			object.put("combinationName", combinationName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String token = LoginDao.getMyToken();

		// userCouponId 此处已加密
		String sign = createSign(token, amount + borrowMoneyId+ordId+response+userCouponId);
		params.put("rank", createRank());
		params.put("sign", sign);

		params.put("info", object.toString());
		params.put("appSource",Encrypt.encrypt3DES("Android", IConstants.PASS_KEY));
		params.put("token", token);
		return params;
	}

}
