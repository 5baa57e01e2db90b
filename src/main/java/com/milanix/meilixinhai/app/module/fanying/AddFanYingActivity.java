/*
 * Collects a feedback entry from the user: a required description, optional photos and optionally
 * one cloud service record chosen from a list loaded with the stored token. Photos picked in the
 * gallery are uploaded one at a time. Each upload's success starts the next, and every upload
 * carries a fresh row guid plus the activity-wide uuid as MainGuid. Submitting is allowed only
 * after all picked photos are confirmed. It then posts the text, the ';'-joined image guids, the
 * same uuid as RowGuid and the selected record's guid. State is shared through mPhotoList,
 * imageGuids, successCount, currentUploadImage and the selection fields.
 */
package com.milanix.meilixinhai.app.module.fanying;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCommonActivity;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.CodeItemInfo;
import com.milanix.meilixinhai.app.module.seller.manage.ChoosePhotoListAdapter;
import com.milanix.meilixinhai.app.module.seller.manage.MyPhotoItemClickListener;
import com.milanix.meilixinhai.app.module.yunfuwu.adapter.YunFuWuListAdapter;
import com.milanix.meilixinhai.app.module.yunfuwu.model.YunFuWuListModel;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.DensityUtil;
import com.milanix.meilixinhai.app.utils.ImageUtil;
import com.milanix.meilixinhai.app.utils.InputMethodUtils;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.milanix.meilixinhai.app.widget.HorizontalListView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own listener for the submit button, pull-to-refresh and the adapter's load-more
 * request.
 */
public class AddFanYingActivity extends BaseCommonActivity implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.news_list)
    RecyclerView mNewsList;
    @BindView(R.id.add_tijiao)
    TextView add_tijiao;

    //添加图片
    @BindView(R.id.lv_photo)
    HorizontalListView mLvPhoto;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Section around the service list; setNothingView hides it and a load that returns rows shows
     * it again.
     */
    @BindView(R.id.l_yunfuwu)
    LinearLayout l_yunfuwu;
    private ChoosePhotoListAdapter mChoosePhotoListAdapter;
    public final int REQUEST_CODE_GALLERY = 1001;
    private Subscription mFileSubscription;
    private Subscription mSubscription;
    /**
     * Generated once per activity in initView; sent as MainGuid with every image upload and as
     * RowGuid on submit, which ties the uploaded images to the submitted entry.
     */
    private String uuid="";
    private TreeMap<Integer, String> uuidTreeMap;

    @BindView(R.id.txt_beizhu)
    EditText txt_beizhu;

    //判断是否点击了云服务
    private boolean isClickYunFuWuItem = false;
    private int ClickYunFuWuItemLastPosition = -1;
    /**
     * Row guid of the selected record, or empty when none is selected; addInfo sends it as
     * CloudBasicInfoGuid only when non-empty.
     */
    private String getCurrentCloudBasicInfoGuid = "";

    /**
     * Held in a static field, so one callback set through setActionCallBack is shared by every
     * instance until replaced.
     */
    private static ActionCallBack refreshActionCallBack;

    public static void setActionCallBack(ActionCallBack mCallBack) {
        refreshActionCallBack = mCallBack;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_addfanying);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void initView() {
        // The adapter is created in initRecyclerView and the photo list in initData, and later
        // steps rely on both; uuid is set before any upload can start because uploads begin only
        // from the gallery callback.
        initToolbar();
        initSwipeRefresh();
        initRecyclerView();
        InputMethodUtils.hide(this);
        initImageLoader(this);
        initData();
        add_tijiao.setOnClickListener(this);
        uuid = UUID.randomUUID().toString();
        // The policy built here from a fresh builder replaces the process-wide VM policy when
        // setVmPolicy runs.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // 关闭FileUriExposure
        builder.detectFileUriExposure();
    }

    @Override
    public void initPresenter() {
    }

    private void initRecyclerView() {
        mNewsList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // Starts with no data; rows arrive only through setNewData in mListObserver.
        baseQuickAdapter = new YunFuWuListAdapter(getContext(), R.layout.yunfuwu_item_list, null);
        baseQuickAdapter.openLoadAnimation();
        baseQuickAdapter.setOnLoadMoreListener(this);
        mNewsList.addOnItemTouchListener(new OnItemClickListener() {
            // Context.getColor, used for the highlight below, needs API 23.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<YunFuWuListModel> data = adapter.getData();
                // Only statuses "3" or "4" are selectable, in integer or decimal string form:
                // "4.0" passes, while "5" or "2" falls to the else branch and only shows the
                // toast.
                if(TextUtils.equals(data.get(position).getServicesStatus(),"3") || TextUtils.equals(data.get(position).getServicesStatus(),"3.0")  || TextUtils.equals(data.get(position).getServicesStatus(),"4") || TextUtils.equals(data.get(position).getServicesStatus(),"4.0")){
                    // Nothing selected yet: remember this row and paint it with the primary
                    // colour.
                    if (!isClickYunFuWuItem){
                        ClickYunFuWuItemLastPosition = position;
                        isClickYunFuWuItem = true;
                        getCurrentCloudBasicInfoGuid = data.get(position).getRowGuid();
                        view.setBackgroundColor(getContext().getColor(R.color.colorPrimary));
                    }else {
                        // Tapping the selected row again clears the selection and its guid.
                        if (ClickYunFuWuItemLastPosition==position){
                            isClickYunFuWuItem = false;
                            getCurrentCloudBasicInfoGuid = "";
                            view.setBackgroundColor(getContext().getColor(R.color.white));
                        }else {
                            // Another row was selected: every attached child view except the
                            // tapped one is repainted white. getChildCount covers only the views
                            // currently laid out, not every data row.
                            RecyclerView.LayoutManager manager = mNewsList.getLayoutManager();
                            for(int i=0;i<manager.getChildCount();i++){
                                if (manager.getChildAt(i) != view){
                                    View mView = manager.getChildAt(i);
                                    if (mView != null) {
                                        mView.setBackgroundColor(getContext().getColor(R.color.white));
                                    }
                                }
                            }
                            ClickYunFuWuItemLastPosition = position;
                            isClickYunFuWuItem = true;
                            getCurrentCloudBasicInfoGuid = data.get(position).getRowGuid();
                            view.setBackgroundColor(getContext().getColor(R.color.colorPrimary));
                        }

                    }
                }else {
                    // Not selectable: other highlights are cleared and the position is stored, but
                    // the guid stays empty so submit omits CloudBasicInfoGuid.
                    RecyclerView.LayoutManager manager = mNewsList.getLayoutManager();
                    for(int i=0;i<manager.getChildCount();i++){
                        if (manager.getChildAt(i) != view){
                            View mView = manager.getChildAt(i);
                            if (mView != null) {
                                mView.setBackgroundColor(getContext().getColor(R.color.white));
                            }
                        }
                    }
                    ClickYunFuWuItemLastPosition = position;
                    isClickYunFuWuItem = true;
                    getCurrentCloudBasicInfoGuid = "";
                    ToastUtil.showShort("已完成状态才可以反映");
                }
            }
        });
        mNewsList.setAdapter(baseQuickAdapter);
    }

    /**
     * onLoading, setNothingView and the observers all dereference this, so initRecyclerView must
     * have run before onResume.
     */
    BaseQuickAdapter baseQuickAdapter;

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Starts disabled; only a load that returns rows, or the end of load-more, turns
        // pull-to-refresh on.
        mSwipeRefreshLayout.setEnabled(false);
    }

    private void onRequestAgain() {
        onLoading();
        requestNews();
    }

    /**
     * The list is requested again every time the activity returns to the foreground, with the
     * loading view shown until the reply.
     */
    @Override
    public void onResume() {
        super.onResume();
        onLoading();
        requestNews();
    }

    private void onLoading() {
        // The adapter shows this layout only while it holds no rows, so it is visible during the
        // first load.
        baseQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mNewsList.getParent());
    }

    @Override
    public void onRefresh() {
        baseQuickAdapter.setEnableLoadMore(false);
        onRequestAgain();
    }

    @Override
    public void onLoadMoreRequested() {
        // There is no paging. Refresh is switched off while the load-more footer waits delayMillis
        // (1000 ms), and then the list is marked as fully loaded.
        mSwipeRefreshLayout.setEnabled(false);
        mNewsList.postDelayed(new Runnable() {
            @Override
            public void run() {
                baseQuickAdapter.loadMoreEnd();
                mSwipeRefreshLayout.setEnabled(true);
            }
        }, delayMillis);
    }
    private int delayMillis = 1000;
    private void requestNews() {
        // Any list request still pending is cancelled, so only the latest reply reaches
        // mListObserver.
        unsubscribe();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        // Without a stored token no request is sent and the user is told to log in again; the
        // loading view stays in place.
        if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken,"")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Token", getToken);
            // Only key names are logged, so the token value is not written to the log.
            Log.i("http", "Post data keys : " + map.keySet());
            mSubscription = Network.getCloudServicesList()
                    .getCloudServicesList(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mListObserver);
        }else{
            ToastUtil.showLong("请重新登录");
        }
    }

    /**
     * Handles the service list reply; each failure path routes to setNothingView.
     */
    Observer<ResponseModel> mListObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Logger.e("onError" + e.getMessage());
            // After an error, pull-to-refresh is also disabled, so the list comes back only
            // through the next onResume.
            setNothingView();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mSwipeRefreshLayout.isEnabled()) {
                mSwipeRefreshLayout.setEnabled(false);
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            if(resultModel ==null){
                setNothingView();
                ToastUtil.showLong(getString(R.string.dataerror));
            }else {
                Log.i("responseData", resultModel.getRows().toString());
                if (!resultModel.isSuccess()) {
                    setNothingView();
                    ToastUtil.showLong(resultModel.getMsg());
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    List<Object> value = resultModel.getRows();
                    // setNewData replaces the whole list with the converted rows rather than
                    // appending them.
                    List<YunFuWuListModel> list = YunFuWuListModel.disposeDetailFinishOrPingJia(value);
                    baseQuickAdapter.setNewData(list);
                    // An empty result is treated like a failure: empty view, section hidden. Rows
                    // re-enable refresh, load-more and the section.
                    if (list.size() == 0) {
                        setNothingView();
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (!mSwipeRefreshLayout.isEnabled()) {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        if (!baseQuickAdapter.isLoadMoreEnable()) {
                            baseQuickAdapter.setEnableLoadMore(true);
                        }
                        l_yunfuwu.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };


    /**
     * Cancels the pending service list request, if any.
     */
    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * The empty view and the hidden service section always go together, for errors, failed
     * responses and empty lists alike. A later load with rows shows the section again.
     */
    private void setNothingView() {
        baseQuickAdapter.setEmptyView(R.layout.empty_nothing_view, (ViewGroup) mNewsList.getParent());
        l_yunfuwu.setVisibility(View.GONE);
    }

    /**
     * Cancels the image upload in flight; the chain of uploads stops with it.
     */
    private void unFilessubscribe() {
        if (mFileSubscription != null && !mFileSubscription.isUnsubscribed()) {
            mFileSubscription.unsubscribe();
        }
    }

    private void initData() {
        // The list starts with only the "+" tile. The adapter and the click listener hold this
        // same list instance, and the listener reports picks back to mOnHanlderResultCallback.
        mPhotoList = new ArrayList<>();
        addAddImg();
        mChoosePhotoListAdapter = new ChoosePhotoListAdapter(this, mPhotoList);
        mLvPhoto.setAdapter(mChoosePhotoListAdapter);
        mLvPhoto.setOnItemClickListener(new MyPhotoItemClickListener(this, mPhotoList, mOnHanlderResultCallback, false));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // 返回按钮
                onBackPressed();
                break;
            default:
                break;
        }
        // Home is handled here and still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 通过{@link #mPhotoList}的路径进行展示图片
     */
    //带有 + 图片的照片列表
    public List<PhotoInfo> mPhotoList;

    /**
     * Appends the "+" placeholder at the end of the list. Its path contains "drawable", which is
     * how getDiffPhotoInfo and the upload chain tell it from a real photo.
     */
    protected void addAddImg() {
        PhotoInfo firstAddImg = new PhotoInfo();
        firstAddImg.setHeight(DensityUtil.px2dp(30));
        firstAddImg.setWidth(DensityUtil.px2dp(30));
        firstAddImg.setPhotoPath("drawable://2130837745");
        mPhotoList.add(mPhotoList.size(), firstAddImg);
    }

    /**
     * Receives the gallery result and rebuilds the photo row from it.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only a non-null result under REQUEST_CODE_GALLERY resets the old state. For any
            // other code the old entries stay and the new ones are merged in.
            if (reqeustCode == REQUEST_CODE_GALLERY) {
                if (resultList != null) {
                    // An upload still on its way belongs to the old selection: dropped, so its
                    // reply moves no index of the new one.
                    unFilessubscribe();
                    mPhotoList.clear();
                    imageGuids.clear();
                    successCount = 0;
                    currentUploadImage = -1;
                    if (uuidTreeMap != null) {
                        uuidTreeMap.clear();
                    }
                }
            }
            mPhotoList.addAll(resultList);
            // The "+" tile and duplicate paths are dropped here, into a new list instance. That is
            // why the adapter and click listener are rebuilt below: the old ones would still point
            // at the previous list.
            mPhotoList = getDiffPhotoInfo(mPhotoList);
            // Example: picks A, B, A become [A, B]. A is uploaded now, the "+" tile is appended to
            // give [A, B, +], and the observer chains B, stopping at "+".
            currentUploadImage = 0;
            if (mPhotoList.size() > 0) {
                dataFileUpload(mPhotoList.get(currentUploadImage).getPhotoPath());
            }
            addAddImg();
            mChoosePhotoListAdapter = new ChoosePhotoListAdapter(AddFanYingActivity.this, mPhotoList);
            mLvPhoto.setAdapter(mChoosePhotoListAdapter);
            mLvPhoto.setOnItemClickListener(new MyPhotoItemClickListener(AddFanYingActivity.this, mPhotoList, mOnHanlderResultCallback, false));
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtil.showLong(errorMsg);
        }
    };
    /**
     * Number of uploads confirmed by the server; onClick compares it with the photo count to allow
     * submitting.
     */
    private int successCount = 0;
    /**
     * Index in mPhotoList of the photo being uploaded; -1 before any selection.
     */
    private int currentUploadImage = -1;
    /**
     * One row guid per upload attempt, added before the request is sent, in upload order.
     */
    private List<String> imageGuids = new ArrayList<>();


    /**
     * Keeps the first photo for each path, in order, and skips null paths and any path containing
     * "drawable". The input list is not changed. Example: [A, +, A, B] gives [A, B].
     */
    public List<PhotoInfo> getDiffPhotoInfo(List<PhotoInfo> photoInfoModelList) {
        List<PhotoInfo> allPhotoInfoModelList = new ArrayList<PhotoInfo>();
        List<String> list = new ArrayList<>();
        for (PhotoInfo model : photoInfoModelList) {
            if (model.getPhotoPath() != null && !model.getPhotoPath().contains("drawable")) {
                if (!list.contains(model.getPhotoPath())) {
                    list.add(model.getPhotoPath());
                    allPhotoInfoModelList.add(model);
                }
            }
        }
        return allPhotoInfoModelList;
    }

    /**
     * Reads the image's EXIF rotation, turns the bitmap upright and encodes it for the
     * ImageContent field. Any exception on the way shows a toast and ends the chain, so later
     * photos are not uploaded.
     */
    private void dataFileUpload(String url) {
        try {
            int degree = ImageUtil.readPictureDegree(url);
            Bitmap rotaingImageView = ImageUtil.rotaingImageView(degree, ImageUtil.getimage(url));
            String fileData = ImageUtil.bitmapToString2(rotaingImageView);
            // A new guid is made for each image, so its position in imageGuids matches the upload
            // order.
            String rowGuid = UUID.randomUUID().toString();
            imageGuids.add(rowGuid);
            HashMap<String, String> map = new HashMap<>();
            String token = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
            map.put("Token", token);
            map.put("MainGuid", uuid);
            map.put("RowGuid", rowGuid);
            map.put("ImageContent", fileData);
            Log.i("http", "Post data keys : " + map.keySet());
            // Replaces the previous upload subscription; only one upload is in flight at a time.
            mFileSubscription = Network.getFanYingImageInsert()
                    .getFanYingImageInsert(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mFileObserver);
        } catch (Exception e) {
            ToastUtil.showShort(e.getLocalizedMessage());
        }
    }


    //配置图片缓存
    private void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs(); // Remove for release app
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }


    /**
     * Drives the sequential upload; each successful reply either starts the next photo or ends at
     * the "+" tile.
     */
    Observer<ResponseModel> mFileObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A failed upload leaves successCount short, so submit stays blocked until a new
            // gallery selection resets the counters.
            unFilessubscribe();
            hideProgress();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            unFilessubscribe();
            hideProgress();
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            } else if (!resultModel.isSuccess()) {
                ToastUtil.showShort(resultModel.getMsg());
            } else {
                // Counts the confirmed photo and moves to the next index. The trailing "+" tile is
                // what stops the chain. With [A, B, +], A's success uploads B, and B's success
                // reaches index 2 with successCount at 2.
                if (currentUploadImage < mPhotoList.size()) {
                    successCount++;
                    currentUploadImage++;
                    Log.i("dataFileUpload","返回成功1次");
                    if (!mPhotoList.get(currentUploadImage).getPhotoPath().contains("drawable")) {
                        dataFileUpload(mPhotoList.get(currentUploadImage).getPhotoPath());
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_tijiao:
                // The description is mandatory.
                if(TextUtils.equals(txt_beizhu.getText().toString(),"")){
                    ToastUtil.showShort(getString(R.string.pleaseaddmiaoshu));
                }else if (successCount < mPhotoList.size() - 1) {
                    // Every picked photo must be confirmed first (the "+" tile is not counted), so
                    // only stored image guids are sent.
                    ToastUtil.showShort("图片尚未上传完成");
                }else {
                    addInfo();
                }
                break;
        }
    }


    private Subscription mSubmitSubscription;

    /**
     * Builds and posts the submission; the progress dialog stays up until mObserver gets a reply.
     */
    private void addInfo() {
        HashMap<String, String> map = new HashMap<>();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken,"")) {
            map.put("Token", getToken);
            map.put("ApplyContent", txt_beizhu.getText().toString());
            // Non-null guids are joined with ';' and the trailing separator is cut, e.g. ["a",
            // "b"] gives "a;b". With no images the field is sent empty.
            String joinedImageGuids = "";
            if (imageGuids.size() > 0) {
                for (int j = 0; j < imageGuids.size(); j++) {
                    if (!TextUtils.equals(imageGuids.get(j), null)) {
                        joinedImageGuids = joinedImageGuids + imageGuids.get(j) + ";";
                    }
                }
                joinedImageGuids = joinedImageGuids.substring(0, joinedImageGuids.length() - 1);
            }
            map.put("ImageGuidList", joinedImageGuids);
            map.put("RowGuid", uuid);
            if(!StringUtils.isEmpty(getCurrentCloudBasicInfoGuid)){
                map.put("CloudBasicInfoGuid", getCurrentCloudBasicInfoGuid);
            }
            showProgress(getText(R.string.zhengzaitijiao).toString());
            Log.i("http", "Post data keys : " + map.keySet());
            mSubmitSubscription = Network.addReflection()
                    .AddReflection(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        }else{
            ToastUtil.showLong("请重新登录");
        }
    }

    /**
     * Handles the submit reply: success closes the screen, while a failure keeps the form as
     * filled in so the user can submit again.
     */
    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            unSubmitSubscribe();
            hideProgress();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            unSubmitSubscribe();
            hideProgress();
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            } else if (!resultModel.isSuccess()) {
                ToastUtil.showShort(resultModel.getMsg());
            } else {
                ToastUtil.showShort(getString(R.string.tijiaosuccess));
                finish();
            }
        }
    };

    /**
     * Cancels the pending submit request, if any.
     */
    private void unSubmitSubscribe() {
        if (mSubmitSubscription != null && !mSubmitSubscription.isUnsubscribed()) {
            mSubmitSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Builds a five-entry option list: a prompt entry with value "-1", then values "0" to "3",
     * where "3" stands for three or more times.
     */
    private ArrayList<CodeItemInfo> addItem() {
        ArrayList<CodeItemInfo> list = new ArrayList<>();
        CodeItemInfo codeItemInfo00 = new CodeItemInfo();
        codeItemInfo00.setItemText("请选择");
        codeItemInfo00.setItemValue("-1");
        list.add(codeItemInfo00);
        CodeItemInfo codeItemInfo0 = new CodeItemInfo();
        codeItemInfo0.setItemText("未参与");
        codeItemInfo0.setItemValue("0");
        list.add(codeItemInfo0);
        CodeItemInfo codeItemInfo = new CodeItemInfo();
        codeItemInfo.setItemText("参与1次");
        codeItemInfo.setItemValue("1");
        list.add(codeItemInfo);
        CodeItemInfo codeItemInfo2 = new CodeItemInfo();
        codeItemInfo2.setItemText("参与2次");
        codeItemInfo2.setItemValue("2");
        list.add(codeItemInfo2);
        CodeItemInfo codeItemInfo3 = new CodeItemInfo();
        codeItemInfo3.setItemText("参与3次及以上");
        codeItemInfo3.setItemValue("3");
        list.add(codeItemInfo3);
        return list;
    }


}
