/*
 * Fetches the image slider list. getImageList always passes a height and width of zero to
 * getLonginParams, which encrypts both as text into the info JSON, signs their sum, and sends
 * rank, sign, info and token through HttpConnectionHelper.request2.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageBinderDao {
	private static final String TAG = ImageBinderDao.class.getSimpleName();

	/**
	 * 创建本dao接口中，rank的值。
	 * 按照约定，rank=encrypt( 属性1 ，属性2 ，属性3 )
	 */
	private static String createRank(){
		String rank = "height,width";
		return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
	}

	private static String createSign(String token , String idsField){
		String document = idsField + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		return Encrypt.MD5(Encrypt.encrypt3DES(document, IConstants.PASS_KEY));
	}

	public static Map<String, String> getLonginParams(double height,double width) {
		Map<String, String> params = new HashMap<String, String>();

		// Concatenating a double gives Java's decimal text, so 0 becomes "0.0" and 1080 becomes
		// "1080.0".
		String heightStr = "" + height;
		String widthStr = "" + width;
		heightStr = Encrypt.encrypt3DES(heightStr, IConstants.PASS_KEY);
		widthStr = Encrypt.encrypt3DES(widthStr, IConstants.PASS_KEY);


		JSONObject object = new JSONObject();
		try {
			object.put("height", heightStr);
			object.put("width", widthStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

       	String token = LoginDao.getMyToken();

		// The sum is signed, not the two values: 0 and 0 give the prefix "0.0", while a height of
		// 300 and a width of 200 would give "500.0".
		String sign = createSign(token, (height+width)+"");
		params.put("rank", createRank());
		params.put("sign", sign);

		params.put("info", object.toString());

		params.put("token", token);
		return params;
	}

	public static String getImageList() {
		double height = 0,width = 0;
		return HttpConnectionHelper.request2("https://api.lender.example/view/imgSlider.json", "", getLonginParams(height, width));
	}

}
