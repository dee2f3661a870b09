/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.OptionsPickerView): instead of the
 * wheels, an AlertDialog with the title and the first-level options as a single-choice list (the
 * caller passes no second or third level). The row set by setSelectOptions starts checked; tapping
 * a row checks it, "确定" calls the select listener with the checked index (the absent levels
 * report 0, as the hidden wheels do) and "取消" closes without calling it.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;

public class OptionsPickerView<T> {
    private final Context context;
    private ArrayList<T> options1Items;
    private String title;
    private int selectedOption1;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
            ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The wheels loop round; a list has no wheel, so nothing changes. */
    public void setCyclic(boolean cyclic) {
    }

    public void setSelectOptions(int option1) {
        selectedOption1 = option1;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        CharSequence[] texts = new CharSequence[options1Items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = options1Items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(texts, selectedOption1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedOption1 = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (optionsSelectListener != null) {
                            optionsSelectListener.onOptionsSelect(selectedOption1, 0, 0);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
