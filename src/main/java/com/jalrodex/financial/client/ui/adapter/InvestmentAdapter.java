/*
 * Binds a list of investment products to list rows, inflating each row once and caching its child
 * views in a ViewHolder stored as the row's plain tag. Data enters through addList, refreshAll or
 * clearAll, and each of them calls notifyDataSetChanged so the list asks getCount and getView
 * again. getView fills a row from an InvestmentResultInfo, choosing images, texts, colours and
 * progress bars by product type, day count and borrow status, then tags the row with its position
 * and makes the adapter its click handler. onClick passes that position to the registered item
 * listener and blocks further clicks until run, posted one second later, lifts the block.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.info.InvestmentResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.util.JalrodexCountDownTimer;

import java.util.ArrayList;
import java.util.List;

public class InvestmentAdapter extends BaseAdapter implements View.OnClickListener, Runnable {
	private static final String TAG = "InvestmentAdapter";
	/**
	 * Holds ResultBase items, but getItem and getBorrowId cast them to InvestmentResultInfo, so
	 * every element added must be of that type or a ClassCastException follows.
	 */
	private List<ResultBase> mResultInfoList;
	private LayoutInflater mInflater;
	/**
	 * Receives row clicks forwarded by onClick; the AdapterView argument it gets is always null
	 * and the id always 0.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener;
	/**
	 * Cleared by onClick and set again by run, so at most one click per second is forwarded,
	 * counted across all rows together.
	 */
	private boolean mCanClick = true;
	/**
	 * When true, the type image stays hidden even for items that would otherwise show it.
	 */
	private  boolean imgHidden;


	/**
	 * Child lookups done once when a row is inflated. The two ColorStateList fields keep the
	 * layout's original colours so a reused row can restore them after the closed branch greys its
	 * texts.
	 */
	class ViewHolder {
		ImageView imageView_investment_type; //活动标示
		TextView textView_investment_title; // 标题
		TextView textView_annual_rate; // 年化收益率
		TextView textView_baifenhao; // % 符合
		TextView textView_geyue; // 标的期限
		TextView textView_wan; // 万
		TextView textView_annual_mouth1; // 标的期限
		TextView text_view_insurance_mode; // 保障方式
		TextView textview_investment_soon; // 查看详情
		TextView textview_investment_title_img; // 活动标题图
		LinearLayout ll_shengyu; // 投资产品剩余
		ProgressBar progressBar1; // 进度条
		ProgressBar progressBar2; // 灰色进度条
		TextView textView_tatol; // 项目金额
		TextView textView_shengyu1; // 剩余金额
		TextView text_view_pay_ment_mode; // 还款方式
		TextView textview_biaoji; // 标记
		ImageView textView_investment_title_image; // 新手专享
		ColorStateList textView_tatol_colors; // 项目金额默认颜色
		ColorStateList textView_wan_colors; // 万默认颜色
	}

	/**
	 * The new value only appears once the list redraws; this method does not call
	 * notifyDataSetChanged itself.
	 */
	public void setImg(boolean imgHidden) {
		this.imgHidden = imgHidden;
	}


	/**
	 * The inflater comes from the application object rather than an activity. The shared countdown
	 * timer is stopped and then started, so creating an adapter restarts it.
	 */
	public InvestmentAdapter() {
		mResultInfoList = new ArrayList<ResultBase>();
		mInflater = (LayoutInflater) JalroDexApplication.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		JalrodexCountDownTimer.getInstance().stop();
		JalrodexCountDownTimer.getInstance().start();
	}

	/**
	 * Appends after the current items instead of replacing them; a null list makes addAll throw.
	 */
	public void addList(List<ResultBase> list) {
		mResultInfoList.addAll(list);
		 notifyDataSetChanged();
	}

	/**
	 * Leaves getCount at 0 and redraws the list empty.
	 */
	public void clearAll() {
		if (mResultInfoList != null) {
			mResultInfoList.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * 获取投资ID
	 * 
	 * @param position
	 *            getView方法position的索引
	 * @return 投资ID
	 */
	public int getBorrowId(int position) {
		// Only an index at or past the end is rejected here; a negative position passes this check
		// and fails in List.get with IndexOutOfBoundsException.
		if (mResultInfoList == null || mResultInfoList.size() <= position) {
			throw new RuntimeException("InvestmentAdapter.java can not get borrow id");
		}
		return ((InvestmentResultInfo) mResultInfoList.get(position)).borrowId;
	}

	@Override
	public int getCount() {
		return mResultInfoList == null ? 0 : mResultInfoList.size();
	}

	@Override
	public InvestmentResultInfo getItem(int position) {
		// Gives null instead of throwing for an index at or past the end, and getView skips
		// binding when it gets null.
		return (mResultInfoList != null && mResultInfoList.size() > position) ? (InvestmentResultInfo) mResultInfoList.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids do not follow an item when refreshAll reorders or
		// replaces the data.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means no recycled row exists, so children are looked up and cached;
		// otherwise the holder is read back from the tag and the row still carries whatever the
		// previous item set, which is why the branches below reset visibility, text and colour.
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.fragment_main_tab_investment_item_new, null);
			viewHolder = new ViewHolder();
			viewHolder.ll_shengyu = (LinearLayout) convertView.findViewById(R.id.ll_shengyu);
			viewHolder.textView_shengyu1 = (TextView) convertView.findViewById(R.id.textView_shengyu1);
			viewHolder.textview_biaoji = (TextView) convertView.findViewById(R.id.textview_biaoji);
			viewHolder.imageView_investment_type = (ImageView) convertView
					.findViewById(R.id.imageView_investment_type);
			viewHolder.textView_investment_title = (TextView) convertView
					.findViewById(R.id.textView_investment_title);
			viewHolder.textView_annual_rate = (TextView) convertView.findViewById(R.id.textView_annual_rate);
			viewHolder.textView_baifenhao = (TextView) convertView.findViewById(R.id.textView_baifenhao);
			viewHolder.textView_geyue = (TextView) convertView.findViewById(R.id.textView_geyue);
			viewHolder.textView_wan = (TextView) convertView.findViewById(R.id.textView_wan);
			viewHolder.textView_annual_mouth1 = (TextView) convertView.findViewById(R.id.textView_annual_mouth);
			viewHolder.text_view_insurance_mode = (TextView) convertView
					.findViewById(R.id.text_view_insurance_mode);
			viewHolder.textview_investment_soon = (TextView) convertView
					.findViewById(R.id.textview_investment_soon);
			viewHolder.textview_investment_title_img = (TextView) convertView
					.findViewById(R.id.textview_investment_title_img);
			viewHolder.textView_tatol = (TextView) convertView.findViewById(R.id.textView_tatol);
			// Captures the layout's default colours before any branch changes them; the open
			// branch puts these back.
			viewHolder.textView_tatol_colors = viewHolder.textView_tatol.getTextColors();
			viewHolder.textView_wan_colors = viewHolder.textView_wan.getTextColors();
			viewHolder.text_view_pay_ment_mode = (TextView) convertView
					.findViewById(R.id.text_view_pay_ment_mode);
			viewHolder.progressBar1 = (ProgressBar) convertView.findViewById(R.id.progressBar1);
			viewHolder.progressBar2 = (ProgressBar) convertView.findViewById(R.id.progressBar2);
			viewHolder.textView_investment_title_image = (ImageView) convertView
					.findViewById(R.id.textView_investment_title_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}
		InvestmentResultInfo mInvestmentResultInfo = getItem(position);

		if (mInvestmentResultInfo != null) {

			// The type image shows only when the title is non-empty, isTianMa is 1 and imgHidden
			// is false.
			if (!TextUtils.isEmpty(mInvestmentResultInfo.borrow_title) && mInvestmentResultInfo.isTianMa == 1	&& !imgHidden) {
				viewHolder.imageView_investment_type.setVisibility(View.VISIBLE);
				viewHolder.imageView_investment_type.setBackgroundResource(R.drawable.investment_type_bao_rect_yellow_bank_tianan);
			} else {
				viewHolder.imageView_investment_type.setVisibility(View.GONE);
			}
			// Only investType 0 or 2 binds the remaining views of the row.
			if (mInvestmentResultInfo.investType == 0 || mInvestmentResultInfo.investType == 2) {// 定期宝
				viewHolder.textView_baifenhao.setVisibility(View.VISIBLE);
				// A huiNongCode of "1" takes this image in place of the day-based choice below.
				if ("1".equals(mInvestmentResultInfo.huiNongCode)) {// 惠农宝
					viewHolder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_title_nong);
				} else {
					// Day ranges pick the title image: (0,3], (3,6] and above 6. Zero or negative
					// days clear the image.
					if (mInvestmentResultInfo.borrow_days > 0 && mInvestmentResultInfo.borrow_days <= 3) {
						viewHolder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_titiel_su);
					} else if (mInvestmentResultInfo.borrow_days > 3 && mInvestmentResultInfo.borrow_days <= 6) {
						viewHolder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_title_wen);

					} else if (mInvestmentResultInfo.borrow_days > 6) {
						viewHolder.textview_investment_title_img.setBackgroundResource(R.drawable.investment_title_super);

					} else {
						viewHolder.textview_investment_title_img.setBackgroundResource(0);
					}
				}

				viewHolder.textView_geyue.setText("个月");
				viewHolder.textView_shengyu1.setText(StringFormatUtil
						.getMoneyValueFromBigDecimal0(mInvestmentResultInfo.investNum) + "元");
				// 进度条
				double num = Double.parseDouble(mInvestmentResultInfo.investNum);
				// investNum is parsed with Double.parseDouble, so a null string throws
				// NullPointerException and a non-numeric one NumberFormatException. A remaining
				// amount of exactly 0 hides the coloured bar and shows the grey one.
				if (num == 0) {
					viewHolder.progressBar1.setVisibility(View.GONE);

					viewHolder.progressBar2.setVisibility(View.VISIBLE);

				} else {
					viewHolder.progressBar1.setVisibility(View.VISIBLE);

					viewHolder.progressBar2.setVisibility(View.GONE);

				}

				viewHolder.textView_investment_title.setText(mInvestmentResultInfo.borrow_title);
				if (!TextUtils.isEmpty(mInvestmentResultInfo.borrow_rate + "")) {
					// A rate with a fraction prints as it is, while a whole rate drops the ".0":
					// 8.5 shows 8.5, and 8.0 shows 8.
					if (mInvestmentResultInfo.borrow_rate > (int) mInvestmentResultInfo.borrow_rate) {
						viewHolder.textView_annual_rate.setText(mInvestmentResultInfo.borrow_rate + "");

					} else {
						viewHolder.textView_annual_rate.setText((int) mInvestmentResultInfo.borrow_rate + "");

					}
				}
				if (!TextUtils.isEmpty(mInvestmentResultInfo.borrow_days + "")) {
					viewHolder.textView_annual_mouth1.setText(mInvestmentResultInfo.borrow_days + "");
				}
				/**
				 * 项目金额
				 */
				double borrow_amount = StringFormatUtil
						.getNomalMoneyStyleFormBigDecimal(mInvestmentResultInfo.borrow_amount);
				double wan = borrow_amount / 10000;
				if (wan % 1 == 0) {
					viewHolder.textView_tatol.setText("项目金额" + StringFormatUtil.parseMoneyValueToWan0(borrow_amount));
				} else {
					viewHolder.textView_tatol.setText("项目金额" + StringFormatUtil.parseMoneyValueToWan2(borrow_amount));
				}

				viewHolder.text_view_pay_ment_mode.setText(StringFormatUtil
						.getPaymentMode(mInvestmentResultInfo.paymentMode)); // 还款方式

				Resources mResources = JalroDexApplication.getInstance().getResources();
				viewHolder.text_view_pay_ment_mode.setVisibility(View.VISIBLE);

				// Both rate texts get the theme colour before the status branch, so a recycled row
				// never keeps another colour for them.
				viewHolder.textView_baifenhao.setTextColor(mResources.getColor(R.color.jalrodex_theme_color));
				viewHolder.textView_annual_rate.setTextColor(mResources.getColor(R.color.jalrodex_theme_color));
				// A campaignBorrow of "Y" sets the title text to 新手专享 and its image after the
				// day-based image was chosen, so it replaces both earlier picks.
				if (!TextUtils.isEmpty(mInvestmentResultInfo.campaignBorrow)
						&& mInvestmentResultInfo.campaignBorrow.equals("Y")) { // 新手专享标
					viewHolder.textView_investment_title_image.setVisibility(View.GONE);
					viewHolder.textView_investment_title.setVisibility(View.VISIBLE);
					viewHolder.textView_investment_title.setText("新手专享");
					viewHolder.textview_investment_title_img
							.setBackgroundResource(R.drawable.investment_title_xinshou);
				} else {
					viewHolder.textView_investment_title_image.setVisibility(View.GONE);
					viewHolder.textView_investment_title.setVisibility(View.VISIBLE);
				}
				// Status 2 is the only open case; every other status goes to the closed branch.
				if (mInvestmentResultInfo.borrowStatus == 2) {// 可投标
					viewHolder.ll_shengyu.setVisibility(View.VISIBLE);

					viewHolder.textview_investment_soon.setText("立即投标 >");
					viewHolder.textView_investment_title.setTextColor(mResources
							.getColor(R.color.jalrodex_text_text));
					CMLog.d(TAG,
							"textsize="
									+ JalroDexApplication.getInstance()
											.getResources()
											.getInteger(R.integer.investment_adapter_investment_rate_textsize));
					viewHolder.textView_annual_rate.setTextColor(mResources
							.getColor(R.color.jalrodex_theme_color));
					viewHolder.textView_baifenhao.setTextColor(mResources
							.getColor(R.color.jalrodex_theme_color));

					// The bar shows the invested share: with borrow_amount 100000 and investNum
					// 25000 it gets getPercent(75000, 100000).
					double mSurplusAmmount = StringFormatUtil
							.getNomalMoneyStyleFormBigDecimal(mInvestmentResultInfo.investNum);// 剩余总額
					viewHolder.progressBar1.setProgress(StringFormatUtil.getPercent(borrow_amount - mSurplusAmmount,
							borrow_amount));

					Resources res = JalroDexApplication.getInstance().getResources();
					// 圆形进度条可投数百分比获取资源文件
					int circle_progress_ketou_size = res
							.getInteger(R.integer.circle_progress_ketou_size);
					// 圆形进度条已投数百分比获取资源文件
					int circle_progress_yitou_size = res.getInteger(R.integer.circle_progress_num_size)
							- circle_progress_ketou_size;

					convertView.setBackgroundColor(JalroDexApplication.getInstance().getResources()
							.getColor(R.color.white));

					viewHolder.textview_biaoji.setVisibility(View.GONE);
					// Restores the colours captured at inflate time, so a row reused from a closed
					// item loses its grey amount texts.
					viewHolder.textView_tatol.setTextColor(viewHolder.textView_tatol_colors);
					viewHolder.textView_wan.setTextColor(viewHolder.textView_wan_colors);
				} else { // 已售馨
					viewHolder.ll_shengyu.setVisibility(View.GONE);

					viewHolder.textview_biaoji.setVisibility(View.VISIBLE);
					viewHolder.textview_investment_soon.setText("查看详情 >");
					viewHolder.textView_annual_rate.setVisibility(View.VISIBLE);
					viewHolder.textView_baifenhao.setVisibility(View.VISIBLE);

					// A closed item always shows a full bar.
					viewHolder.progressBar1.setProgress(100);

					convertView.setBackgroundColor(JalroDexApplication.getInstance().getResources()
							.getColor(R.color.white));
					viewHolder.textView_tatol.setTextColor(mResources.getColor(R.color.jalrodex_text_can_not_invest));
					viewHolder.textView_wan.setTextColor(mResources.getColor(R.color.jalrodex_text_can_not_invest));
					// Statuses 3, 8 and 9 share one label. Statuses outside 3, 4, 5, 8 and 9 clear
					// the label text.
					if (mInvestmentResultInfo.borrowStatus == 3 || mInvestmentResultInfo.borrowStatus == 8
							|| mInvestmentResultInfo.borrowStatus == 9) {
						viewHolder.textview_biaoji.setText("已抢空");
					} else if (mInvestmentResultInfo.borrowStatus == 4) {
						viewHolder.textview_biaoji.setText("回款中");
					} else if (mInvestmentResultInfo.borrowStatus == 5) {
						viewHolder.textview_biaoji.setText("已完结");
					} else {
						viewHolder.textview_biaoji.setText("");
					}
				}
			}

			// The position is stored under a view id key so it does not overwrite the ViewHolder
			// kept in the plain tag; onClick reads it back with the same key.
			convertView.setTag(R.id.textView_can_invest_num, position);
			convertView.setOnClickListener(this);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// After one click the flag stays false until run fires 1000 ms later through the clicked
		// view's postDelayed, so taps in between are dropped.
		if (mCanClick) {
			mCanClick = false;
			Integer position = (Integer) v.getTag(R.id.textView_can_invest_num);
			if (mOnItemClickListener != null) {
				mOnItemClickListener.onItemClick(null, v, position, 0);
			}
			v.postDelayed(this, 1000);
		}
	}

	/**
	 * Replaces the items inside the same list instance; addAll copies the element references, so
	 * later changes to newDataList do not reach the adapter, and a null argument throws.
	 */
	public void refreshAll(List<ResultBase> newDataList) {
		mResultInfoList.clear();
		mResultInfoList.addAll(newDataList);
		CMLog.d(TAG, "refreshAll() mResultInfoList.size=" + mResultInfoList.size());
		CMLog.d(TAG, "refreshAll() newDataList.size=" + newDataList.size());
		notifyDataSetChanged();
	}

	@Override
	public void run() {
		// The delayed task posted by onClick; it only re-enables clicking.
		mCanClick = true;
	}

	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

}
