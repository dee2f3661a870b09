/*
 * Result of a trade confirmation, holding a return URL and a data string as public text fields.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 验证交易成功完成<br/>
 */
public class OrderCheckCodeInfo extends ResultBase {

    //返回地址
    public String returnUrl;
    public String data;
}
