/*
 * Keeps a card result from an earlier card-bin step in a static field, then submits it to add a
 * bank card and announces success through a shared observable. saveBankCardDataInfo stores only
 * results whose code is -1. queryBankLogosBeforeTryBindBankCard sends the stored bank name and
 * card number, plus the user's real name, through DaoControler with this object as listener.
 * onResponseResult then notifies onLianLianBandBankCardOK observers with the action string when a
 * task 19 reply has code -1. Task 18 replies are received but not acted on.
 */
package com.jalrodex.financial.client.controler;

import android.app.Activity;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.AddBankResultInfo;
import com.jalrodex.financial.client.info.LLCardBinSecondStepResultInfo;
import com.jalrodex.financial.client.info.QueryBankLogoResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;

import java.util.List;

public class BankCardDataBindToJalrodex implements RequestResultListener {
    private static final String TAG = "BankCardDataBindToJalrodex";

    /**
     * Value passed to observers when a card has been added successfully, so they can tell this
     * event apart from others.
     */
    public static final String LIANLIAN_BANDBANK_CARD_OK_ACTION = "LIANLIAN_BANDBANK_CARD_OK_ACTION";

    private Activity mActivity;

    private static BankCardDataBindToJalrodex mBankCardDataBindToJalrodex;
    /**
     * Static, so the saved card data outlives any single caller and stays until another accepted
     * result replaces it; nothing here clears it.
     */
    private static LLCardBinSecondStepResultInfo mLLCardBinSecondStepResultInfo;

    /**
     * Observers register here to hear about successful card binding.
     */
    public static JalrodexObservable onLianLianBandBankCardOK = new JalrodexObservable();

    public static BankCardDataBindToJalrodex getInstance() {
        if (mBankCardDataBindToJalrodex == null) {
            mBankCardDataBindToJalrodex = new BankCardDataBindToJalrodex();
        }

        return mBankCardDataBindToJalrodex;
    }

    public LLCardBinSecondStepResultInfo getBankCardDataInfo() {
        return mLLCardBinSecondStepResultInfo;
    }

    public void saveBankCardDataInfo(LLCardBinSecondStepResultInfo LLCardBinSecondStepResultInfo) {
        // Only code -1 is accepted. For example, a result with code 0, or null, leaves the
        // previously stored data unchanged.
        if (LLCardBinSecondStepResultInfo != null && LLCardBinSecondStepResultInfo.code == -1) {
            BankCardDataBindToJalrodex.mLLCardBinSecondStepResultInfo = LLCardBinSecondStepResultInfo;
        }
    }

    public void checkAndBindCashCard() {
    }

    /**
     * 尝试去绑定小马卡
     *
     * @param activity
     */
    public void queryBankLogosBeforeTryBindBankCard(Activity activity) {
        // No request is made until saveBankCardDataInfo has accepted a result.
        if (mLLCardBinSecondStepResultInfo != null) {
            DaoControler.getInstance(this).addBankAuto(mLLCardBinSecondStepResultInfo.bank_name,
                    CurrentUserLoginData.getInstance().getRealName1(), mLLCardBinSecondStepResultInfo.card_no);

        }
    }

    /**
     * Linear search returning the first entry whose bankName contains the stored bank_name, or
     * null if none match. Needs a stored card result and every element to be a
     * QueryBankLogoResultInfo. Example: stored "ABC" matches an entry named "ABC Bank" but not one
     * named "AB Bank".
     */
    private QueryBankLogoResultInfo findBankLogoInfo(List<ResultBase> result) {
        QueryBankLogoResultInfo resultInfo = null;

        QueryBankLogoResultInfo itemInfo;
        for (int i = 0; i < result.size(); i++) {
            itemInfo = (QueryBankLogoResultInfo) result.get(i);
            CMLog.d(TAG, "itemInfo.bankName=" + itemInfo.bankName + "--------ResultInfo.bank_name=" + mLLCardBinSecondStepResultInfo.bank_name);
            if (itemInfo.bankName.contains(mLLCardBinSecondStepResultInfo.bank_name)) {
                resultInfo = itemInfo;
                break;
            }
        }

        return resultInfo;
    }

    @Override
    public void onResponseResult(List<ResultBase> result, int taskFlag, int state, int connectTime) {

        // 18: 查询银行logo任务, 19: 增加银行卡任务
        if (taskFlag == 18) {
            if (state == 1 && result != null && result.size() > 0) {
            }
        } else if (taskFlag == 19) {
            AddBankResultInfo addBankResultInfo = null;
            if (result != null && result.size() > 0) {
                // Only the first element is inspected, cast directly to AddBankResultInfo; the
                // task state is not checked for this task.
                addBankResultInfo = (AddBankResultInfo) result.get(0);
                if (addBankResultInfo != null) {
                    // -1 is treated as success here, the same code saveBankCardDataInfo accepts;
                    // any other code produces no notification.
                    if (addBankResultInfo.code == -1) {
                        onLianLianBandBankCardOK.notifyObservers(LIANLIAN_BANDBANK_CARD_OK_ACTION);
                    }
                }
            }

        }

    }

}
