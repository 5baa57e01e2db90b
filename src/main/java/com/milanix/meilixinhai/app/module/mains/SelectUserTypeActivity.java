/*
 * Lets the user pick between two registration forms. Tapping txt_jumin opens AddJZDengJiActivity
 * and tapping txt_getihu opens AddJYDengJiActivity. Before either form starts, a static callback
 * is installed on that form class, and the callback finishes this screen when the form reports the
 * string "1". The value stored under "ShenHeStatusString" is passed along as the "rightTxt" extra.
 * initView sets up the toolbar and then the click listeners, and onDestroy clears both static
 * callbacks.
 */
package com.milanix.meilixinhai.app.module.mains;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.module.dengji.AddJZDengJiActivity;
import com.milanix.meilixinhai.app.module.jingying.AddJYDengJiActivity;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.SPUtils;

public class SelectUserTypeActivity extends BaseCustomActivity implements View.OnClickListener{
    /**
     * SelectUserTypeActivity_ViewBinding writes these fields directly by id, so they must stay
     * non-private and are null until binding has run.
     */
    @BindView(R.id.apptoolbar)
    Toolbar mToolBar;
    @BindView(R.id.txt_jumin)
    TextView txt_jumin;
    @BindView(R.id.txt_getihu) TextView txt_getihu;
    @Override
    public void initContentView() {
        // The layout must contain apptoolbar, txt_jumin and txt_getihu, because the binding
        // requires all three and fails if any is missing.
        setContentView(R.layout.activity_select_usertype);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        // Both branches follow the same steps and differ only in the form class they open.
        if (v.getId() == R.id.txt_jumin){
            Intent intent = new Intent(getContext(), AddJZDengJiActivity.class);
            // The callback is stored on the form class, not on the Intent, so each click replaces
            // whatever callback was set before. It is installed before startActivity so that it is
            // in place by the time the form can report back.
            AddJZDengJiActivity.setActionCallBack(new ActionCallBack() {
                @Override
                public void actionCallBack(Object obj) {
                    // Only the exact String "1" closes this screen. For example, null, the Integer
                    // 1 or the String "2" are all ignored and leave the user here.
                    if (obj != null && obj instanceof String && TextUtils.equals((String) obj ,"1")){
                        SelectUserTypeActivity.this.finish();
                    }
                }
            });
            // The value is read on every click, so the form always gets the latest stored value,
            // or "" when the key has never been written.
            String shenHeStatusString = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "ShenHeStatusString", "");

            intent.putExtra("rightTxt",shenHeStatusString);
            startActivity(intent);
        }else if (v.getId() == R.id.txt_getihu){
            Intent intent = new Intent(getContext(), AddJYDengJiActivity.class);
            AddJYDengJiActivity.setActionCallBack(new ActionCallBack() {
                @Override
                public void actionCallBack(Object obj) {
                    if (obj != null && obj instanceof String && TextUtils.equals((String) obj ,"1")){
                        SelectUserTypeActivity.this.finish();
                    }
                }
            });
            String shenHeStatusString = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "ShenHeStatusString", "");
            intent.putExtra("rightTxt",shenHeStatusString);
            startActivity(intent);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mToolBar.setTitle(getString(R.string.selecttype));
        //指定NavigationIcon的drawable资源
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        //指定NavigationIcon点击事件
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This runs after the toolbar is set up, and both text views share this activity as their
        // single listener, which dispatches by view id in onClick.
        initClick();
    }

    private void initClick() {
        txt_jumin.setOnClickListener(this);
        txt_getihu.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The forms' static callbacks hold this screen: they go with it.
        AddJZDengJiActivity.setActionCallBack(null);
        AddJYDengJiActivity.setActionCallBack(null);
        super.onDestroy();
    }
}
