/*
 * Picks one coupon from a list for a payment amount and reports its id and value. getOrdid keeps
 * the coupons whose invest-amount limit the amount reaches, then chooses the one with the smallest
 * deduction value and stores its value for getValue. Its work lists are kept on the single shared
 * instance and grow across calls until clear() empties them.
 */
package com.jalrodex.financial.client.ui;

import com.jalrodex.financial.client.info.MyCouponNoUsedChildInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ChooseBestCouponUtils {

    /**
     * Single shared instance, created lazily by getInstance under the class lock.
     */
    private static ChooseBestCouponUtils chooseBestCouponUtils=null;

    private ChooseBestCouponUtils(){

    }

    public static synchronized  ChooseBestCouponUtils getInstance(){
        if(chooseBestCouponUtils==null){
            chooseBestCouponUtils =new ChooseBestCouponUtils();
            return chooseBestCouponUtils;
        }
        return chooseBestCouponUtils;
    }

    /**
     * Holds coupons that passed the amount check; the next list holds those tied at the lowest
     * deduction.
     */
    private ArrayList<MyCouponNoUsedChildInfo> investAmountLimitList=new ArrayList<>();
    private ArrayList<MyCouponNoUsedChildInfo> deductionValueList=new ArrayList<>();
    int[] dataInt;
    double [] deductionValueInt;
    /**
     * Set only when getOrdid finds a qualifying coupon; otherwise the earlier value stays.
     */
    private Double value;

    public Double getValue() {
        return value;
    }

    public void clear(){
        investAmountLimitList.clear();
        deductionValueList.clear();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and returns whole seconds since the
     * epoch, dropping milliseconds; on a parse error it returns an empty string.
     */
    public String date2TimeStamp(String date_str){
        String timestamp="";
        try{
            timestamp=String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date_str).getTime()/1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * Example: amount "100" with coupons (limit 50, deduction 10), (200, 5) and (80, 3) keeps the
     * first and third, sorts deductions to [3, 10] and returns the id of the limit-80 coupon. It
     * returns 0 when the amount is null, empty or reaches no limit.
     */
    public int getOrdid(ArrayList<MyCouponNoUsedChildInfo> myCouponNoUsedChildInfos, String beforePayment) {
        int orderId=0;
        double dd=0.00;
        if(beforePayment!=null&&!beforePayment.isEmpty()){
            dd=Double.parseDouble(beforePayment);
            for(int i=0;i<myCouponNoUsedChildInfos.size();i++){
                   if(dd>=myCouponNoUsedChildInfos.get(i).getInvestAmountLimit()){
                       investAmountLimitList.add(myCouponNoUsedChildInfos.get(i));
                   }
            }

            if(investAmountLimitList!=null&&investAmountLimitList.size()>0){
                deductionValueInt=new double[investAmountLimitList.size()];
                for(int i=0;i<investAmountLimitList.size();i++){
                    deductionValueInt[i]=investAmountLimitList.get(i).getDeductionValue();
                }
                // Bubble sort ascending, so index 0 holds the smallest deduction.
                for(int i=0;i<deductionValueInt.length-1;i++){
                    for(int j=0;j<deductionValueInt.length-1-i;j++){
                        if(deductionValueInt[j]>deductionValueInt[j+1]){
                            double temp=deductionValueInt[j];
                            deductionValueInt[j]=deductionValueInt[j+1];
                            deductionValueInt[j+1]=temp;
                        }
                    }
                }
                // Collects every coupon tied at the smallest deduction; the first one in list
                // order is chosen.
                for(int i=0;i<investAmountLimitList.size();i++){
                    if(deductionValueInt[0]==investAmountLimitList.get(i).getDeductionValue()){
                       deductionValueList.add(investAmountLimitList.get(i));
                    }
                }
                value=deductionValueList.get(0).getValue();
                orderId=deductionValueList.get(0).getId();
            }
        }
        return orderId;
    }
}
