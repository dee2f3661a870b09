package com.jalrodex.financial.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar: a row of week-day names (Sunday first) over a 6 x 7 grid of days. The grid
 * starts with the Sunday on or before the 1st, so it also shows days of the neighbouring months
 * (in a lighter colour). It opens on the current month; {@link #lastMonth()} and
 * {@link #nextMonth()} move it and report the new month to the
 * {@link OnCalendarDateChangedListener}. A tapped day is reported as its grid row, column and
 * "yyyy-MM-dd" date to the {@link OnCalendarClickListener}.
 * <p>
 * Days can be given a background drawable ({@link #setCalendarDayBgColor(String, int)}) and a
 * mark: the dates of {@link #setListData(List)} get an orange dot and those of
 * {@link #setListData2(List)} a grey dot once {@link #setCalendarDate()} is called.
 */
public class KCalendar extends LinearLayout {

    /** A tap on a day: grid row (0-5), column (0-6, Sunday first) and its date "yyyy-MM-dd". */
    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    /** The shown month changed; month is 1-12. */
    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    private static final int ROWS = 6;
    private static final int COLS = 7;
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_DAY = Color.parseColor("#333333");
    private static final int COLOR_OTHER_MONTH = Color.parseColor("#CCCCCC");
    private static final int COLOR_TODAY = Color.parseColor("#F84202");
    private static final int COLOR_MARK = Color.parseColor("#F84202");
    private static final int COLOR_MARK2 = Color.parseColor("#BABABA");

    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final TextView[][] mCells = new TextView[ROWS][COLS];
    private final String[][] mCellDates = new String[ROWS][COLS];
    private final Date mThisday = new Date();
    private final String mThisdayText;

    private int mYear;
    /** 1-12 */
    private int mMonth;

    /** date "yyyy-MM-dd" → background drawable resource */
    private final Map<String, Integer> mDayBgRes = new HashMap<String, Integer>();
    /** date "yyyy-MM-dd" → dot colour */
    private final Map<String, Integer> mMarks = new HashMap<String, Integer>();
    private List<String> mListData;
    private List<String> mListData2;

    private OnCalendarClickListener mClickListener;
    private OnCalendarDateChangedListener mDateChangedListener;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mThisdayText = mFormat.format(mThisday);
        Calendar c = Calendar.getInstance();
        c.setTime(mThisday);
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;

        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(COLOR_DAY);
            tv.setText(name);
            week.addView(tv, new LayoutParams(0, cellHeight, 1.0f));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < ROWS; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < COLS; col++) {
                final int r = row;
                final int cl = col;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onCalendarClick(r, cl, mCellDates[r][cl]);
                        }
                    }
                });
                mCells[row][col] = cell;
                line.addView(cell, new LayoutParams(0, cellHeight, 1.0f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showMonth();
    }

    /** Fills the grid for mYear / mMonth with the day numbers, colours, backgrounds and marks. */
    private void showMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                String date = mFormat.format(c.getTime());
                TextView cell = mCells[row][col];
                mCellDates[row][col] = date;
                cell.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
                if (c.get(Calendar.MONTH) != mMonth - 1) {
                    cell.setTextColor(COLOR_OTHER_MONTH);
                } else {
                    cell.setTextColor(date.equals(mThisdayText) ? COLOR_TODAY : COLOR_DAY);
                }
                Integer bg = mDayBgRes.get(date);
                cell.setBackgroundResource(bg == null ? 0 : bg);
                Integer mark = mMarks.get(date);
                ShapeDrawable dot = null;
                if (mark != null) {
                    dot = new ShapeDrawable(new OvalShape());
                    dot.getPaint().setColor(mark);
                    dot.setIntrinsicWidth(dotSize);
                    dot.setIntrinsicHeight(dotSize);
                }
                cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, dot);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private void changeMonth(int delta) {
        mMonth += delta;
        if (mMonth < 1) {
            mMonth = 12;
            mYear--;
        } else if (mMonth > 12) {
            mMonth = 1;
            mYear++;
        }
        showMonth();
        if (mDateChangedListener != null) {
            mDateChangedListener.onCalendarDateChanged(mYear, mMonth);
        }
    }

    public int getCalendarYear() {
        return mYear;
    }

    /** The shown month, 1-12. */
    public int getCalendarMonth() {
        return mMonth;
    }

    /** Today (when the view was created). */
    public Date getThisday() {
        return mThisday;
    }

    public void lastMonth() {
        changeMonth(-1);
    }

    public void nextMonth() {
        changeMonth(1);
    }

    /** Gives day {@code date} ("yyyy-MM-dd") the background drawable {@code drawableRes}. */
    public void setCalendarDayBgColor(String date, int drawableRes) {
        mDayBgRes.put(date, drawableRes);
        showMonth();
    }

    public void removeAllBgColor() {
        mDayBgRes.clear();
        showMonth();
    }

    /** Dates to mark with an orange dot: "yyyy-MM-dd", or a day number of the shown month. */
    public void setListData(List<String> listData) {
        mListData = listData;
    }

    /** Dates to mark with a grey dot: "yyyy-MM-dd", or a day number of the shown month. */
    public void setListData2(List<String> listData2) {
        mListData2 = listData2;
    }

    /** Marks the dates of the two lists (their current contents) on the calendar. */
    public void setCalendarDate() {
        addMarks(mListData2, COLOR_MARK2);
        addMarks(mListData, COLOR_MARK);
        showMonth();
    }

    public void removeAllMarks() {
        mMarks.clear();
        showMonth();
    }

    private void addMarks(List<String> dates, int color) {
        if (dates == null) {
            return;
        }
        for (String d : dates) {
            if (d == null || d.trim().length() == 0) {
                continue;
            }
            String date = d.trim();
            if (date.indexOf('-') < 0) {
                // a bare day number belongs to the shown month
                date = String.format(Locale.CHINA, "%04d-%02d-%02d", mYear, mMonth, Integer.parseInt(date));
            } else if (date.length() > 10) {
                date = date.substring(0, 10);
            }
            mMarks.put(date, color);
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener l) {
        mClickListener = l;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener l) {
        mDateChangedListener = l;
    }
}
