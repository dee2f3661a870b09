/*
 * Singleton that builds a one-column OptionsPickerView from a list of strings and writes the
 * chosen text into a given TextView. getOptions creates the picker, so it has to run before
 * showPvOptions. Each call replaces the picker and refills the shared item list.
 */
package com.jalrodex.financial.client.util;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

public class DropDownChoiseUtils {
    private static DropDownChoiseUtils dropDownChoiseUtils;
    private static Activity mContent;
    private ArrayList<String> mDatas;
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    OptionsPickerView pvOptions;

    public static DropDownChoiseUtils getInstance() {
        if (dropDownChoiseUtils == null) {
            synchronized (DropDownChoiseUtils.class) {
                if (dropDownChoiseUtils == null) {
                    dropDownChoiseUtils = new DropDownChoiseUtils();
                }
            }
        }
        return dropDownChoiseUtils;
    }

    public void getOptions(Context content, ArrayList<String> data, final TextView textView, String title) {
        pvOptions = new OptionsPickerView(content);
        options1Items.clear();
        for (int i = 0; i < data.size(); i++) {
            // Each string becomes a ProvinceBean whose id is its index; the other fields are
            // fixed.
            options1Items.add(new ProvinceBean(i, data.get(i), null, "其他数据"));
        }
        pvOptions.setPicker(options1Items, null, null, true);
        pvOptions.setTitle(title);
        pvOptions.setCyclic(false);
        // Index 1, the second entry, starts selected.
        pvOptions.setSelectOptions(1);
        // 选中后把选项文字显示到 textView 上
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes options1Items, which the next getOptions call clears and
                // refills.
                String pickerViewText = options1Items.get(options1).getPickerViewText();
                textView.setText(pickerViewText);
            }
        });
    }

    public void showPvOptions() {
        pvOptions.show();
    }
}
