/*
 * Builds and sends the signed payment request. pay forwards its arguments to getLonginParams,
 * which assembles a risk-item JSON, an info_order text and user data from CurrentUserLoginData,
 * and posts the result with request2. Each info field is an encrypt3DES encoding, and the whole
 * risk item is encoded as one JSON string. The sign covers the plain values in exactly the order
 * of createRank's field list, followed by the decrypted token. getFormatDate converts the
 * registration time into the compact form placed in the risk item.
 */
package com.jalrodex.financial.client.dao;

import com.android.common.util.CMLog;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LLPayFirstSetp
{
    
    private static final String TAG = LLPayFirstSetp.class.getSimpleName();

    private static Map<String, String> getLonginParams(String busi_partner,
            String money_order, String no_order,  String frms_ware_category,
            String user_info_mercht_userno, String user_info_bind_phone, String user_info_dt_register,
            String info_order,String noAgree,String id,boolean isNewCard,String apiVersion)
    {
        // The risk data combines the caller's fields with the real name and id number of the
        // logged-in user. The id type, identify state and identify type are fixed strings.
        JSONObject riskInitem = new JSONObject();
        try
        {
            riskInitem.put("frms_ware_category",frms_ware_category);
            riskInitem.put("user_info_mercht_userno", user_info_mercht_userno);
            riskInitem.put("user_info_bind_phone", user_info_bind_phone);
            riskInitem.put("user_info_dt_register", getFormatDate(user_info_dt_register));
            riskInitem.put("user_info_ful_name", CurrentUserLoginData.getInstance().getRealName1());
            riskInitem.put("user_info_id_no",CurrentUserLoginData.getInstance().getIdNo());
            riskInitem.put("user_info_id_type","0");
            riskInitem.put("user_info_identify_state", "1");
            riskInitem.put("user_info_identify_type", "3");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        Map<String, String> mapParams = new HashMap<String, String>();
        String info1 = Encrypt.encrypt3DES(busi_partner, IConstants.PASS_KEY);
        String info2 = Encrypt.encrypt3DES(money_order, IConstants.PASS_KEY);
        String info3 = Encrypt.encrypt3DES(no_order, IConstants.PASS_KEY);
        // riskInitem.toString() is taken here and again for the sign. No field is added in
        // between, so the encoded risk item and the sign describe the same text.
        String info7 = Encrypt.encrypt3DES(riskInitem.toString(), IConstants.PASS_KEY);
        // info_order is always sent. For a new card, five comma-separated values are appended: for
        // example, info_order "X" becomes "X,<real name>,<noAgree>,<id>,3,<apiVersion>". Otherwise
        // the buffer holds info_order alone.
        StringBuffer buffer = new StringBuffer();
        buffer.append(info_order);
        if (isNewCard)
        {
            
            // A null real name, noAgree, id or apiVersion appends the text "null" here.
            buffer.append(","+CurrentUserLoginData.getInstance().getRealName1());
            buffer.append(","+noAgree);
            buffer.append(","+id);
            buffer.append(",3");
            buffer.append(","+apiVersion);
        }
        
        
        
        String info9 = Encrypt.encrypt3DES(buffer.toString(), IConstants.PASS_KEY);
        // User fields are read from the CurrentUserLoginData singleton at call time, so they
        // reflect whoever is logged in when pay runs.
        String info10 = Encrypt.encrypt3DES(CurrentUserLoginData.getInstance().getUserId(), IConstants.PASS_KEY);
        String info11 = Encrypt.encrypt3DES(CurrentUserLoginData.getInstance().getRealName1(), IConstants.PASS_KEY);
        String info12 = Encrypt.encrypt3DES(noAgree, IConstants.PASS_KEY);
        String info13 = Encrypt.encrypt3DES(CurrentUserLoginData.getInstance().getIdNo(), IConstants.PASS_KEY);
        
        JSONObject jsonInfo = new JSONObject();
        try
        {
            jsonInfo.put("userId", info10);
            jsonInfo.put("acct_name", info11);
            jsonInfo.put("no_agree", info12);
            // Logs only whether an agreement number is present; a non-null value is printed as
            // ***.
            CMLog.i("解绑使用NO_agrre="+(noAgree != null ? "***" : null));
            jsonInfo.put("id_no", info13);
            // busi_partner is sent under the key signName, which is also the fifth field in the
            // rank list.
            jsonInfo.put("signName", info1);
            jsonInfo.put("money_order", info2);
            jsonInfo.put("no_order", info3);
            
            jsonInfo.put("risk_item", info7);
            jsonInfo.put("info_order", info9);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        final String token = LoginDao.getMyToken();
        mapParams.put("rank", createRank());
        mapParams.put("appSource", "Android");
        // The sign text concatenates userId, real name, noAgree, id number, busi_partner,
        // money_order, no_order, the risk-item JSON and the info_order buffer. This matches the
        // nine rank fields in order, and the decrypted token is appended by createSign.
        mapParams.put("sign", createSign(token, CurrentUserLoginData.getInstance().getUserId()
                + CurrentUserLoginData.getInstance().getRealName1()
                +noAgree+CurrentUserLoginData.getInstance().getIdNo()+busi_partner+money_order+no_order+riskInitem.toString()+buffer.toString()));
        mapParams.put("info", jsonInfo.toString());
        mapParams.put("token", token);

        return mapParams;
    }
    private static String createRank()
    {
        final String rank = "userId,acct_name,no_agree,id_no,signName,money_order,no_order,risk_item,info_order";
        return Encrypt.encrypt3DES(rank, IConstants.PASS_KEY);
    }


    private static String createSign(final String token, final String params)
    {
        return Encrypt.MD5(Encrypt.encrypt3DES(
                params + Encrypt.decrypt3DES(token, IConstants.PASS_KEY),
                IConstants.PASS_KEY));
    }
    
    /**
     * Passes every argument to getLonginParams unchanged and in the same order, and returns the
     * response text from request2.
     */
    public static String pay(String busi_partner, String money_order, String no_order,  String frms_ware_category,
            String user_info_mercht_userno, String user_info_bind_phone, String user_info_dt_register,
            String info_order,String noAgree,String id,boolean isNewCard,String apiVersion)
    {
        return HttpConnectionHelper.request2(
                "https://api.lender.example/recharge/llPay/all.json", "", getLonginParams(
                        busi_partner, money_order, no_order, frms_ware_category, user_info_mercht_userno, user_info_bind_phone, user_info_dt_register, info_order,noAgree,id,isNewCard,apiVersion));
    }
    
    
    /**
     * 将"yyyy-M-dd HH:mm:ss"格式的日期转为"yyyyMMddHHmmss"，解析失败时返回原值
     */
    public static String getFormatDate(String original){
        // The single-letter M accepts one- or two-digit months when parsing, while the output
        // pattern writes every field with fixed width, giving 14 digits.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
        SimpleDateFormat needsFormater = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try
        {
            date = formater.parse(original);
            String format = needsFormater.format(date);
            return format;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // On a ParseException the input is returned unchanged, so the risk item may carry the
        // original text.
        return original;
        
        
        
    }
}
