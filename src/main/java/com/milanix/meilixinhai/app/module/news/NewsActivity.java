/*
 * Hosts a single NewsFragment in a ViewPager, titled by the "title" extra that the launching
 * intent must carry. The title string does two jobs: it is shown in the detail_title text view and
 * handed to NewsFragment as its type, which picks the news category to request. The options menu
 * gives its right-hand text an action only when the title equals the jifenact string. That action
 * opens ShenBaoActivity with the jiangxiangshenbao string as its own title.
 */
package com.milanix.meilixinhai.app.module.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.module.shenbao.ShenBaoActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity  extends BaseCustomActivity {
    @BindView(R.id.apptoolbar)
    Toolbar mToolBar;
    @BindView(R.id.detail_title)
    TextView detail_title;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private String title;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_news);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getExtras() must be non-null. A missing "title" key gives a null title, which matches
        // none of NewsFragment's type strings, so its request carries no NewsType.
        title = getIntent().getExtras().getString("title");
        detail_title.setText(title);
        setSupportActionBar(mToolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The built-in action bar title is hidden because the title is shown in detail_title
            // instead.
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsActivity.this.finish();
            }
        });

        List<Fragment> fragments = new ArrayList<>();

        NewsFragment meFragment = NewsFragment.newInstance(title);
        fragments.add(meFragment);
        mViewPager.setAdapter(new NewsPagerAdapter(getBaseFragmentManager(), fragments));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu ) {

        getMenuInflater().inflate(R.menu.dengjiright_menu ,menu);
        MenuItem switchItem = menu.findItem(R.id.action_item );
        TextView txt_right = (TextView) switchItem.getActionView().findViewById(R.id.txt_right);
        // For any other title the menu's text view keeps its layout text and gets no click
        // listener. Returning true still shows the menu.
        if(TextUtils.equals(title,getString(R.string.jifenact))){
            txt_right.setText(getString(R.string.jiangxiangshenbao));
            txt_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext() , ShenBaoActivity.class);
                    intent.putExtra("title" , getString(R.string.jiangxiangshenbao));
                    startActivity(intent);
                }
            });
        }
        return true;
    }

}
