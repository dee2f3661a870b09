/*
 * Backs the invested-products list. The index given at construction picks which of three amount
 * blocks each row shows. Every row also shows the title, repayment method, rate, term, invest date
 * and a term badge. Data comes in through refreshAll, addResultListAtLast or clearAll, and each is
 * followed by a redraw. The adapter is its own click listener: a row click forwards the position
 * to the OnItemClickListener set through setOnItemClickListener. It then ignores further row
 * clicks until run, posted one second later on the clicked view, sets mCanClick back to true.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.InvestedProductResultInfo;
import com.jalrodex.financial.client.ui.DeptActivity;
import com.jalrodex.financial.client.ui.InvestmentDetailNewActivity;
import com.jalrodex.financial.client.ui.PayBackRecordActivity;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;

/**
 * 投标列表界面listview的Adepter
 *
 */
public class InvestedListAdapter extends BaseAdapter implements View.OnClickListener,Runnable{

	private static final String TAG = "InvestedProductAdapter";
	/**
	 * Layout mode fixed at construction. Only 1, 2 and 3 pick an amount block in getView; any
	 * other value leaves all three blocks as inflated.
	 */
	private int index;
	//判断是否可以点击
	private boolean mCanClick=true;
	/**
	 * Receives forwarded row clicks. It may be null, in which case a row click only starts the
	 * one-second lockout.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener;
	/**
	 * Shared by the add, clear and refresh methods. Elements are cast to InvestedProductResultInfo
	 * in getItem, so they must be of that type.
	 */
	private List<ResultBase> mResultInfoList;
	private LayoutInflater mInflater=(LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	class ViewHolder{
		
		TextView item_invested_product_textView_title;		//标的名称
		TextView item_invested_product_textView_date;		//投标时间
		TextView item_invested_product_textView_buy_num;	//金额 第一层
		TextView item_invested_product_textView_buy_num2;	//金额 第二层
		TextView item_invested_product_textView_buy_num3;	//金额 第三层
		TextView item_invested_product_textView_next;	//已回款金额 第三层
		TextView item_invested_product_textView_next2;	//下期收益 第一层
		TextView item_invested_product_textView_next_time;	//时间 第三层
		TextView item_invested_product_textView_next_time2;	//下期日期 第一层
		TextView butt_item_invested_payment;	//还款方式
		TextView butt_item_invested_rate;	//年化利率
		TextView butt_item_invested_deadline;	//期限
		LinearLayout ll_itme_invested_thrid;
		LinearLayout ll_itme_invested_secend;
		LinearLayout ll_itme_invested_frist;
		ImageView imageview_new_sanbiao;
		Button button_item_invested_product;
	}
	/**
	 * index has no setter, so the row layout mode stays the same for the adapter's lifetime.
	 */
	public InvestedListAdapter(boolean isWaitLoad, int index) {
		super();
		this.index = index;
	}
	/**
	 * 将集合添加值最后
	 * @param resultInfoList
	 */
	public void addResultListAtLast(List<ResultBase> resultInfoList) {
		// The first list is kept by reference, and later batches are added into that same object,
		// so the caller's first list grows too.
		if(mResultInfoList==null){
			mResultInfoList = resultInfoList;
		}else{
			mResultInfoList.addAll(resultInfoList);
		}
		notifyDataSetChanged();
	}
    public void clearAll(){
    	// Empties the held list in place, so a list the caller passed in earlier is emptied as
    	// well. With no list yet, it only notifies.
    	if(mResultInfoList!=null){
    	    mResultInfoList.clear();
    	}
       notifyDataSetChanged();
    }
	@Override
	public int getCount() {
		return mResultInfoList==null?0:mResultInfoList.size();
	}

	@Override
	public InvestedProductResultInfo getItem(int position) {
		// A null list or a position at or past the size gives null instead of throwing.
		return mResultInfoList!=null&&mResultInfoList.size()>position?(InvestedProductResultInfo)mResultInfoList.get(position):null;
				
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 两位小数点
	 * @param value
	 * @return
	 */
	public String getTwoPoint(String value){
		// Null or empty strings are returned as they are; only non-empty values are formatted by
		// getMoneyValueFromBigDecimal.
		if(!TextUtils.isEmpty(value)){
			value = StringFormatUtil.getMoneyValueFromBigDecimal(value);
		}
		return value;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row pays for inflate and findViewById; a recycled row reuses the holder
		// stored as its plain tag.
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.item_invested_product, null);
			holder = new ViewHolder();
			holder.item_invested_product_textView_title=(TextView) convertView.findViewById(R.id.item_invested_product_textView_title);
			
			holder.button_item_invested_product=(Button) convertView.findViewById(R.id.button_item_invested_product);
			
			holder.item_invested_product_textView_date=(TextView) convertView.findViewById(R.id.item_invested_product_textView_date);
			holder.item_invested_product_textView_buy_num=(TextView) convertView.findViewById(R.id.item_invested_product_textView_buy_num);
			holder.item_invested_product_textView_buy_num2=(TextView) convertView.findViewById(R.id.item_invested_product_textView_buy_num2);
			holder.item_invested_product_textView_buy_num3=(TextView) convertView.findViewById(R.id.item_invested_product_textView_buy_num3);
			
			holder.item_invested_product_textView_next_time=(TextView) convertView.findViewById(R.id.item_invested_product_textView_next_time);
			holder.item_invested_product_textView_next_time2=(TextView) convertView.findViewById(R.id.item_invested_product_textView_next_time2);
			holder.item_invested_product_textView_next2=(TextView) convertView.findViewById(R.id.item_invested_product_textView_next2);
			holder.item_invested_product_textView_next=(TextView) convertView.findViewById(R.id.item_invested_product_textView_next);
			holder.butt_item_invested_payment=(TextView) convertView.findViewById(R.id.butt_item_invested_payment);
			holder.butt_item_invested_rate=(TextView) convertView.findViewById(R.id.butt_item_invested_rate);
			holder.butt_item_invested_deadline=(TextView) convertView.findViewById(R.id.butt_item_invested_deadline);
			
			holder.ll_itme_invested_thrid=(LinearLayout) convertView.findViewById(R.id.ll_itme_invested_thrid);
			holder.ll_itme_invested_secend=(LinearLayout) convertView.findViewById(R.id.ll_itme_invested_secend);
			holder.ll_itme_invested_frist=(LinearLayout) convertView.findViewById(R.id.ll_itme_invested_first);
			
			holder.imageview_new_sanbiao = (ImageView) convertView.findViewById(R.id.imageview_new_sanbiao);
			
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		final InvestedProductResultInfo info=getItem(position);
		// In each mode exactly one of the three blocks is made visible and the other two are set
		// to GONE.
		if (index ==1) {
			holder.ll_itme_invested_frist.setVisibility(View.VISIBLE);
			holder.ll_itme_invested_secend.setVisibility(View.GONE);
			holder.ll_itme_invested_thrid.setVisibility(View.GONE);
			
			holder.item_invested_product_textView_next2.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.nextPeriodToReceivables));
			holder.item_invested_product_textView_next_time2.setText(info.nextPeriodDate);
			holder.item_invested_product_textView_buy_num.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.realAmount));
			
		}else if (index ==2) {
			holder.ll_itme_invested_frist.setVisibility(View.GONE);
			holder.ll_itme_invested_secend.setVisibility(View.VISIBLE);
			holder.ll_itme_invested_thrid.setVisibility(View.GONE);
			
			 // The button is live only when borrowStatus is 2 and whetherTheGeneralBorrow is 0 or
			 // 2. For example, status 2 with flag 2 is live, while status 2 with flag 1, or status
			 // 3 with flag 0, gets the gray background and is made unclickable.
			 if (info.borrowStatus == 2 && (info.whetherTheGeneralBorrow == 0 || info.whetherTheGeneralBorrow == 2) ) {
				holder.button_item_invested_product.setClickable(true);
				holder.button_item_invested_product.setBackgroundResource(R.drawable.item_invested_product_buttonbg);
                // A new listener is attached on every bind. It reads the item again by the
                // captured position when clicked, instead of using the info bound here.
                holder.button_item_invested_product.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InvestedProductResultInfo info=getItem(position);
						// The activity is started from the application context, which is why
						// FLAG_ACTIVITY_NEW_TASK is added.
						Intent toInvestmentDetailActivity = new Intent(JalroDexApplication.getInstance(), InvestmentDetailNewActivity.class);
						toInvestmentDetailActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						toInvestmentDetailActivity.putExtra("BORROW_ID", info.borrowId);
						// activity equal to 3 sends isSpecial "Y", and any other value sends "N".
						// canBuyInDetail is always passed as 0 from this button.
						if (info.activity == 3) {
							toInvestmentDetailActivity.putExtra("isSpecial","Y");
						}else {
							toInvestmentDetailActivity.putExtra("isSpecial","N");
						}
						toInvestmentDetailActivity.putExtra("insuranceFlag",info.insuranceFlag);
						toInvestmentDetailActivity.putExtra("canBuyInDetail", 0);
						JalroDexApplication.getInstance().startActivity(toInvestmentDetailActivity);
					}
				});
			}else {
				holder.button_item_invested_product.setClickable(false);
				holder.button_item_invested_product.setBackgroundResource(R.drawable.jalrodex_jr_ok_bg_gray_nomal);
				
			}
			
			// Mode 2 formats realAmount with getMoneyValueFromBigDecimal0, while modes 1 and 3 use
			// getMoneyValueFromBigDecimal.
			holder.item_invested_product_textView_buy_num2.setText(StringFormatUtil.getMoneyValueFromBigDecimal0(info.realAmount));
		
		}else if (index ==3) {
			holder.ll_itme_invested_frist.setVisibility(View.GONE);
			holder.ll_itme_invested_secend.setVisibility(View.GONE);
			holder.ll_itme_invested_thrid.setVisibility(View.VISIBLE);
			// alreadyBackAmount and offSuperscriptTime are concatenated with "" so they reach the
			// formatter and setText as strings.
			holder.item_invested_product_textView_next.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.alreadyBackAmount+""));
			holder.item_invested_product_textView_next_time.setText(info.offSuperscriptTime+"");
			holder.item_invested_product_textView_buy_num3.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.realAmount));
		}
		if(info!=null){
			holder.item_invested_product_textView_title.setText(info.borrowTitle);
			holder.butt_item_invested_payment.setText(info.repaymentStr);
			
			// Only items whose forStandardSideName equals "xmed" show the rate plus
			// xmedSubsidyRate and a term in 天. All others show the rate alone and a term in 个月.
			if(info.forStandardSideName != null && info.forStandardSideName.equals("xmed")){
				// A rate with a fractional part prints as it is, and a whole rate is cast to int
				// to drop ".0". For example, 8.5 gives "8.5%" because 8.5 > 8, while 9.0 gives
				// "9%" because 9.0 > 9 is false.
				if(info.annualRate>(int)info.annualRate) {
					holder.butt_item_invested_rate.setText("预期年化利率"+info.annualRate+"% + "+info.xmedSubsidyRate+"%");
				}else{
					// The subsidy rate gets the same whole-or-fraction test inline: 1.0 prints as
					// "1" and 1.5 as "1.5".
					holder.butt_item_invested_rate.setText("预期年化利率"+(int)info.annualRate+"% + "+(info.xmedSubsidyRate>(int)info.xmedSubsidyRate?info.xmedSubsidyRate+"":(int)info.xmedSubsidyRate+"")+"%");
				}
				holder.butt_item_invested_deadline.setText(info.deadline+"天");
			}else{
				if(info.annualRate>(int)info.annualRate) {
					holder.butt_item_invested_rate.setText("预期年化利率"+info.annualRate+"%");
				}else{
					holder.butt_item_invested_rate.setText("预期年化利率"+(int)info.annualRate+"%");
				}
				holder.butt_item_invested_deadline.setText(info.deadline+"个月");
			}
			// Only the text before the first space of investTime is shown, dropping anything after
			// it. A value with no space is shown whole.
			holder.item_invested_product_textView_date.setText("投标时间: "+info.investTime.split( " ")[0]);
			
			// huiNongCode "1" wins over borrow_days. Then 1–3, 4–6 and over 6 days each get their
			// own image. Zero or below clears the image.
			if("1".equals(info.huiNongCode)){
				holder.imageview_new_sanbiao.setImageResource(R.drawable.investment_title_nong);
			}else if(info.borrow_days >0 && info.borrow_days<=3){
				holder.imageview_new_sanbiao.setImageResource(R.drawable.investment_titiel_su);
			}else if(info.borrow_days >3 && info.borrow_days<=6){
				holder.imageview_new_sanbiao.setImageResource(R.drawable.investment_title_wen);
			}else if(info.borrow_days>6){
				holder.imageview_new_sanbiao.setImageResource(R.drawable.investment_title_super);
			}else{
				holder.imageview_new_sanbiao.setImageDrawable(null);
			}
			
			
			// The position goes into a tag keyed by the layout id, because the plain tag already
			// holds the ViewHolder. The default branch of onClick reads it back from here.
			convertView.setTag(R.layout.item_invested_product, position);
			convertView.setOnClickListener(this);
		}
		return convertView;
	}
	
	/**
	 * 刷新本界面数据
	 * @param resultInfoList
	 */
	public void refreshAll(List<ResultBase> resultInfoList) {
		
		this.mResultInfoList=resultInfoList;
		notifyDataSetChanged();
	}
	
	/**
	 * Lets callers force a redraw after changing items inside the held list in place.
	 */
	public void notifyChanged() {
		notifyDataSetChanged();
	}
	@Override
	public void onClick(View v) {
		// The two id cases expect the clicked view to carry its position as a tag keyed by its own
		// id. Any other view, such as a row, falls to the default branch.
		switch (v.getId()) {
		case R.id.textView_current_actoin: // 转让(取消转让)
			final int position = (Integer) v.getTag(R.id.textView_current_actoin);
			InvestedProductResultInfo oldInfo = getItem(position);
			// Transfer is refused for borrowStatus 2. Otherwise, debtStatus 0 opens DeptActivity
			// with type "1", debtStatus 2 opens it with type "2" plus debtId, and any other
			// debtStatus is only logged.
			if (oldInfo.borrowStatus == 2) {
				ToastUtil.show("当前标的不能转让");
			} else {
				if (oldInfo.debtStatus == 0) {
					// 投资详情 可转让
					Intent intent = new Intent(JalroDexApplication.getInstance(), DeptActivity.class);
					intent.putExtra("investId", oldInfo.investId);
					intent.putExtra("type", "1");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					JalroDexApplication.getInstance().startActivity(intent);
				} else if (oldInfo.debtStatus == 2) {
					// 取消转让
					Intent intent = new Intent(JalroDexApplication.getInstance(), DeptActivity.class);
					intent.putExtra("investId", oldInfo.investId);
					intent.putExtra("debtId", oldInfo.debtId + "");
					intent.putExtra("type", "2");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					JalroDexApplication.getInstance().startActivity(intent);
				} else {
					CMLog.e(getClass().toString(), "未知 debtStatus  " + oldInfo.debtStatus);
				}
			}
			break;
		case R.id.textView_time:
			final int position2 = (Integer) v.getTag(R.id.textView_time);
			InvestedProductResultInfo info = getItem(position2);
			// Statuses 2, 3 and 6 show a toast saying there is no repayment record. Any other
			// status opens PayBackRecordActivity with investId under the key BORROW_ID.
			if (info.borrowStatus == 2 || info.borrowStatus == 3 || info.borrowStatus == 6) {
				ToastUtil.show("当前标还没有还款记录");
			} else {
				JalroDexApplication.getInstance().startActivity(PayBackRecordActivity.class, "BORROW_ID", info.investId);
			}
			break;
		default:
			// Click throttle: the first row click clears mCanClick and posts this Runnable on the
			// clicked view for 1000 ms. Clicks in that second are dropped, so a double tap fires
			// the listener once.
			if (mCanClick) {
				mCanClick = false;
				int i = (int) v.getTag(R.layout.item_invested_product);
				if (mOnItemClickListener != null) {
					//第一个参数 不传递 null 数据 第3个参数 为position;
					mOnItemClickListener.onItemClick(null, v, i, 0);
				}
				v.postDelayed(this, 1000);
			}
			break;
		}
	}
	
	@Override
	public void run() {
		// Runs through the view's postDelayed on the UI thread and ends the one-second lockout, so
		// the next row click is forwarded again.
		mCanClick = true;
	}
	/**
	 * Only row clicks reach this listener. It gets a null AdapterView, the row view, the position
	 * read from the keyed tag, and id 0.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}
}
