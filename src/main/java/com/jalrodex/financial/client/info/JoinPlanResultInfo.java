/*
 * Holds a user's plan participation: current and total amounts, an open flag, whether a list
 * exists, and one order's status, amount, time and expected income. The camelCase and snake_case
 * pairs, such as createTime and create_time, are separate fields.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class JoinPlanResultInfo extends ResultBase {

    public String currentAmount;
    public int isOpen;
    public String planId;
    public boolean isHasList;

    public String createTime;
    public String totalAmount;
    public String totalNum;
    public String status;//在投/已结束
    public String original_amount;//投资金额
    public String create_time;//购买时间
    public String order_no;
    public String plan_income_amount;//计划收益
    public String planIncomeAmount;


}
