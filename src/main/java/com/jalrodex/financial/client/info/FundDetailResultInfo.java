package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

import java.util.List;

public class FundDetailResultInfo extends ResultBase {

    //产品详情【基金】
    //	type = ? && infoVo.codes = ? && infoVo.name = ? && infoVo.yield =  ? && infoVo.code = ?
    //	fundDetail.amount = ? && fundDetail.days = ? && fundDetail.yfxsy = ?
    //	fundDetail.jjjz = ? && fundDetail.rank_level = ? && fundDetail.sh_jz = ?
    //	&& fundDetail.tacode = ? && fundDetail.type  = ? && kgs = ? &&  miniBuyAmount   = ?

    public List<FundDayDetailResultInfo> pageBean; //分页
    public String sevenLv;//七日年化
    public String wfsy;//万份收益
    public String yesterdayIncome;//昨日收益
    public String total_vol;//总份额
    public String available_vol;//可用份额
    public String amount;//限购
    public String minRate;//费率最低
    public String maxRate;//最高费率
    /**
     * Text "1" or "0", so compare as strings.
     */
    public String isOpenAccount;//是否开户b s[1 已开户 0 未开户]
}
