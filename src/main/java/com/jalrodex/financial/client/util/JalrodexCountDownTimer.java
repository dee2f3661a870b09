/*
 * The shared instance from getInstance counts down one day in one-second ticks and uses each tick
 * to refresh any number of registered TextViews. Each view has its own remaining-seconds count,
 * set through put. Ticks arrive only after start(), inherited from CountDownTimer, is called, and
 * stop cancels them. On each tick every registered view shows its count formatted by
 * getFormatRemainTime, then the count drops by one.
 */
package com.jalrodex.financial.client.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class JalrodexCountDownTimer extends CountDownTimer {

    private final static String TAG = "JalrodexCountDownTimer";

    private static JalrodexCountDownTimer mDowntimer;

    private static final int millisInFuture = 24 * 60 * 60 * 1000;

    private static final int countDownInterval = 1000;

    /**
     * Weak keys let a TextView that is no longer referenced elsewhere be collected and drop out of
     * the map without being removed; each value is that view's remaining seconds.
     */
    private Map<TextView, Long> mTextViewTimeMap = new WeakHashMap<TextView, Long>();

    private long mMillisUntilFinished;

    public JalrodexCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Splits the seconds into whole days plus an HH:mm:ss clock for the remainder. The clock comes
     * from a Date of seconds*1000 minus the raw zone offset, so the local-time formatter shows it
     * as if in UTC. Example: 90061 seconds gives day 1 and a clock of 01:01:01, so the result is
     * "1日01:01:01".
     */
    public static synchronized String getFormatRemainTime(long seconds) {
        int day = (int) seconds / (24 * 3600);

        String moreDay = "";

        if (day > 0) {
            moreDay = day + "日";
        }
        // Load calendar using the local default Time Zone
        Calendar calendar = Calendar.getInstance();
        // Get current Time Zone offset
        int offset = calendar.getTimeZone().getRawOffset();

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        date.setTime((seconds) * 1000 - offset);

        return moreDay + sdf.format(date);
    }

    public static JalrodexCountDownTimer getInstance() {
        if (mDowntimer == null) {
            mDowntimer = new JalrodexCountDownTimer(millisInFuture, countDownInterval);
        }
        return mDowntimer;
    }

    /**
     * 获取已经倒计时的时间
     */
    public long getFinishedSecond() {
        // The result is in milliseconds: the one-day length minus the value stored by the last
        // onTick. Before any tick that field is 0, so the full 86400000 is returned.
        return millisInFuture - mMillisUntilFinished;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mMillisUntilFinished = millisUntilFinished;
        // An explicit iterator is used so that entry.setValue can update each count in place while
        // the map is walked.
        Iterator<Map.Entry<TextView, Long>> iter = mTextViewTimeMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<TextView, Long> entry = iter.next();
            TextView key = entry.getKey();
            Long val = entry.getValue();

            key.setText(getFormatRemainTime(val));
            // The text shows the count before it is decremented, and the count is clamped at 0, so
            // a view that reaches zero keeps showing 00:00:00.
            entry.setValue(Math.max(val - 1, 0L));
        }
    }

    @Override
    public void onFinish() {
    }

    public void put(TextView view, Long time) {
        mTextViewTimeMap.put(view, time);
    }

    public void stop() {
        cancel();
    }
}
