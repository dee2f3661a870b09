/*
 * Backs a popup list of ChooseDataInfo rows. Each row shows its title; checked rows also show a
 * marker image and a highlight text color. Unchecked rows get back the layout's own text colors,
 * which are captured when the row is first inflated. addData and clearData refresh the list at
 * once. refreshData swaps the contents without notifying, so its caller must trigger the redraw.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.CMApplication;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.info.ChooseDataInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; addData copies the given entries in rather than keeping the caller's
     * list.
     */
    List<ChooseDataInfo> mCheckList = new ArrayList<ChooseDataInfo>();

    public void addData(ArrayList<ChooseDataInfo> val){
        mCheckList.addAll(val);
        notifyDataSetChanged();
    }

    public void clearData(){
        mCheckList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCheckList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCheckList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView ==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(CMApplication.getApplicationContext()).inflate(R.layout.pop_item, null);
            holder.pop_item_title = (TextView) convertView.findViewById(R.id.pop_item_title);
            holder.pop_item_title_img = (ImageView) convertView.findViewById(R.id.pop_item_title_img);
            // Saves the inflated default colors so an unchecked reused row can drop a highlight it
            // received for an earlier item.
            holder.pop_item_title_color = holder.pop_item_title.getTextColors();

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Title and check state are bound on every call, so reused rows show the current item.
        ChooseDataInfo info = (ChooseDataInfo) getItem(position);
        holder.pop_item_title.setText(info.getTitle());

        if(info.isChecked()) {
            holder.pop_item_title_img.setVisibility(View.VISIBLE);
            holder.pop_item_title.setTextColor(CMApplication.getApplicationContext().getResources().getColor(R.color.pop_window_title_color_highlight));
        } else {
            holder.pop_item_title_img.setVisibility(View.INVISIBLE);
            holder.pop_item_title.setTextColor(holder.pop_item_title_color);
        }

        // Uses a keyed tag so the row carries its position without replacing the ViewHolder stored
        // in the plain tag.
        convertView.setTag(R.id.pop_item_title, position);

        return convertView;
    }

    class ViewHolder{
        TextView pop_item_title ;
        ImageView pop_item_title_img ;
        ColorStateList pop_item_title_color ;
    }

    /**
     * Unlike addData and clearData, this does not call notifyDataSetChanged.
     */
    public void refreshData(ArrayList<ChooseDataInfo> arrayList) {
        mCheckList.clear();
        mCheckList.addAll(arrayList);

    }
}
