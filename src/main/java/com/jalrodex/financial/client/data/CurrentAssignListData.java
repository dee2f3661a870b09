/*
 * Holds one lazily created, process-wide list of ResultBase items that builds up paged results.
 * Callers append each page with addResultListAtLast, replace everything with refreshAll, or empty
 * it with clearAllData, and getCurrentPageNum works out how many 10-item pages are loaded.
 */
package com.jalrodex.financial.client.data;

import com.jalrodex.financial.client.base.ResultBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前列表数据，每页10条
 */
public class CurrentAssignListData {
    private static CurrentAssignListData mCurrentAssignListData;
    
    private List<ResultBase> mResultInfoList = new ArrayList<ResultBase>();
    
    public static CurrentAssignListData getInstance() {
        if (mCurrentAssignListData == null) {
            mCurrentAssignListData = new CurrentAssignListData();
        }
        
        return mCurrentAssignListData;
    }
    
    public void addResultListAtLast(List<ResultBase> l)
    {
        if(mResultInfoList == null){
            mResultInfoList = l;
        } else {
            mResultInfoList.addAll(l);
        }
        
    }
    
    public void clearAllData()
    {
        if(mResultInfoList != null){
            mResultInfoList.clear();
        }
    }
    
    /**
     * Returns the live list, so changes a caller makes to it change the stored data.
     */
    public List<ResultBase> getCurrentData()
    {
        return mResultInfoList;
    }
    
    public int getCurrentPageNum()
    {
        // Rounds the item count up to whole pages of 10 and reports 1 for an empty list: 0 items
        // give 1, 20 give 2 and 25 give 3.
        int pageNum = 1;
        
        if (mResultInfoList == null || mResultInfoList.size() == 0){
            return pageNum;
        }
        
        int n = mResultInfoList.size();
        if(n % 10 == 0){
            pageNum = n / 10;
        } else {
            pageNum = n / 10 + 1;
        }
        
        return pageNum;
    }
    
    public boolean isCurrentDataEmpty()
    {
        return mResultInfoList.isEmpty();
    }
    
    /**
     * l must not be the list returned by getCurrentData, because clear runs before addAll and
     * would empty it first.
     */
    public void refreshAll(List<ResultBase> l){
        mResultInfoList.clear();
        mResultInfoList.addAll(l);
    }
    
    
}
