/*
 * Screen for adding a new goods item or, when the launching intent carries a goodsInfo extra,
 * viewing, editing and deleting an existing one. That extra, held in mMyGoodsInfo, decides most
 * branches: initView picks the mode, the type and taste observers either default the selection or
 * lock it to the stored one, and addOrUpdateGoodsInfo and mGoodsObserver choose between the add
 * and update calls. Each request built here is wrapped the same way: values pass through
 * AesUtil.encode, the map becomes JSON, and that JSON is sent with its Md5Util.MD5 value as a form
 * body. Every call runs on Schedulers.io and reports on the main thread to a matching Observer
 * that first releases its Subscription. After a successful change the static refreshActionCallBack
 * is told before the screen finishes.
 */
package com.milanix.meilixinhai.app.module.seller.manage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCommonActivity;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.entities.BussinessAddressId;
import com.milanix.meilixinhai.app.model.entities.GoodsInfo;
import com.milanix.meilixinhai.app.model.entities.GoodsTasteInfo;
import com.milanix.meilixinhai.app.model.entities.GoodsTypeInfo;
import com.milanix.meilixinhai.app.model.entities.ResultModel;
import com.milanix.meilixinhai.app.model.entities.ResultValueModel;
import com.milanix.meilixinhai.app.module.seller.manage.adapter.BussinessAddressIdAdapter;
import com.milanix.meilixinhai.app.module.seller.manage.adapter.MyGoodsTasteAdapter;
import com.milanix.meilixinhai.app.module.seller.manage.adapter.MyGoodsTypeAdapter;
import com.milanix.meilixinhai.app.module.seller.manage.address.AddAddressActivity;
import com.milanix.meilixinhai.app.module.seller.manage.address.AddressListActivity;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.AesUtil;
import com.milanix.meilixinhai.app.utils.DensityUtil;
import com.milanix.meilixinhai.app.utils.Md5Util;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for its own buttons and as the toolbar menu listener; the menu
 * listener is only attached in detail mode, for the delete item.
 */
public class GoodsAddOrDetailActivity extends BaseCommonActivity implements View.OnClickListener, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.goods_name)
    EditText goods_name;
    @BindView(R.id.goods_price)
    EditText goods_price;
    @BindView(R.id.spinner_address)
    Spinner spinner_address;
    @BindView(R.id.spinner_taste)
    Spinner spinner_taste;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.lv_photo)
    HorizontalListView mLvPhoto;
    @BindView(R.id.goods_beizhu)
    EditText goods_beizhu;
    @BindView(R.id.goods_content)
    EditText goods_content;
    @BindView(R.id.no_address)
    TextView no_address;
    @BindView(R.id.add_address)
    TextView add_address;
    @BindView(R.id.manage_address)
    TextView manage_address;
    @BindView(R.id.add_goods)
    TextView add_goods;
    @BindView(R.id.address_name)
    TextView address_name;
    /**
     * goodsType, goodsTaste and sellerAddressId hold the codes that addOrUpdateGoodsInfo sends.
     * They start empty. The spinner adapters' callbacks fill them, and in add mode the first entry
     * of each loaded list sets the default; sellerAddressId is also copied from the goods in
     * detail mode.
     */
    private String goodsType = "";
    private String goodsTaste = "";
    private String sellerAddressId = "";
    /**
     * Latest address list from getBussinessAddressIdList; handed to AddressListActivity when the
     * manage link opens the list screen.
     */
    private ArrayList<BussinessAddressId> mBussinessAddressIdList = null;
    private Subscription mDeleteGoodsInfoSubscription;
    /**
     * Non-null only when the intent supplied a goodsInfo extra; it marks detail/edit mode for the
     * whole screen.
     */
    private GoodsInfo mMyGoodsInfo = null;
    /**
     * Set only by mAddressIdInfoObserver in detail mode; once present, the manage link opens that
     * single address instead of the list.
     */
    private BussinessAddressId mMyBussinessAddressId = null;
    @Override
    public void initContentView() {
        setContentView(R.layout.fragment_addgoods);
    }

    /**
     * mMyGoodsInfo is read from the extras before the type and taste requests start, because their
     * observers branch on it when the replies arrive. Add mode wires the address list, image
     * loader, photo strip and three click listeners. Detail mode adds the delete menu, fills the
     * fields read-only and relabels the submit button; add_address gets no listener and is hidden.
     */
    @Override
    public void initView() {
        initToolbar();
        if (getIntent() != null && getIntent().getExtras() != null) {
            Object object = getIntent().getExtras().get("goodsInfo");
            if (object != null) {
                mMyGoodsInfo = (GoodsInfo)object;
            }
        }
        getGoodsTypeInfoList();
        // Type and taste lists are requested in both modes and run at the same time; each observer
        // writes only its own spinner and field.
        getGoodsTasteInfoList();
        if (mMyGoodsInfo == null) {
            getBussinessAddressIdList();
            initImageLoader(this);
            initData();
            add_goods.setOnClickListener(this);
            add_address.setOnClickListener(this);
            manage_address.setOnClickListener(this);
        } else {
            mToolbar.inflateMenu(R.menu.delete_menu);
            mToolbar.setOnMenuItemClickListener(this);
            initBindData();
            add_goods.setOnClickListener(this);
            add_goods.setText(getText(R.string.updategoods));
        }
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
     * Cancels the delete request if it is still live; both observer callbacks call it, so the
     * subscription is released however the call ends.
     */
    private void unDeleteGoodsInfosubscribe() {
        if (mDeleteGoodsInfoSubscription != null && !mDeleteGoodsInfoSubscription.isUnsubscribed()) {
            mDeleteGoodsInfoSubscription.unsubscribe();
        }
    }

    /**
     * Receives the delete reply on the main thread. A null body or an unsuccessful ResultModel
     * only shows a toast and keeps the screen open; success notifies refreshActionCallBack with
     * true and finishes.
     */
    Observer<ResultModel> mDeleteGoodsInfoObserver = new Observer<ResultModel>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            unDeleteGoodsInfosubscribe();
            hideProgress();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResultModel resultModel) {
            unDeleteGoodsInfosubscribe();
            hideProgress();
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
                return;
            }
            boolean isSuccess = resultModel.isSuccessful();
            if (!isSuccess) {
                ToastUtil.showShort(resultModel.getErrorMessage());
                return;
            }
            ToastUtil.showShort(getText(R.string.deletesuccess).toString());
            if (refreshActionCallBack != null) {
                refreshActionCallBack.actionCallBack(true);
            }
            finish();

        }
    };

    /**
     * Only the delete item is handled. It returns true when no goods is loaded, and false
     * otherwise, even after showing the confirmation dialog.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                if (mMyGoodsInfo == null) {
                    ToastUtil.showShort("商品信息为空");
                    return true;
                }
                showConfirmDialog(getContext().getResources().getString(R.string.areyousuredeletegoods), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showProgress(getText(R.string.zhengzaidelete).toString());
                        hideConfirmDialog();
                        // Request envelope: GoodsId is encoded and turned into JSON J, then the
                        // map is reused as {data: J, encryptData: Md5Util.MD5(J)}, serialized
                        // again and sent as the form field goodsInfo. Clearing the map first keeps
                        // GoodsId out of the outer object.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("GoodsId", AesUtil.encode(mMyGoodsInfo.getGoodsId()));
                        String jsonString = BaseCustomActivity.changeArrayDateToJson(map);
                        map.clear();
                        map.put("data", jsonString);
                        map.put("encryptData", Md5Util.MD5(jsonString));
                        jsonString = BaseCustomActivity.changeArrayDateToJson(map);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                                "goodsInfo=" + jsonString);
                        // The subscription is kept so the observer can release it when the reply
                        // or error arrives.
                        mDeleteGoodsInfoSubscription = Network.deleteSellerAddressGoodApi().deleteSellerAddressGood(requestBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(mDeleteGoodsInfoObserver);

                    }
                });
                break;
        }
        return false;
    }

    /**
     * The photo strip starts with only the add placeholder. The adapter and click listener share
     * mPhotoList, and the listener receives mOnHanlderResultCallback so gallery picks come back to
     * this screen.
     */
    private void initData() {
        mPhotoList = new ArrayList<>();
        addAddImg();
        mChoosePhotoListAdapter = new ChoosePhotoListAdapter(this, mPhotoList);
        mLvPhoto.setAdapter(mChoosePhotoListAdapter);
        mLvPhoto.setOnItemClickListener(new MyPhotoItemClickListener(this, mPhotoList, mOnHanlderResultCallback, false));
    }
    /**
     * Fills the form from the loaded goods, clears the hints, hides the add-address link and locks
     * the text fields. The manage link stays visible for opening the address.
     */
    private void initBindData() {
        if (mMyGoodsInfo == null) {
            return;
        }
        no_address.setVisibility(View.GONE);
        manage_address.setVisibility(View.VISIBLE);
        manage_address.setText("查看地址");
        manage_address.setOnClickListener(this);
        address_name.setVisibility(View.VISIBLE);
        mToolbar.setTitle("商品详情");
        goods_name.setText(mMyGoodsInfo.getGoodsName());
        goods_name.setHint("");
        goods_price.setText(mMyGoodsInfo.getGoodsPrice());
        goods_price.setHint("");
        goods_content.setText(mMyGoodsInfo.getGoodsContent());
        goods_content.setHint("");
        goods_beizhu.setText(mMyGoodsInfo.getBeiZhu());
        goods_beizhu.setHint("");
        sellerAddressId = mMyGoodsInfo.getSellerAddressId();
        add_address.setVisibility(View.GONE);
        setViewIsEdit(false);
        // Only the address id is stored with the goods, so its text is fetched separately and
        // mAddressIdInfoObserver fills address_name when it arrives. With an empty id no request
        // is sent and the label stays blank.
        if (!TextUtils.isEmpty(mMyGoodsInfo.getSellerAddressId())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("SellerAddressId", AesUtil.encode(mMyGoodsInfo.getSellerAddressId()));
            String jsonString = BaseCustomActivity.changeArrayDateToJson(map);
            map.clear();
            map.put("data", jsonString);
            map.put("encryptData", Md5Util.MD5(jsonString));
            jsonString = BaseCustomActivity.changeArrayDateToJson(map);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "bussinessAddressIdInfo=" + jsonString);
            mAddressIdInfoSubscription = Network.getOneBussinessAddressIdApi().getOneBussinessAddressId(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mAddressIdInfoObserver);
        }

    }


    private Subscription mAddressIdInfoSubscription;

    /**
     * Turning editing off only touches the four text fields; the spinners are disabled by their
     * own observers once their lists load. Turning it on also enables both spinners, which is how
     * the first tap on the submit button unlocks the form.
     */
    private void setViewIsEdit(boolean isEdit) {
        goods_name.setEnabled(isEdit);
        goods_price.setEnabled(isEdit);
        goods_content.setEnabled(isEdit);
        goods_beizhu.setEnabled(isEdit);
        if (isEdit) {
            spinner_taste.setEnabled(true);
            spinner.setEnabled(true);
        }
    }

    private void unAddressIdInfosubscribe() {
        if (mAddressIdInfoSubscription != null && !mAddressIdInfoSubscription.isUnsubscribed()) {
            mAddressIdInfoSubscription.unsubscribe();
        }
    }
    /**
     * Takes the first address of the reply, remembers it for the manage link and shows its text.
     * An empty list leaves both unchanged, and failures only show a toast.
     */
    Observer<ResultModel> mAddressIdInfoObserver = new Observer<ResultModel>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            unAddressIdInfosubscribe();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResultModel resultModel) {
            unAddressIdInfosubscribe();
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
                return;
            }
            boolean isSuccess = resultModel.isSuccessful();
            if (!isSuccess) {
                ToastUtil.showShort(resultModel.getErrorMessage());
                return;
            }
            ResultValueModel resultValue = resultModel.getResultValue();
            List<Object> value = resultValue.getResult();
            List<BussinessAddressId> bussinessAddressIdList = BussinessAddressId.disposeList(value);
            if (bussinessAddressIdList != null && bussinessAddressIdList.size() > 0) {
                mMyBussinessAddressId = bussinessAddressIdList.get(0);
                address_name.setText(mMyBussinessAddressId.getAddress());
            }

        }
    };

    /**
     * Handed to the address screens. Any Boolean they send back reloads the address list here and
     * passes a refresh on to whoever registered refreshActionCallBack.
     */
    private ActionCallBack actionCallBack = new ActionCallBack() {
        @Override
        public void actionCallBack(Object obj) {
            if (obj != null && (obj instanceof Boolean)) {
                getBussinessAddressIdList();
                if (refreshActionCallBack != null) {
                    refreshActionCallBack.actionCallBack(true);
                }
            }
        }
    };
    @Override
    public void initPresenter() {

    }

    /**
     * Static, so it is shared by every instance and stays set until replaced. The caller sets it
     * before launching this screen. It receives true after a delete, an update, a confirmed add,
     * or an address change.
     */
    private static ActionCallBack refreshActionCallBack;

    public static void setActionCallBack(ActionCallBack callBack) {
        refreshActionCallBack = callBack;
    }

    /**
     * Handles the home item and then still passes the item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                this.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void addAddImg(){
        PhotoInfo firstAddImg = new PhotoInfo();
        firstAddImg.setHeight(DensityUtil.px2dp(30));
        firstAddImg.setWidth(DensityUtil.px2dp(30));
        String newSrc = "drawable://"+ R.drawable.ic_add_white_24dp;
        firstAddImg.setPhotoPath(newSrc);
        // Appending at index size() is the same as add(firstAddImg).
        mPhotoList.add(mPhotoList.size(), firstAddImg);
    }
    /**
     * Shared with the adapter and the click listener; the gallery callback replaces it with a new
     * list, so both are rebuilt after each pick.
     */
    public List<PhotoInfo> mPhotoList;
    private ChoosePhotoListAdapter mChoosePhotoListAdapter;
    /**
     * Only results carrying this request code reset the list before the new photos are appended.
     */
    public final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Maps each photo's index to a random UUID, kept in ascending index order and rebuilt after
     * each gallery result.
     */
    private TreeMap<Integer, String> uuidTreeMap;


    public List<PhotoInfo> getDiffPhotoInfo(List<PhotoInfo> photoInfoModelList){

        List<PhotoInfo> allPhotoInfoModelList = new ArrayList<>();
        List<String> list = new ArrayList<>();

        for (PhotoInfo model : photoInfoModelList){
            if (null != model.getPhotoPath() && !model.getPhotoPath().contains("drawable")){
                if (!list.contains(model.getPhotoPath())) {
                    list.add(model.getPhotoPath());
                    allPhotoInfoModelList.add(model);
                }
            }
        }
        return allPhotoInfoModelList;
    }



    /**
     * Puts a new random UUID under index i, creating the map on first use; a later call with the
     * same index overwrites the earlier UUID. Any exception is swallowed.
     */
    private void dataFileUpload(String url, int i) {
        try {
            if (uuidTreeMap == null) {
                uuidTreeMap = new TreeMap<>();
            }
            String uuid = UUID.randomUUID().toString();
            uuidTreeMap.put(i, uuid);
        } catch (Exception e) {
        }
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if(reqeustCode == REQUEST_CODE_GALLERY && resultList != null ){
                mPhotoList.clear();
                if(uuidTreeMap != null){
                    uuidTreeMap.clear();
                }
            }
            mPhotoList.addAll(resultList);
            mPhotoList = getDiffPhotoInfo(mPhotoList);

            for (int i = 0; i < mPhotoList.size(); i++) {
                dataFileUpload(mPhotoList.get(i).getPhotoPath(), i);
            }

            addAddImg();
            // mPhotoList now refers to a new list, so the adapter and item listener are created
            // again; the old ones still hold the previous list.
            mChoosePhotoListAdapter = new ChoosePhotoListAdapter(GoodsAddOrDetailActivity.this, mPhotoList);
            mLvPhoto.setAdapter(mChoosePhotoListAdapter);
            mLvPhoto.setOnItemClickListener(new MyPhotoItemClickListener(GoodsAddOrDetailActivity.this,mPhotoList,mOnHanlderResultCallback,false));
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtil.showLong(errorMsg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Sets up the Universal Image Loader singleton for the whole app. It uses thread priority
     * NORM_PRIORITY - 2, which is 3, one cached size per image in memory, MD5-named disk files, a
     * 50 MB disk cache (52,428,800 bytes) and newest-first loading. It is called only in add mode,
     * before the photo strip is built.
     */
    private void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }
    /**
     * Shared by the add and update calls; each submit sends only one of them.
     */
    private Subscription mGoodsSubscription;
    private void unGoodssubscribe() {
        if (mGoodsSubscription != null && !mGoodsSubscription.isUnsubscribed()) {
            mGoodsSubscription.unsubscribe();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_address:
                //添加地址进入详情页面
                AddAddressActivity.setActionCallBack(actionCallBack);
                startActivity(new Intent(getApplicationContext(), AddAddressActivity.class));
                break;
            case R.id.manage_address:
                //管理地址进入详情
                if (mMyBussinessAddressId == null) {
                    AddressListActivity.setActionCallBack(actionCallBack);
                    Intent intent = new Intent(getApplicationContext(), AddressListActivity.class);
                    if (mBussinessAddressIdList != null) {
                        intent.putParcelableArrayListExtra("lists", mBussinessAddressIdList);
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), AddAddressActivity.class);
                    intent.putExtra("BussinessAddressId", mMyBussinessAddressId);
                    intent.putExtra("isGoodsIn", true);
                    startActivity(intent);
                }
                break;
            case R.id.add_goods:
                // Add mode submits straight away. In detail mode the first tap only unlocks the
                // fields, using goods_name.isEnabled() as the edit flag, and a later tap asks for
                // confirmation before sending the update.
                if (mMyGoodsInfo == null) {
                    addOrUpdateGoodsInfo();
                } else {
                    if (!goods_name.isEnabled()) {
                        setViewIsEdit(true);//这是在修改
                        return;
                    }
                    showConfirmDialog(getContext().getResources().getString(R.string.areyousureupdategoods), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideConfirmDialog();
                            addOrUpdateGoodsInfo();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Checks name, then price, then address; the first empty one shows its toast and returns
     * before any progress is shown or request is sent. Price goes out as typed, with no number
     * check.
     */
    private void addOrUpdateGoodsInfo() {
        HashMap<String, String> map = new HashMap<>();
        String goodsName = goods_name.getText().toString();
        String goodsPrice = goods_price.getText().toString();
        if (TextUtils.isEmpty(goodsName)) {
            ToastUtil.showShort(getText(R.string.addgoodsname).toString());
            return;
        } else if (TextUtils.isEmpty(goodsPrice)) {
            ToastUtil.showShort(getText(R.string.addgoodsprice).toString());
            return;
        } else if (TextUtils.isEmpty(sellerAddressId)) {
            ToastUtil.showShort(getText(R.string.noaddress).toString());
            return;
        }
        map.put("GoodsName", AesUtil.encode(goodsName));
        map.put("GoodsPrice", AesUtil.encode(goodsPrice));
        map.put("GoodsContent", AesUtil.encode(goods_content.getText().toString()));
        map.put("GoodsType", AesUtil.encode(goodsType));
        map.put("GoodsTasteId", AesUtil.encode(goodsTaste));
        map.put("BeiZhu", AesUtil.encode(goods_beizhu.getText().toString()));
        // Only a new goods sends SellerAddressId and SellerUserId. The seller id is sent as stored
        // in SPUtils, not passed through AesUtil.encode. An update sends GoodsId instead of both.
        if (mMyGoodsInfo == null) {
            map.put("SellerAddressId", AesUtil.encode(sellerAddressId));
            String getSellerUserId = (String) SPUtils.getInstance().get(this,
                    "SellerUserId", "");
            map.put("SellerUserId", getSellerUserId);
            showProgress(getText(R.string.zhengzaiadd).toString());
        } else {
            map.put("GoodsId", AesUtil.encode(mMyGoodsInfo.getGoodsId()));
            showProgress(getText(R.string.zhengzaiupdate).toString());
        }
        // Same envelope as the delete request, under the form field goodsInfo.
        String jsonString = BaseCustomActivity.changeArrayDateToJson(map);
        map.clear();
        map.put("data", jsonString);
        map.put("encryptData", Md5Util.MD5(jsonString));
        jsonString = BaseCustomActivity.changeArrayDateToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "goodsInfo=" + jsonString);
        // Both branches share mGoodsObserver, which tells them apart by checking mMyGoodsInfo
        // again.
        if (mMyGoodsInfo == null) {
            mGoodsSubscription = Network.getAddSellerAddressGoodsApi().getAddSellerAddressGoods(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mGoodsObserver);
        } else {
            mGoodsSubscription = Network.updateSellerAddressGoodApi().updateSellerAddressGood(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mGoodsObserver);
        }
    }

    /**
     * Releases the subscription and hides progress on every outcome; null or unsuccessful replies
     * only toast, leaving the screen open.
     */
    Observer<ResultModel> mGoodsObserver = new Observer<ResultModel>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            unGoodssubscribe();
            hideProgress();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResultModel resultModel) {
            unGoodssubscribe();
            hideProgress();
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
                return;
            }
            boolean isSuccess = resultModel.isSuccessful();
            if (!isSuccess) {
                ToastUtil.showShort(resultModel.getErrorMessage());
                return;
            }
            // A new goods counts as saved only when the first result element, re-serialized with
            // Gson and parsed by JSONObject, has GoodsId as its first key name. Any other first
            // key ends silently with the screen still open, and a parse failure shows the
            // parse-error toast.
            if (mMyGoodsInfo == null) {
                ResultValueModel resultValue = resultModel.getResultValue();
                List<Object> value = resultValue.getResult();
                String getDataString = new Gson().toJson(value.get(0));
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(getDataString);
                    String jsonName = jsonObject.names().getString(0);
                    if (TextUtils.equals(jsonName, "GoodsId")) {
                        if (refreshActionCallBack != null) {
                            refreshActionCallBack.actionCallBack(true);
                        }
                        ToastUtil.showShort("新增成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.jiexidataerror));
                }
            } else {
                ToastUtil.showShort(getText(R.string.updatesuccess).toString());
                if (refreshActionCallBack != null) {
                    refreshActionCallBack.actionCallBack(true);
                }
                finish();
            }
        }
    };

    private Subscription mGetGoodsTypeSubscription;
    private void unGetGoodsTypesubscribe() {
        if (mGetGoodsTypeSubscription != null && !mGetGoodsTypeSubscription.isUnsubscribed()) {
            mGetGoodsTypeSubscription.unsubscribe();
        }
    }
    /**
     * Fills the type spinner; the adapter reports the chosen type code back into goodsType through
     * its callback.
     */
    Observer<ResultModel> mGoodsTypeObserver = new Observer<ResultModel>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            unGetGoodsTypesubscribe();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResultModel resultModel) {
            unGetGoodsTypesubscribe();
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
                return;
            }
            boolean isSuccess = resultModel.isSuccessful();
            if (!isSuccess) {
                ToastUtil.showShort(resultModel.getErrorMessage());
                return;
            }
            ResultValueModel resultValue = resultModel.getResultValue();
            List<Object> value = resultValue.getResult();
            List<GoodsTypeInfo> goodsTypeInfoList = GoodsTypeInfo.disposeList(value);
            if (goodsTypeInfoList != null && goodsTypeInfoList.size() > 0) {
                spinner.setAdapter(new MyGoodsTypeAdapter(getContext(), goodsTypeInfoList, new ActionCallBack() {
                    @Override
                    public void actionCallBack(Object obj) {
                        if (obj != null && (obj instanceof String)) {
                            goodsType = (String) obj;
                        }
                    }
                }));
                // In add mode the first type is the default. In detail mode the stored GoodsType
                // is read as a spinner position, so 2 selects the third row. The spinner is
                // disabled before parsing, so it stays locked even when the value is not a number;
                // then the swallowed exception leaves the default row.
                if (mMyGoodsInfo == null) {
                    goodsType = goodsTypeInfoList.get(0).getGoodsType();
                } else {
                    try {
                        spinner.setEnabled(false);
                        spinner.setSelection(Integer.parseInt(mMyGoodsInfo.getGoodsType()), true);
                    } catch (Exception e) {
                    }
                }
            }

        }
    };
    private Subscription mGoodsTasteSubscription;
    private void unGoodsTasteInfosubscribe() {
        if (mGoodsTasteSubscription != null && !mGoodsTasteSubscription.isUnsubscribed()) {
            mGoodsTasteSubscription.unsubscribe();
        }
    }

    /**
     * Works like mGoodsTypeObserver for the taste spinner. The default is the first entry's taste
     * code, and in detail mode GoodsTasteId is used as the row position.
     */
    Observer<ResultModel> mGoodsTasteObserver = new Observer<ResultModel>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            unGoodsTasteInfosubscribe();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResultModel resultModel) {
            unGoodsTasteInfosubscribe();
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
                return;
            }
            boolean isSuccess = resultModel.isSuccessful();
            if (!isSuccess) {
                ToastUtil.showShort(resultModel.getErrorMessage());
                return;
            }
            ResultValueModel resultValue = resultModel.getResultValue();
            List<Object> value = resultValue.getResult();
            List<GoodsTasteInfo> goodsTasteInfoList = GoodsTasteInfo.disposeList(value);
            if (goodsTasteInfoList != null && goodsTasteInfoList.size() > 0) {
                spinner_taste.setAdapter(new MyGoodsTasteAdapter(getContext(), goodsTasteInfoList, new ActionCallBack() {
                    @Override
                    public void actionCallBack(Object obj) {
                        if (obj != null && (obj instanceof String)) {
                            goodsTaste = (String) obj;
                        }
                    }
                }));
                if (mMyGoodsInfo == null) {
                    goodsTaste = goodsTasteInfoList.get(0).getTasteCode();
                } else {
                    try {
                        spinner_taste.setEnabled(false);
                        spinner_taste.setSelection(Integer.parseInt(mMyGoodsInfo.getGoodsTasteId()), true);
                    } catch (Exception e) {
                    }
                }
            }

        }
    };

    /**
     * Cancels any earlier type request, then sends the seller type from SPUtils: a stored value is
     * passed through AesUtil.decrypt2 and then AesUtil.encode, and when nothing is stored the
     * decrypt step is skipped. The envelope goes out under goodsTypeInfo.
     */
    private void getGoodsTypeInfoList() {
        unGetGoodsTypesubscribe();
        String getSellserUserType = "";
        String SellerUserType = (String) SPUtils.getInstance().get(this,
                "SellerUserType", "");
        if (!TextUtils.isEmpty(SellerUserType)) {
            getSellserUserType = AesUtil.decrypt2(SellerUserType);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("SellerUserType", AesUtil.encode(getSellserUserType));
        String jsonString = BaseCustomActivity.changeArrayDateToJson(map);
        map.clear();
        map.put("data", jsonString);
        map.put("encryptData", Md5Util.MD5(jsonString));
        jsonString = BaseCustomActivity.changeArrayDateToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "goodsTypeInfo=" + jsonString);
        mGetGoodsTypeSubscription = Network.getGoodsTypeInfoList().getGoodsTypeInfoList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mGoodsTypeObserver);
    }

    /**
     * Same as getGoodsTypeInfoList, but sent under goodsTasteInfo and answered by
     * mGoodsTasteObserver.
     */
    private void getGoodsTasteInfoList() {
        unGoodsTasteInfosubscribe();
        String getSellserUserType = "";
        String SellerUserType = (String) SPUtils.getInstance().get(this,
                "SellerUserType", "");
        if (!TextUtils.isEmpty(SellerUserType)) {
            getSellserUserType = AesUtil.decrypt2(SellerUserType);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("SellerUserType", AesUtil.encode(getSellserUserType));
        String jsonString = BaseCustomActivity.changeArrayDateToJson(map);
        map.clear();
        map.put("data", jsonString);
        map.put("encryptData", Md5Util.MD5(jsonString));
        jsonString = BaseCustomActivity.changeArrayDateToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "goodsTasteInfo=" + jsonString);
        mGoodsTasteSubscription = Network.getGoodsTasteInfoList().getGoodsTasteInfoList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mGoodsTasteObserver);
    }

    /**
     * RequestBussinessAddressIdUtil fetches the list and hands it back as an Object. A non-null
     * list is stored and hides the no-address prompt and add link; in add mode it also shows the
     * spinner and manage link. The first address becomes the default sellerAddressId until the
     * spinner adapter reports another. An empty list throws at get(0) after the views are hidden,
     * and the empty catch leaves the id and adapter as they were.
     */
    private void getBussinessAddressIdList() {
        new RequestBussinessAddressIdUtil(this, new ActionCallBack() {
            @Override
            public void actionCallBack(Object obj) {
                if (obj != null) {
                    try {
                        ArrayList<BussinessAddressId> bussinessAddressIdList = (ArrayList<BussinessAddressId>) obj;
                        if (bussinessAddressIdList != null) {
                            mBussinessAddressIdList = bussinessAddressIdList;
                            no_address.setVisibility(View.GONE);
                            add_address.setVisibility(View.GONE);
                            if (mMyGoodsInfo == null) {
                                spinner_address.setVisibility(View.VISIBLE);
                                manage_address.setVisibility(View.VISIBLE);
                            }
                            sellerAddressId = bussinessAddressIdList.get(0).getSellerAddressId();
                            spinner_address.setAdapter(new BussinessAddressIdAdapter(getContext(), bussinessAddressIdList, new ActionCallBack() {
                                @Override
                                public void actionCallBack(Object obj) {
                                    if (obj != null && (obj instanceof String)) {
                                        sellerAddressId = (String) obj;
                                    }
                                }
                            }));
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }


}
