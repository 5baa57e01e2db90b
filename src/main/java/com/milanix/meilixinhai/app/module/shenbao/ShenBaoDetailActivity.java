/*
 * Shows one submitted application read-only, reusing the add-application layout. The launching
 * intent supplies ApplyGuid, type and note, and the note field is filled and locked. The
 * award-type spinner is filled from RequestJiangXiangListUtil and locked on the entry whose value
 * equals type. The images saved for ApplyGuid are fetched with the stored login token and shown in
 * the horizontal photo list. Both network results reach the main thread after initView returns,
 * and mPhotoList is the one list shared by the photo adapter and its click listener.
 */
package com.milanix.meilixinhai.app.module.shenbao;

import android.content.Context;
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

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.Utils;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCommonActivity;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.CodeItemInfo;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.ShenBaoDetailnfo;
import com.milanix.meilixinhai.app.module.dengji.CodeItemAdapter;
import com.milanix.meilixinhai.app.module.seller.manage.ChoosePhotoListAdapter;
import com.milanix.meilixinhai.app.module.seller.manage.MyPhotoItemClickListener;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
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

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 申报添加详情
 */
public class ShenBaoDetailActivity extends BaseCommonActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.lv_photo)
    HorizontalListView mLvPhoto;

    @BindView(R.id.txt_photo)
    TextView txt_photo;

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

    private ChoosePhotoListAdapter mChoosePhotoListAdapter;

    /**
     * Filled from the award-type callback; stays null if that request fails.
     */
    private ArrayList<CodeItemInfo> mCodeItemlist = null;

    /**
     * Shared by reference with the photo adapter and the click listener, so it is updated in place
     * rather than replaced.
     */
    public List<PhotoInfo> mPhotoList = new ArrayList<>();

    /**
     * This field and the two below are read from the intent in getPhoto and drive both the spinner
     * lock and the image request.
     */
    private String ApplyGuid;

    private String type;

    private String note;

    /**
     * Holds only the image-list request; the award-type request is owned by
     * RequestJiangXiangListUtil.
     */
    private Subscription mSubscription;


    @Override
    public void initPresenter() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_addshenbao);
    }


    @Override
    public void initView() {
        initToolbar();
        InputMethodUtils.hide(this);
        // This runs before getPhoto sets type, yet its callback compares against type; that works
        // because the result is posted to the main thread and so runs only after initView has
        // returned.
        getJiangXiangList();
        initImageLoader(this);
        initData();
        // The submit button is hidden because this screen only displays an existing application.
        add_shenbao.setVisibility(View.GONE);
        getPhoto();
        txt_photo.setText(getString(R.string.checkphoto));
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

    private void initData() {
        mChoosePhotoListAdapter = new ChoosePhotoListAdapter(ShenBaoDetailActivity.this, mPhotoList);
        mLvPhoto.setAdapter(mChoosePhotoListAdapter);
        mLvPhoto.setOnItemClickListener(new MyPhotoItemClickListener(this, mPhotoList, null, false));

        // The two listeners make the boxes mutually exclusive: checking one clears the other,
        // while unchecking leaves both clear. Clearing the other box fires its listener with
        // false, which does nothing, so the listeners do not loop.
        check_you.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (check_wu.isChecked()) {
                        check_wu.setChecked(false);
                    }
                }
            }
        });

        check_wu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (check_you.isChecked()) {
                        check_you.setChecked(false);
                    }
                }
            }
        });
    }

    private void getJiangXiangList() {
        new RequestJiangXiangListUtil(ShenBaoDetailActivity.this, new ActionCallBack() {
            @Override
            public void actionCallBack(Object obj) {
                // Runs for every outcome of the list request except an unsuccessful server
                // response, which sends no callback.
                hideProgress();
                if (obj != null) {
                    try {
                        // The unchecked cast fails for the Boolean false sent on failure; that
                        // lands in the catch below and leaves the spinner empty.
                        mCodeItemlist = (ArrayList<CodeItemInfo>) obj;
                        if (mCodeItemlist != null && mCodeItemlist.size() > 0) {
                            spinner_jiangxiang.setAdapter(new CodeItemAdapter(ShenBaoDetailActivity.this, mCodeItemlist));
                            spinner_jiangxiang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });


                            // There is no break, so the last matching item wins; the spinner is
                            // locked only when some item equals type, and stays editable when
                            // nothing matches.
                            for (int i = 0; i < mCodeItemlist.size(); i++) {
                                if (TextUtils.equals(mCodeItemlist.get(i).getItemValue(), type)) {
                                    spinner_jiangxiang.setSelection(i, true);
                                    spinner_jiangxiang.setEnabled(false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
        }
        // The home case still reaches the superclass after onBackPressed.
        return super.onOptionsItemSelected(item);
    }

    private void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        // LIFO serves the most recently requested image first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }

    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Logger.e("onError" + e.getMessage());
            hideProgress();
            unsubscribe();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            // The subscription is ended on the first response, since this request yields one
            // result.
            unsubscribe();
            if (resultModel == null) {
                ToastUtil.showLong(getString(R.string.dataerror));
            } else {
                if (!resultModel.isSuccess()) {
                    ToastUtil.showLong(resultModel.getMsg());
                } else {
                    Log.i("responseData", resultModel.getRows().toString());
                    List<Object> value = resultModel.getRows();
                    List<ShenBaoDetailnfo> imageList = ShenBaoDetailnfo.disposeDetail(value);

                    // Cleared and refilled in place so the click listener built in initData, which
                    // holds this same list, sees the new photos.
                    mPhotoList.clear();
                    for (int i = 0; i < imageList.size(); i++) {
                        PhotoInfo info = new PhotoInfo();
                        // Each image source from the server is a path appended to
                        // Network.XinHai_Photo_URL.
                        info.setPhotoPath(Network.XinHai_Photo_URL + imageList.get(i).getImageSrc());
                        // Ids are random values from Utils.getRandom(10000, 99999), not taken from
                        // the server.
                        info.setPhotoId(Utils.getRandom(10000, 99999));

                        mPhotoList.add(info);
                    }

                    // With no images the photo caption is hidden; otherwise it keeps the text set
                    // in initView.
                    if(imageList.size() == 0){
                        txt_photo.setVisibility(View.GONE);
                    }

                    // A fresh adapter over the same list makes the list view rebuild its rows.
                    mChoosePhotoListAdapter = new ChoosePhotoListAdapter(ShenBaoDetailActivity.this, mPhotoList);
                    mLvPhoto.setAdapter(mChoosePhotoListAdapter);
                }
            }
        }
    };

    private void getPhoto() {

        // A missing extra comes back as null: note is then shown empty, type leaves the spinner
        // unlocked, and a missing ApplyGuid stops the image request.
        ApplyGuid = getIntent().getStringExtra("ApplyGuid");
        type = getIntent().getStringExtra("type");
        note = getIntent().getStringExtra("note");
        txt_beizhu.setText(note == null ? "" : note);
        txt_beizhu.setEnabled(false);
        // TextUtils.isEmpty already covers null, so this only requires a non-empty ApplyGuid.
        if (!TextUtils.isEmpty(ApplyGuid) && ApplyGuid != null) {
            // Cancels any running image request before starting another.
            unsubscribe();
            // The token is read from shared settings with "" as the default, so a user with no
            // stored token gets a toast asking them to log in again instead of a request.
            String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
            if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken, "")) {
                // The request body carries the token and ApplyGuid under the keys Token and
                // ApplyGuid.
                HashMap<String, String> map = new HashMap<>();
                map.put("Token", getToken);
                map.put("ApplyGuid", ApplyGuid);
                // The token is kept out of the log
                Log.i("http", "Post ApplyGuid : " + ApplyGuid);
                mSubscription = Network.getAwardApplyImageList()
                        .getAwardApplyImageList(Network.generateRequestBody(map))
                        .subscribeOn(Schedulers.io())//请求在新的线程中执行
                        .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                        .subscribe(mObserver);
            } else {
                ToastUtil.showLong("请重新登录");
            }
        } else {
            ToastUtil.showLong("id有误");
        }
    }

    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A late image list must not reach the closed screen.
        unsubscribe();
    }
}
