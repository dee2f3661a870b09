/*
 * Keeps the current user's session state in a lazily created singleton: the LoginResultInfo from
 * the last login held in memory, several fields mirrored into PersistTool storage, and three
 * counters. saveLoginResultInfo fills both the memory copy and storage. Getters read mInfo when it
 * is set and otherwise fall back to stored keys with fixed defaults. clearCurrentUserLoginData
 * resets storage, mInfo, the HTTP session and the counters together, and the masking getters build
 * display strings from stored names and phone numbers.
 */
package com.jalrodex.financial.client.data;

import android.text.TextUtils;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMLog;
import com.android.common.util.CMStringFormat;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.info.LoginResultInfo;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.util.IConstants;

public class CurrentUserLoginData {
    private static final String TAG = "CurrentUserLoginData";

    private static CurrentUserLoginData mLoginData;
    /**
     * These counters are raised by the add*OneTime methods and reset by the set*TimesTo0 methods
     * or clearCurrentUserLoginData.
     */
    private int mMyPlanAddNum = 0;
    private int mMyInvestAddNum = 0;
    private int mMyFundAddNum = 0;

    /**
     * mInfo is null until saveLoginResultInfo gets a non-null info, and null again after a clear.
     * Meanwhile, getters that use it return null or fall back to a stored value.
     */
    private LoginResultInfo mInfo = null;

    public static CurrentUserLoginData getInstance() {
        if (mLoginData == null) {
            mLoginData = new CurrentUserLoginData();
        }

        return mLoginData;
    }

    public void addFundOneTime() {
        mMyFundAddNum++;
    }

    public void addInvestOneTime() {
        mMyInvestAddNum++;
    }

    public void addPlanOneTime() {
        mMyPlanAddNum++;
    }

    public void clearCurrentUserLoginData() {
        CMLog.d(TAG, "clearCurrentUserLoginData()");
        PersistTool.saveString("username", null);
        PersistTool.saveString("userType", null);
        PersistTool.saveBoolean("isHasCellPhone", false);
        PersistTool.saveBoolean("isHasIdNO", false);
        PersistTool.saveBoolean("isHasEmail", false);

        PersistTool.saveString("to_bind_bank_name", null);
        PersistTool.saveString("to_bind_card_no", null);

        // phoneNum and LoginIdNo are reset to "0" and "1", the same defaults that getPhoneNum,
        // getIdNo and getUserId use, so after a clear they read as if never saved.
        PersistTool.saveString("phoneNum", "0");
        PersistTool.saveString("LoginIdNo", "1");
        PersistTool.saveString("realnamestatus", "0");// 0==未实名 1==已实名
        PersistTool.saveInt("MFundAccStatus", 0);// 基金账户状态
        // This key is the same string as ValidateUserDao.USER_LOGIN_MY_TOKEN_PERSIST_NAME.
        PersistTool.saveString("USER_LOGIN_MY_TOKEN_PERSIST_NAME", null);
        PersistTool.saveString("cellPhone", null);
        PersistTool.saveString("regName", null);
        mInfo = null;

        // 清除会话
        HttpConnectionHelper.mCurrentSession = null;

        mMyPlanAddNum = 0;
        mMyInvestAddNum = 0;
        mMyFundAddNum = 0;
    }

    public String getCellPhone() {
        if (mInfo != null) {
            // 当前用户手机号码
            return mInfo.cellPhone;
        }

        return null;
    }

    public String getEmail() {
        if (mInfo != null) {
            // 当前用户邮箱
            return mInfo.email;
        }

        return null;
    }

    public String getIdNo() {
        String LoginIdNo = "1";
        // Both branches read the stored LoginIdNo, so the result does not depend on mInfo and
        // always matches getUserId.
        if (mInfo != null) {
            // 当前用户身份证号码
            LoginIdNo = PersistTool.getString("LoginIdNo", "1");
            return LoginIdNo;
        } else {
            LoginIdNo = PersistTool.getString("LoginIdNo", "1");
        }
        return LoginIdNo;
    }

    public LoginResultInfo getLoginResultInfo() {
        return mInfo;
    }

    public int getMyFundAddTimes() {
        return mMyFundAddNum;
    }

    public int getMyInvestAddTimes() {
        return mMyInvestAddNum;
    }

    public int getMyPlanAddTimes() {
        return mMyPlanAddNum;
    }

    public String getPhoneNum() {
        String phoneNum = "0";
        phoneNum = PersistTool.getString("phoneNum", "0");
        return phoneNum;

    }

    public String getRealName() {
        // Uses the username from the in-memory login result when there is one; otherwise it reads
        // the stored username, or "" if none was stored.
        if (mInfo != null) {
            // 真实姓名
            return mInfo.username;
        } else {
            return PersistTool.getString("username", "");
        }
    }

    public String getRealName1() {
        String regNamer;
        // Reads the regName entry written by saveRealName, or "2" when it is absent.
        regNamer = PersistTool.getString("regName", "2");
        return regNamer;

    }

    /**
     * 用于显示的用户名：手机号隐藏中间四位，其他只显示最后一个字符
     * 
     * @return
     */
    public String getShowName() {
        String userName = getUserName(); // 用户登录名户
        String name = "";

        if (!TextUtils.isEmpty(name)) {
            name = "*" + name.substring(name.length() - 1);
        } else if (!TextUtils.isEmpty(userName)) {
            // A user name that CMStringFormat.isChinaPhoneNo accepts keeps its first three and
            // last four characters, so 13812345678 shows as 138****5678. Any other name shows "*"
            // plus its last character, and an empty or null name gives "".
            if (CMStringFormat.isChinaPhoneNo(userName)) {
                name = userName.substring(0, 3) + "****" + userName.substring(userName.length() - 4);
            } else {
                name = "*" + userName.substring(userName.length() - 1);
            }
        }
        return name;
    }

    public String getUsableSum() {
        if (mInfo != null) {
            // 用户可用余额
            return mInfo.usableSum;
        }

        return null;
    }

    public String getUserId() {

        // 用户id
        String LoginIdNo = "1";
        LoginIdNo = PersistTool.getString("LoginIdNo", "1");
        return LoginIdNo;
    }

    public String getUserName() {
        return PersistTool.getString("username", null);
    }

    public String getUserPhoneNO() {
        return PersistTool.getString("cellPhone", "");
    }

    public String getUserType() {
        if (mInfo != null) {
            // 用户类型 1：个人 2：企业
            return mInfo.userType;
        } else {
            return PersistTool.getString("userType", null);
        }
    }

    public String getXingName() {
        String realName = getRealName();
        // Masks everything but the last character of getRealName, so "abc" becomes "*c"; an empty
        // name gives "".
        if (!TextUtils.isEmpty(realName)) {
            realName = "*" + realName.substring(realName.length() - 1);
        } else {
            realName = "";
        }

        return realName;
    }

    public String getXingPhoneNO() {
        String userPhoneNO = getUserPhoneNO();

        if (!TextUtils.isEmpty(userPhoneNO)) {
            // A recognized phone number keeps its first and last three digits with five stars
            // between them, so 13812345678 becomes 138*****678. Other values show "*" plus their
            // last character, and an empty value gives "".
            if (CMStringFormat.isChinaPhoneNo(userPhoneNO)) {
                userPhoneNO = userPhoneNO.substring(0, 3) + "*****"
                        + userPhoneNO.substring(userPhoneNO.length() - 3);
            } else {
                userPhoneNO = "*" + userPhoneNO.substring(userPhoneNO.length() - 1);
            }
        } else {
            userPhoneNO = "";
        }

        return userPhoneNO;
    }

    public boolean isHasCellPhone() {
        // Defaults to true when never stored; clearCurrentUserLoginData writes false and
        // saveLoginResultInfo writes true.
        boolean isHasCellPhone = PersistTool.getBoolean("isHasCellPhone",
                true);
        CMLog.d(TAG, "isHasCellPhone =" + isHasCellPhone);
        return isHasCellPhone;
    }

    public boolean isHasEmail() {
        return PersistTool.getBoolean("isHasEmail", false);
    }

    public boolean isHasIdNO() {
        return PersistTool.getBoolean("isHasIdNO", false);
    }

    public boolean isLogin() {
        return LoginDao.isUserLogin();
    }

    public void saveIdNo(String str) {
        PersistTool.saveString("LoginIdNo", str);
    }

    public void saveIsIdNO(String str) {
        // The flag records only whether str is non-empty, not its value.
        boolean isHasIdNO = !TextUtils.isEmpty(str);
        PersistTool.saveBoolean("isHasIdNO", isHasIdNO);
    }

    public void saveLoginResultInfo(LoginResultInfo info) {
        CMLog.d(TAG, "saveLoginResultInfo() info=" + info);
        if (info != null) {
            mInfo = info;

            // 用户登录名户
            if (!TextUtils.isEmpty(info.username)) {
                PersistTool.saveString("username", info.username);
            }

            // 手机号码
            PersistTool.saveString("cellPhone", info.cellPhone);

            PersistTool.saveString("realnamestatus", info.realnamestatus);// 0==未实名
                                                                          // 1==已实名
            PersistTool.saveInt("MFundAccStatus", info.MFundAccStatus);// 基金账户状态
            PersistTool.saveString("MFundAccNo", info.MFundAccNo);
            PersistTool.saveString("MuserId", info.MuserId);

            // token存贮到sp
            CMLog.i(TAG, "LoginDao.saveToken");
            // The token is accepted only if decrypt3DES with PASS_KEY gives a non-empty string.
            // Otherwise a NullPointerException is thrown after mInfo and the fields above are
            // saved but before the flags below are updated.
            if (!TextUtils.isEmpty(Encrypt.decrypt3DES(info.token, IConstants.PASS_KEY))) {
                LoginDao.saveToken(info.token);
            } else {
                throw new NullPointerException("LoginDao.saveToken info.token can not be null = "
                        + info.token);
            }

            String cellPhone = getCellPhone();
            // getIdNo reads the stored LoginIdNo rather than info, and these three values are only
            // logged, except that email also sets the email flag.
            String idNo = getIdNo();
            String email = getEmail();

            CMLog.d(TAG, "cellPhone=" + cellPhone + "---idNo=" + idNo + "----email=" + email);
            PersistTool.saveBoolean("isHasCellPhone", true);

            // The ID flag follows realnamestatus and is true only for "1", whatever ID number is
            // stored.
            PersistTool.saveBoolean("isHasIdNO",
                    "1".equals(info.realnamestatus));

            PersistTool.saveBoolean("isHasEmail",
                    !TextUtils.isEmpty(email));

        }
    }

    public void savePhoneNum(String str) {
        PersistTool.saveString("phoneNum", str);

    }

    public void saveRealName(String str) {
        PersistTool.saveString("regName", str);

    }

    public void setFundTimesTo0() {
        mMyFundAddNum = 0;
    }

    public void setInvestTimesTo0() {
        mMyInvestAddNum = 0;
    }

    public void setPlanTimesTo0() {
        mMyPlanAddNum = 0;
    }
}
