/*
 * Builds request parameter maps for investment list and detail queries, and for the two detail
 * queries also sends them through HttpConnectionHelper.request2 and returns the response text.
 * Every builder converts each value to a string, encodes it with Encrypt.encrypt3DES and
 * IConstants.PASS_KEY, and stores it in a JSON object. That object's text becomes the "info"
 * entry, and the current token from LoginDao.getMyToken() is added beside it. Only the two detail
 * paths add a "sign" entry, computed by createSign over that same info text. The list builders
 * return maps with token and info only, and the caller sends them. Nothing is cached, so each call
 * reads the token afresh.
 */
package com.jalrodex.financial.client.dao;

import com.allator.security.Encrypt;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentDao
{
    private static final String TAG = LoginDao.class.getSimpleName();

    /*
     * 生成签名字符串
     */
    private static String createSign(String info)
    {
        // The sign is MD5 over the encrypt3DES encoding of the info JSON text, so it must be
        // computed from the exact string later stored under "info". Unlike the createSign(token,
        // params) helpers in the other DAOs, the token takes no part in it here.
        return Encrypt.MD5(Encrypt.encrypt3DES(info, IConstants.PASS_KEY));
    }

    /**
     * Fetches the detail of one item by numeric id. isScatter only picks between two endpoints;
     * the parameters, built by getInvestmentDetailParams, are identical for both.
     */
    public static String getInvestmentDetailInfo(int id, boolean isScatter)
    {
        String url = "";
        if (isScatter)
        {
            url = "https://api.lender.example/invest/scatter/detail.json";
        }
        else
        {
            url = "https://api.lender.example/support/detail.json";
        }
        return HttpConnectionHelper.request2(url, "",
                getInvestmentDetailParams(id));
    }

    /**
     * Overload keyed by a string id. isList true asks for a page of records under the id, and
     * false asks for the detail. In both cases the body carries borrowId and pageIndex, so the
     * detail endpoint also receives a pageIndex.
     */
    public static String getInvestmentDetailInfo(String id, int curPage,
            boolean isList)
    {
        String url = "";
        if (isList)
        {
            url = "https://api.lender.example/support/findInvestList.json";
        }
        else
        {
            url = "https://api.lender.example/support/detail.json";
        }

        Map<String, String> mapParams = new HashMap<String, String>();
        JSONObject jsonInfo = new JSONObject();
        try
        {
            jsonInfo.put("borrowId",
                    Encrypt.encrypt3DES(id, IConstants.PASS_KEY));
            // curPage + "" turns the page number into text before encoding; for example, page 2 is
            // encoded from "2".
            jsonInfo.put("pageIndex",
                    Encrypt.encrypt3DES(curPage + "", IConstants.PASS_KEY));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // info is captured once and used both for the sign and for the "info" entry, so the two
        // always agree.
        String info = jsonInfo.toString();

        final String token = LoginDao.getMyToken();
        mapParams.put("token", token);
        mapParams.put("sign", createSign(info));
        mapParams.put("info", info);

        return HttpConnectionHelper.request2(url, "", mapParams);
    }

    /**
     * Single-field variant: only "id" goes into info, and the sign follows the same info-text rule
     * as the string-id overload.
     */
    private static Map<String, String> getInvestmentDetailParams(int id)
    {
        Map<String, String> mapParams = new HashMap<String, String>();
        JSONObject jsonInfo = new JSONObject();
        try
        {
            jsonInfo.put("id", Encrypt.encrypt3DES(id + "", IConstants.PASS_KEY));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        String info = jsonInfo.toString();
        final String token = LoginDao.getMyToken();
        mapParams.put("token", token);
        mapParams.put("sign", createSign(info));
        mapParams.put("info", info);
        return mapParams;
    }

    /**
     * Page query with an insurance flag. The returned map has token and info but no sign entry.
     */
    public static Map<String, String> getInvestmentParam(int curPage,
            String insuranceFlag)
    {
        Map<String, String> mapParams = new HashMap<String, String>();
        JSONObject jsonInfo = new JSONObject();
        try
        {
            jsonInfo.put("pageIndex",
                    Encrypt.encrypt3DES(curPage + "", IConstants.PASS_KEY));
            // insuranceFlag + "" turns a null flag into the text "null" before encoding, rather
            // than passing null to encrypt3DES.
            jsonInfo.put("insuranceFlag",
                    Encrypt.encrypt3DES(insuranceFlag + "", IConstants.PASS_KEY));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        final String token = LoginDao.getMyToken();
        mapParams.put("token", token);
        mapParams.put("info", jsonInfo.toString());
        return mapParams;
    }

    /**
     * Same as getInvestmentParam but also sends pageSize. For example, curPage 1 and pageSize 20
     * encode pageIndex from "1" and pageSize from "20".
     */
    public static Map<String, String> getInvestmentParamTwo(int curPage,
            String insuranceFlag, int pageSize)
    {
        Map<String, String> mapParams = new HashMap<String, String>();
        JSONObject jsonInfo = new JSONObject();
        try
        {
            jsonInfo.put("pageIndex",
                    Encrypt.encrypt3DES(curPage + "", IConstants.PASS_KEY));
            jsonInfo.put("insuranceFlag",
                    Encrypt.encrypt3DES(insuranceFlag + "", IConstants.PASS_KEY));
            jsonInfo.put("pageSize",
                    Encrypt.encrypt3DES(pageSize + "", IConstants.PASS_KEY));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        final String token = LoginDao.getMyToken();
        mapParams.put("token", token);
        mapParams.put("info", jsonInfo.toString());
        return mapParams;
    }

    /**
     * Smallest list builder: info holds only pageIndex, and no sign is added.
     */
    public static Map<String, String> getInvestmentParams(int curPage)
    {
        Map<String, String> mapParams = new HashMap<String, String>();
        JSONObject jsonInfo = new JSONObject();
        try
        {
            jsonInfo.put("pageIndex",
                    Encrypt.encrypt3DES(curPage + "", IConstants.PASS_KEY));

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        final String token = LoginDao.getMyToken();
        mapParams.put("token", token);
        mapParams.put("info", jsonInfo.toString());
        return mapParams;
    }

    /**
     * Three-field page query. activityType goes to encrypt3DES as given, without the + ""
     * conversion used for the numbers, so a null reaches encrypt3DES unchanged.
     */
    public static Map<String, String> getInvestmentParams(int curPage,
            int investState, String activityType)
    {
        Map<String, String> mapParams = new HashMap<String, String>();
        JSONObject jsonInfo = new JSONObject();
        try
        {
            jsonInfo.put("pageIndex",
                    Encrypt.encrypt3DES(curPage + "", IConstants.PASS_KEY));
            jsonInfo.put("activityType",
                    Encrypt.encrypt3DES(investState + "", IConstants.PASS_KEY));
            jsonInfo.put("insuranceFlag",
                    Encrypt.encrypt3DES(activityType, IConstants.PASS_KEY));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        final String token = LoginDao.getMyToken();
        mapParams.put("token", token);
        mapParams.put("info", jsonInfo.toString());
        return mapParams;
    }

    /**
     * Page query filtered by nameCode. As in the other list builders, no sign is added.
     */
    public static Map<String, String> getInvestmentParams(int curPage,
            String nameCode)
    {
        Map<String, String> mapParams = new HashMap<String, String>();
        JSONObject jsonInfo = new JSONObject();
        try
        {
            jsonInfo.put("pageIndex",
                    Encrypt.encrypt3DES(curPage + "", IConstants.PASS_KEY));
            jsonInfo.put("nameCode",
                    Encrypt.encrypt3DES(nameCode, IConstants.PASS_KEY));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        final String token = LoginDao.getMyToken();
        mapParams.put("token", token);
        mapParams.put("info", jsonInfo.toString());
        return mapParams;

    }

    /**
     * Builds the same single-field map as getInvestmentParams(int), with the argument encoded as
     * the pageIndex value.
     */
    public static Map<String, String> getInvestmentParams1(int status)
    {
        Map<String, String> mapParams = new HashMap<String, String>();
        JSONObject jsonInfo = new JSONObject();
        try
        {
            jsonInfo.put("pageIndex",
                    Encrypt.encrypt3DES(status + "", IConstants.PASS_KEY));

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        final String token = LoginDao.getMyToken();
        mapParams.put("token", token);
        mapParams.put("info", jsonInfo.toString());
        return mapParams;
    }
}
