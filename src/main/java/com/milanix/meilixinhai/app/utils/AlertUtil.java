/*
 * Shows a non-cancelable dialog around a caller-supplied view and, for the register type, tells a
 * SubmitPjListener which of its two buttons was pressed. getInstance builds and shows the dialog
 * at once. setOnSubmintPJListener must therefore be called on the returned object before the user
 * taps a button, because onClick calls the listener with no null check.
 */
package com.milanix.meilixinhai.app.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.utils.listener.SubmitPjListener;

public class AlertUtil implements View.OnClickListener {
    /**
     * Value 1. It is the only type for which the constructor wires btn_sell and btn_buy; other
     * types show the dialog with no click handler attached here.
     */
    private final int REGISTER = 0x001;
    private static int viewType;
    private AlertDialog alertDialog;

    private Context context;
    private SubmitPjListener listener;

    private static AlertUtil alertUtilInstane = null;

    private AlertUtil(Context context, View view, int type) {

        // 视图已有父布局时先移除，才能放入对话框
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        this.context = context;
        AlertDialog.Builder alertBuild = new AlertDialog.Builder(context);
        alertBuild.setView(view);
        alertBuild.setCancelable(false);
        alertDialog = alertBuild.create();
        alertDialog.show();

        switch (type) {
            case REGISTER:

                Button sell = (Button) view.findViewById(R.id.btn_sell);
                Button buy = (Button) view.findViewById(R.id.btn_buy);
                sell.setOnClickListener(this);
                buy.setOnClickListener(this);
                break;

        }
    }

    public static AlertUtil getInstance(Context context, View view, int viewType1) {
        alertUtilInstane = new AlertUtil(context, view, viewType1);
        viewType = viewType1;
        return alertUtilInstane;
    }

    @Override
    public void onClick(View v) {
        // Sell reports 2 and buy reports 1, and the dialog is dismissed before the listener runs.
        switch (v.getId()) {
            case R.id.btn_sell:
                alertDialog.dismiss();
                listener.onsubmit(2);
                break;
            case R.id.btn_buy:
                alertDialog.dismiss();
                listener.onsubmit(1);
                break;
        }
    }

    public void setOnSubmintPJListener(SubmitPjListener listener) {
        this.listener = listener;
    }

}
