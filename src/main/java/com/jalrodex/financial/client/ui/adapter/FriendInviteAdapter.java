/*
 * Lists invited friends, showing each one's name and whether they have placed a bid yet. Items are
 * stored as ResultBase and cast to FriendInviteResultInfo when drawn, so every item added must be
 * of that type. addData, refreshData and clearData each change the list and then notify the view.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.CMApplication;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.info.FriendInviteResultInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendInviteAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; addData and refreshData copy entries in rather than keeping the
     * caller's list.
     */
    private List<ResultBase> mInfoList = new ArrayList<ResultBase>();
    private LayoutInflater mInflater = null;

    /**
     * The inflater is built once from the application context and reused for every row.
     */
    public FriendInviteAdapter() {
        mInflater = LayoutInflater.from(CMApplication.getApplicationContext());
    }

    public void addData(List<ResultBase> val){
        mInfoList.addAll(val);
        notifyDataSetChanged();
    }

    public void clearData(){
        mInfoList.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mInfoList.size();
    }

    public int getDataSize(){
        return mInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The fresh holder is used only for a newly inflated row; a recycled row swaps it for the
        // one in its tag.
        ViewHolder holder = new ViewHolder();
        if(convertView ==null){
            convertView = mInflater.inflate(R.layout.friend_invite_item, null);
            holder.friend_invite_item_title_img = (ImageView) convertView.findViewById(R.id.friend_invite_item_title_img);
            holder.friend_invite_item_title = (TextView) convertView.findViewById(R.id.friend_invite_item_title);
            holder.friend_invite_item_status = (TextView) convertView.findViewById(R.id.friend_invite_item_status);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The cast throws ClassCastException if any other ResultBase type was added.
        FriendInviteResultInfo info = (FriendInviteResultInfo) getItem(position);
        if(info!=null) {
            holder.friend_invite_item_title.setText(info.realName);
            // Only "0" means the friend has not bid; any other value shows as bid. A null
            // friendsStatus throws here.
            if (info.friendsStatus.equals("0")) {
                holder.friend_invite_item_status.setText("好友未投标");
                holder.friend_invite_item_title_img.setImageDrawable(CMApplication.getApplicationContext().getResources().getDrawable(R.drawable.friend_invite_item_img_no));
            } else {
                holder.friend_invite_item_status.setText("好友已投标");
                holder.friend_invite_item_title_img.setImageDrawable(CMApplication.getApplicationContext().getResources().getDrawable(R.drawable.friend_invite_item_img_yep));
            }
        }

        return convertView;
    }

    /**
     * Replaces the whole list and redraws, unlike addData, which appends.
     */
    public void refreshData(List<ResultBase> arrayList) {
        mInfoList.clear();
        mInfoList.addAll(arrayList);
        notifyDataSetChanged();
    }

    class ViewHolder{
        ImageView friend_invite_item_title_img;
        TextView friend_invite_item_title;
        TextView friend_invite_item_status;
    }
}
