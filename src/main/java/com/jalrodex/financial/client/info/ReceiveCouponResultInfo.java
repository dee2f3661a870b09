/*
 * Holds a received-coupon record: mobile, IP, amounts, time, campaign and coupon ids, status and
 * channel, as public fields with no logic.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 领取抵用券<br/>
 */
public class ReceiveCouponResultInfo extends ResultBase {
    /**
     * 手机号码
     */
    public String mobile;
    /**
     * ip
     */
    public String ip;
    /**
     * 投资金额
     */
    public String income_amount;

    /**
     * 优惠券领取或投资时间
     */
    public String receive_time;
    /**
     * 活动id
     */
    public int campaign_id;
    /**
     * Held as text, while the campaign and coupon ids are ints.
     */
    public String channel;
    /**
     * 优惠券id
     */
    public int coupon_id;
    /**
     * 优惠券折扣
     */
    public String exp_amount;
    /**
     * 优惠券状态
     */
    public int exp_status;

}
