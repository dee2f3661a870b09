/*
 * Treats a response list as successful only when it is non-empty and its first element is non-null
 * with code 0; later elements are not checked.
 */
package com.jalrodex.financial.client.util;

import com.jalrodex.financial.client.base.ResultBase;

import java.util.List;

public class NetworkUtil {

    public static boolean isResponseOK(List<ResultBase> listInfo) {
        if(listInfo != null && listInfo.size() > 0) {
            ResultBase result = listInfo.get(0);
            return result != null && result.code == 0;
        }

        return false;
    }
}
