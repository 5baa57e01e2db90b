/*
 * Main screen: a drawer activity that keeps three tab fragments in one frame and launches the
 * other screens from the drawer menu. switchToFragment hides every fragment already made, then
 * shows or adds the requested one by tag, and records that tag so onSaveInstanceState can store it
 * and initByRestart can restore it. Drawer items are matched by their titles, and some are allowed
 * only when the cached audit flag is "1". getAuditStatus runs at setup and on each onPostResume,
 * and its observer writes the result to SPUtils and swaps the drawer icons. Setup also checks
 * permissions in stages and starts an update check.
 */
package com.milanix.meilixinhai.app.module.mains;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.permission.PermissionUtil;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.ItemInfo;
import com.milanix.meilixinhai.app.module.dengji.AddJZDengJiActivity;
import com.milanix.meilixinhai.app.module.fanying.FanYingActivity;
import com.milanix.meilixinhai.app.module.jifenchaxun.JiFenChaXunActivity;
import com.milanix.meilixinhai.app.module.jingying.AddJYDengJiActivity;
import com.milanix.meilixinhai.app.module.login.LoginActivity;
import com.milanix.meilixinhai.app.module.news.NewsActivity;
import com.milanix.meilixinhai.app.module.news.shijian.ShiJianGridActivity;
import com.milanix.meilixinhai.app.module.news_details.NewsDetailsHtmlActivity;
import com.milanix.meilixinhai.app.module.paiming.JiFenPaiMingActivity;
import com.milanix.meilixinhai.app.module.setting.SettingActivity;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.update.CheckUpdateTask;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.milanix.meilixinhai.app.utils.inputmethodmanager_leak.IMMLeaks;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The three fragment fields stay null until their tab is first shown; hideAllFragment and
 * initByRestart depend on that null meaning "not yet added".
 */
public class NavigationviewActivity extends BaseCustomActivity{
    private DrawerLayout drawlayout;
    private NavigationView nav_view;
    private Toolbar toolbar;
    private ActionBar ab;
    private CircleImageView userhead_me;
    private MenuItem currentMenuItem;
    private ImageView img_usertype,img_userinfo;
    private TextView txt_loginname;

    /**
     * Set in initView(Bundle) before initByRestart runs, because the restore path looks fragments
     * up through it by tag.
     */
    private FragmentManager sBaseFragmentManager;

    // 当前显示的Fragement索引
    public String mCurrentIndex;
    /**
     * Each constant is both the key switchToFragment switches on and the tag the fragment is added
     * under, so restore finds it again by the same string.
     */
    public static final String SHOUYE_FRAGMENT = "SHOUYE_FRAGMENT";
    public static final String APP_FRAGMENT = "APP_FRAGMENT";
    public static final String ME_FRAGMENT = "ME_FRAGMENT";
    public ShouYeFragment mShouYeFragment;
    public AppFragment mAppFragment;
    public MeFragment mMeFragment;
    private TextView txt_jifen;
    /**
     * Holds only the latest audit request, so unAuditSubscribe can cancel it.
     */
    private Subscription mAuditSubscription;
    @BindView(R.id.framelayout_mains) FrameLayout sFramelayoutMains;
    /**
     * Latest audit status text from onNext; it stays empty until a successful response carries the
     * audit-status item.
     */
    private  String status = "";

    /**
     * Set when state is restored; the show methods set it and clear it again.
     */
    boolean isRestart = false;
    @Override
    public void initPresenter() {

    }
    /**
     * Each menu tap is matched by comparing the item title with string resources in separate if
     * blocks, so only the branch whose title matches does anything. Every tap then closes the
     * drawer and returns true, which marks the item as selected.
     */
    private void setupDrawerContent(NavigationView nav_view) {
        nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                boolean HasPermission = false;
                // The flag comes from the cached "ShenHeStatus", which onNext saves as "1" when
                // approved and "2" otherwise. Before any response it is empty, so the gated items
                // only show the toast.
                String shenhestatus = (String) SPUtils.getInstance().get(BaseApplication.getInstance(),
                        "ShenHeStatus","");
                if (TextUtils.equals(shenhestatus, "1")) {
                    HasPermission = true;
                } else {
                    HasPermission = false;
                }
                currentMenuItem = menuItem;

                if (TextUtils.equals(currentMenuItem.getTitle(),getString(R.string.shouye)) ) {
                    // Skips the switch when the home tab is already current, so the fragments are
                    // not hidden and shown again for nothing.
                    if (!mCurrentIndex.equals(SHOUYE_FRAGMENT)) {
                        switchToFragment(SHOUYE_FRAGMENT);
                    }
                }

                if (TextUtils.equals(currentMenuItem.getTitle(),getString(R.string.news))) {
                    Intent intent = new Intent(getContext(), ShiJianGridActivity.class);
                    intent.putExtra("title",getString(R.string.news));
                    startActivity(intent);
                }
                // Both points items open the same activity and differ only in the "type" extra;
                // only this one also passes a title.
                if (TextUtils.equals(currentMenuItem.getTitle(), getString(R.string.jifenact))) {
                    if (HasPermission) {
                        Intent intent = new Intent(getContext(), JiFenChaXunActivity.class);
                        intent.putExtra("type", getString(R.string.jifenact));
                        intent.putExtra("title", getString(R.string.jifenact));
                        startActivity(intent);
                    } else {
                        ToastUtil.showLong(getString(R.string.pleaseshenbaofirst));
                    }
                }
                if (TextUtils.equals(currentMenuItem.getTitle(), getString(R.string.jifenchaxun))) {
                    if (HasPermission) {
                        Intent intent = new Intent(getContext(), JiFenChaXunActivity.class);
                        intent.putExtra("type", getString(R.string.jifenchaxun));
                        startActivity(intent);
                    } else {
                        ToastUtil.showLong(getString(R.string.pleaseshenbaofirst));
                    }
                }
                if (TextUtils.equals(currentMenuItem.getTitle(),getString(R.string.wenming))) {
                    Intent intent = new Intent(getContext(), NewsActivity.class);
                    intent.putExtra("title",getString(R.string.wenming));
                    startActivity(intent);
                    }

                if (TextUtils.equals(currentMenuItem.getTitle(),getString(R.string.myshenbao)) ) {
                    // Cached user type picks the screen: "1" and "2" open their registration
                    // forms, "0" (also what logout writes) opens type selection, and any other
                    // value, including empty, opens nothing.
                    String userType = (String) SPUtils.getInstance().get(getContext(), "UserType", "");
                    if(TextUtils.equals(userType, "1")){
                        Intent intent = new Intent(BaseApplication.getInstance(), AddJZDengJiActivity.class);
                        // rightTxt carries the cached status text that onNext saved under
                        // ShenHeStatusString, so the form can show the current audit state.
                        String d = (String) SPUtils.getInstance().get(BaseApplication.getInstance(),
                                "ShenHeStatusString","");
                        intent.putExtra("rightTxt",d);
                        startActivity(intent);
                    }else if(TextUtils.equals(userType, "2")){
                        //经营者
                        Intent intent = new Intent(BaseApplication.getInstance(), AddJYDengJiActivity.class);
                        String d = (String) SPUtils.getInstance().get(BaseApplication.getInstance(),
                                "ShenHeStatusString","");
                        intent.putExtra("rightTxt",d);
                        startActivity(intent);
                    }else if(TextUtils.equals(userType, "0")){
                        //未申报
                        Intent intent = new Intent(BaseApplication.getInstance(), SelectUserTypeActivity.class);
                        // With no registration yet, the selection screen gets the fixed "pending
                        // submission" label instead of a cached status.
                        intent.putExtra("rightTxt",getString(R.string.daitijiao));
                        startActivity(intent);
                    }
                }
                if (TextUtils.equals(currentMenuItem.getTitle(),getString(R.string.jifenpaiming)) ) {
                    Intent intent = new Intent(getContext(), JiFenPaiMingActivity.class);
                    startActivity(intent);
                }
                if (TextUtils.equals(currentMenuItem.getTitle(),getString(R.string.fanying)) ) {
                    Intent intent = new Intent(getContext(), FanYingActivity.class);
                    startActivity(intent);
                }
                if (TextUtils.equals(currentMenuItem.getTitle(),getString(R.string.bianmin)) ) {
                    // Opens a fixed web page in the HTML detail activity, which reads the "url"
                    // and "title" bundle extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://www.kuaidi100.com/?from=openv");
                    bundle.putString("title", "快递查询");
                    Intent intent = new Intent(getContext(), NewsDetailsHtmlActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (TextUtils.equals(currentMenuItem.getTitle(),getString(R.string.my)) ) {
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    // The callback is stored statically on SettingActivity before it starts, so
                    // that screen can close this activity later by calling it.
                    SettingActivity.setActionCallBack(new ActionCallBack() {
                        @Override
                        public void actionCallBack(Object obj) {
                            finish();
                        }
                    });
                    startActivity(intent);
                }
                if (TextUtils.equals(currentMenuItem.getTitle(),getString(R.string.applogout)) ) {
                    // Logout empties the token and resets the user type to "0", so a later
                    // getAuditStatus shows the re-login toast. Finishing keeps this screen off the
                    // back stack behind the login screen.
                    SPUtils.getInstance().saveToken(getContext(),"");
                    SPUtils.getInstance().saveUserType(getContext(),"0");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finish();
                }

                drawlayout.closeDrawers();
                drawlayout.setSelected(true);
                return true;

            }
        });
    }

    /**
     * Header views come from header index 0 of the navigation view. The name and type icon come
     * from cached values, and only types "1" and "2" change the icon; otherwise the layout's own
     * image stays.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        nav_view = (NavigationView) findViewById(R.id.nav_view);
        // Passing null turns off tinting, so menu icons keep their own colors.
        nav_view.setItemIconTintList(null);
        drawlayout = (DrawerLayout) findViewById(R.id.drawlayout);
        // The header is inflated inside the NavigationView, so its children must be found through
        // getHeaderView rather than the activity.
        View headerLayout = nav_view.getHeaderView(0); // 通过 headerView 获取
        userhead_me = headerLayout.findViewById(R.id.userhead_me);
        txt_loginname = headerLayout.findViewById(R.id.txt_loginname);
        img_usertype = headerLayout.findViewById(R.id.img_usertype);
        img_userinfo = headerLayout.findViewById(R.id.img_userinfo);
        String d = (String) SPUtils.getInstance().get(this,
                "DisplayName","");
        txt_loginname.setText(d);
        String userType = (String) SPUtils.getInstance().get(this, "UserType", "");
        if(TextUtils.equals(userType, "1")){
            img_usertype.setImageDrawable(getResources().getDrawable(R.drawable.normal_juming));
        }else if(TextUtils.equals(userType, "2")){
            img_usertype.setImageDrawable(getResources().getDrawable(R.drawable.normal_jingying));
        }
        img_userinfo.setImageDrawable(getResources().getDrawable(R.drawable.user_info));
        // The info button starts hidden, but its listener is still set; it sends whatever status
        // text has arrived so far.
        img_userinfo.setVisibility(View.GONE);
        img_userinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseApplication.getInstance(), AddJZDengJiActivity.class);
                intent.putExtra("rightTxt",status);
                startActivity(intent);
            }
        });

    }

    /**
     * Needs initView to have found the toolbar first. The home-as-up button shown here is the
     * indicator that onNext swaps later, and tapping it opens the drawer.
     */
    private void initToobar() {
        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Returns true without inflating anything, so the toolbar shows no menu items of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button reports android.R.id.home; it opens the drawer from
                // the start edge, and the call still goes on to super.
                drawlayout.openDrawer(Gravity.START);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * 对于运行时权限动态添加
     */

    private void openTongZhi(){
        // Checks run in stages: notifications first, then the camera and storage permissions, then
        // the install permission. A later stage runs only when the earlier one passed, so on a
        // launch with notifications off the user sees only the notification dialog.
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        boolean isEnabled = notification.areNotificationsEnabled();
        if(!isEnabled){
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("请在“通知”中打开通知权限").setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //用户点击“确定按钮”后，取消对话框，跳至系统通知设置页面
                    dialogInterface.cancel();//取消对话框
                    Intent intent = new Intent();//跳转到通知设置
                    // The settings intent depends on the SDK: 26 and up uses the standard package
                    // extra; 21 to 25 passes "app_package" and "app_uid"; 19 opens the app details
                    // page; other versions from 15 open app details with a new-task flag.
                    if (Build.VERSION.SDK_INT >= 26) {//8.0及以上
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE,  BaseApplication.getInstance().getPackageName());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra("app_package", BaseApplication.getInstance().getPackageName());
                        intent.putExtra("app_uid", BaseApplication.getInstance().getApplicationInfo().uid);
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + BaseApplication.getInstance().getPackageName()));
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", BaseApplication.getInstance().getPackageName(), null));
                    }
                    startActivity(intent);
                }
            }).create();
            dialog.show();
            // Set after show so back and outside taps do not dismiss it; only the positive button
            // closes it.
            dialog.setCancelable(false);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);//通过AlertDialog的getButton方法来获取、及设置取消按钮的样式
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);//通过AlertDialog的getButton方法来获取、及设置确定按钮的样式
        }else{
            // When shouldShowRequestPermissionRationale is false, an explanation dialog is shown
            // whose positive button opens this app's details page with request code 1.
            if (PermissionUtil.lacksPermissions(getContext())) {//缺少相机权限，弹dialog提示用户
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                if(!ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(), Manifest.permission.CAMERA)){
                    new android.app.AlertDialog.Builder(getContext())
                            .setTitle("权限说明")
                            .setCancelable(false)
                            .setMessage("本应用需要文件读写、拍照的权限，如果不授予无法为您优化问题、无法拍照！")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setPositiveButton("赋予权限", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((Activity)getContext()).startActivityForResult(intent,1);
                                }
                            })
                            .create()
                            .show();
                }
                // The runtime request is made whether or not the dialog appeared, with request
                // code 0.
                ActivityCompat.requestPermissions((Activity) getContext(), PermissionUtil.permissionsCamera, 0);

            }else{
                //存储权限也获取到了 判断是否可以安装应用程序
                checkInstallPermission();
            }
        }

    }
    /**
     * 检查8.0的安装未知应用权限
     */
    public  void checkInstallPermission(){
        // Only on Android 8.0 and up. If canRequestPackageInstalls is false, the dialog's positive
        // button opens the unknown-sources setting for this package as an activity for result.
        if (android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if(!haveInstallPermission){//没有未知应用权限，提示用户跳转到设置
                new android.app.AlertDialog.Builder(getContext())
                        .setTitle("权限说明")
                        .setCancelable(false)
                        .setMessage("本应用需要\"应用内安装其他应用\"的权限，如果不授予无法为您更新软件版本！")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton("赋予权限", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri packageURI = Uri.parse("package:" + getPackageName());//注意就是"package",不用改成自己的包名
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                startActivityForResult(intent, 10086);
                            }
                        })
                        .create()
                        .show();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels a pending audit request first so its observer does not touch this activity's
        // views after teardown.
        unAuditSubscribe();
        List<Fragment> fragments = getBaseFragmentManager().getFragments();
        // Builds a remove transaction for each fragment the manager holds.
        for(Fragment fragment : fragments){
            getFragmentTransaction().remove(fragment);
        }
        super.onDestroy();
        // Runs after super.onDestroy, using the application context, to release the input-method
        // manager's hold on a focused view.
        IMMLeaks.fixFocusedViewLeak(getApplication());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 记录当前的Fragment
        outState.putString("mCurrentIndex", mCurrentIndex);
        Logger.e("保存状态");
    }

    @Override
    public void initContentView() {
        // Order matters: the layout must exist before initView finds views, and initView must fill
        // toolbar, ab and userhead_me before initToobar and the audit observer use them. The
        // update task is then created with fixed arguments and executed.
        setContentView(R.layout.layout_home);
        initView();
        initToobar();
        if (nav_view != null) {
            setupDrawerContent(nav_view);
        }
        getAuditStatus();
        //申请通知权限，原生常用通知权限
        openTongZhi();
        CheckUpdateTask checkUpdate = new CheckUpdateTask(this, 1, true, false);
        checkUpdate.execute();
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        sBaseFragmentManager = this.getBaseFragmentManager();
        String startPage = SHOUYE_FRAGMENT;
        if ( savedInstanceState != null ) {
            initByRestart(savedInstanceState);
        } else {
            switchToFragment(startPage);
            mCurrentIndex = startPage;
        }
    }

    /**
     * Example: a saved "ME_FRAGMENT" sets mMeFragment from its tag, and switchToFragment then
     * hides each fragment found and shows that one. The casts depend on each tag still mapping to
     * its own fragment class.
     */
    private void initByRestart(Bundle savedInstanceState) {
        mCurrentIndex = savedInstanceState.getString("mCurrentIndex");
        isRestart = true;
        Logger.e("恢复状态：" + mCurrentIndex);
        mMeFragment  = (MeFragment) sBaseFragmentManager.findFragmentByTag(ME_FRAGMENT);
        mShouYeFragment = (ShouYeFragment) sBaseFragmentManager.findFragmentByTag(SHOUYE_FRAGMENT);
        mAppFragment  = (AppFragment) sBaseFragmentManager.findFragmentByTag(APP_FRAGMENT);
        switchToFragment(mCurrentIndex);
    }

    /**
     * A tag that matches no case hides everything, shows nothing, and is still stored as current.
     */
    private void switchToFragment(String targetTab) {
        hideAllFragment();

        switch (targetTab) {
            case SHOUYE_FRAGMENT:
                showShouYeFragment();
                break;

            case APP_FRAGMENT:
                showAppFragment();
                break;


            case ME_FRAGMENT:
                showMeFragment();
                break;
        }
        mCurrentIndex = targetTab;
    }
    /**
     * First use creates the fragment and adds it under its tag; later calls only show the hidden
     * instance in a new committed transaction.
     */
    private void showShouYeFragment() {
        if (mShouYeFragment == null) {
            Logger.e("恢复状态：null");
            mShouYeFragment = ShouYeFragment.newInstance("a", "b");
            addFragment(R.id.framelayout_mains, mShouYeFragment, SHOUYE_FRAGMENT);
        } else {
            isRestart = true;
            if ( isRestart ) {
                isRestart = false;
            }
            getFragmentTransaction().show(mShouYeFragment).commit();
        }
    }

    /**
     * app
     */
    private void showAppFragment() {
        // Same add-once, then show, pattern as the home tab, under APP_FRAGMENT.
        if (mAppFragment == null) {
            mAppFragment = AppFragment.newInstance("a", "b");
            addFragment(R.id.framelayout_mains, mAppFragment, APP_FRAGMENT);
        } else {
            isRestart = true;
            if ( isRestart ) {
                isRestart = false;
            }
            getFragmentTransaction().show(mAppFragment).commit();
        }
    }

    /**
     * 跳往我
     */
    private void showMeFragment() {
        // Same add-once, then show, pattern, under ME_FRAGMENT; here the show commits before the
        // flag is cleared.
        if (mMeFragment == null) {
            mMeFragment = MeFragment.newInstance();
            addFragment(R.id.framelayout_mains, mMeFragment, ME_FRAGMENT);
        } else {
            isRestart = true;
            getFragmentTransaction().show(mMeFragment).commit();
            if ( isRestart ) {
                isRestart = false;
            }
        }
    }

    /**
     * Only fragments already created are hidden, so calling this before any tab exists does
     * nothing.
     */
    private void hideAllFragment() {
        if (mShouYeFragment != null) hideFragment(mShouYeFragment);
        if (mAppFragment != null) hideFragment(mAppFragment);
        if (mMeFragment != null) hideFragment(mMeFragment);
    }


    /**
     * Each call to getAuditStatus replaces this subscription. Both onNext and onError release it
     * once a result arrives, and onDestroy releases one still running.
     */
    private void unAuditSubscribe() {
        if (mAuditSubscription != null && !mAuditSubscription.isUnsubscribed()) {
            mAuditSubscription.unsubscribe();
        }
    }
    /**
     * 判断当前用户状态
     */

    private void getAuditStatus() {
        // Needs a cached token; with none, only a toast appears and no request is sent. Otherwise
        // the token goes into the request body under "Token", the call runs on the io scheduler,
        // and results come back on the main thread.
        HashMap<String, String> map = new HashMap<>();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        if ( !TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken, "") ) {
            map.put("Token", getToken);
            // Stores the new subscription so either observer callback or onDestroy can release it.
            mAuditSubscription = Network.getAuditStatus().getAuditStatus(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mAuditObserver);
        } else {
            ToastUtil.showLong("请重新登录");
        }
    }

    /**
     * A single observer instance serves every audit request, so its callbacks act on this
     * activity's current views and the shared status field.
     */
    Observer<ResponseModel> mAuditObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // On failure the request is released, the progress indicator hidden, and the error
            // logged and shown when present.
            unAuditSubscribe();
            hideProgress();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            unAuditSubscribe();
            hideProgress();
            // A null body counts as a data error and stops before any cached value changes.
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
                return;
            }
            if (!resultModel.isSuccess()) {
                ToastUtil.showShort(resultModel.getMsg());
            } else {
                // Rows are reduced to one ItemInfo, and only an item whose text equals the
                // audit-status label is acted on; anything else leaves the cache and icons as they
                // were.
                List<Object> value = resultModel.getRows();
                ItemInfo model = ItemInfo.disposeDetail(value);
                if (TextUtils.equals(model.getItemText(),getString(R.string.shenhezhuangtai))) {
                    status = model.getItemValue();
                    SPUtils.getInstance().saveShenHeStatusString(getContext(), status);
                    // Example: an item value equal to the "approved" string caches "1" and sets
                    // the full-permission icons; any other value, empty included, caches "2" and
                    // sets the no-permission icons. The drawer's gated items read this flag.
                    if (!TextUtils.isEmpty(status) && TextUtils.equals(status, getString(R.string.tongguo))) {
                        SPUtils.getInstance().saveShenHeStatus(getContext(), "1");
                        if(ab!=null)ab.setHomeAsUpIndicator(R.mipmap.myfamily);
                        userhead_me.setImageResource(R.mipmap.myfamily_big);
                    } else {
                        SPUtils.getInstance().saveShenHeStatus(getContext(), "2");
                        if(ab!=null)ab.setHomeAsUpIndicator(R.mipmap.myfamily_no_permission);
                        userhead_me.setImageResource(R.mipmap.myfamily_big_no_permission);
                    }
                }
            }
        }
    };
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Refreshes audit status each time the activity comes back to the foreground, such as
        // after returning from a registration screen, so the cached flag and icons follow the
        // server.
        getAuditStatus();
    }

}
