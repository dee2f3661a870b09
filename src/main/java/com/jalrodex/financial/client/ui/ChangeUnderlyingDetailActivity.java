/*
 * Shows the loans of an investment combination in a list, lets the user tick which ones to keep,
 * and returns the chosen ids, their summed borrowing amount and their details to the calling
 * activity with result code 101. The "infoResult" extra picks one of two modes. "1" requests
 * getChangeUnderlying2, which is answered as action 1192 and shown with
 * ChangeUnderlyingDetailAdapter. Any other value requests getCombinationDetailInfoNew, which is
 * answered as action 4001 and shown with ChangeUnderlyingDetailAlAdapter. Both adapters report
 * ticks and unticks through the listener callbacks, which update the static checkChoose id list
 * and then call getNumAndTotal to redraw the count and total. The confirm button turns that shared
 * selection into the result intent.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.ChangeUnderlyingInfo;
import com.jalrodex.financial.client.info.SubmlinationInfo;
import com.jalrodex.financial.client.ui.adapter.ChangeUnderlyingDetailAdapter;
import com.jalrodex.financial.client.ui.adapter.ChangeUnderlyingDetailAlAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资组合详情
 */
public class ChangeUnderlyingDetailActivity extends JalrodexBaseActivity implements ChangeUnderlyingDetailAdapter.AddDelCheckListener,ChangeUnderlyingDetailAlAdapter.AddDelCheckListenerAll {
    private TextView tvChangeUnderlyingDetailQr,tvChangeUnderlyingDetailZje,tvChangeUnderlyingDetailXms;
    private ImageView ivChangeUnderlyingDetailBack;
    private String combinationName;
    private String totalMoney;
    private ChangeUnderlyingInfo changeUnderlyingInfo;
    private String infoResult;
    private String result;
    /**
     * Rows of the 1192 response; list positions index into it for item clicks, and its amounts
     * feed every total in that mode.
     */
    private List<ChangeUnderlyingInfo.DataBean.BorrowItemsBean>borrowItems=new ArrayList<>();
    /**
     * Rows of the 4001 response, used in the same way as borrowItems when infoResult is not "1".
     */
    private List<SubmlinationInfo.DataBean.XmedBorrowlistBean>xmedBorrowlist=new ArrayList<>();
    private List<Integer>borrowIds=new ArrayList<>();
    private ListView xlvChangeUnderlyingDetail;
    private SubmlinationInfo submlinationInfo;
    /**
     * Selected loan ids kept as strings. Being static, it is shared by every instance and outlives
     * the screen until onDestroy clears it. The adapter callbacks add an id only if absent, but
     * the response handlers append without that check.
     */
    private static ArrayList<String>checkChoose=new ArrayList<>();
    private String maxBidBorrowSum;
    /**
     * Ids chosen on an earlier visit, passed in through the "checkChoose" extra; null when the
     * extra is absent.
     */
    private ArrayList<String> backCheckChoose;
    private String sum;
    /**
     * Beans of the selected rows, sent back as "borrowItemsBeanStringNew". In the second mode it
     * is filled only at confirm time, by copying from xmedBorrowlistBeanString.
     */
    private ArrayList<ChangeUnderlyingInfo.DataBean.BorrowItemsBean>borrowItemsBeanString=new ArrayList<>();
    /**
     * Selected rows in the second mode, kept in step with checkChoose by getNumAndTotal.
     */
    private ArrayList<SubmlinationInfo.DataBean.XmedBorrowlistBean>xmedBorrowlistBeanString=new ArrayList<>();
    /**
     * Taken from the 4001 response and handed back to the caller unchanged.
     */
    private String xmedSubsidyRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_underlying_detail_change);
        initView();
    }
    /**
     * Reads the extras, binds the views and starts one request. Its answer arrives later in
     * onResponseResult, so the lists stay empty until then.
     */
    private void initView(){
        combinationName=getIntent().getStringExtra("combinationName");
        totalMoney=getIntent().getStringExtra("totalMoney");
        maxBidBorrowSum=getIntent().getStringExtra("maxBidBorrowSum");
        infoResult=getIntent().getStringExtra("infoResult");
        result=getIntent().getStringExtra("result");
        backCheckChoose=getIntent().getStringArrayListExtra("checkChoose");
        sum=getIntent().getStringExtra("sum");
        ivChangeUnderlyingDetailBack= (ImageView) findViewById(R.id.iv_change_underlying_detail_back);
        ivChangeUnderlyingDetailBack.setOnClickListener(this);
        tvChangeUnderlyingDetailXms= (TextView) findViewById(R.id.tv_change_underlying_detail_xms);
        tvChangeUnderlyingDetailZje= (TextView) findViewById(R.id.tv_change_underlying_detail_zje);
        xlvChangeUnderlyingDetail= (ListView) findViewById(R.id.xlv_change_underlying_detail);
        tvChangeUnderlyingDetailQr= (TextView) findViewById(R.id.tv_change_underlying_detail_qr);
        tvChangeUnderlyingDetailQr.setOnClickListener(this);
        // Only the exact string "1" selects the combination mode; null or any other value falls to
        // the other request.
        if (infoResult!=null&&infoResult.equals("1")) {
            DaoControler.getInstance(this).getChangeUnderlying2(totalMoney,combinationName,"",1);
        }else {
            DaoControler.getInstance(this).getCombinationDetailInfoNew(combinationName);
        }
        // Opens UnderlyingDetailActivity with the tapped row's id as a string; position indexes
        // whichever list the current mode filled.
        xlvChangeUnderlyingDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (infoResult!=null&&infoResult.equals("1")) {//此为理财组合标、消费标
                    Intent intent=new Intent(JalroDexApplication.getInstance(),UnderlyingDetailActivity.class);
                    intent.putExtra("id",""+borrowItems.get(position).getId());
                    startActivity(intent);
                }else {//此为优选资产
                    Intent intent=new Intent(JalroDexApplication.getInstance(),UnderlyingDetailActivity.class);
                    intent.putExtra("id",""+xmedBorrowlist.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    protected void onClickView(View v) {
        switch (v.getId()){
            case R.id.iv_change_underlying_detail_back:
                finish();
                break;
            case R.id.tv_change_underlying_detail_qr:
                if (infoResult!=null&&infoResult.equals("1")) {
                    Intent intent=new Intent();
                    StringBuffer stringBuffer=new StringBuffer();
                    // Sums borrowingAmount for each selected id that is found in borrowItems; ids
                    // absent from the list add nothing. For example, with checkChoose ["5","9"]
                    // and amounts 1000 and 2000, num is 3000 and the result is "5,9".
                    int num=0;
                    for (int i = 0; i <checkChoose.size() ; i++) {
                        for (int j = 0; j <borrowItems.size() ; j++) {
                            if (borrowItems.get(j).getId()==Integer.parseInt(checkChoose.get(i))){
                                num+=borrowItems.get(j).getBorrowingAmount();
                            }
                        }
                        // Adds a comma after every id except the last, so the string has no
                        // trailing separator.
                        if (checkChoose.size()!=i+1) {
                            stringBuffer.append(checkChoose.get(i)+",");
                        }else {
                            stringBuffer.append(checkChoose.get(i));

                        }
                    }
                    //组合
                    intent.putExtra("result",""+stringBuffer.toString());
                    intent.putExtra("totleNum",""+num);
                    // Rate and period come from the first selected bean only, and are left out
                    // when nothing is selected.
                    if (borrowItemsBeanString.size()>0) {
                        intent.putExtra("borrowingRate", "" + borrowItemsBeanString.get(0).getBorrowingRate());
                        intent.putExtra("getBorrowingPeriod", "" + borrowItemsBeanString.get(0).getBorrowingPeriod());
                    }
                    intent.putExtra("borrowItemsBeanStringNew",borrowItemsBeanString);
                    intent.putExtra("xmedSubsidyRate",xmedSubsidyRate);
                    // The caller reads these extras under result code 101.
                    setResult(101,intent);
                    finish();
                }else {
                    Intent intent=new Intent();
                    StringBuffer stringBuffer=new StringBuffer();
                    int num=0;
                    for (int i = 0; i <checkChoose.size() ; i++) {
                        for (int j = 0; j <xmedBorrowlist.size() ; j++) {
                            if (xmedBorrowlist.get(j).getId()==Integer.parseInt(checkChoose.get(i))){
                                num+=xmedBorrowlist.get(j).getBorrowingAmount();
                            }
                        }
                        if (checkChoose.size()!=i+1) {
                            stringBuffer.append(checkChoose.get(i)+",");
                        }else {
                            stringBuffer.append(checkChoose.get(i));

                        }
                    }
                    // Copies id, name, amount, rate and period from each selected
                    // XmedBorrowlistBean into a BorrowItemsBean, so the caller receives the same
                    // bean type in both modes.
                    for (int i = 0; i <xmedBorrowlistBeanString.size() ; i++) {
                        ChangeUnderlyingInfo.DataBean.BorrowItemsBean borrowItemsBean=new ChangeUnderlyingInfo.DataBean.BorrowItemsBean();
                        borrowItemsBean.setId(xmedBorrowlistBeanString.get(i).getId());
                        borrowItemsBean.setSubjectName(xmedBorrowlistBeanString.get(i).getSubjectName());
                        borrowItemsBean.setBorrowingAmount(xmedBorrowlistBeanString.get(i).getBorrowingAmount());
                        borrowItemsBean.setBorrowingRate(xmedBorrowlistBeanString.get(i).getBorrowingRate());
                        borrowItemsBean.setBorrowingPeriod(xmedBorrowlistBeanString.get(i).getBorrowingPeriod());
                        borrowItemsBeanString.add(borrowItemsBean);
                    }
                    //优选资产
                    intent.putExtra("result",""+stringBuffer.toString());
                    intent.putExtra("totleNum",""+num);
                    // Only this branch also returns the id list itself, so a later visit can pass
                    // it back as backCheckChoose.
                    intent.putExtra("checkChoose",checkChoose);
                    intent.putExtra("xmedSubsidyRate",""+xmedSubsidyRate);
                    if (borrowItemsBeanString.size()>0) {
                        intent.putExtra("borrowingRate", "" + borrowItemsBeanString.get(0).getBorrowingRate());
                        intent.putExtra("getBorrowingPeriod", "" + borrowItemsBeanString.get(0).getBorrowingPeriod());
                    }
                    intent.putExtra("borrowItemsBeanStringNew",borrowItemsBeanString);

                    setResult(101,intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseResult(List<ResultBase> dataList, int actionId, int resultType,int errorCode) {
        if (actionId==1192){//组合详情 //此为理财组合标、消费标
            // resultType 2 shows the no-network toast and 1 means a response arrived; other values
            // are ignored.
            if (resultType==2){
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            }else if(resultType==1){
                // Reads the first element without a size check, so this branch expects a non-empty
                // list whenever resultType is 1.
                ResultBase resultBase=dataList.get(0);
                if (resultBase.code!=0){
                    ToastUtil.show(resultBase.msg);
                }else{
                    changeUnderlyingInfo=(ChangeUnderlyingInfo)dataList.get(0);
                    if (changeUnderlyingInfo.code!=0){
                        ToastUtil.show(changeUnderlyingInfo.msg);
                    }else {
                        // The response's borrowIds are appended to checkChoose as strings, so they
                        // count as selected for the total and for the confirm result.
                        borrowItems=changeUnderlyingInfo.getData().getBorrowItems();
                        borrowIds=changeUnderlyingInfo.getData().getBorrowIds();
                        for (int i = 0; i < borrowIds.size(); i++) {
                            checkChoose.add(""+borrowIds.get(i));
                        }
                        ChangeUnderlyingDetailAdapter changeUnderlyingDetailAdapter=new ChangeUnderlyingDetailAdapter(borrowItems,borrowIds,maxBidBorrowSum);
                        xlvChangeUnderlyingDetail.setAdapter(changeUnderlyingDetailAdapter);
                        changeUnderlyingDetailAdapter.setAddDelCheckListener(this);
                        // Initial total and bean list. For example, borrowIds [3,4] with amounts
                        // 500 and 700 give num 1200, and both beans are added to
                        // borrowItemsBeanString.
                        int num=0;
                        for (int i = 0; i <checkChoose.size() ; i++) {
                            for (int j = 0; j <borrowItems.size() ; j++) {
                                if (borrowItems.get(j).getId()==Integer.parseInt(checkChoose.get(i))){
                                    num+=borrowItems.get(j).getBorrowingAmount();
                                    borrowItemsBeanString.add(borrowItems.get(j));
                                }
                            }
                        }
                        // The initial count is the size of borrowIds, while later updates show the
                        // size of checkChoose.
                        tvChangeUnderlyingDetailXms.setText(""+borrowIds.size());
                        tvChangeUnderlyingDetailZje.setText(num+"元");
                    }
                }
            }

        }else if (actionId==4001){//优选资产
            // Only a successful response with data is handled; a server error shows its message.
            // Any other outcome leaves the list empty without a message.
            if (resultType==1 && dataList.size()>=1){
                submlinationInfo=(SubmlinationInfo)dataList.get(0);
                if (submlinationInfo.code!=0){
                    ToastUtil.show(submlinationInfo.msg);
                    return;
                }
                xmedBorrowlist=submlinationInfo.getData().getXmedBorrowlist();
                xmedSubsidyRate=submlinationInfo.getData().getXmedSubsidyRate();
                // A non-null "result" extra is passed to the adapter, and the earlier selection is
                // restored from backCheckChoose. Otherwise the adapter gets an empty string and
                // the labels keep their layout values.
                if (result!=null){
                    ChangeUnderlyingDetailAlAdapter changeUnderlyingDetailAlAdapter=new ChangeUnderlyingDetailAlAdapter(xmedBorrowlist,result,maxBidBorrowSum);
                    xlvChangeUnderlyingDetail.setAdapter(changeUnderlyingDetailAlAdapter);
                    changeUnderlyingDetailAlAdapter.setAddDelCheckListener(this);
                    if (backCheckChoose==null){
                        tvChangeUnderlyingDetailXms.setText("0");
                        tvChangeUnderlyingDetailZje.setText("0"+"元");
                    }else {
                        // Restores the previous selection: the ids go into checkChoose and their
                        // matching rows into xmedBorrowlistBeanString. The total label shows the
                        // "sum" extra as given rather than a recomputed value.
                        checkChoose.addAll(backCheckChoose);
                        for (int i = 0; i <backCheckChoose.size() ; i++) {
                            for (int j = 0; j <xmedBorrowlist.size() ; j++) {
                                if (Integer.parseInt(backCheckChoose.get(i))==xmedBorrowlist.get(j).getId()){
                                    xmedBorrowlistBeanString.add(xmedBorrowlist.get(j));
                                }
                            }
                        }
                        tvChangeUnderlyingDetailXms.setText(""+backCheckChoose.size());
                        tvChangeUnderlyingDetailZje.setText(sum+"元");
                    }
                }else {
                    ChangeUnderlyingDetailAlAdapter changeUnderlyingDetailAlAdapter=new ChangeUnderlyingDetailAlAdapter(xmedBorrowlist,"",maxBidBorrowSum);
                    xlvChangeUnderlyingDetail.setAdapter(changeUnderlyingDetailAlAdapter);
                    changeUnderlyingDetailAlAdapter.setAddDelCheckListener(this);
                }
            }
        }
    }

    /**
     * Adapter callback for a tick. The contains check makes a repeated tick a no-op, so an id is
     * never counted twice through this path.
     */
    @Override
    public void getIsCheck(String str) {
        if (!checkChoose.contains(str)){
            checkChoose.add(str);
            getNumAndTotal(0,str);
        }
    }
    /**
     * Adapter callback for an untick; an id that is not selected is ignored.
     */
    @Override
    public void getDelIsCheck(String str) {
        if (checkChoose.contains(str)){
            checkChoose.remove(str);
            getNumAndTotal(1,str);
        }
    }
    @Override
    public void getToast(String str) {
        ToastUtil.show(str);
    }
    /**
     * Same add logic as getIsCheck, for the adapter used in the second mode.
     */
    @Override
    public void getIsCheckAll(String str) {
        if (!checkChoose.contains(str)){
            checkChoose.add(str);
            getNumAndTotal(0,str);
        }
    }
    /**
     * Same remove logic as getDelIsCheck, for the adapter used in the second mode.
     */
    @Override
    public void getDelIsCheckAll(String str) {
        if (checkChoose.contains(str)){
            checkChoose.remove(str);
            getNumAndTotal(1,str);
        }
    }
    @Override
    public void getToastAll(String msg) {
        ToastUtil.show(msg);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * type 0 means str was just added and any other value means it was removed. The matching bean
     * list is updated for str, then the total is summed again from scratch over all of
     * checkChoose. For example, after unticking "9" from ["5","9"] with amounts 1000 and 2000, num
     * is 1000.
     */
    private void getNumAndTotal(int type,String str){
        int num=0;
        if (infoResult!=null&&infoResult.equals("1")){
            if (type==0){
                for (int j = 0; j <borrowItems.size() ; j++) {
                    if (borrowItems.get(j).getId()==Integer.parseInt(str)){
                        borrowItemsBeanString.add(borrowItems.get(j));
                    }
                }
            }else {
                // Removes the bean whose id equals str, by index.
                for (int i = 0; i <borrowItemsBeanString.size() ; i++) {
                    if (borrowItemsBeanString.get(i).getId()==Integer.parseInt(str)){
                        borrowItemsBeanString.remove(i);
                    }
                }
            }
            for (int i = 0; i <checkChoose.size() ; i++) {
                for (int j = 0; j <borrowItems.size() ; j++) {
                    if (type==0){
                        if (borrowItems.get(j).getId()==Integer.parseInt(checkChoose.get(i))){
                            num+=borrowItems.get(j).getBorrowingAmount();
                        }
                    }else {
                        if (borrowItems.get(j).getId()==Integer.parseInt(checkChoose.get(i))){
                            num+=borrowItems.get(j).getBorrowingAmount();
                        }
                    }
                }
            }
        }else {
            if (type==0){
                for (int i = 0; i <xmedBorrowlist.size() ; i++) {
                    if (xmedBorrowlist.get(i).getId()==Integer.parseInt(str)){
                        xmedBorrowlistBeanString.add(xmedBorrowlist.get(i));
                    }
                }
            }else {
                for (int i = 0; i <xmedBorrowlistBeanString.size() ; i++) {
                    if (xmedBorrowlistBeanString.get(i).getId()==Integer.parseInt(str)){
                        xmedBorrowlistBeanString.remove(i);
                    }
                }
            }
            for (int i = 0; i <checkChoose.size() ; i++) {
                for (int j = 0; j <xmedBorrowlist.size() ; j++) {
                    if (type==0){
                        if (xmedBorrowlist.get(j).getId()==Integer.parseInt(checkChoose.get(i))){
                            num+=xmedBorrowlist.get(j).getBorrowingAmount();
                        }
                    }else {
                        if (xmedBorrowlist.get(j).getId()==Integer.parseInt(checkChoose.get(i))){
                            num+=xmedBorrowlist.get(j).getBorrowingAmount();
                        }
                    }
                }
            }
        }
        // The count label always mirrors the size of checkChoose after the change.
        tvChangeUnderlyingDetailXms.setText(""+checkChoose.size());
        tvChangeUnderlyingDetailZje.setText(num+"元");

    }

    /**
     * Clears the static selection so the next opening of this screen does not start with stale
     * ids.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        borrowItemsBeanString.clear();
        checkChoose.clear();
    }

}
