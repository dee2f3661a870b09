/*
 * Holds a user's coupon counts (total, expired, usable, used), a view size, a login time and a
 * list of entries that carry only a numeric id. It is a plain bean on top of ResultBase, with
 * getters and setters and no logic of its own. The counts and viewSize are kept as text, so
 * callers must parse them before doing arithmetic. The nested entry type also implements
 * Serializable, because Java serialization of this object would need the list's elements to be
 * serializable too.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

import java.io.Serializable;
import java.util.List;

/**
 * 获取代金券数量信息
 */

public class MyCouponCountInfo extends ResultBase implements Serializable {

    /**
     * count : 3
     * expirecount : 0
     * usablecount : 6
     * usedcount : 0
     */

    private String count;
    private String expirecount;
    private String usablecount;
    private String usedcount;
    private String viewSize;
    /**
     * Null until setIsNotView runs, so an absent list and an empty list are different states.
     */
    private List<IsNotViewBean> isNotView;

    public String getCount() {
        return count;
    }

    public String getExpirecount() {
        return expirecount;
    }

    public List<IsNotViewBean> getIsNotView() {
        return isNotView;
    }

    /**
     * Although it sits among the accessors, this is an ordinary primitive field that reads 0 until
     * setLoginTime assigns it.
     */
    private int loginTime;

    public int getLoginTime() {
        return loginTime;
    }

    public String getUsablecount() {
        return usablecount;
    }

    public String getUsedcount() {
        return usedcount;
    }

    public String getViewSize() {
        return viewSize;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setExpirecount(String expirecount) {
        this.expirecount = expirecount;
    }

    public void setIsNotView(List<IsNotViewBean> isNotView) {
        this.isNotView = isNotView;
    }

    public void setLoginTime(int loginTime) {
        this.loginTime = loginTime;
    }

    public void setUsablecount(String usablecount) {
        this.usablecount = usablecount;
    }

    public void setUsedcount(String usedcount) {
        this.usedcount = usedcount;
    }

    public void setViewSize(String viewSize) {
        this.viewSize = viewSize;
    }

    public static class IsNotViewBean implements Serializable {

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * id : 275816
         */


        private int id;

    }
}
