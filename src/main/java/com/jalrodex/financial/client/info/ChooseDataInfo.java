package com.jalrodex.financial.client.info;

/**
 * One row of the popup chooser: its title and whether it is the checked one.
 */
public class ChooseDataInfo {

    private String title;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }
}
