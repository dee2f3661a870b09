package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 基金代码
 * */
public class RedeemFundResultInfo extends ResultBase{
}
