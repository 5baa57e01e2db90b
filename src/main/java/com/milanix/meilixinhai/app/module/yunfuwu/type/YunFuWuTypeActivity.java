/*
 * Shows the service categories as an expandable list: each top-level category is a group, and its
 * subtypes are the children. initView sets up the toolbar, hides the keyboard, and starts the
 * fetch through RequestYunFuWuTypeListUtil. The fetch callback turns each YunFuWuTypeListModel
 * into a CollocationPackageBean, installs a CollocationListAdapter, and expands every group.
 * onDestroy cancels the fetch, and the add_lishi text opens YunFuWuActivity.
 */
package com.milanix.meilixinhai.app.module.yunfuwu.type;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCommonActivity;
import com.milanix.meilixinhai.app.module.yunfuwu.YunFuWuActivity;
import com.milanix.meilixinhai.app.module.yunfuwu.type.adapter.CollocationListAdapter;
import com.milanix.meilixinhai.app.module.yunfuwu.type.bean.CollocationPackageBean;
import com.milanix.meilixinhai.app.module.yunfuwu.type.bean.YunFuWuTypeListModel;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.InputMethodUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class YunFuWuTypeActivity extends BaseCommonActivity {
 
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.add_lishi)
    TextView add_lishi;

    @BindView(R.id.elv_collocation)
    ExpandableListView elv_collocation;
    
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_yunfuwutype);
    }
    
    @Override
    public void initView() {
        initToolbar();
        InputMethodUtils.hide(this);
        getData();

        // Opens YunFuWuActivity on top of this screen, which stays in the back stack.
        add_lishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), YunFuWuActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);// 设置返回键
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    public void initPresenter() {
        
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item also goes back, and the event is still passed to super afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilt from scratch on each non-empty result, so earlier groups never carry over.
     */
    private List<CollocationPackageBean> collocationList;
    private RequestYunFuWuTypeListUtil mTypeRequest;


    private void getData() {
        mTypeRequest = new RequestYunFuWuTypeListUtil(this, new ActionCallBack() {
            @Override
            public void actionCallBack(Object object) {
                // Called before any check, so the progress display is cleared for null, error and
                // empty results alike.
                hideProgress();
                if (object == null) {
                    return;
                }
                try {
                    // The util sends false on errors, so this cast throws ClassCastException in
                    // that case, and the catch shows the failure toast.
                    List<YunFuWuTypeListModel> list = (ArrayList<YunFuWuTypeListModel>) object;
                    // An empty list leaves whatever adapter is already installed untouched.
                    if (list.size() > 0) {
                        collocationList = new ArrayList<>();
                        for (YunFuWuTypeListModel typeListModel : list) {
                            CollocationPackageBean collocationPackageBean = new CollocationPackageBean();
                            collocationPackageBean.setName(typeListModel.getType1Name());
                            // Both amounts are fixed at zero; only the name and the children come
                            // from the category.
                            collocationPackageBean.setTotalPrice(new BigDecimal(0));
                            collocationPackageBean.setDiscountFee(new BigDecimal(0));
                            // A category with no subtypes gets no child list at all. A null
                            // subtype list throws, and the catch fails the whole load with the
                            // toast.
                            if(typeListModel.getType2List().size()>0){
                                List<CollocationPackageBean.CollocationSkuBean> goodsList_1 = new ArrayList<>();
                                for (int i = 0; i<typeListModel.getType2List().size();i++){
                                    // Each subtype's six values are passed in this order: name,
                                    // value, service content, company name, area and note.
                                    goodsList_1.add(new CollocationPackageBean.CollocationSkuBean(typeListModel.getType2List().get(i).getType2Name(),typeListModel.getType2List().get(i).getType2Value(),
                                            typeListModel.getType2List().get(i).getServiceContent(),
                                            typeListModel.getType2List().get(i).getServiceCompanyName(),
                                            typeListModel.getType2List().get(i).getServiceArea(),
                                            typeListModel.getType2List().get(i).getNote()));
                                }
                                collocationPackageBean.setCollocationSkuDoList(goodsList_1);

                            }
                            collocationList.add(collocationPackageBean);
                        }
                        elv_collocation.setAdapter(new CollocationListAdapter(getContext(), elv_collocation,collocationList));
                        // The loop bound is list.size(), which equals the group count because each
                        // category adds exactly one group. For example, 3 categories expand groups
                        // 0, 1 and 2.
                        for(int i =0; i < list.size(); i++){
                            elv_collocation.expandGroup(i);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showShort("获取云服务类型失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late response from reaching the callback after this screen's views
        // are gone.
        mTypeRequest.unSubscribe();
    }

    /**
     * Builds two fixed groups with set prices and empty child lists. The indices 0 and 1 expanded
     * below match the two groups added.
     */
    private void initTestData(){
        collocationList = new ArrayList<>();

        CollocationPackageBean collocation_1 = new CollocationPackageBean();
        CollocationPackageBean collocation_2 = new CollocationPackageBean();

        collocation_1.setTotalPrice(new BigDecimal(897));
        collocation_1.setDiscountFee(new BigDecimal(20));
        collocation_1.setName("818国货套餐3");
        List<CollocationPackageBean.CollocationSkuBean> goodsList_1 = new ArrayList<>();
        collocation_1.setCollocationSkuDoList(goodsList_1);

        collocation_2.setTotalPrice(new BigDecimal(1034));
        collocation_2.setDiscountFee(new BigDecimal(26));
        collocation_2.setName("超值套餐");
        List<CollocationPackageBean.CollocationSkuBean> goodsList_2 = new ArrayList<>();
        collocation_2.setCollocationSkuDoList(goodsList_2);

        collocationList.add(collocation_1);
        collocationList.add(collocation_2);

        elv_collocation.setAdapter(new CollocationListAdapter(this, elv_collocation,collocationList));
        elv_collocation.expandGroup(0);
        elv_collocation.expandGroup(1);
    }
}
