/*
 * Login reply data, held as three public strings on a ResultBase subclass, without logic.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * Description： 有养登陆返回的数据<br/>
 */
public class YouYangLoginResultInfo extends ResultBase {
    public String data;
    public String link;
    public String actionURL;

}
