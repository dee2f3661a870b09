/*
 * Holds one return URL on top of ResultBase.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class MobileWebPayResultInfo extends ResultBase {

    public String returnUrl;
}
