package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>分享成功返回结果
 * */
public class ShareSuccessResultInfo extends ResultBase {
}
