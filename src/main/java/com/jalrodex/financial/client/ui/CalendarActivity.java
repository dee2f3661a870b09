/*
 * Shows a repayment calendar: a KCalendar month grid with a list of receivable entries below it,
 * both filled from DaoControler.getCalendarList replies. Startup, a tap on the title and a change
 * of displayed month each request a whole month as "yyyy-MM". Tapping a day of the shown month
 * requests only that "yyyy-MM-dd". Each request opens a progress dialog and sets isDaty first;
 * onResponseResult closes the dialog and uses isDaty to choose between redrawing the month marks
 * and totals or showing day totals only. Tapping a list row opens PayBackRecordActivity for that
 * entry.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.CalendarListInfo;
import com.jalrodex.financial.client.ui.adapter.CalendarListAdapter;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.InScrollViewListView;
import com.jalrodex.financial.client.view.KCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The listeners set up in onCreate only reset state and send requests; every reply is handled in
 * onResponseResult, which overrides the base activity's callback.
 */
public class CalendarActivity extends JalrodexBaseActivity {

    private RelativeLayout imageview_back;
    private ScrollView scrollview;
    private KCalendar calendar;
    private TextView popupwindow_calendar_last_month;
    private TextView popupwindow_calendar_next_month;
    private TextView text_view_yue_tital;
    private TextView text_view_leijishouyi_tital;
    private TextView textView_can_use_num_id;
    private TextView textView_accumulated_earnings_id;
    private CalendarListInfo info1;
    //查询条数
    private int pageSize = 1000;
    //点击的时间
    String date = null;
    /**
     * False while a month is loaded and true after a day tap. Month and day requests use the same
     * call and the same reply flag, so this must be set before each request for onResponseResult
     * to tell the two kinds of reply apart.
     */
    private boolean isDaty;

    @Override
    protected void onClickView(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_calendar);
        final TextView popupwindow_calendar_month = (TextView) findViewById(R.id.popupwindow_calendar_month);
        imageview_back = (RelativeLayout) findViewById(R.id.imageview_back);
        imageview_back.setOnClickListener(this);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        mListView = (InScrollViewListView) findViewById(R.id.mlistview);
        calendar = (KCalendar) findViewById(R.id.popupwindow_calendar);
        text_view_yue_tital = (TextView) findViewById(R.id.text_view_yue_tital);
        text_view_leijishouyi_tital = (TextView) findViewById(R.id.text_view_leijishouyi_tital);
        textView_can_use_num_id = (TextView) findViewById(R.id.textView_can_use_num_id);
        textView_accumulated_earnings_id = (TextView) findViewById(R.id.textView_accumulated_earnings_id);


        // One adapter lives for the whole screen; each reply refills it rather than creating a new
        // one.
        adapter = new CalendarListAdapter(getApplicationContext());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The entry id comes from listCalendar and the name and rate from the adapter.
                // Both are refilled from the same latest reply, so the same position points at the
                // same entry.
                CalendarListInfo info = (CalendarListInfo) listCalendar.get(position);
                Intent intent = new Intent(CalendarActivity.this, PayBackRecordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("BORROW_ID", "" + info.investId);
                intent.putExtra("target", ((CalendarListInfo) adapter.getItem(position)).forStandardSideName);
                intent.putExtra("xmedSubsidyRate", "" + ((CalendarListInfo) adapter.getItem(position)).xmedSubsidyRate);
                startActivity(intent);
            }
        });
        popupwindow_calendar_last_month = (TextView) findViewById(R.id.popupwindow_calendar_last_month);
        popupwindow_calendar_next_month = (TextView) findViewById(R.id.popupwindow_calendar_next_month);
        // The title is built from KCalendar's current year and month and is rebuilt in
        // onCalendarDateChanged whenever the grid moves.
        popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
        popupwindow_calendar_month.setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(View v) {
                                                              // Both mark lists and the grid marks are cleared
                                                              // before reloading, because onResponseResult only
                                                              // appends dates to listData and listData2. Without
                                                              // this, old and new marks would pile up.
                                                              calendar.removeAllBgColor();
                                                              listData.clear();
                                                              listData2.clear();
                                                              calendar.removeAllMarks();
                                                              mProgressDialog = CMDialogUtil.showProgressDialog(CalendarActivity.this, "正在加载数据…", true);
                                                              isDaty = false;
                                                              // Months are zero-padded to make "yyyy-MM": month 7
                                                              // gives year + "-07", and month 11 gives year +
                                                              // "-11".
                                                              if (calendar.getCalendarMonth() < 10) {
                                                                  DaoControler.getInstance(CalendarActivity.this).getCalendarList(
                                                                          calendar.getCalendarYear() + "-0" + calendar.getCalendarMonth(), "1", pageSize + "");
                                                              } else {
                                                                  DaoControler.getInstance(CalendarActivity.this).getCalendarList(
                                                                          calendar.getCalendarYear() + "-" + calendar.getCalendarMonth(), "1", pageSize + "");
                                                              }
                                                          }
                                                      }

        );
        // Neighbouring-month labels wrap around the year. In month 1 the previous label shows 12,
        // and in month 12 the next label shows 1. Every other month simply shows month - 1 and
        // month + 1.
        if (calendar.getCalendarMonth() == 1) {
            popupwindow_calendar_last_month.setText("＜12月");
        } else {
            popupwindow_calendar_last_month.setText("＜" + (calendar.getCalendarMonth() - 1) + "月");
        }
        if (calendar.getCalendarMonth() == 12) {
            popupwindow_calendar_next_month.setText("1月>");
        } else {
            popupwindow_calendar_next_month.setText((calendar.getCalendarMonth() + 1) + "月>");
        }
        popupwindow_calendar_last_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the grid moves and the day highlight is cleared; no data request is sent
                // from this handler.
                calendar.lastMonth();
                calendar.removeAllBgColor();
            }
        });

        popupwindow_calendar_next_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.nextMonth();
                calendar.removeAllBgColor();
            }
        });
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            public void onCalendarDateChanged(int year, int month) {
                // The arrow labels follow the same wrap rule used in onCreate, so they stay
                // correct after every change of month.
                popupwindow_calendar_month.setText(year + "年" + month + "月");
                if (calendar.getCalendarMonth() == 1) {
                    popupwindow_calendar_last_month.setText("＜12月");
                } else {
                    popupwindow_calendar_last_month.setText("＜" + (calendar.getCalendarMonth() - 1) + "月");
                }
                if (calendar.getCalendarMonth() == 12) {
                    popupwindow_calendar_next_month.setText("1月>");
                } else {
                    popupwindow_calendar_next_month.setText((calendar.getCalendarMonth() + 1) + "月>");
                }
                // The same reset as a title tap: old marks are dropped and month mode is chosen
                // before the month request goes out.
                listData.clear();
                listData2.clear();

                calendar.removeAllMarks();
                isDaty = false;
                mProgressDialog = CMDialogUtil.showProgressDialog(CalendarActivity.this, "正在加载数据…", true);
                if (calendar.getCalendarMonth() < 10) {
                    DaoControler.getInstance(CalendarActivity.this).getCalendarList(
                            calendar.getCalendarYear() + "-" + "0" + calendar.getCalendarMonth(), "1", pageSize + "");
                } else {
                    DaoControler.getInstance(CalendarActivity.this).getCalendarList(
                            calendar.getCalendarYear() + "-" + calendar.getCalendarMonth(), "1", pageSize + "");
                }
            }

        });
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            public void onCalendarClick(int row, int col, String dateFormat) {
                // The month is the text between the first and last dash of the "yyyy-MM-dd" cell
                // date, so a middle part of "03" parses to 3.
                String cStr = dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-"));
                int cMonth = Integer.parseInt(cStr);
                // days of the neighbouring months shown in the grid are ignored
                if ((calendar.getCalendarMonth() - cMonth) == 1 || (calendar.getCalendarMonth() - cMonth) == -11
                        || (cMonth - calendar.getCalendarMonth()) == 1 || (cMonth - calendar.getCalendarMonth()) == -11) {
                } else {
                    // Earlier highlights are cleared so only the tapped day keeps the focused
                    // background.
                    calendar.removeAllBgColor();
                    calendar.setCalendarDayBgColor(dateFormat, R.drawable.calendar_date_focused);
                    date = dateFormat;
                    isDaty = true;
                    mProgressDialog = CMDialogUtil.showProgressDialog(CalendarActivity.this, "正在加载数据…", true);
                    // A day request passes the full cell date, unlike the padded year-month string
                    // used for month requests.
                    DaoControler.getInstance(CalendarActivity.this).getCalendarList(dateFormat, "1", pageSize + "");
                }
            }
        });
        // The first load is for the month KCalendar starts on. It uses the same padding rule as
        // the month listeners and runs in month mode.
        mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在加载数据…", true);
        isDaty = false;

        Date myDate=calendar.getThisday();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String myDateStr=sdf.format(myDate);
        if (calendar.getCalendarMonth() < 10) {
            DaoControler.getInstance(CalendarActivity.this).getCalendarList(
                    calendar.getCalendarYear() + "-" + "0" + calendar.getCalendarMonth(), "1", pageSize + "");
        } else {
            DaoControler.getInstance(CalendarActivity.this).getCalendarList(
                    calendar.getCalendarYear() + "-" + calendar.getCalendarMonth(), "1", pageSize + "");
        }
    }

    /**
     * A list view placed inside the ScrollView; scrollview is moved back to the top after each
     * successful reply.
     */
    private InScrollViewListView mListView = null;
    /**
     * Dates of entries whose paymentStatus is "待回款" go here. Dates of entries with any other
     * status go into listData2. KCalendar receives them as two separate mark sets.
     */
    private List<String> listData = new ArrayList<String>();
    private List<String> listData2 = new ArrayList<String>();
    /**
     * Holds the latest reply so a row click can read the tapped entry's investId.
     */
    private List<ResultBase> listCalendar = new ArrayList<ResultBase>();
    private CalendarListAdapter adapter;

    @Override
    public void onResponseResult(List<ResultBase> baseLists, int flag, int result, int id) {
        // The dialog is closed before the flag is checked, so any reply ends the loading
        // indicator, even one this screen ignores.
        CMDialogUtil.destoryDialog(mProgressDialog);//进度框
        switch (flag) {
            // Only flag 105, the reply to getCalendarList, is handled here.
            case 105:
                // Result 2 shows the no-network toast and leaves the current list, marks and
                // totals as they were.
                if (result == 2) {
                    ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
                } else if (result == 1) {
                    // listCalendar is replaced before the status code is checked, so it always
                    // matches the latest reply, even when that reply reports an error.
                    listCalendar.clear();
                    listCalendar.addAll(baseLists);
                    // The first entry carries the status code and the totals. Code 0 means
                    // success; a non-zero code only shows that entry's msg.
                    ResultBase resultBase = baseLists.get(0);
                    if ((null != resultBase) && (0 == resultBase.code)) {
                        // Month mode: the totals are labelled as this month's amount and count,
                        // and the grid marks are rebuilt from every entry in the reply.
                        if (isDaty == false) {
                            adapter.addInfo(baseLists);
                            text_view_yue_tital.setText(StringFormatUtil.getMoneyValueFromBigDecimal(((CalendarListInfo) baseLists.get(0)).receivablesAmount));//本月应收本息(元)
                            textView_can_use_num_id.setText("本月应收本息(元)");
                            text_view_leijishouyi_tital.setText(((CalendarListInfo) baseLists.get(0)).count);//本月应收笔数(笔)
                            textView_accumulated_earnings_id.setText("本月应收笔数(笔)");
                            // For example, a reply with one "待回款" entry and two others adds one
                            // date to listData and two dates to listData2.
                            for (int i = 0; i < baseLists.size(); i++) {
                                CalendarListInfo info = (CalendarListInfo) baseLists.get(i);
                                if ("待回款".equals(info.paymentStatus)) {
                                    listData.add(info.receivables_time);
                                } else {
                                    listData2.add(info.receivables_time);
                                }
                            }
                            calendar.setListData(listData);
                            calendar.setListData2(listData2);
                            // Called after both lists are set, so the grid redraws with the new
                            // marks.
                            calendar.setCalendarDate();
                        } else {
                            // Day mode changes only the totals and their labels. The month marks
                            // stay as drawn, so the grid still shows the whole month.
                            text_view_yue_tital.setText(StringFormatUtil.getMoneyValueFromBigDecimal(((CalendarListInfo) baseLists.get(0)).receivablesAmount));//本日应收本息(元)
                            text_view_leijishouyi_tital.setText(((CalendarListInfo) baseLists.get(0)).count);//本日应收笔数(笔)
                            textView_can_use_num_id.setText("本日应收本息(元)");
                            textView_accumulated_earnings_id.setText("本日应收笔数(笔)");

                        }
                        // In both modes the list ends up showing exactly this reply's entries.
                        adapter.clearAll();
                        adapter.refreshAll(baseLists);
                        scrollview.smoothScrollTo(0, 0);
                    } else if (null != resultBase) {
                        // An error code leaves the list and marks unchanged and only shows the
                        // server message.
                        ToastUtil.show(resultBase.msg);
                    }
                }
                break;
        }
    }
}
