/*
 * Queries paged records from either the repayment endpoint or the fund flow list, chosen by a
 * flag. Both use one parameter map: the encrypted pageIndex and fundsFlowCode, the LoginDao token,
 * an encrypted rank naming those two fields, and a sign over their plain values.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询回款信息
 *
 */
public class InvestBackDao {
	private static String createRank(){
		String rank = "pageIndex,fundsFlowCode";
		return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
	}
	private static String createSign(String token , String idsField){
		String document = idsField + Encrypt.decrypt3DES(token, IConstants.PASS_KEY);
		return Encrypt.MD5(Encrypt.encrypt3DES(document, IConstants.PASS_KEY));
	}

	/**
	 * 由输入参数选择接口
	 * @param which 为 true 时查询回款接口，否则查询资金流水列表
	 */
	public static String getMyAccountInvestBack(boolean which, long curPage, String fundsFlowCode) {
		// Pages start at 1; a zero or negative curPage throws before any parameters are built.
		if (curPage < 1) {
			throw new RuntimeException("the param curPage must be > 0");
		}
		return HttpConnectionHelper.request2(which?"https://api.lender.example/queryInvestBack.do":"https://api.lender.example/account/fundFlowsList.json", "",
				getParams(curPage, fundsFlowCode));
	}

	private static Map<String, String> getParams(long pageIndex, String fundsFlowCode) {
		Map<String, String> params = new HashMap<String, String>();
		
		JSONObject jsObj = new JSONObject();
		try {
			jsObj.put("pageIndex", Encrypt.encrypt3DES("" + pageIndex, IConstants.PASS_KEY));
			// "" + fundsFlowCode turns a null code into the text null before encryption.
			jsObj.put("fundsFlowCode", Encrypt.encrypt3DES("" + fundsFlowCode, IConstants.PASS_KEY));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String jsInfo = jsObj.toString();
		
		params.put("rank", createRank());
        params.put("token", LoginDao.getMyToken());
		// A long plus a String concatenates: pageIndex 2 with code "A1" gives "2A1", and a null
		// code gives "2null", placed ahead of the decrypted token.
		String sign = createSign(LoginDao.getMyToken(), pageIndex+fundsFlowCode);
		
		
		params.put("sign", sign);
		params.put("info", jsInfo);
		return params;
	}
}
