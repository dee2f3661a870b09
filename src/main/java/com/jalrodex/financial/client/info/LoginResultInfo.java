/*
 * Holds the result of a login: a success flag, user ids, contact details, a token, real-name data,
 * fund account details, gesture-password state, and the SMS and user type markers.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class LoginResultInfo extends ResultBase {
    /**
     * is_success starts false and stays false unless set.
     */
    public boolean is_success = false;
    public String userId;

    public String phone;
    public String email;
    public String username;
    public String token;
    public String lenderId;
    // 真实姓名
    public String realName;
    // 身份证号
    public String idNo;
    // 是否实名
    public String realnamestatus;
    public String cellPhone;
    public String usableSum;

    // 华夏通联定投账号号码
    public String MFundAccNo;
    // 华夏通联定投账号状态
    public int MFundAccStatus;

    // 手势密码验证
    public int hasGesturePassword;

    public String MuserId;

    // 标识短信接受类型 mes_t是固话短信，mes_m是手机短信
    public String userMark;

    // 区分投资人，借款人 投资人"1" 借款人"2".
    public String userType;
}
