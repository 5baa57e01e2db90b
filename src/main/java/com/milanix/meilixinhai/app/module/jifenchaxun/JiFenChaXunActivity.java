/*
 * Shows a titled screen whose single pager page is a JiFenChaXunFragment built for the "type"
 * string passed in the launching intent. The same string becomes the toolbar title and decides
 * whether the menu's right-hand text links to ShenBaoActivity. The back arrow closes the activity.
 */
package com.milanix.meilixinhai.app.module.jifenchaxun;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import com.milanix.meilixinhai.app.module.news.NewsPagerAdapter;
import com.milanix.meilixinhai.app.module.shenbao.ShenBaoActivity;

import java.util.ArrayList;
import java.util.List;

public class JiFenChaXunActivity extends BaseCustomActivity {

    @BindView(R.id.apptoolbar) Toolbar mToolBar;
    @BindView(R.id.view_pager)  ViewPager mViewPager;
    @BindView(R.id.detail_title) TextView detail_title;//标题
    @BindView(R.id.add) FloatingActionButton add;
    /**
     * Set from the intent in initView before the menu is built, and compared against
     * R.string.jifenact there.
     */
    private String type="";


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_shenbao);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The launching intent must carry extras; getExtras returns null otherwise and this line
        // throws.
        type=getIntent().getExtras().getString("type");
        detail_title.setText(type);

        setSupportActionBar(mToolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The default title is hidden because detail_title already shows type.
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The pager holds exactly one page, so no swiping between pages is possible.
        List<Fragment> fragments = new ArrayList<>();
        JiFenChaXunFragment meFragment = JiFenChaXunFragment.newInstance(type);
        fragments.add(meFragment);
        mViewPager.setAdapter(new NewsPagerAdapter(getBaseFragmentManager(),fragments));

    }

    @Override
    public void initPresenter() {


    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dengjiright_menu, menu);
        MenuItem switchItem = menu.findItem(R.id.action_item);
        TextView txt_right = (TextView) switchItem.getActionView().findViewById(R.id.txt_right);
        // Only when type equals the jifenact string does the right text get a label and open the
        // award application screen; for any other type it keeps the layout's text and does nothing
        // on tap.
        if (TextUtils.equals(type,getString(R.string.jifenact))){
            txt_right.setText(getString(R.string.jiangxiangshenbao));
            txt_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ShenBaoActivity.class);
                    intent.putExtra("title",getString(R.string.jiangxiangshenbao));
                    startActivity(intent);
                }
            });

        }
        // Returning true makes the inflated menu visible.
        return true;
    }

}
