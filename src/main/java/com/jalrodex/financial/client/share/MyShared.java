/*
 * Stores one string and one int in the private preferences file "ordId", under the keys "info" and
 * "value", and reads them back as a map. saveInfo overwrites both values and commits
 * synchronously, returning whether the write succeeded. getInfo returns an empty string and 0 for
 * values never saved. clearAll erases every key in that file.
 */
package com.jalrodex.financial.client.share;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MyShared {
    private Context context;

    public MyShared(Context context) {
        this.context = context;
    }

    public boolean saveInfo(String str, int value) {
        SharedPreferences.Editor sp = context.getSharedPreferences("ordId", Context.MODE_PRIVATE).edit();
        sp.putString("info", str);
        sp.putInt("value", value);
        return sp.commit();
    }

    public Map<String, Object> getInfo() {
        SharedPreferences sp = context.getSharedPreferences("ordId", Context.MODE_PRIVATE);
        Map<String, Object> info = new HashMap<String, Object>();
        String strInfo = sp.getString("info", "");
        int value = sp.getInt("value", 0);
        info.put("info", strInfo);
        info.put("value", value);
        return info;
    }

    public void clearAll() {

        SharedPreferences.Editor sp = context.getSharedPreferences("ordId", Context.MODE_PRIVATE).edit();
        sp.clear();
        sp.commit();
    }
}
