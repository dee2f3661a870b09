package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class AddBankResultInfo extends ResultBase {
    /**
     * Held as text, even though the sample sends the bank id as the number 36.
     */
    public String bankCode;
    public String bankName;
    public String cardNo;
    public String cardUserName;
    /*"bankCode":  36,        // 银行id
    "bankName":  "招商银行",
    "cardNo":    "XXXX...", // 银行卡号后面4位
    "cardUserName":         // 真实姓名*/
}
