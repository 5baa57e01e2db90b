/*
 * Shows the seller's business addresses in a RecyclerView and opens AddAddressActivity to add or
 * edit one. The first list comes from the "lists" intent extra. Later lists come from a fresh
 * server fetch, which the actionCallBack field starts when it is handed Boolean true; that
 * callback is registered with AddAddressActivity before each launch. A static callback set through
 * setActionCallBack is told true after each successful refetch. The toolbar's add item opens the
 * add screen only while fewer than three addresses are loaded.
 */
package com.milanix.meilixinhai.app.module.seller.manage.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.entities.BussinessAddressId;
import com.milanix.meilixinhai.app.module.seller.manage.RequestBussinessAddressIdUtil;
import com.milanix.meilixinhai.app.module.seller.manage.adapter.AddressListAdapter;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseCustomActivity implements Toolbar.OnMenuItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.address_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_address_list)
    TextView no_address_list;
    private ArrayList<BussinessAddressId> mBussinessAddressIdList=null;
    BaseQuickAdapter baseQuickAdapter;
    /**
     * Static, so it is shared by all instances and outlives this activity until it is replaced.
     */
    private static ActionCallBack detailactionCallBack=null;
    private ActionCallBack actionCallBack= new ActionCallBack() {
        @Override
        public void actionCallBack(Object obj) {
            // Anything other than Boolean true is ignored, so only true triggers a reload.
            if(obj!=null && obj instanceof Boolean){
                if((Boolean)obj){
                    new RequestBussinessAddressIdUtil(getContext(), new ActionCallBack() {
                        @Override
                        public void actionCallBack(Object obj) {
                            if(obj!=null){
                                try{
                                    // A cast failure here is caught and discarded, leaving the
                                    // shown list unchanged.
                                    ArrayList<BussinessAddressId> bussinessAddressIdList=(ArrayList<BussinessAddressId>)obj;
                                    if(bussinessAddressIdList!=null){
                                        if(detailactionCallBack!=null){
                                            detailactionCallBack.actionCallBack(true);
                                        }
                                        mBussinessAddressIdList=bussinessAddressIdList;
                                        no_address_list.setVisibility(View.GONE);
                                        // setNewData replaces the adapter's data, so the refetched
                                        // list takes the place of whatever was shown.
                                        baseQuickAdapter.setNewData(mBussinessAddressIdList);
                                        // The adapter is set here too, because initRecyclerView
                                        // attaches it only when the intent carried a list.
                                        recyclerView.setAdapter(baseQuickAdapter);
                                    }
                                }catch (Exception es){
                                    es.getLocalizedMessage();
                                }
                            }
                        }
                    });
                }
            }
        }
    };
    public static void setActionCallBack(ActionCallBack actionCallBack){
        detailactionCallBack=actionCallBack;
    }
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_address_list);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        initRecyclerView();
    }

    @Override
    public void initPresenter() {

    }
    private void initToolbar(){
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbar.inflateMenu(R.menu.add_menu);
        mToolbar.setOnMenuItemClickListener(this);
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(item.getItemId()==R.id.add){
            // With three or more addresses loaded, a confirm dialog appears in place of the add
            // screen; a null list counts as fewer than three.
            if(mBussinessAddressIdList!=null && mBussinessAddressIdList.size()>=3){
              showConfirmDialog(getContext().getResources().getString(R.string.addressneedfufei), new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      hideConfirmDialog();
                      //跳转支付页面
                      ToastUtil.showShort("跳转支付页面");
                  }
              });
            }else{
                // Registering the callback before each launch is what lets the add screen trigger
                // the refetch above.
                AddAddressActivity.setActionCallBack(actionCallBack);
                startActivity(new Intent(getApplicationContext(), AddAddressActivity.class));
            }

        }
        // Returning false leaves the menu event unconsumed.
        return false;
    }
    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if(getIntent()!=null){
            // Null when the extra is absent, which the branch below treats as having no addresses.
            mBussinessAddressIdList=getIntent().getParcelableArrayListExtra("lists");
        }
        // The adapter starts empty and is filled from the intent list only below, so the intent
        // path and the refetch path both go through it.
        baseQuickAdapter= new AddressListAdapter(R.layout.activity_address_item,new ArrayList<BussinessAddressId>());
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddAddressActivity.setActionCallBack(actionCallBack);
                // Reads the adapter's current data, so a tap after a refetch opens the refreshed
                // entry.
                List<BussinessAddressId> list = adapter.getData();
                Intent intent = new Intent(AddressListActivity.this.getContext(), AddAddressActivity.class);
                intent.putExtra("BussinessAddressId", list.get(position));
                startActivity(intent);
            }
        });
        // A non-null but empty list still takes this branch, so the empty label is shown only when
        // the extra was missing.
        if(mBussinessAddressIdList!=null){
            baseQuickAdapter.addData(mBussinessAddressIdList);
            recyclerView.setAdapter(baseQuickAdapter);
        }else{
            no_address_list.setVisibility(View.VISIBLE);
        }

    }
}
