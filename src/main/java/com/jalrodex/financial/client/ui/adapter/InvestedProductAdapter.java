/*
 * Binds a list of invested-product records to list rows, in one of two styles: a highlighted style
 * for records with a non-empty borrow_title, or a standard style driven by borrowStatus and
 * debtStatus. Data enters through refreshAll or addResultListAtLast, and getView reads it back
 * through getItem, which casts each ResultBase to InvestedProductResultInfo. The standard style
 * tags the row, the action label and the time label with the row position; onClick reads that
 * position back to pick the item and open the matching screen. Row clicks are debounced: onClick
 * sets mCanClick false and posts this adapter as a Runnable whose run sets it true again one
 * second later.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.InvestedProductResultInfo;
import com.jalrodex.financial.client.ui.DeptActivity;
import com.jalrodex.financial.client.ui.PayBackRecordActivity;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;

/**
 * Implements Runnable only so that the debounce in onClick can post this adapter as the delayed
 * task that re-enables row clicks.
 */
public class InvestedProductAdapter extends BaseAdapter implements View.OnClickListener,Runnable{

	private static final String TAG = "InvestedProductAdapter";
	
	private List<ResultBase> mResultInfoList;
	private int mShowItemListType = 0; 
	/**
	 * Chooses the income source in getView: true shows the formatted recievedInterest, false shows
	 * hasInterest through getTwoPoint.
	 */
	private boolean mIsCurrent = true;
	private LayoutInflater mInflater;
	private Resources mResources; 
	/**
	 * Receives row clicks from the default branch of onClick. It may stay null, in which case row
	 * clicks do nothing but still start the one-second debounce.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener;
	/**
	 * Debounce flag: onClick clears it on a row click, and run sets it again after the posted
	 * one-second delay.
	 */
	private boolean mCanClick = true;
	
	public InvestedProductAdapter(boolean isCurrent) {
		mIsCurrent = isCurrent;
		mInflater = (LayoutInflater) JalroDexApplication.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mResources = JalroDexApplication.getInstance().getResources();
	}

	/**
	 * On the first call the adapter keeps the caller's list itself rather than a copy. Later calls
	 * and clearAll then change that same list, so the list must be mutable and the caller sees
	 * those changes. A null argument to a later call throws from addAll.
	 */
	public void addResultListAtLast(List<ResultBase> resultInfoList) {
		if(this.mResultInfoList == null){
			this.mResultInfoList = resultInfoList; 
		}else{
			this.mResultInfoList.addAll(resultInfoList);  
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * Empties the held list in place, which also empties the caller's list, and keeps the
	 * reference, so a later addResultListAtLast appends to it.
	 */
	public void clearAll(){
		if(this.mResultInfoList != null){
			this.mResultInfoList.clear();
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before any data arrives.
		return mResultInfoList == null ? 0 :mResultInfoList.size();
	}

	@Override
	public InvestedProductResultInfo getItem(int position) {
		// Returns null when no list is set or position is at or past the end. Every element is
		// cast to InvestedProductResultInfo, so a list holding any other ResultBase subtype fails
		// with ClassCastException when it is read.
		return (mResultInfoList != null && mResultInfoList.size() > position) ? (InvestedProductResultInfo) mResultInfoList
				.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 获取两位小数
	 * @param value
	 * @return
	 */
	public  String getTwoPoint(String value) {
		if (!TextUtils.isEmpty(value)) {
			return   StringFormatUtil.getMoneyValueFromBigDecimal(value);
		}
		return value;

	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// 通过自定义的Layout文件，生成一个View，这里注意inflate的第二个参数要传null，View的inflate有很多重载
			convertView = mInflater.inflate(R.layout.fragment_main_tab_invested_product_item, null);
			holder = new ViewHolder();
			holder.imageView_investment_type = (ImageView) convertView.findViewById(R.id.imageView_investment_type);
			holder.imageView_item_icon_id = (ImageView) convertView.findViewById(R.id.imageView_item_icon_id);
			holder.textView_investment_title = (TextView) convertView.findViewById(R.id.textView_investment_title);
			holder.textView_tatol = (TextView) convertView.findViewById(R.id.textView_tatol);
			holder.textView_wan_id = (TextView) convertView.findViewById(R.id.textView_wan_id);
			holder.textView_annual_rate = (TextView) convertView.findViewById(R.id.textView_annual_rate);
			holder.textView_baifen_id = (TextView) convertView.findViewById(R.id.textView_baifen_id);
			holder.textView_annual_mouth = (TextView) convertView.findViewById(R.id.textView_annual_mouth);
			holder.textView_geyue_id = (TextView) convertView.findViewById(R.id.textView_geyue_id);
			holder.textView_income_num = (TextView) convertView.findViewById(R.id.textView_income_num);
			holder.textView_time = (TextView) convertView.findViewById(R.id.textView_time);
			holder.textView_sub_title = (TextView) convertView.findViewById(R.id.textView_sub_title);
			holder.textView_current_actoin = (TextView) convertView.findViewById(R.id.textView_current_actoin) ;
			holder.text_view_item_middle_line = (TextView) convertView.findViewById(R.id.text_view_item_middle_line) ;
			
			holder.textView_invest_back_date = (TextView) convertView.findViewById(R.id.textView_invest_back_date);
			holder.textView_annual_days = (TextView) convertView.findViewById(R.id.textView_annual_days);
			holder.text_view_yuan_id = (TextView) convertView.findViewById(R.id.text_view_yuan_id);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// 用convertView.Tag是一个优化，用于将已存在的已经实例化过的View进行缓存利用，取出已存在的View进行数据的填充，而不是重新实例化生成新的View浪费时间和内存
		
		InvestedProductResultInfo resultInfo = getItem(position);
		
		// With no item at this position the view is returned without binding, so a recycled view
		// keeps its previous contents.
		if(resultInfo == null){
			return convertView;
		}
		
		// A recycled view may come from either branch, so each branch sets backgrounds, text
		// colors and visibilities itself instead of relying on layout defaults.
		if(!TextUtils.isEmpty(resultInfo.borrow_title)){  //表示体验标的
			convertView.setBackgroundColor(mResources.getColor(R.color.jalrodex_theme_color));
			holder.imageView_investment_type.setBackgroundResource(R.drawable.investment_type_geti_tiyan);
			holder.textView_investment_title.setText(resultInfo.borrow_title);
			holder.textView_investment_title.setTextColor(mResources.getColor(R.color.white));
			holder.imageView_item_icon_id.setBackgroundResource(R.drawable.invested_tiyanbiao_days_bg);
			holder.text_view_item_middle_line.setBackgroundResource(R.drawable.jalrodex_theme_dotted_line_white);
			holder.textView_tatol.setText(StringFormatUtil.parseTiyanBiaoToWan(resultInfo.exp_amount));
			holder.textView_tatol.setTextColor(mResources.getColor(R.color.white)); 
			holder.textView_wan_id.setTextColor(mResources.getColor(R.color.white));
			holder.textView_annual_rate.setTextColor(mResources.getColor(R.color.white));
			holder.textView_baifen_id.setTextColor(mResources.getColor(R.color.white));
			holder.textView_sub_title.setTextColor(mResources.getColor(R.color.white));
			holder.textView_time.setTextColor(mResources.getColor(R.color.white));
			holder.textView_income_num.setTextColor(mResources.getColor(R.color.white));
			holder.text_view_yuan_id.setTextColor(mResources.getColor(R.color.white));
			holder.textView_annual_rate.setText(resultInfo.borrow_rate);//设置年化收益的百分比
			holder.textView_time.setText(resultInfo.income_time);//还款时间
			holder.textView_income_num.setText(resultInfo.income_amount);
			holder.textView_annual_days.setText(resultInfo.borrow_days+"天");
			
			holder.textView_geyue_id.setVisibility(View.GONE);
			holder.textView_annual_mouth.setVisibility(View.GONE);
			holder.textView_invest_back_date.setVisibility(View.GONE);
			// INVISIBLE rather than GONE keeps the time label's space, so the row layout does not
			// shift between the two styles.
			holder.textView_time.setVisibility(View.INVISIBLE);
			holder.textView_annual_days.setVisibility(View.VISIBLE);
			// Rows in this style are not clickable and carry no position tag, so onClick's default
			// branch never fires for them.
			convertView.setOnClickListener(null);
			convertView.setClickable(false);
			
			
		}else{
			
			
			
            convertView.setBackgroundColor(mResources.getColor(R.color.white));
			holder.imageView_investment_type.setBackgroundResource(R.drawable.investment_type_geti_rect);
			holder.textView_investment_title.setTextColor(JalroDexApplication.getInstance().getResources().getColor(R.color.black));
			holder.imageView_item_icon_id.setBackgroundResource(R.drawable.investment_borrow_status_tou);
			holder.text_view_item_middle_line.setBackgroundResource(R.drawable.jalrodex_theme_dotted_line);
			holder.textView_tatol.setTextColor(mResources.getColor(R.color.investment_annual_rate)); 
			holder.textView_wan_id.setTextColor(mResources.getColor(R.color.investment_annual_rate));
			holder.textView_annual_rate.setTextColor(mResources.getColor(R.color.investment_annual_rate));
			holder.textView_baifen_id.setTextColor(mResources.getColor(R.color.investment_annual_rate));
			holder.textView_sub_title.setTextColor(mResources.getColor(R.color.jalrodex_theme_color));
			holder.textView_income_num.setTextColor(mResources.getColor(R.color.jalrodex_theme_color));
			holder.text_view_yuan_id.setTextColor(mResources.getColor(R.color.jalrodex_theme_color));
			holder.textView_time.setTextColor(mResources.getColor(R.color.jalrodex_text_blue));
			holder.textView_time.setText("还款记录");
			holder.textView_time.setVisibility(View.VISIBLE);
			
			holder.textView_geyue_id.setVisibility(View.VISIBLE);
			holder.textView_annual_mouth.setVisibility(View.VISIBLE);
			holder.textView_invest_back_date.setVisibility(View.GONE);
			holder.textView_annual_days.setVisibility(View.GONE);
			
			/** 2-6 常量 */
			switch (resultInfo.borrowStatus) { 
			
			
				case 2://等待确认投资
				case 3:
					holder.imageView_item_icon_id.setBackgroundResource(R.drawable.investment_borrow_status_tou);
					holder.textView_sub_title.setText("预计到期收益");
					break;
				case 4:
					holder.imageView_item_icon_id.setBackgroundResource(R.drawable.investment_borrow_status_hui);
					holder.textView_sub_title.setText("预计到期收益");
					holder.textView_time.setVisibility(View.VISIBLE);
					break;
				case 5:
					holder.imageView_item_icon_id.setBackgroundResource(R.drawable.investment_borrow_status_jie);
					holder.textView_sub_title.setText("累计收益");
					holder.textView_time.setVisibility(View.VISIBLE);
					break;
				case 6://流标
					holder.imageView_item_icon_id
							.setBackgroundResource(R.drawable.investment_borrow_status_liu);
					holder.textView_sub_title.setText("");
					holder.textView_time.setVisibility(View.VISIBLE);
					break;
			}
			
			
			// This runs after the status switch so that debtStatus 2 and 3 replace the
			// borrowStatus icon with a transfer icon. debtStatus 1 has no action, so its text is
			// cleared; color and icon stay as they were.
			if(resultInfo.borrowStatus == 2){ //当前为待确认投资状态,需要置灰色
				holder.textView_current_actoin.setText("转让");
				holder.textView_current_actoin.setTextColor(Color.parseColor("#D3D3D3"));//置灰
			}else{
				
				// debtStatus values outside 0 to 3 leave the action label's text and color as the
				// recycled view had them.
				switch (resultInfo.debtStatus) {
				case 0: 
					holder.textView_current_actoin.setText("转让");
					holder.textView_current_actoin.setTextColor(Color.parseColor("#0da0ec"));
					break;
				case 1:
					holder.textView_current_actoin.setText("");
					break;
				case 2: //转让中
					holder.textView_current_actoin.setText("转让中");
					holder.textView_current_actoin.setTextColor(Color.parseColor("#0da0ec"));
					holder.imageView_item_icon_id.setBackgroundResource(R.drawable.investment_borrow_status_zhuan_ge_orange);
					break;
				case 3: //已转让
					holder.textView_current_actoin.setText("已转");
					holder.textView_current_actoin.setTextColor(Color.parseColor("#D3D3D3"));//已转让 置灰
					holder.imageView_item_icon_id.setBackgroundResource(R.drawable.investment_borrow_status_zhuan_ge_black);
					break;
				}
				
			}
			
			//确认中状态,传空
			if(resultInfo.borrowStatus == 2 || resultInfo.borrowStatus == 3){
				// This tag on the action label shares its key with the time label's position tag,
				// but sits on a different view, so the two do not collide.
				holder.textView_current_actoin.setTag(R.id.textView_time,"");
			}else{
				holder.textView_current_actoin.setTag(R.id.textView_time,resultInfo.investId);
			}
			
			// View.setTag(int, Object) needs a resource id as the key, so layout and view ids are
			// reused as keys. onClick reads each position back with the same key.
			holder.textView_current_actoin.setTag(R.id.textView_current_actoin,position);
			holder.textView_current_actoin.setOnClickListener(this);
			holder.textView_time.setTag(R.id.textView_time,position);
			holder.textView_time.setOnClickListener(this);
			
			 //还款记录，设置存在状态
			if(resultInfo.borrowStatus != 2 && resultInfo.borrowStatus != 3 && resultInfo.borrowStatus != 6){//待确认，确认中，流标 置灰
				holder.textView_time.setTextColor(Color.parseColor("#0da0ec")); 
				holder.textView_time.setVisibility(View.VISIBLE);
			}else{
				holder.textView_time.setTextColor(Color.parseColor("#999999")); 
				holder.textView_time.setVisibility(View.INVISIBLE);
			}
			
			holder.textView_investment_title.setText(resultInfo.borrowTitle);
			// realAmount goes first through getNomalMoneyStyleFormBigDecimal, and that result is
			// then passed to parseMoneyValueToWan2.
			holder.textView_tatol.setText(StringFormatUtil.parseMoneyValueToWan2(StringFormatUtil.getNomalMoneyStyleFormBigDecimal(resultInfo.realAmount)));
			// The cast truncates, so a whole-number rate prints without a decimal. For example,
			// 8.0 is not greater than 8, so "8" is shown, while 8.5 is greater than 8, so "8.5" is
			// shown.
			if (resultInfo.annualRate > (int)resultInfo.annualRate) {//判断是否存在小数部分
				holder.textView_annual_rate.setText(""+resultInfo.annualRate);
			}else{
				holder.textView_annual_rate.setText(""+(int)resultInfo.annualRate);
			}
			holder.textView_annual_mouth.setText(resultInfo.deadline);
			// Only the exact string "1" selects the day label; null, empty or any other value
			// shows the month label.
			if (!TextUtils.isEmpty(resultInfo.isDayThe)&&resultInfo.isDayThe.equals("1")) {
				holder.textView_geyue_id.setText("天");
			}else{
				holder.textView_geyue_id.setText("个月");
			}

			CMLog.d(TAG, "realAmount="+resultInfo.realAmount+"  annualRate="+resultInfo.annualRate);
			
			String income = StringFormatUtil.getMoneyValueFromBigDecimal(resultInfo.recievedInterest);

			// In the current list the income is the formatted recievedInterest; otherwise it is
			// hasInterest, passed through getTwoPoint so an empty value stays empty.
			holder.textView_income_num.setText(mIsCurrent ? income+"":getTwoPoint(resultInfo.hasInterest));
			CMLog.e(TAG,"recievedInterest="+income);
			// The position is stored under the row layout id, which is the key the default branch
			// of onClick reads.
			convertView.setTag(R.layout.fragment_main_tab_invested_product_item, position);
			convertView.setOnClickListener(this);
		}
		
	 
		return convertView;
	}

	public void notifyChanged() {
		this.notifyDataSetChanged();
	}

	/**
	 * Replaces the held list reference instead of copying into it. A null list is accepted and
	 * leads getCount to report zero rows.
	 */
	public void refreshAll(List<ResultBase> resultFundInfoList) {
		this.mResultInfoList = resultFundInfoList; 
		this.notifyDataSetChanged();
	}
 
	class ViewHolder {
		ImageView imageView_investment_type;
		ImageView imageView_item_icon_id;
		TextView textView_investment_title;
		TextView textView_tatol;
		TextView textView_wan_id;
		TextView textView_annual_rate;
		TextView textView_baifen_id;
		TextView textView_annual_mouth;
		TextView textView_geyue_id; 
		TextView textView_income_num;
		TextView textView_time;
		TextView textView_sub_title;
		TextView textView_current_actoin;
		TextView text_view_item_middle_line;
		
		TextView textView_invest_back_date;
		TextView textView_annual_days;
		TextView text_view_yuan_id;
		
	}

	/**
	 * Stores the type and refreshes the rows.
	 */
	public void setShowItemListType(int type) {
		this.mShowItemListType = type;
		this.notifyDataSetChanged();
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}
 
	/**
	 * Dispatches on the clicked view's id. The action label and the time label have their own
	 * cases, and any other view, including the row root, falls to the debounced default branch.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.textView_current_actoin:  //操作
				// The position comes from the tag set in getView, so the item looked up matches
				// the row that was bound.
				Integer indexc = (Integer) v.getTag(R.id.textView_current_actoin); 
				InvestedProductResultInfo resultc = getItem(indexc); 
				
				// Status 2 only shows a toast. Otherwise debtStatus 0 opens DeptActivity with type
				// "1", debtStatus 2 adds debtId and uses type "2", and every other debtStatus is
				// only logged.
				if(resultc.borrowStatus == 2){ //当前为待确认投资状态 
					ToastUtil.show("当前标的不能转让");
				}else{
					if(resultc.debtStatus == 0){//未转让，去转让
						
						Intent intent = new Intent(JalroDexApplication.getInstance() ,DeptActivity.class);
						intent.putExtra("investId", resultc.investId);
						intent.putExtra("type", "1");
						// The activity is started from the application context rather than an
						// Activity, so Android requires FLAG_ACTIVITY_NEW_TASK here.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						JalroDexApplication.getInstance().startActivity(intent);
					}else if(resultc.debtStatus == 2){//转让中，跳转到债权详情
 
						Intent intent = new Intent(JalroDexApplication.getInstance() ,DeptActivity.class);
						intent.putExtra("investId", resultc.investId);
						intent.putExtra("debtId", resultc.debtId+"");
						intent.putExtra("type", "2");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						JalroDexApplication.getInstance().startActivity(intent);  
					}else{ //不做多余跳转
						CMLog.e(getClass().toString(), "未知 debtStatus  "+resultc.debtStatus);
					}
				}
				break;
			case R.id.textView_time:  //还款记录
				Integer index = (Integer) v.getTag(R.id.textView_time); 
				InvestedProductResultInfo result = getItem(index); 
				// Uses the same status rule as the label styling in getView: statuses 2, 3 and 6
				// give a toast instead of opening the repayment records. The investId is passed
				// under the BORROW_ID key.
				if(result.borrowStatus != 2 && result.borrowStatus != 3 && result.borrowStatus != 6){ //待确认，确认中，流标 不做跳转
					JalroDexApplication.getInstance().startActivity(PayBackRecordActivity.class, "BORROW_ID", result.investId);
				}else{
					ToastUtil.show("当前标还没有还款记录");
				}
				break;
			default:
				// Only the first row click in each one-second window reaches the listener. It is
				// called with a null AdapterView and id 0, so listeners must rely on the position
				// alone.
				if(mCanClick){ //点击间隔一秒
					mCanClick = false;
					Integer index1 = (Integer) v.getTag(R.layout.fragment_main_tab_invested_product_item);
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(null, v, index1, 0);
					}
					// Posting through the clicked view schedules run on that view's message queue
					// one second later.
					v.postDelayed(this,1000);
				}
			break;
		}
	}

	@Override
	public void run() {
		// Re-enables row clicks once the debounce delay from onClick has passed.
		mCanClick = true;
	}
  
}
