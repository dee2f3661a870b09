package com.jalrodex.financial.client.util;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One item of the option picker: id, name (the text shown), description and other data.
 */
public class ProvinceBean implements IPickerViewData {
    private long id;
    private String name;
    private String description;
    private String others;

    public ProvinceBean(long id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    /**
     * The text the picker shows for this item: its name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
