/*
 * Shows the push notifications saved locally, one row each, read from persisted preference entries
 * once in onCreate. onCreate builds the list of maps, switches between the empty-state panel and
 * the list, and only then attaches MyAdapter, which reads the same list field for its counts and
 * rows. The back control clears the new-message flag before leaving.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.ui.fragment.news.MyAccountNewFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：消息中心
 */
public class MessageCenterActivity extends JalrodexBaseActivity{

	@Override
	protected void onClickView(View v) {

	}

	private ListView listView;
	private RelativeLayout rl_no_data;
	private RelativeLayout rl_back_coupon;
	private MyAdapter adapter;
	/**
	 * One map per stored notification, with keys title, context and time. It is filled only in
	 * onCreate before the adapter is attached, so the adapter never needs notifyDataSetChanged.
	 */
	private List<Map<String, String>> list;
	private String time = "";
	/**
	 * Day-only pattern; a time stored as 0 formats to the epoch day in the device's time zone.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	private int JPushNum = 0;
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		listView = (ListView) findViewById(R.id.listview);
		rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
		rl_back_coupon=(RelativeLayout) findViewById(R.id.rl_back_coupon);
		rl_back_coupon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The notifications are marked as seen before navigating away, on both branches.
				PersistTool.saveBoolean("JPushIsNew", false);
				// When the account fragment reports itself alive, finishing returns to it;
				// otherwise MainTabActivity is started and this activity stays on the back stack.
				if(MyAccountNewFragment.isAlive){
					finish();
				}else{
					Intent intent=new Intent(getApplicationContext(),MainTabActivity.class);
					startActivity(intent);
				}
			}
		});
		list = new ArrayList<Map<String, String>>();
		// Entries are stored 1-based: with JPushNum 3 the loop reads JPushTile1 to JPushTile3,
		// JPushAlert1 to JPushAlert3 and JPushTime1 to JPushTime3. A missing title or alert falls
		// back to the text "title".
		JPushNum = PersistTool.getInt("JPushNum", 0);
		for (int i = 1; i <= JPushNum; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", PersistTool.getString("JPushTile"+i, "title"));
			map.put("context", PersistTool.getString("JPushAlert"+i, "title"));
			time = format.format(new Date(PersistTool.getLong(
					"JPushTime"+i, 0L)));
			map.put("time", time);
			list.add(map);
		}
		// With no stored entries, the empty-state panel takes the list's place.
		if(list.size() == 0){
			rl_no_data.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}else{
			CMLog.d("" + JPushNum);
			CMLog.d(list.toString());
			rl_no_data.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		
		adapter = new MyAdapter();
		listView.setAdapter(adapter);
		
	}
	
	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("unchecked")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// View-holder reuse: a freshly inflated row caches its child views in its tag, and a
			// recycled row takes them back from there, so findViewById runs once per row view
			// rather than once per bind.
			ViewHolder viewHolder = null;
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.listview_message_center_item, null);
				viewHolder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
				viewHolder.textview_message_center_context = (TextView) convertView.findViewById(R.id.textview_message_center_context);
				viewHolder.textview_message_center_time = (TextView) convertView.findViewById(R.id.textview_message_center_time);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Only the context and time entries are bound; the title entry and the image view keep
			// what the layout gives them.
			viewHolder.textview_message_center_context.setText((String) list.get(position).get("context"));
			viewHolder.textview_message_center_time.setText((String) list.get(position).get("time"));
			return convertView;
		}
		
		class ViewHolder{
			ImageView imageview;
			TextView textview_message_center_context;
			TextView textview_message_center_time;
		}
		
	}


	@Override
	public void onResponseResult(List<ResultBase> result,
			int requestCode, int reponseCode, int action) {
		
	}


	
}
