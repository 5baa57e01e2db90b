/*
 * Builds a three-column grid with one cell per entry in TYPES. Every cell uses the launcher icon
 * and its category's string as the label. A tap opens ShiJianActivity with the tapped cell's label
 * as the title extra. The page title itself comes from the incoming "title" extra.
 */
package com.milanix.meilixinhai.app.module.news.shijian;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.module.mains.adapter.GridAdapter;
import com.milanix.meilixinhai.app.module.mains.model.GridInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 实践：十个分类的宫格，点一个分类打开 ShiJianActivity，"title" 为分类名（ShiJianFragment 按它取 PublishType）。
 */
public class ShiJianGridActivity extends BaseCustomActivity {
    /**
     * The order of this array is the order of the grid cells.
     */
    private static final int[] TYPES = {R.string.yunfuwu, R.string.weizhisheng, R.string.weixiusheng,
            R.string.weiwenhua, R.string.weizhiyuan, R.string.weibangyang, R.string.weijifen,
            R.string.weishengtai, R.string.weijiafeng, R.string.weilianmeng};

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_shijian_grid);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.detail_title)).setText(getIntent().getStringExtra("title"));
        Toolbar toolbar = (Toolbar) findViewById(R.id.apptoolbar);
        // The back arrow only closes this page.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        List<GridInfo> list = new ArrayList<>();
        for (int type : TYPES) {
            list.add(new GridInfo(R.mipmap.ic_launcher, getString(type)));
        }
        RecyclerView grid = (RecyclerView) findViewById(R.id.shijian_grid);
        // Three columns put the ten entries into rows of 3, 3, 3 and 1.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new GridAdapter(this, R.layout.shijian_grid_item, list));
        grid.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ShiJianActivity.class);
                // The extra is the localized label read back from the adapter's data at the tapped
                // position, not the resource id.
                intent.putExtra("title", ((GridInfo) adapter.getData().get(position)).getName());
                startActivity(intent);
            }
        });
    }
}
