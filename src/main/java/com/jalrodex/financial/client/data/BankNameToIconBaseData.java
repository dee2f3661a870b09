/*
 * Maps a bank name to a drawable resource id for that bank's logo. A lazily created singleton
 * fills a static list of name/icon pairs once. Lookups then scan that list in insertion order for
 * the first name contained in the input.
 */
package com.jalrodex.financial.client.data;

import android.text.TextUtils;

import com.jalrodex.financial.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行名称映射图标库
 */
public class BankNameToIconBaseData {
    private static final String TAG="BankNameToIconBaseData";
    private static BankNameToIconBaseData mBankNameToIconBaseData;
    /**
     * Static and filled only by initdata() from the private constructor. Its order decides which
     * entry wins when several names match one input.
     */
    private static List<BankInfo> bankMap=new ArrayList<BankInfo>();
    /**
     * Creates the instance on first call, which also fills the static list, so lookups must go
     * through this method.
     */
    public static BankNameToIconBaseData getInstance(){
        if(mBankNameToIconBaseData==null){
            mBankNameToIconBaseData=new BankNameToIconBaseData();

        }
        return mBankNameToIconBaseData;
    }
    private BankNameToIconBaseData(){
        initdata();
    }
    /**
     * Matches when the given name contains an entry's name, so "招商银行信用卡" returns the zhaoshang
     * logo. Null, empty or unmatched input keeps the bsb logo as the default.
     */
    public int getBankIconByName(String bankName){
        int resultIcon = R.drawable.bank_logo_bsb;
        if(!TextUtils.isEmpty(bankName)){
            for(BankInfo info:bankMap){
                String infoBankName=info.bankName;
                if(bankName.contains(infoBankName)){
                    resultIcon=info.bankIcon;
                    break;
                }
            }
        }
        return resultIcon;
    }
    /**
     * Short and full forms of a bank map to the same icon, so either spelling in the input finds
     * the logo.
     */
    private void initdata(){
        bankMap.add(new BankInfo("包商银行",R.drawable.bank_logo_bsb));
        bankMap.add(new BankInfo("中国工商银行",R.drawable.bank_logo_gongshang));
        bankMap.add(new BankInfo("工商银行",R.drawable.bank_logo_gongshang));
        bankMap.add(new BankInfo("农业银行",R.drawable.bank_logo_nongye));
        bankMap.add(new BankInfo("中国农业银行",R.drawable.bank_logo_nongye));
        bankMap.add(new BankInfo("中国银行",R.drawable.bank_logo_zhongguo));
        bankMap.add(new BankInfo("建设银行",R.drawable.bank_logo_jianshe));
        bankMap.add(new BankInfo("中国建设银行",R.drawable.bank_logo_jianshe));
        bankMap.add(new BankInfo("交通银行",R.drawable.bank_logo_jiaotong));
        bankMap.add(new BankInfo("招商银行",R.drawable.bank_logo_zhaoshang));
        bankMap.add(new BankInfo("中信银行",R.drawable.bank_logo_zhongxin));
        bankMap.add(new BankInfo("中国光大银行",R.drawable.bank_logo_guangda));
        bankMap.add(new BankInfo("光大银行",R.drawable.bank_logo_guangda));
        bankMap.add(new BankInfo("华夏银行",R.drawable.bank_logo_huaxia));
        bankMap.add(new BankInfo("中国民生银行",R.drawable.bank_logo_mingsheng));
        bankMap.add(new BankInfo("民生银行",R.drawable.bank_logo_mingsheng));
        bankMap.add(new BankInfo("广发银行",R.drawable.bank_logo_guangfa));
        bankMap.add(new BankInfo("平安银行",R.drawable.bank_logo_pingan));
        bankMap.add(new BankInfo("兴业银行",R.drawable.bank_logo_xingye));
        bankMap.add(new BankInfo("浦东发展银行",R.drawable.bank_logo_pufa));
        bankMap.add(new BankInfo("北京银行",R.drawable.bank_logo_beijing));
        bankMap.add(new BankInfo("渤海银行",R.drawable.bank_logo_bohai));
        bankMap.add(new BankInfo("邮政储蓄银行",R.drawable.bank_logo_youchu));
        bankMap.add(new BankInfo("中国邮政储蓄银行",R.drawable.bank_logo_youchu));
    }

    static class BankInfo{
        public BankInfo(){}
        public BankInfo(String bankName,int bankIcon){
            this.bankIcon=bankIcon;
            this.bankName=bankName;
        }
        public String bankName;
        public int bankIcon;
    }
}
