/*
 * Shows the first detail page: one status image whose resource is picked from the host activity's
 * isTianma value. onAttach keeps the host cast to InvestmentDetailActivity, and initSubView reads
 * from it after the layout is inflated. The view is inflated once and reused on later onCreateView
 * calls.
 */
package com.jalrodex.financial.client.ui.InvestmentDetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.ui.InvestmentDetailActivity;

/**
 * 投资详情页的子Fragment
 */
public class InvestmentDetailSubFragment1 extends Fragment {

    private InvestmentDetailActivity mParentActivity;

    private View mainView = null;

    private int isTianMa;

    /**
     * 状态标签
     */
    private ImageView imageview_fragment_sub_investment_deail1;

    private void initSubView() {
        // With no detail info yet, isTianMa keeps its default of 0 and so takes the first branch.
        if (mParentActivity.getInvestmentDetailResultInfo() != null) {
            isTianMa = mParentActivity.getInvestmentDetailResultInfo().isTianma;
        }
        imageview_fragment_sub_investment_deail1 = (ImageView) mainView.findViewById(R.id.imageview_fragment_sub_investment_deail1);
        // Values other than 0 and 1 leave whatever image the layout sets.
        if (isTianMa == 0) {
            imageview_fragment_sub_investment_deail1.setImageResource(R.drawable.investment_detail_sub_fragment1_img2);
        } else if (isTianMa == 1) {
            imageview_fragment_sub_investment_deail1.setImageResource(R.drawable.investment_detail_sub_fragment1_img2);
        }

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            // The host must be an InvestmentDetailActivity, or this cast throws
            // ClassCastException.
            mParentActivity = (InvestmentDetailActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_sub_investment_detail1, null);
            initSubView();
        }
        return mainView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page session begun in onResume.
        MobclickAgent.onPageEnd(this.getClass().getName());
        TCAgent.onPageEnd(getActivity(), this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        TCAgent.onPageStart(getActivity(), this.getClass().getName());
    }

}
