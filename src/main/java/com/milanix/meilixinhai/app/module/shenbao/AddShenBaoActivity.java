/*
 * Screen for filing an award application: the user picks an award category from a list fetched at
 * start-up, picks photos, adds a note and submits. Picked photos are posted one by one. The reply
 * observer for each image starts the next upload, and every image carries the same application id
 * that the final submit sends as its RowGuid. The submit button waits until every picked photo has
 * been confirmed before the form goes out, and a successful submit closes the screen. The photo
 * list ends in a placeholder entry whose path contains "drawable", which the upload, count and
 * dedupe steps all skip.
 */
package com.milanix.meilixinhai.app.module.shenbao;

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
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.milanix.meilixinhai.app.module.dengji.CodeItemAdapter;
import com.milanix.meilixinhai.app.module.seller.manage.ChoosePhotoListAdapter;
import com.milanix.meilixinhai.app.module.seller.manage.MyPhotoItemClickListener;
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

public class AddShenBaoActivity extends BaseCommonActivity implements View.OnClickListener {
    /**
     * 获取荣誉奖项的数据list
     */
    private ArrayList<CodeItemInfo> mCodeItemlist = null;

    /**
     * Held in a static field, so it is shared by every instance of this screen and outlives any
     * one of them.
     */
    private static ActionCallBack refreshActionCallBack;

    /**
     * Participation options built by addItem, indexed the same way as spinner_canyu.
     */
    private ArrayList<CodeItemInfo> mCanYulist = null;

    /**
     * Set each time initView runs; sent as ApplyGuid with every image and as RowGuid on submit,
     * which ties the uploaded images to the application.
     */
    private String uuid = "";

    /**
     * Current image upload; replaced on each dataFileUpload call and released by unFilessubscribe.
     */
    private Subscription mFileSubscription;

    private Subscription mSubmitSubscription;


    /**
     * Value of the selected award item; it stays empty until a selection arrives, and the submit
     * check rejects only "-1".
     */
    private String getCurrentJiangXiang = "";
    private String getCurrentCanYu = "";

    private ChoosePhotoListAdapter mChoosePhotoListAdapter;

    /**
     * Picked photos followed by the placeholder. Each pick replaces it with a new list object,
     * which is why the adapter and click listener are rebuilt then.
     */
    public List<PhotoInfo> mPhotoList;

    /**
     * Row ids of images already posted, in upload order; joined with ";" on submit and cleared on
     * a new gallery pick.
     */
    private List<String> imageGuids = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.lv_photo)
    HorizontalListView mLvPhoto;

    @BindView(R.id.txt_beizhu)
    EditText txt_beizhu;

    @BindView(R.id.add_shenbao)
    TextView add_shenbao;

    @BindView(R.id.spinner_jiangxiang)
    Spinner spinner_jiangxiang;

    @BindView(R.id.spinner_canyu)
    Spinner spinner_canyu;

    @BindView(R.id.check_you)
    CheckBox check_you;

    @BindView(R.id.check_wu)
    CheckBox check_wu;

    /**
     * Pick results reset the earlier selection only when they arrive with this request code.
     */
    public final int REQUEST_CODE_GALLERY = 1001;


    /**
     * 图片上传成功几张
     */
    private int successCount = 0;

    /**
     * 当前上传的图片
     */
    private int currentUploadImage = -1;

    /**
     * Stores the callback in the static field, so the last caller's callback replaces any earlier
     * one.
     */
    public static void setActionCallBack(ActionCallBack actionCallBack) {
        refreshActionCallBack = actionCallBack;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_addshenbao);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void initView() {
        // Starts the award list request before the photo list is built. uuid is generated here, so
        // every run of initView gives the application a new id.
        initToolbar();

        InputMethodUtils.hide(this);

        getJiangXiangList();

        initImageLoader(AddShenBaoActivity.this);

        initData();

        add_shenbao.setOnClickListener(this);

        uuid = UUID.randomUUID().toString();

        // Replaces the process VM policy with one built from a fresh builder.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    /**
     * Handles each image reply. On success it counts the photo, advances currentUploadImage and
     * posts the next photo. On an error or a failed reply the chain stops there, leaving
     * successCount short so submit stays blocked.
     */
    Observer<ResponseModel> mFileObserver;

    {
        mFileObserver = new Observer<ResponseModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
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
                } else {
                    if (resultModel.isSuccess()) {

                        // 上传成功后继续上传下一张图片
                        if (currentUploadImage < mPhotoList.size()) {
                            // Example with two photos: the list is [p0, p1, placeholder]. The
                            // reply for p0 makes successCount 1 and the index 1, then posts p1.
                            // The reply for p1 makes both 2; the entry there is the placeholder,
                            // so uploading ends with successCount equal to size minus one.
                            successCount++;
                            currentUploadImage++;
                            Log.i("dataFileUpload", "返回成功1次");
                            // The placeholder sits last, so this test is what ends the chain.
                            if (!mPhotoList.get(currentUploadImage).getPhotoPath().contains("drawable")) {
                                dataFileUpload(mPhotoList.get(currentUploadImage).getPhotoPath());
                            }
                        }

                    } else {
                        ToastUtil.showShort(resultModel.getMsg());
                    }
                }


            }
        };
    }


    /**
     * Handles the submit reply. Success shows a message and closes the screen; an error or a
     * failed reply keeps the form open so it can be sent again.
     */
    Observer<ResponseModel> mObserver;

    {

        mObserver = new Observer<ResponseModel>() {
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
                } else {
                    if (resultModel.isSuccess()) {
                        ToastUtil.showShort(getString(R.string.tijiaosuccess));
                        AddShenBaoActivity.this.finish();
                    } else {
                        ToastUtil.showShort(resultModel.getMsg());
                    }
                }

            }
        };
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


    /**
     * Cancels the current image upload if it is still live. Both reply callbacks call it, and a
     * new gallery pick calls it before resetting the counters, so a late reply for an old photo
     * cannot move the index.
     */
    private void unFilessubscribe() {
        if (mFileSubscription != null && !mFileSubscription.isUnsubscribed()) {
            mFileSubscription.unsubscribe();
        }
    }

    private TreeMap<Integer, String> uuidTreeMap;

    /**
     * Starts the photo list with only the placeholder and gives the row's click listener
     * mOnHanlderResultCallback, so pick results arrive there.
     */
    private void initData() {

        mPhotoList = new ArrayList<>();
        addAddImg();

        mChoosePhotoListAdapter = new ChoosePhotoListAdapter(this, mPhotoList);
        mLvPhoto.setAdapter(mChoosePhotoListAdapter);
        mLvPhoto.setOnItemClickListener(new MyPhotoItemClickListener(this, mPhotoList, mOnHanlderResultCallback, true));

        // The two boxes exclude each other: checking one unchecks the other, but unchecking leaves
        // the other as it is, so both may end up off.
        check_you.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    if (check_wu.isChecked()) {
                        check_wu.setChecked(false);
                    }
                }
            }
        });

        check_wu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    if (check_you.isChecked()) {
                        check_you.setChecked(false);
                    }
                }
            }
        });
    }

    /**
     * Fetches award items through RequestJiangXiangListUtil. The same callback fills
     * spinner_jiangxiang and then builds spinner_canyu from the fixed addItem list. Any exception
     * inside it is caught and dropped, leaving the spinners as they were.
     */
    private void getJiangXiangList() {
        RequestJiangXiangListUtil requestJiangXiangListUtil = new RequestJiangXiangListUtil(this, new ActionCallBack() {
            @Override
            public void actionCallBack(Object object) {
                hideProgress();

                if (object != null) {
                    try {
                        // An object of another type throws here, and the catch below absorbs it.
                        mCodeItemlist = (ArrayList<CodeItemInfo>) object;
                        if (mCodeItemlist != null) {
                            spinner_jiangxiang.setAdapter(new CodeItemAdapter(AddShenBaoActivity.this, mCodeItemlist));
                            spinner_jiangxiang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                    // The selection is stored as the item value, not its display
                                    // text.
                                    getCurrentJiangXiang = mCodeItemlist.get(position).getItemValue();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        }

                        mCanYulist = addItem();
                        if (mCanYulist != null) {
                            spinner_canyu.setAdapter(new CodeItemAdapter(AddShenBaoActivity.this, mCanYulist));
                            spinner_canyu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                    getCurrentCanYu = mCanYulist.get(position).getItemValue();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        }


                    } catch (Exception ex) {
                        ex.getLocalizedMessage();
                    }
                }
            }
        });

    }

    @Override
    public void initPresenter() {

    }

    /**
     * After going back, the home item still falls through to the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                AddShenBaoActivity.this.onBackPressed();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Receives pick results. It replaces or extends the photo list, restarts the upload chain at
     * the first photo and rebinds the row.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {


            // Only a gallery pick that returns a list resets state. Old photos, row ids, counters
            // and the row-id map are cleared, so the new pick replaces the old one instead of
            // adding to it.
            if (reqeustCode == REQUEST_CODE_GALLERY) {
                if (resultList != null) {
                    // An upload still on its way belongs to the old pick: dropped, so its reply
                    // moves no index of the new one.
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

            // Dedupe also strips the placeholder added earlier; it is put back at the end after
            // the first upload starts.
            mPhotoList.addAll(resultList);
            mPhotoList = getDiffPhotoInfo(mPhotoList);

            // The chain starts at index 0; mFileObserver posts the later photos.
            currentUploadImage = 0;
            if (mPhotoList.size() > 0) {
                dataFileUpload(mPhotoList.get(currentUploadImage).getPhotoPath());
            }

            addAddImg();

            // getDiffPhotoInfo returned a new list object, so the adapter and click listener are
            // created again to point at it.
            mChoosePhotoListAdapter = new ChoosePhotoListAdapter(AddShenBaoActivity.this, mPhotoList);
            mLvPhoto.setAdapter(mChoosePhotoListAdapter);
            mLvPhoto.setOnItemClickListener(new MyPhotoItemClickListener(AddShenBaoActivity.this, mPhotoList, mOnHanlderResultCallback, true));

        }

        @Override
        public void onHanlderFailure(int reqeustCode, String errorMsg) {
            ToastUtil.showLong(errorMsg);
        }
    };

    /**
     * Appends the placeholder entry. Its path is a drawable URI, which is what the "drawable"
     * checks elsewhere match.
     */
    protected void addAddImg() {
        PhotoInfo firstAddImg = new PhotoInfo();
        firstAddImg.setHeight(DensityUtil.px2dp(30));
        firstAddImg.setWidth(DensityUtil.px2dp(30));
        firstAddImg.setPhotoPath("drawable://2130837745");
        mPhotoList.add(mPhotoList.size(), firstAddImg);
    }


    /**
     * 会员选择图片，要去掉重复图片
     */
    public List<PhotoInfo> getDiffPhotoInfo(List<PhotoInfo> photoInfoModelList) {
        // Keeps the first entry for each path, in order, and drops entries whose path is null or
        // contains "drawable"; for example [a, b, a, placeholder] gives [a, b]. The contains check
        // on list is linear, so the cost grows with the square of the photo count.
        List<PhotoInfo> allPhotoInfoModelList = new ArrayList<>();

        List<String> list = new ArrayList<>();
        for (PhotoInfo model : photoInfoModelList) {
            if (model.getPhotoPath() != null && !model.getPhotoPath().contains("drawable") && !list.contains(model.getPhotoPath())) {
                list.add(model.getPhotoPath());
                allPhotoInfoModelList.add(model);
            }
        }

        return allPhotoInfoModelList;
    }

    /**
     * Rotates the image by the degree read from the file, encodes it to a string and posts it with
     * a fresh RowGuid. Any exception before the post means no request goes out: the chain stops
     * at this photo and its message is shown.
     */
    private void dataFileUpload(String path) {

        try {
            // The rotation is read from the file before decoding, then applied to the decoded
            // bitmap.
            int degree = ImageUtil.readPictureDegree(path);
            Bitmap imgeBitmap = ImageUtil.getimage(path);
            imgeBitmap = ImageUtil.rotaingImageView(degree, imgeBitmap);
            String fileData = ImageUtil.bitmapToString2(imgeBitmap);
            String newUUID = UUID.randomUUID().toString();

            // Recorded before the server answers. The submit check also waits until successCount
            // covers every photo, so only confirmed ids are sent.
            imageGuids.add(newUUID);

            HashMap<String, String> map = new HashMap<>();

            // The token is read on every upload, with an empty string when none is stored.
            final String token = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");


            map.put("Token", token);
            map.put("ApplyGuid", uuid);
            map.put("RowGuid", newUUID);
            map.put("ImageContent", fileData);

            // 日志中不输出 Token
            HashMap<String, String> logMap = new HashMap<>(map);
            logMap.remove("Token");
            String postString = BaseCustomActivity.changeArrayDateToJson(logMap);
            Log.i("http", "Post data : " + postString);


            // Runs on the io scheduler and delivers the reply on the main thread, where
            // mFileObserver touches views and the photo list.
            mFileSubscription = Network.getAwardApplyImageInsert()
                    .getAwardApplyImageInsert(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mFileObserver);
        } catch (Exception ex) {
            ToastUtil.showShort(ex.getLocalizedMessage());
        }
    }

    /**
     * Configures the global ImageLoader singleton. The disk cache is capped at 50 MB with MD5 file
     * names, and queued loads run newest first.
     */
    private void initImageLoader(Context context) {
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
     * Cancels a live submit request; both callbacks of mObserver call it.
     */
    private void unSubmitSubscribe() {
        if (mSubmitSubscription != null && !mSubmitSubscription.isUnsubscribed()) {
            mSubmitSubscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_shenbao:
                // Only the exact value "-1" is blocked; an empty value, left when no selection has
                // arrived, passes this check.
                if (TextUtils.equals(getCurrentJiangXiang, "-1")) {
                    ToastUtil.showShort(getString(R.string.pleaseselectrongyu));
                    return;
                } else {
                    // Every picked photo must be confirmed first (the placeholder is not counted),
                    // then at least one recorded image row id is required.
                    if (successCount < mPhotoList.size() - 1) {
                        // Example: three photos make the list size 4, so successCount must reach 3
                        // before submitting is allowed.
                        ToastUtil.showShort("图片尚未上传完成");
                    } else if (imageGuids.size() > 0) {
                        addInfo();
                    } else {
                        ToastUtil.showShort(getString(R.string.pleaseaddphoto));
                    }
                }

                break;
        }
    }

    /**
     * Sends the application with the award value, the note and the image row ids. uuid is its
     * RowGuid, so it matches the ApplyGuid the images were posted with.
     */
    private void addInfo() {
        HashMap<String, String> map = new HashMap<>();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        // Returns before any progress is shown when no token is stored.
        if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken, "")) {
            ToastUtil.showLong("请重新登录");
            return;
        }

        map.put("Token", getToken);
        map.put("AwardType01", getCurrentJiangXiang);
        map.put("RowGuid", uuid);
        map.put("Note", txt_beizhu.getText().toString());


        String joinedImageGuids = "";
        if (imageGuids.size() > 0) {
            // Null ids are skipped, and the trailing separator is cut after the loop; for example
            // [g1, g2] gives "g1;g2".
            for (int j = 0; j < imageGuids.size(); j++) {
                if (!TextUtils.equals(imageGuids.get(j), null)) {
                    joinedImageGuids += imageGuids.get(j) + ";";
                }
            }

            joinedImageGuids = joinedImageGuids.substring(0, joinedImageGuids.length() - 1);
        }


        map.put("ImageGuidList", joinedImageGuids);

        // mObserver hides this progress in both its onNext and onError.
        showProgress(getText(R.string.zhengzaitijiao).toString());
        // 日志中不输出 Token
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("Token");
        String postString = BaseCustomActivity.changeArrayDateToJson(logMap);
        Log.i("http", "Post data : " + postString);


        mSubmitSubscription = Network.addWardApi().AddWard(Network.generateRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mObserver);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finish();
    }


    /**
     * Fixed participation options. The first has value "-1" and stands for no choice; the others
     * carry the number of times as their value, with "3" covering three or more.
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

    /**
     * Maps a participation value to its text, building the list first if it is null or empty.
     * Returns an empty string when no item matches; for example "2" gives "参与2次".
     */
    public String getSelectedCanYuString(String value) {
        if (mCanYulist == null || mCanYulist.size() == 0) {
            mCanYulist = addItem();
        }

        String itemText = "";

        for (CodeItemInfo model : mCanYulist) {
            if (TextUtils.equals(model.getItemValue(), value)) {
                itemText = model.getItemText();
                break;
            }
        }

        return itemText;
    }

}
