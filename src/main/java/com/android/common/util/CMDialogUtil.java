/*
 * Builds and shows centred dialogs from layout resources, plus progress dialogs and a prompt. Each
 * custom builder follows the same steps. It creates a Dialog with the same theme, inflates a
 * layout and centres the window. It then sets the cancel rules, fills the title and button texts
 * and wires the click handlers, and only then sets the content view and shows the dialog. Button
 * handlers capture the final dialog and flags: when cancelable is true a click dismisses first,
 * then the caller's listener runs. The short showConfirmDialog, showPromptDialog and six-argument
 * showDialog overloads all end in the nine-argument showDialog, which sets the cancel-button rules
 * and default labels.
 */
package com.android.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.R;

/**
 * Only static helpers and a log tag, so it keeps no dialog between calls; callers hold on to any
 * returned Dialog themselves if they need to close it later.
 */
public class CMDialogUtil {

    /**
     * Log tag for the CMLog.d calls in showConfirmDialog and showPromptDialog.
     */
    private static final String TAG = "CMDialogUtil";

    /**
     * Does nothing for a null dialog or one that is not showing; otherwise it calls dismiss and
     * then cancel on it.
     */
    public static void destoryDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * Two-button dialog on the new layout that returns nothing, so it closes only through its
     * button handlers, the back key or an outside touch, as cancelable allows. It follows the same
     * steps as the nine-argument showDialog but has no styling for long cancel labels.
     */
    public static void showAppUpdateDialog(Activity activity, String title, String content,
                                           final View.OnClickListener okButtonListener, final View.OnClickListener cancleButtonListener,
                                           final boolean showCancelButton, final boolean cancelable, String okText, String cancelText) {
        final Dialog mDialog = new Dialog(activity, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.jalrodex_new_nomal_dialog, null);
        // Edits the window's own attribute object in place, so the dialog sits at the centre with
        // no x or y offset.
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.CENTER;
        mDialog.onWindowAttributesChanged(params);
        // setCanceledOnTouchOutside(true) also turns cancelability on, so setCancelable must come
        // after it; otherwise cancelable=false would be overridden and outside touches or the back
        // key could still close the dialog.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(cancelable);

        TextView messageTv = (TextView) layout.findViewById(R.id.dialog_title);
        final TextView contentTv = (TextView) layout.findViewById(R.id.dialog_content);
        final TextView cancelButton = (TextView) layout
                .findViewById(R.id.dialog_cancel_button);
        final TextView okButton = (TextView) layout.findViewById(R.id.dialog_ok_button);
        // A null or empty title leaves the title text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            messageTv.setText(title);
        }
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        contentTv.setText(content);
        // With the cancel button gone, the OK button switches to the background drawable meant for
        // a single button.
        if (!showCancelButton) {
            cancelButton.setVisibility(View.GONE);
            okButton.setBackgroundResource(R.drawable.jalrodex_new_dialog_single_ok_button_bg);
        }
        // When cancelable is false the click does not dismiss, but the caller's listener still
        // runs, so the dialog stays open after the callback.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                if (cancleButtonListener != null)
                    cancleButtonListener.onClick(v);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                if (okButtonListener != null)
                    okButtonListener.onClick(v);
            }
        });

        // The content view is attached only after every view is filled and wired, and just before
        // show.
        mDialog.setContentView(layout);
        mDialog.show();

    }

    /**
     * Delegates to the six-argument showDialog with isCancel true, which shows the cancel button
     * on a cancelable dialog; the value returned here is null.
     */
    public static AlertDialog showConfirmDialog(Activity activity, String title,
                                                String content, OnClickListener okButtonListener,
                                                OnClickListener cancelButtonListener, String buttonText,
                                                boolean isCancel) {

        showDialog(activity, title, content, okButtonListener, cancelButtonListener, true);
        return null;
    }

    /**
     * Logs the activity's simple class name and that name's hashCode, then shows an OK/cancel
     * dialog with no cancel callback.
     */
    public static void showConfirmDialog(Activity activity, String title,
                                         String content, OnClickListener okButtonListener) {
        String activityName = activity.getClass().getSimpleName();
        CMLog.d(TAG, "activityName=" + activityName + "  hashCode=" + activityName.hashCode());
        showDialog(activity, title, content, okButtonListener, null, true);
    }


    /**
     * Shows a dialog built from a different layout, with two text fields, an extra clickable text
     * and OK/cancel buttons, and returns it so the caller can dismiss it later. An empty title
     * keeps the layout's own title.
     */
    public static Dialog showDialog(Activity activity, String title,
                                    final OnClickListener okButtonListener, final OnClickListener textButtonListener, final boolean cancelable,
                                    String okText, String context1Text, String context2Text) {
        final Dialog mDialog = new Dialog(activity, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.jalrodex_nomal_dialog, null);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.CENTER;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(cancelable);

        TextView messageTv = (TextView) layout.findViewById(R.id.dialog_title);
        final TextView okButton = (TextView) layout.findViewById(R.id.dialog_ok_button);

        // Both text fields are filled unconditionally, so a null text shows as blank.
        final TextView context1 = (TextView) layout.findViewById(R.id.context_1);
        final TextView context2 = (TextView) layout.findViewById(R.id.context_2);
        final TextView clickTextView = (TextView) layout.findViewById(R.id.textview_click);
        final TextView cancelButton = (TextView) layout
                .findViewById(R.id.dialog_cancel_button);
        if (!TextUtils.isEmpty(title)) {
            messageTv.setText(title);
        }
        okButton.setText(okText);
        context1.setText(context1Text);
        context2.setText(context2Text);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                if (okButtonListener != null)
                    okButtonListener.onClick(v);
            }
        });

        // The clickable text uses the same order as the OK button: it dismisses if the dialog is
        // cancelable, then runs its own listener.
        clickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                if (textButtonListener != null)
                    textButtonListener.onClick(v);
            }
        });

        // The cancel button only dismisses, and only when cancelable is true; no caller listener
        // is told about the click.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    mDialog.dismiss();
                }
            }
        });

        mDialog.setContentView(layout);
        mDialog.show();
        return mDialog;
    }

    /**
     * isCancel only decides whether the cancel button appears; the dialog is always cancelable and
     * gets the fixed OK and cancel labels.
     */
    public static void showDialog(Activity activity, String title,
                                  String content, OnClickListener okButtonListener,
                                  OnClickListener cancelButtonListener, boolean isCancel) {
        showDialog(activity, title, content, okButtonListener, cancelButtonListener, isCancel, true, "确定", "取消");
    }


    /**
     * Main builder that the shorter overloads end in. It uses the same flow as showAppUpdateDialog
     * and adds styling for long cancel labels.
     */
    public static void showDialog(Activity activity, String title,
                                  String content, final OnClickListener okButtonListener,
                                  final OnClickListener cancleButtonListener, final boolean showCancelButton, final boolean cancelable, String okText, String cancelText) {
        final Dialog mDialog = new Dialog(activity, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.jalrodex_new_nomal_dialog, null);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.CENTER;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(cancelable);

        TextView messageTv = (TextView) layout.findViewById(R.id.dialog_title);
        final TextView contentTv = (TextView) layout.findViewById(R.id.dialog_content);
        final TextView cancelButton = (TextView) layout
                .findViewById(R.id.dialog_cancel_button);
        final TextView okButton = (TextView) layout.findViewById(R.id.dialog_ok_button);

        // The cancel label must be non-null. A label longer than four characters (five, say) gets
        // 11sp text and the normal cancel background; a label of four or fewer keeps the layout's
        // size and background.
        if (cancelText.length() > 4) {
            cancelButton.setTextSize(11);
            cancelButton.setBackgroundResource(R.drawable.jalrodex_new_dialog_cancel_button_nomal);
        }

        if (!TextUtils.isEmpty(title)) {
            messageTv.setText(title);
        }

        okButton.setText(okText);
        cancelButton.setText(cancelText);
        contentTv.setText(content);
        if (!showCancelButton) {
            cancelButton.setVisibility(View.GONE);
            okButton.setBackgroundResource(R.drawable.jalrodex_new_dialog_single_ok_button_bg);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                if (cancleButtonListener != null)
                    cancleButtonListener.onClick(v);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                if (okButtonListener != null)
                    okButtonListener.onClick(v);
            }
        });

        mDialog.setContentView(layout);
        mDialog.show();

    }

    /**
     * Variant on the layout with no content text: it has only a title and two buttons, and it
     * returns the dialog. Unlike showDialog, hiding the cancel button here does not change the OK
     * button's background.
     */
    public static Dialog showDialogNew(Activity activity, String title,
                                       final OnClickListener okButtonListener,
                                       final OnClickListener cancleButtonListener, final boolean showCancelButton,
                                       final boolean cancelable,
                                       String okText,
                                       String cancelText) {
        final Dialog mDialog = new Dialog(activity, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.jalrodex_new_nomal_dialog_new, null);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.CENTER;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(cancelable);

        TextView messageTv = (TextView) layout.findViewById(R.id.dialog_title);


        final TextView cancelButton = (TextView) layout
                .findViewById(R.id.dialog_cancel_button);
        final TextView okButton = (TextView) layout.findViewById(R.id.dialog_ok_button);


        if (!TextUtils.isEmpty(title)) {
            messageTv.setText(title);
        }
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        if (!showCancelButton) {
            cancelButton.setVisibility(View.GONE);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                if (cancleButtonListener != null)
                    cancleButtonListener.onClick(v);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                if (okButtonListener != null)
                    okButtonListener.onClick(v);
            }
        });

        mDialog.setContentView(layout);
        mDialog.show();

        return mDialog;
    }

    /**
     * One-button variant: the title and OK text are set, the cancel view keeps the text from its
     * layout, and the dialog is returned.
     */
    public static Dialog showDialogNewOne(Activity activity, final String dialogTitle,
                                          final OnClickListener okButtonListener, final boolean cancelable,
                                          String okText) {
        final Dialog mDialog = new Dialog(activity, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.jalrodex_new_nomal_dialog_one, null);
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.CENTER;
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(cancelable);

        TextView title = (TextView) layout.findViewById(R.id.dialog_title);
        final TextView okButton = (TextView) layout.findViewById(R.id.dialog_ok_button);
        final TextView cancelButton = (TextView) layout
                .findViewById(R.id.dialog_cancel_button);

        if (!TextUtils.isEmpty(dialogTitle)) {
            title.setText(dialogTitle);
        }
        okButton.setText(okText);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                if (okButtonListener != null)
                    okButtonListener.onClick(v);
            }
        });
        // The cancel view has no caller callback. Besides the cancelable case, it also dismisses
        // for a title that exactly equals the given string, even when cancelable is false. The
        // match uses equals, so a null title never matches.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    mDialog.dismiss();
                }
                // 自动投标关闭成功时总是关闭对话框
                if ("自动投标关闭成功".equals(dialogTitle)) {
                    mDialog.dismiss();
                }
            }
        });
        mDialog.setContentView(layout);
        mDialog.show();

        return mDialog;
    }

    /**
     * Returns null when activity is null, so callers must check the result. The true argument
     * makes the progress indicator indeterminate. An outside touch never cancels it, while
     * cancelling with the back key follows the flag.
     */
    public static ProgressDialog showProgressDialog(Activity activity, String message,
                                                    boolean cancelable) {
        ProgressDialog pd = null;
        if (activity != null) {
            pd = ProgressDialog.show(activity, null, message, true, cancelable);
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(cancelable);
        }
        return pd;
    }

    /**
     * Prompt whose OK button does not finish the activity.
     */
    public static void showPromptDialog(Activity activity, String message) {
        showPromptDialog(activity, message, false);
    }

    /**
     * Shows a prompt with a fixed title and a single OK button; passing false hides the cancel
     * button while the dialog stays cancelable. OK dismisses the dialog, then finishes the
     * activity only when isOKfinish is true and activity is non-null.
     */
    public static void showPromptDialog(final Activity activity, String message,
                                        final boolean isOKfinish) {
        // The default keeps the log line from dereferencing a null activity.
        String activityName = "";
        if (activity != null) {
            activityName = activity.getClass().getSimpleName();
        }
        CMLog.d(TAG, "activityName=" + activityName + "  hashCode=" + activityName.hashCode());
        showDialog(activity, "提示", message, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && isOKfinish) {
                    activity.finish();
                }
            }
        }, null, false);
    }
}
