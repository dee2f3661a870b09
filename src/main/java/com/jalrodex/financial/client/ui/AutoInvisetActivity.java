/*
 * Shows the user's current automatic-bidding settings and lets them turn the feature off. onCreate
 * binds the views, then calls DaoControler.queryAutoInfo(). Replies come back through
 * onResponseResult, which branches on the action number. The action 108 branch reads a
 * QueryAutoInfo, fills the text views and stores its id. The confirm button later passes that id
 * to closeAutoMatic. The action 109 branch shows a dialog whose button finishes the activity, and
 * onDestroy dismisses that dialog if it is still up.
 */
package com.jalrodex.financial.client.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.GestureInfo;
import com.jalrodex.financial.client.info.QueryAutoInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;

/**
 * auto of next investActivity
 */
public class AutoInvisetActivity extends JalrodexBaseActivity{
    
	private TextView textview_about_auto_inviset;
    private RelativeLayout rl_back;
    private Button button_ok;
    /**
     * Text form of the queried record id. It stays empty until a successful query reply sets it.
     */
    private String id="";
    /**
     * Kept only so onDestroy can dismiss the close-success dialog. A dialog still showing when the
     * activity is destroyed would leak its window.
     */
    private Dialog mDialog;
    private TextView textview_time,textview_max_amount,textview_term,textview_payment,textview_rate,textview_open,textview_fensan;
    @Override
    protected void onClickView(View v) {
        switch(v.getId()){
        case R.id.textview_about_auto_inviset:
        	JalroDexApplication.getInstance().startActivity(YouYangWebActivity.class, "url","https://a5.lender.example/static/about-auto-bid?requestSource=3");
        	break;
        case R.id.rl_back:
        	finish();
        	break;
        case R.id.button_ok://关闭投标
        	// Sends the id from the last successful query. The outcome arrives later in
        	// onResponseResult, not as a return value here.
        	DaoControler.getInstance(this).closeAutoMatic(id);
        	break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_invest);
        rl_back=(RelativeLayout) this.findViewById(R.id.rl_back);
        textview_about_auto_inviset=(TextView) this.findViewById(R.id.textview_about_auto_inviset);
        textview_time=(TextView) this.findViewById(R.id.textview_time);
        textview_max_amount=(TextView) this.findViewById(R.id.textview_max_amount);
        textview_term=(TextView) this.findViewById(R.id.textview_term);
        textview_payment=(TextView) this.findViewById(R.id.textview_payment);
        textview_rate=(TextView) this.findViewById(R.id.textview_rate);
        textview_open=(TextView) this.findViewById(R.id.textview_open);
        textview_fensan=(TextView) this.findViewById(R.id.textview_fensan);
        button_ok=(Button) this.findViewById(R.id.button_ok);
        rl_back.setOnClickListener(this);
        textview_about_auto_inviset.setOnClickListener(this);
        button_ok.setOnClickListener(this);
        // Starts the query whose reply fills the views in onResponseResult. Until then the views
        // keep whatever text the layout gives them.
        DaoControler.getInstance(this).queryAutoInfo();
    }
    @Override
    protected void onDestroy() {
        if(null!=mDialog&&mDialog.isShowing()){
            mDialog.dismiss();
        }
        super.onDestroy();
    }
    
    @Override
    public void onResponseResult(List<ResultBase> result, int action,int code,int data) {
        // Both branches need code 1 for the call and then code 0 inside the first result item. Any
        // other call code is ignored silently, while a non-zero item code shows the item's msg as
        // a toast.
        switch(action){
        case 108://查询自动投标
        	if(code==1){
        		if(null != result && result.size() > 0){
    	    		ResultBase resultBase = result.get(0);
    	    		if(null != resultBase){
    	    			QueryAutoInfo resultinfo = (QueryAutoInfo)resultBase;
    	    			if(resultinfo.code==0){
    	    					textview_time.setText("授权开启时间:"+resultinfo.getAuthTime());//授权
    	    					textview_max_amount.setText(resultinfo.getMaxAmount()+"元");//最大
    	    					textview_term.setText(resultinfo.getTerm()+"个月");//借款
    	    					textview_payment.setText(StringFormatUtil.getPaymentMode(resultinfo.getPaymentMethod()+""));//还本
    	    					textview_rate.setText(resultinfo.getBorrowingRate()+"%");//最低收益
    	    					// The two flags use opposite encodings. Interest-rate adjustment 0
    	    					// shows yes (是), but getAgreest 0 shows no (否). Any other value
    	    					// shows the reverse.
    	    					if(resultinfo.getInterestRateAdjustment()==0){//优先加息
    	    						textview_open.setText("是");
    	    					}else{
    	    						textview_open.setText("否");
    	    					}
    	    					if(resultinfo.getAgreest()==0){//分散投标
    	    						textview_fensan.setText("否");
    	    					}else{
    	    						textview_fensan.setText("是");
    	    					}
    	    					id=resultinfo.getId()+"";
    	    			}else{
    	    				ToastUtil.show(resultinfo.msg);
    	    			}
    	    		}
    	    	}
        	}
			break;
        case 109://关闭自动投标
        	if(code==1){
	    		if(null != result && result.size() > 0){
		    		ResultBase resultBase = result.get(0);
		    		if(null != resultBase){
		    			GestureInfo resultinfo = (GestureInfo)resultBase;
		    			if(resultinfo.code==0){
		    				// The dialog's button finishes the activity. The reference is kept so
		    				// onDestroy can close the dialog if the activity goes away first.
		    				mDialog=CMDialogUtil.showDialogNewOne(this, "自动投标关闭成功",new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									finish();
								}
							}, false, "我知道了");
		    			}else{
		    				ToastUtil.show(resultinfo.msg);
		    			}
		    		}
		    	}
        	}
        	break;
        default:
			break;
        }
    }
}
