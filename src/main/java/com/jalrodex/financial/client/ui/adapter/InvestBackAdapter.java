/*
 * Feeds a ListView with repayment rows. Callers hand in ResultBase lists through refreshAll, which
 * replaces the held list, or addResultListAtLast, which appends to it; each call then tells the
 * list to redraw. getView inflates a row only when no recycled view is given, caches its four
 * TextViews in a ViewHolder kept as the view's tag, and fills them from the item at that position.
 * Items are cast to InvestBackResultInfo when read, so every element handed in must be of that
 * type.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.InvestBackResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;

/**
 * 回款界面listview适配器
 *
 */
public class InvestBackAdapter extends BaseAdapter{

	private List<ResultBase> mResultInfoList;
	/**
	 * The inflater comes from the application context, so it needs no Activity and can be set up
	 * as a field initializer.
	 */
	private LayoutInflater mInflater=(LayoutInflater) JalroDexApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	class ViewHolder{
		TextView textView_invest_back_item_icon;		//投标图标
		TextView textView_invest_back_item_title;		//投标name
		TextView textView_invest_back_item_date;		//回款日期
		TextView textView_invest_back_item_num;			//利率金额
		
	}
	/**
	 * 将集合添加值最后
	 * @param resultInfoList
	 */
	public void addResultListAtLast(List<ResultBase> resultInfoList) {
		// The first list is kept by reference, not copied. Later batches are added into that same
		// object, so the caller's first list grows too.
		if(mResultInfoList==null){
			mResultInfoList = resultInfoList;
		}else{
			mResultInfoList.addAll(resultInfoList);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mResultInfoList==null?0:mResultInfoList.size();
	}

	@Override
	public InvestBackResultInfo getItem(int position) {
		// A null list or a position at or past the size gives null instead of throwing; getView
		// skips filling the row in that case.
		return mResultInfoList!=null&&mResultInfoList.size()>position?(InvestBackResultInfo)mResultInfoList.get(position):null;
				
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row pays for inflate and findViewById; a recycled row reuses the holder
		// stored in its tag.
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.activity_investment_to_collect_item, null);
			holder = new ViewHolder();
			holder.textView_invest_back_item_icon=(TextView) convertView.findViewById(R.id.textView_invest_back_item_icon);
			holder.textView_invest_back_item_title=(TextView) convertView.findViewById(R.id.textView_invest_back_item_title);
			holder.textView_invest_back_item_date=(TextView) convertView.findViewById(R.id.textView_invest_back_item_date);
			holder.textView_invest_back_item_num=(TextView) convertView.findViewById(R.id.textView_invest_back_item_num);
			
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		InvestBackResultInfo info=getItem(position);
		if(info!=null){
			// Only a principal string exactly equal to "0" picks invest_back_xi. Any other text,
			// even "0.00", picks invest_back_ben_and_xi.
			if(info.principal.equals("0")){
				holder.textView_invest_back_item_icon.setBackgroundResource(R.drawable.invest_back_xi);
			}else{
				holder.textView_invest_back_item_icon.setBackgroundResource(R.drawable.invest_back_ben_and_xi);
			}
			holder.textView_invest_back_item_title.setText(info.borrowTitle);
			holder.textView_invest_back_item_date.setText(info.repayDate);
			// recivedInterest is passed through subPointString with 2, then 元 is appended.
			holder.textView_invest_back_item_num.setText(StringFormatUtil.subPointString(info.recivedInterest,2)+"元");
		}
		
		
		return convertView;
	}
	
	
	/**
	 * 刷新本界面数据
	 * @param resultInfoList
	 */
	public void refreshAll(List<ResultBase> resultInfoList) {
		
		// Replaces the reference outright. A later addResultListAtLast appends into this new list
		// object.
		this.mResultInfoList=resultInfoList;
		notifyDataSetChanged();
	}

}
