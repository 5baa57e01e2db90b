/*
 * Screen that shows the service content and area passed in the launching Intent. It sets the
 * toolbar title by looking up the passed type value among second-level entries fetched through
 * RequestYunFuWuTypeListUtil. Its button opens AddYunFuWuActivity with the same type value.
 * initView creates the request and onDestroy unsubscribes it, so onDestroy relies on initView
 * having run first.
 */
package com.milanix.meilixinhai.app.module.yunfuwu.type.detail;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCommonActivity;
import com.milanix.meilixinhai.app.module.yunfuwu.AddYunFuWuActivity;
import com.milanix.meilixinhai.app.module.yunfuwu.type.RequestYunFuWuTypeListUtil;
import com.milanix.meilixinhai.app.module.yunfuwu.type.bean.YunFuWuTypeListModel;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.InputMethodUtils;
import com.milanix.meilixinhai.app.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class YunFuWuTypeDetailActivity extends BaseCommonActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_area)
    TextView txt_area;
    @BindView(R.id.add_lishi)
    TextView add_lishi;
    /**
     * Holds the "type" extra, which is read by getType's matching and forwarded by the add button.
     */
    private String ServicesType = "";
    /**
     * Created in getType and released in onDestroy.
     */
    private RequestYunFuWuTypeListUtil mTypeRequest;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_yunfuwutype_detail);
    }

    @Override
    public void initView() {
        // The launching Intent must carry extras, because getExtras() returns null when there are
        // none. A missing "type" key leaves ServicesType null, and the equals call in the callback
        // then throws inside its try.
        ServicesType = getIntent().getExtras().getString("type");
        txt_content.setText(getIntent().getExtras().getString("ServiceContent"));
        txt_area.setText(getIntent().getExtras().getString("ServiceArea"));
        // Starts the request before the toolbar is set up, because the title is only applied
        // later, in the asynchronous callback.
        getType(ServicesType);
        initToolbar();
        InputMethodUtils.hide(this);

        add_lishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the same type value under the "type" key.
                Intent intent = new Intent(getContext(), AddYunFuWuActivity.class);
                intent.putExtra("type",ServicesType);
                startActivity(intent);
            }
        });
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Home item gets the same back behaviour as the toolbar navigation icon, and the
        // superclass is still consulted afterwards.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * An entry matches when its Type2Value equals servicesType directly or after
     * NumberUtils.getCount. The title then becomes that entry's Type2Name. For example,
     * servicesType "12" and an entry with Type2Value "12" gives that entry's name. The break only
     * leaves the inner loop, so a match in a later model sets the title again.
     */
    private void getType(final String servicesType) {
        mTypeRequest = new RequestYunFuWuTypeListUtil(this, new ActionCallBack() {
            @Override
            public void actionCallBack(Object obj) {
                // Runs for every callback, including a null result.
                hideProgress();
                if (obj != null) {
                    try {
                        // Unchecked cast: a result that is not a list throws ClassCastException,
                        // which the empty catch absorbs, leaving the title unchanged.
                        List<YunFuWuTypeListModel> list = (ArrayList<YunFuWuTypeListModel>) obj;
                        if (list.size() > 0) {
                            for (YunFuWuTypeListModel model : list) {
                                // A model with a null Type2List throws here, and the catch then
                                // stops the scan of all remaining models.
                                if (model.getType2List().size() > 0) {
                                    for (int i = 0; i < model.getType2List().size(); i++) {
                                        if (servicesType.equals(model.getType2List().get(i).getType2Value()) || servicesType.equals(NumberUtils.getCount(model.getType2List().get(i).getType2Value()))) {
                                            mToolbar.setTitle(model.getType2List().get(i).getType2Name());
                                            break;
                                        }

                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request that getType started, so the callback no longer reaches this
        // destroyed screen.
        mTypeRequest.unSubscribe();
    }
}
