/*
 * Collects a cloud-service application: the user picks photos, which are uploaded one at a time,
 * and then submits the form. initView fills the contact fields from stored preferences, creates
 * the uuid that every image upload carries, and starts the type lookup whose callback writes the
 * readable category into the label. Picking photos replaces the list, drops duplicates and the add
 * tile, and starts a chain in which each accepted upload reply launches the next photo. Pressing
 * submit checks the description and the token, posts the form, and closes the screen when the
 * server reports success.
 */
package com.milanix.meilixinhai.app.module.yunfuwu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCommonActivity;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.CodeItemInfo;
import com.milanix.meilixinhai.app.module.seller.manage.ChoosePhotoListAdapter;
import com.milanix.meilixinhai.app.module.seller.manage.MyPhotoItemClickListener;
import com.milanix.meilixinhai.app.module.yunfuwu.type.RequestYunFuWuTypeListUtil;
import com.milanix.meilixinhai.app.module.yunfuwu.type.bean.YunFuWuTypeListModel;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.DensityUtil;
import com.milanix.meilixinhai.app.utils.ImageUtil;
import com.milanix.meilixinhai.app.utils.InputMethodUtils;
import com.milanix.meilixinhai.app.utils.NumberUtils;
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
 * 提交云服务申请的activity
 */

public class AddYunFuWuActivity extends BaseCommonActivity implements View.OnClickListener {

    /**
     * Filled by the view binding for this activity, and set back to null by its unbind.
     */
    @BindView(R.id.lv_photo)
    HorizontalListView mLvPhoto;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txt_beizhu)
    EditText txt_beizhu;
    @BindView(R.id.add_tijiao)
    TextView add_tijiao;
    @BindView(R.id.txt_name)
    EditText txt_name;
    @BindView(R.id.txt_phone)
    EditText txt_phone;
    @BindView(R.id.txt_address)
    EditText txt_address;
    @BindView(R.id.txt_yunfuwuselecttype)
    TextView txt_yunfuwuselecttype;
    /**
     * Holds only the latest image upload, because each dataFileUpload call overwrites it.
     * unFilessubscribe cancels whatever it currently holds.
     */
    private Subscription mFileSubscription;
    private ChoosePhotoListAdapter mChoosePhotoListAdapter;
    /**
     * Selected photos, with the add placeholder as the last entry. getDiffPhotoInfo replaces this
     * object with a new list, so any adapter built on an older list stops seeing changes.
     */
    public List<PhotoInfo> mPhotoList;
    /**
     * Checked in the gallery callback; only a match with a non-null result resets the upload state
     * before the new photos are added.
     */
    public final int REQUEST_CODE_GALLERY = 1001;
    private TreeMap<Integer, String> uuidTreeMap;
    private Subscription mSubmitSubscription;
    private RequestYunFuWuTypeListUtil mTypeRequest;
    /**
     * Set once in initView to a random UUID and sent as MainGuid with every image uploaded from
     * this screen.
     */
    private String uuid = "";
    //分类
    private String ServicesType = "";
    /**
     * Read from preferences in initView only to prefill the text fields. addInfo sends whatever
     * the fields hold at submit time.
     */
    private String UserName = "";
    private String LinkTel = "";
    private String LinkAddress = "";

    /**
     * Counts image replies the server accepted; it is reset to 0 when a new selection arrives.
     */
    private int successCount = 0;
    /**
     * Index in mPhotoList of the image whose upload is in flight. It is -1 before any selection
     * and 0 when a chain starts.
     */
    private int currentUploadImage = -1;
    /**
     * Static, so one callback is shared by all instances of this activity and stays referenced
     * until it is replaced.
     */
    private static ActionCallBack refreshActionCallBack;

    public static void setActionCallBack(ActionCallBack actionCallBack) {
        refreshActionCallBack = actionCallBack;
    }

    @Override
    public void initContentView() {

        setContentView(R.layout.activity_addyunfuwu);
    }

    /**
     * Creates the type request and hands it a callback that searches every first-level type's
     * second-level list for types. A match writes the category names into txt_yunfuwuselecttype.
     */
    private void getType(final String types) {

        mTypeRequest = new RequestYunFuWuTypeListUtil(this, new ActionCallBack() {
            @Override
            public void actionCallBack(Object obj) {

                hideProgress();
                if (obj != null) {
                    try {

                        // Any failure here, such as a result of another type, lands in the empty
                        // catch and leaves the label as it was.
                        List<YunFuWuTypeListModel> modelList = (ArrayList<YunFuWuTypeListModel>) obj;
                        if (modelList.size() > 0) {
                            for (YunFuWuTypeListModel model : modelList) {

                                if (model.getType2List().size() > 0) {

                                    for (int j = 0; j < model.getType2List().size(); j++) {


                                        //传入的类型可能是Type2Value本身，也可能是其转换后的值
                                        if (types.equals(model.getType2List()
                                                .get(j)
                                                .getType2Value())
                                                ||
                                                types
                                                        .equals(NumberUtils.getCount(
                                                                model.getType2List()
                                                                        .get(j)
                                                                        .getType2Value()
                                                        )
                                                )

                                                ) {

                                            // Shows the two names joined by five dashes, for
                                            // example type A with entry x gives "A-----x". The
                                            // break leaves only the inner loop, so a later match
                                            // under another first-level type overwrites the label.
                                            txt_yunfuwuselecttype.setText(model.getType1Name() + "-----" + model.getType2List()
                                                    .get(j)
                                                    .getType2Name());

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
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void initView() {
        initToolbar();
        InputMethodUtils.hide(this);
        initImageLoader(this);
        initData();
        // getExtras() must be non-null and carry "type". The same string is matched in getType and
        // converted with NumberUtils.getCount in addInfo.
        ServicesType = getIntent().getExtras().getString("type");
        UserName = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "DisplayName", "");
        LinkTel = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "Phonenumber", "");
        LinkAddress = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "HomeAddress", "");
        txt_name.setText(UserName);
        txt_phone.setText(LinkTel);
        txt_address.setText(LinkAddress);
        add_tijiao.setOnClickListener(this);
        // A new uuid is made each time initView runs, so uploads from an earlier run belong to a
        // different MainGuid.
        uuid = UUID.randomUUID().toString();
        getType(ServicesType);//获取此类服务

        //重置 VmPolicy
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built from a new, unconfigured builder, replacing the policy that
        // was in force before.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

    }

    private void initToolbar() {
        this.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddYunFuWuActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Does nothing when no upload was ever started or the last one has already ended.
     */
    private void unFilessubscribe() {
        if (mFileSubscription != null && !mFileSubscription.isUnsubscribed()) {
            mFileSubscription.unsubscribe();
        }
    }

    /**
     * Starts the list with only the add placeholder, so the strip shows one tile. The click
     * listener gets mOnHanlderResultCallback, through which picked photos come back.
     */
    private void initData() {
        mPhotoList = new ArrayList<>();

        addAddImg();

        mChoosePhotoListAdapter = new ChoosePhotoListAdapter(this, mPhotoList);
        mLvPhoto.setAdapter(mChoosePhotoListAdapter);
        mLvPhoto.setOnItemClickListener(new MyPhotoItemClickListener(this, mPhotoList, mOnHanlderResultCallback, false));
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;

        }

        // Reached for every item, including home after onBackPressed has already run.
        return super.onOptionsItemSelected(item);
    }


    //向mPhotoList集合中添加占位图
    protected void addAddImg() {

        // The placeholder's path contains "drawable", which is how getDiffPhotoInfo and the upload
        // chain tell it apart from real photos.
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setHeight(DensityUtil.px2dp(30));
        photoInfo.setWidth(DensityUtil.px2dp(30));
        photoInfo.setPhotoPath("drawable://2130837745");
        mPhotoList.add(mPhotoList.size(), photoInfo);

    }

    /**
     * RowGuid of every upload whose request was built, in order. It is cleared when a new
     * selection arrives.
     */
    private List<String> imageGuids = new ArrayList<>();

    //去掉占位图和重复路径的照片
    public List<PhotoInfo> getDiffPhotoInfo(List<PhotoInfo> itemList) {
        // Example: paths [a, b, a, placeholder] give [a, b]. The first occurrence of each path is
        // kept and order is preserved.
        List<PhotoInfo> photoInfoModelList = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (PhotoInfo model : itemList) {
            // Skips null paths and any path containing "drawable", which covers the placeholder.
            if (model.getPhotoPath() != null && !model.getPhotoPath().contains("drawable")) {

                if (!paths.contains(model.getPhotoPath())) {
                    paths.add(model.getPhotoPath());
                    photoInfoModelList.add(model);
                }

            }
        }
        return photoInfoModelList;
    }

    /**
     * 将图片上传至服务器
     *
     * @param imgPath 本地图片路径
     */
    private void dataFileUpload(String imgPath) {

        String ImageContent = "";
        try {

            int degree = ImageUtil.readPictureDegree(imgPath);
            Bitmap bmp = ImageUtil.getimage(imgPath);
            bmp = ImageUtil.rotaingImageView(degree, bmp);
            ImageContent = ImageUtil.bitmapToString2(bmp);

            // The guid is recorded before the request is sent, so a request that later fails still
            // leaves its guid in imageGuids.
            String RowGuid = UUID.randomUUID().toString();
            imageGuids.add(RowGuid);

            HashMap<String, String> map = new HashMap<String, String>();

            String token = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");

            map.put("Token", token);
            map.put("MainGuid", uuid);
            map.put("RowGuid", RowGuid);
            map.put("ImageContent", ImageContent);
            // Only this copy has the token masked, and it is used just for the log line; the
            // request still carries the real token.
            HashMap<String, String> logMap = new HashMap<String, String>(map);
            logMap.put("Token", "***");
            String postString = BaseCustomActivity.changeArrayDateToJson(logMap);

            Log.i("http", "Post data : " + postString);


            // The request runs on the IO scheduler, and mFileObserver receives the reply on the
            // main thread.
            mFileSubscription = Network.getFanYingImageInsert()
                    .getFanYingImageInsert(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mFileObserver);


        } catch (Exception e) {
            // A failure while reading or encoding the image ends the chain, since no reply will
            // arrive to start the next upload.
            ToastUtil.showShort(e.getLocalizedMessage());
        }


    }

    /**
     * Receives each image reply and advances the upload chain only on an accepted, non-null
     * response.
     */
    Observer<ResponseModel> mFileObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {


            // An error ends the chain here; later photos stay unsent until a new selection starts
            // a fresh chain.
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

            // A null reply or a rejected reply also ends the chain, after showing a toast.
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
                return;
            }

            if (!resultModel.isSuccess()) {
                ToastUtil.showShort(resultModel.getMsg());
                return;
            }
            // Trace with two photos, list [p0, p1, placeholder]: the reply for p0 moves the index
            // to 1 and sends p1. The reply for p1 moves it to 2, the placeholder, where the chain
            // stops with successCount at 2.
            if (currentUploadImage < mPhotoList.size()) {

                successCount++;


                currentUploadImage++;

                Log.i("dataFileUpload", "返回成功1次");

                // Reaching the placeholder sends nothing, so no further reply arrives and the
                // chain is over.
                if (!mPhotoList.get(currentUploadImage).getPhotoPath().contains("drawable")) {//占位图片

                    dataFileUpload(mPhotoList.get(currentUploadImage).getPhotoPath());


                }


            }

        }


    };

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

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

            // Without the reset above, the results are appended to the current list, including its
            // old placeholder, which the next step removes.
            mPhotoList.addAll(resultList);


            // getDiffPhotoInfo returns a new list, so mPhotoList now holds only real, distinct
            // photos, and the old adapter and listener point at the old list.
            mPhotoList = getDiffPhotoInfo(mPhotoList);

            // The chain always restarts from the first photo of the merged list.
            currentUploadImage = 0;

            //这里进行真实上传
            if (mPhotoList.size() > 0) {
                dataFileUpload(mPhotoList.get(currentUploadImage).getPhotoPath());
            }
            // Appended after the first upload has started, so the add tile stays the last entry
            // and ends the chain.
            addAddImg();

            // A new adapter and listener are built because mPhotoList now refers to a different
            // list object than the ones they were given.
            mChoosePhotoListAdapter = new ChoosePhotoListAdapter(AddYunFuWuActivity.this, mPhotoList);
            mLvPhoto.setAdapter(mChoosePhotoListAdapter);
            mLvPhoto.setOnItemClickListener(new MyPhotoItemClickListener(AddYunFuWuActivity.this, mPhotoList, mOnHanlderResultCallback, false));

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtil.showLong(errorMsg);

        }
    };

    /**
     * 初始化图片加载器
     */
    private void initImageLoader(Context context) {
        // Configures the shared ImageLoader: lowered thread priority, one cached size per image in
        // memory, MD5-named disk files, a 50 MB disk cache, newest tasks first, and debug logs.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs(); // Remove for release app
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Does nothing when no submission was started or it has already ended.
     */
    private void unSubmitSubscribe() {
        if (mSubmitSubscription != null && !mSubmitSubscription.isUnsubscribed()) {
            mSubmitSubscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_tijiao:

                // Only an exactly empty description blocks submission; text made only of spaces
                // passes.
                if (TextUtils.equals(txt_beizhu.getText().toString(), "")) {
                    ToastUtil.showShort(getString(R.string.pleaseaddmiaoshu));
                } else {
                    addInfo();
                }

                break;

        }
    }

    //提交云服务申请
    private void addInfo() {

        HashMap<String, String> map = new HashMap<>();


        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        // Without a stored token, the user is asked to log in again and nothing is sent.
        if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken, "")) {

            ToastUtil.showLong("请重新登录");
            return;
        }


        map.put("Token", getToken);
        // Sends the converted form of the type, the same conversion that getType accepts as a
        // match.
        map.put("ServicesType", NumberUtils.getCount(ServicesType));
        map.put("UserName", txt_name.getText().toString());
        map.put("LinkTel", txt_phone.getText().toString());
        map.put("LinkAddress", txt_address.getText().toString());
        map.put("ServicesContent", txt_beizhu.getText().toString());


        // The progress shown here is hidden by whichever mObserver callback runs first.
        showProgress(getText(R.string.zhengzaitijiao).toString());

        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.put("Token", "***");
        String postString = BaseCustomActivity.changeArrayDateToJson(logMap);
        Log.i("http", "Post data : " + postString);

        mSubmitSubscription = Network.addCloudServicesApply()
                .addCloudServicesApply(Network.generateRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mObserver);


    }

    /**
     * Handles the submission reply: success shows a toast and closes the screen, and every other
     * outcome keeps it open with a message.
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
                return;
            }

            if (!resultModel.isSuccess()) {
                ToastUtil.showShort(resultModel.getMsg());
                return;
            }

            ToastUtil.showShort(getString(R.string.tijiaosuccess));
            finish();


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on getType having run from initView, since mTypeRequest is only assigned there.
        mTypeRequest.unSubscribe();
        finish();
    }

    //添加数据
    private ArrayList<CodeItemInfo> addItem() {
        ArrayList<CodeItemInfo> list = new ArrayList<CodeItemInfo>();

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
