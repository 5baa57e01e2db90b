/*
 * Builds the home page: tiles that mostly run the drawer's own menu items, a five-cell grid of
 * other screens, and a banner loaded from the network. initView wires every tile to onClick, fills
 * the grid, and then starts the banner request. The reply arrives on the main thread; it replaces
 * mBannerList and feeds the banner's images and titles, so banner taps index back into a list
 * built in the same order. The request's Subscription is kept so onDestroyView can cancel it.
 */
package com.milanix.meilixinhai.app.module.mains;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.app.abby.xbanner.XBanner;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseFragment;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.LunBoAdsUrlInfo;
import com.milanix.meilixinhai.app.module.bianming.BianMingActivity;
import com.milanix.meilixinhai.app.module.jifenxingdong.JiFenXingDongActivity;
import com.milanix.meilixinhai.app.module.mains.adapter.GridAdapter;
import com.milanix.meilixinhai.app.module.mains.lunbo.LunBoDetailsActivity;
import com.milanix.meilixinhai.app.module.mains.model.GridInfo;
import com.milanix.meilixinhai.app.module.me.CalendarActivity;
import com.milanix.meilixinhai.app.module.me.UserInfoActivity;
import com.milanix.meilixinhai.app.module.me.ZxingActivity;
import com.milanix.meilixinhai.app.module.news_details.NewsDetailsHtmlActivity;
import com.milanix.meilixinhai.app.module.yunfuwu.type.YunFuWuTypeActivity;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页：轮播图、与抽屉菜单相同的入口，以及抽屉里没有的页面的宫格。
 */
public class ShouYeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each tile below is given this fragment as its click listener in initView and is handled by
     * id in onClick.
     */
    @BindView(R.id.l_news)
    ImageView l_news;
    @BindView(R.id.l_shenbao)
    LinearLayout l_shenbao;
    @BindView(R.id.img_jifenact)
    ImageView img_jifenact;
    @BindView(R.id.l_jifenact)
    LinearLayout l_jifenact;
    @BindView(R.id.img_jifenchaxun)
    ImageView img_jifenchaxun;
    @BindView(R.id.l_jifenchaxun)
    LinearLayout l_jifenchaxun;
    @BindView(R.id.l_jifenpaiming)
    LinearLayout l_jifenpaiming;
    @BindView(R.id.l_wenming)
    ImageView l_wenming;
    @BindView(R.id.l_bianmin)
    LinearLayout l_bianmin;
    @BindView(R.id.l_fanying)
    LinearLayout l_fanying;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.shouye_gridview)
    GridView gv;

    /** 宫格各项打开的页面，与 initGrid 中的项一一对应 */
    private static final Class<?>[] GRID_TARGETS = {YunFuWuTypeActivity.class, MyGoodsActivity.class,
            CalendarActivity.class, ZxingActivity.class, UserInfoActivity.class};

    /**
     * Replaced as a whole on each successful banner reply. A banner tap at position i opens
     * element i, so this list must match the order of the URLs passed to setData.
     */
    private List<LunBoAdsUrlInfo> mBannerList = new ArrayList<>();
    /**
     * Stored so onDestroyView can cancel a banner request that is still running.
     */
    private Subscription mSubscription;

    /**
     * Both parameters are ignored.
     */
    public static ShouYeFragment newInstance(String param1, String param2) {
        return new ShouYeFragment();
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_shouye;
    }

    @Override
    public void initView() {
        // All eight tiles share one listener, and onClick tells them apart by view id.
        l_news.setOnClickListener(this);
        l_shenbao.setOnClickListener(this);
        l_jifenact.setOnClickListener(this);
        l_jifenchaxun.setOnClickListener(this);
        l_jifenpaiming.setOnClickListener(this);
        l_wenming.setOnClickListener(this);
        l_bianmin.setOnClickListener(this);
        l_fanying.setOnClickListener(this);
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position comes from the banner's data, which was built from this same list, so
                // the index lines up.
                openBanner(mBannerList.get(position));
            }
        });
        // The grid is filled synchronously. The banner request finishes later on its own.
        initGrid();
        requestBanner();
    }

    @Override
    public String getUmengFragmentName() {
        return "ShouYeFragment";
    }

    @Override
    public void onClick(View v) {
        // An id not matched by any case does nothing.
        switch (v.getId()) {
            case R.id.l_news:
                openDrawerItem(R.id.nav_news);
                break;
            case R.id.l_shenbao:
                openDrawerItem(R.id.nav_myshenbao);
                break;
            case R.id.l_jifenchaxun:
                openDrawerItem(R.id.nav_jifenchaxun);
                break;
            case R.id.l_jifenpaiming:
                openDrawerItem(R.id.nav_jifenpaiming);
                break;
            case R.id.l_wenming:
                openDrawerItem(R.id.nav_wenming);
                break;
            case R.id.l_fanying:
                openDrawerItem(R.id.nav_fanying);
                break;
            case R.id.l_jifenact:
                // 与抽屉相同：审核通过（"ShenHeStatus" 为 "1"）才可进入
                if (TextUtils.equals((String) SPUtils.getInstance().get(getContext(), "ShenHeStatus", ""), "1")) {
                    // The "type" extra carries the same title string the drawer passes.
                    Intent intent = new Intent(getContext(), JiFenXingDongActivity.class);
                    intent.putExtra("type", getString(R.string.jifenact));
                    startActivity(intent);
                } else {
                    // The screen is refused with a toast when the status is missing or is anything
                    // other than "1".
                    ToastUtil.showLong(getString(R.string.pleaseshenbaofirst));
                }
                break;
            case R.id.l_bianmin:
                startActivity(new Intent(getContext(), BianMingActivity.class));
                break;
        }
    }

    /**
     * 执行抽屉菜单项，由 NavigationviewActivity 自己的菜单处理（按标题）跳转。
     */
    private void openDrawerItem(int menuId) {
        // Requires the host activity's layout to contain a NavigationView with id nav_view.
        // getActivity() must be non-null, so the fragment has to be attached.
        NavigationView navView = (NavigationView) getActivity().findViewById(R.id.nav_view);
        // Runs the menu item's action as if it were chosen in the drawer, with flags 0, so the
        // target screen is chosen in one place.
        navView.getMenu().performIdentifierAction(menuId, 0);
    }

    private void initGrid() {
        // The order here must match GRID_TARGETS. For example, the third cell (position 2) opens
        // CalendarActivity and the fifth opens UserInfoActivity.
        final List<GridInfo> items = Arrays.asList(
                new GridInfo(android.R.drawable.ic_menu_upload, getString(R.string.yunfuwu)),
                new GridInfo(android.R.drawable.ic_menu_gallery, getString(R.string.wodeshangpin)),
                new GridInfo(android.R.drawable.ic_menu_today, "日历"),
                new GridInfo(android.R.drawable.ic_menu_camera, "扫一扫"),
                new GridInfo(android.R.drawable.ic_menu_myplaces, "个人信息"));
        // The GridAdapter is used only to build and fill cell views. The GridView never sees it
        // directly.
        final GridAdapter adapter = new GridAdapter(getContext(), R.layout.item_shouye_grid, items);
        // GridView 需要 ListAdapter：每一格由 GridAdapter 建立并填充
        gv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Positions double as ids because the list is fixed.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new holder is created on every call, with viewType 0 and convertView unused,
                // and is then bound to the item at this position.
                BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes GRID_TARGETS directly. The five cells and five targets must
                // stay the same length or a tap will index past the array.
                startActivity(new Intent(getContext(), GRID_TARGETS[position]));
            }
        });
    }

    /**
     * 链接项打开网页，其余打开轮播详情。
     */
    private void openBanner(LunBoAdsUrlInfo info) {
        Bundle bundle = new Bundle();
        Intent intent;
        // The match is exact on the string "1.0". An IsLink of "1" or null goes to the detail
        // branch.
        if (TextUtils.equals(info.getIsLink(), "1.0")) {
            // The web page reads lowercase "url" and "title", while the detail screen below reads
            // "RowGuid" and "Title".
            bundle.putString("url", info.getBannerUrl());
            bundle.putString("title", info.getTitle());
            intent = new Intent(getContext(), NewsDetailsHtmlActivity.class);
        } else {
            bundle.putString("RowGuid", info.getRowGuid());
            bundle.putString("Title", info.getTitle());
            intent = new Intent(getContext(), LunBoDetailsActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void requestBanner() {
        HashMap<String, String> map = new HashMap<>();
        // Falls back to an empty token when none is saved.
        map.put("Token", (String) SPUtils.getInstance().get(getContext(), "token", ""));
        // The call runs on the io scheduler and its result is observed on the main thread, so
        // onNext can touch the banner view.
        mSubscription = Network.getBannerList().getBannerList(Network.generateRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBannerObserver);
    }

    /**
     * Created with the fragment and reused by every banner request.
     */
    Observer<ResponseModel> mBannerObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Any failure only shows a toast, and the banner keeps whatever it showed before.
            ToastUtil.showShort(e.getLocalizedMessage());
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            // A null reply, a reply marked unsuccessful and a successful reply are each handled
            // separately; only the last changes the banner.
            if (resultModel == null) {
                ToastUtil.showShort(getString(R.string.dataerror));
            } else if (!resultModel.isSuccess()) {
                ToastUtil.showShort(resultModel.getMsg());
            } else {
                // The list is replaced before setData so that a tap on a new banner item never
                // indexes the old list.
                mBannerList = LunBoAdsUrlInfo.disposeList(resultModel.getRows());
                List<String> imageUrls = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                // Builds two parallel lists, so image i and title i describe the same entry.
                for (LunBoAdsUrlInfo info : mBannerList) {
                    imageUrls.add(info.getImageUrl());
                    titles.add(info.getTitle());
                }
                banner.setData(imageUrls, titles);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Cancelling before super stops a late reply from updating a banner whose view is already
        // gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
