package com.jalrodex.financial.client.constants;

/**
 * 本类用来标记一些功能的开关
 */

public class JalrodexConfigure {

    /**
     * 是否展示天安
     */
    public static final boolean isShowTianAn = false;
}
