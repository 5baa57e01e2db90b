/*
 * Shows one submitted reflection read-only, together with the records tied to it. The content and
 * the reply come from intent extras and go into disabled text fields. The attached images are
 * fetched by MainGuid into a horizontal strip. When a CloudBasicInfoGuid is present, the linked
 * cloud-service records are fetched into a list whose rows open YunFuWuDetailsActivity. The two
 * requests run independently, each with its own Subscription, Observer and unsubscribe helper, and
 * both are cancelled in onDestroy. Each request needs the stored login token; without one it shows
 * a re-login toast and sends nothing.
 */
package com.milanix.meilixinhai.app.module.fanying;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.Utils;
import cn.finalteam.toolsfinal.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCommonActivity;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.ShenBaoDetailnfo;
import com.milanix.meilixinhai.app.module.seller.manage.ChoosePhotoListAdapter;
import com.milanix.meilixinhai.app.module.seller.manage.MyPhotoItemClickListener;
import com.milanix.meilixinhai.app.module.yunfuwu.YunFuWuDetailsActivity;
import com.milanix.meilixinhai.app.module.yunfuwu.adapter.YunFuWuListAdapter;
import com.milanix.meilixinhai.app.module.yunfuwu.model.YunFuWuListModel;
import com.milanix.meilixinhai.app.network.Network;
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

/**
 * The refresh and load-more callbacks both serve only the cloud-service list.
 */
public class FanYingDetailActivity extends BaseCommonActivity implements
		SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.txt_huifu)
	EditText txt_huifu;
	@BindView(R.id.txt_beizhu)
	EditText txt_beizhu;
	@BindView(R.id.txt_photo)
	TextView txt_photo;
	@BindView(R.id.lv_photo)
	HorizontalListView mLvPhoto;
	@BindView(R.id.news_list)
	RecyclerView mNewsList;
	@BindView(R.id.swiperefresh)
	SwipeRefreshLayout mSwipeRefreshLayout;

	@BindView(R.id.l_yunfuwu)
	LinearLayout l_yunfuwu;

	/**
	 * Raw-typed adapter for the cloud-service rows. onResume dereferences it through onLoading, so
	 * it must exist before the first resume.
	 */
	BaseQuickAdapter baseQuickAdapter;

	private ChoosePhotoListAdapter mChoosePhotoListAdapter;
	/**
	 * A single list instance shared with the photo adapter and the item click listener. mObserver
	 * clears and refills it in place, so the listener built once in initData keeps seeing the
	 * current photos.
	 */
	public List<PhotoInfo> mPhotoList = new ArrayList<>();
	/**
	 * The photo-list request, cancelled by unsubscribe().
	 */
	private Subscription mSubscription;
	/**
	 * The cloud-service request, cancelled by unsubscribeList(). It is kept apart from
	 * mSubscription, so cancelling one never touches the other.
	 */
	private Subscription mSubscriptionList;

	private String MainGuid;
	private String ApplyContent;
	private String FeedBackContent;
	/**
	 * Set from the intent in getPhoto. When it is null or empty, the cloud-service section is
	 * hidden and never requested.
	 */
	private String CloudBasicInfoGuid;

	/**
	 * Milliseconds that load-more waits before it reports the end of the list.
	 */
	private int delayMillis = 1000;
	
	@Override
	public void initContentView() {
		setContentView(R.layout.activity_fanyingdetail);
	}

	@Override
	public void initView() {
		initToolbar();
		InputMethodUtils.hide(this);
		// getPhoto sets CloudBasicInfoGuid, which onResume checks, so it has to run before the
		// first resume.
		initImageLoader(this);
		initData();
		getPhoto();
		txt_photo.setText(getString(R.string.checkphoto));
		
		initSwipeRefresh();

		//云服务
		initRecyclerView();

	}

	private void initRecyclerView() {
		mNewsList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
		// Starts with no data. Rows arrive only through setNewData in mListObserver.
		baseQuickAdapter = new YunFuWuListAdapter(getContext(), R.layout.yunfuwu_item_list, null);
		baseQuickAdapter.openLoadAnimation();
		baseQuickAdapter.setOnLoadMoreListener(this);

		// Copies fourteen fields of the tapped model into extras, under keys named like the
		// getters. position indexes the adapter's current data.
		mNewsList.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

				List<YunFuWuListModel> home = adapter.getData();

				Bundle bundle = new Bundle();
				bundle.putString("RowGuid", home.get(position).getRowGuid());
				bundle.putString("ServicesContent", home.get(position).getServicesContent());
				bundle.putString("ApplyDate", home.get(position).getApplyDate());
				bundle.putString("ServicesPersonName", home.get(position).getServicesPersonName());
				bundle.putString("ServicesPersonTel", home.get(position).getServicesPersonTel());
				bundle.putString("AcceptDate", home.get(position).getAcceptDate());
				bundle.putString("FinishDate", home.get(position).getFinishDate());
				bundle.putString("FinishContent", home.get(position).getFinishContent());
				bundle.putString("AppraiseResult", home.get(position).getAppraiseResult());
				bundle.putString("ServicesType", home.get(position).getServicesType());
				bundle.putString("AcceptContent", home.get(position).getAcceptContent());
				bundle.putString("UserName", home.get(position).getUserName());
				bundle.putString("LinkTel", home.get(position).getLinkTel());
				bundle.putString("LinkAddress", home.get(position).getLinkAddress());
				Intent intent = new Intent(getContext(), YunFuWuDetailsActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		mNewsList.setAdapter(baseQuickAdapter);
	}

	private void initSwipeRefresh() {
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

		//下拉刷新暂不可使用
		mSwipeRefreshLayout.setEnabled(false);
	}


	/**
	 * Takes the same branch as onResume: with no guid the section is hidden, otherwise the loading
	 * view is shown and the list is fetched again.
	 */
	private void onRequestAgain() {
		if (StringUtils.isEmpty(CloudBasicInfoGuid)) {
			l_yunfuwu.setVisibility(View.GONE);
		} else {
			onLoading();

			requestNews();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from a row's detail screen fetches the list again.
		if (StringUtils.isEmpty(CloudBasicInfoGuid)) {
			l_yunfuwu.setVisibility(View.GONE);
		} else {
			onLoading();

			requestNews();
		}
	}

	/**
	 * The loading layout stays as the empty view until mListObserver sets rows or swaps in the
	 * nothing view.
	 */
	private void onLoading() {
		baseQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mNewsList.getParent());
	}

	/**
	 * An error or an empty result hides the whole cloud-service section, not just the list. A later
	 * load with rows shows it again.
	 */
	private void setNothingView() {
		baseQuickAdapter.setEmptyView(R.layout.empty_nothing_view, (ViewGroup) mNewsList.getParent());
		l_yunfuwu.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		// mListObserver turns load-more back on only after a non-empty successful load.
		baseQuickAdapter.setEnableLoadMore(false);
		onRequestAgain();
	}

	@Override
	public void onLoadMoreRequested() {
		// Refresh is blocked while load-more runs. After delayMillis (1000 ms), loadMoreEnd
		// reports that there is no next page, so the list never grows past the first response.
		// Refresh is then enabled again.
		mSwipeRefreshLayout.setEnabled(false);

		mNewsList.postDelayed(new Runnable() {
			@Override
			public void run() {
				baseQuickAdapter.loadMoreEnd();
				mSwipeRefreshLayout.setEnabled(true);
			}
		}, delayMillis);
	}


	Observer<ResponseModel> mListObserver = new Observer<ResponseModel>() {
		@Override
		public void onCompleted() {
		}

		@Override
		public void onError(Throwable e) {
			// Any failure hides the section, stops a running spinner and turns pull-to-refresh off
			// again.
			Logger.e("onError" + e.getMessage());
			unsubscribeList();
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
			// The reply has arrived, so the subscription is released before the result is handled.
			unsubscribeList();
			if (resultModel == null) {
				setNothingView();
				ToastUtil.showLong(getString(R.string.dataerror));
			} else {
				Log.i("responseData", resultModel.getRows().toString());
				if (!resultModel.isSuccess()) {
					setNothingView();
					ToastUtil.showLong(resultModel.getMsg());
					if (mSwipeRefreshLayout.isRefreshing()) {
						mSwipeRefreshLayout.setRefreshing(false);
					}

				} else {
					List<Object> value = resultModel.getRows();
					List<YunFuWuListModel> list = YunFuWuListModel.disposeDetail(value);
					// Set before the size check, so an empty reply also drops the rows of an
					// earlier load.
					baseQuickAdapter.setNewData(list);
					// An empty list hides the section just as an error does.
					if (list.size() == 0) {
						setNothingView();

						if (mSwipeRefreshLayout.isRefreshing()) {
							mSwipeRefreshLayout.setRefreshing(false);
						}
					} else {
						if (mSwipeRefreshLayout.isRefreshing()) {
							mSwipeRefreshLayout.setRefreshing(false);
						}

						// A non-empty load switches refresh and load-more back on, since onError,
						// onRefresh or onLoadMoreRequested may have turned them off.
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

	private void requestNews() {
		unsubscribeList();

		// The token is read from shared preferences with an empty-string default, so when no token
		// is stored the else branch runs.
		String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
		if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken, "")) {
			HashMap<String, String> map = new HashMap<>();
			map.put("BasicInfoGuid", CloudBasicInfoGuid);

			// logged before the token is added so it never reaches the log
			String postString = BaseCustomActivity.changeArrayDateToJson(map);
			Log.i("http", "Post data : " + postString);
			map.put("Token", getToken);

			// The request runs on the io scheduler and the observer on the main thread, so the
			// observer's view updates happen on the UI thread.
			mSubscriptionList = Network.getCloudServicesList()
					.getCloudServicesList(Network.generateRequestBody(map))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(mListObserver);
		} else {
			ToastUtil.showLong("请重新登录");
		}
	}

	private void unsubscribeList() {
		if (mSubscriptionList != null && !mSubscriptionList.isUnsubscribed()) {
			mSubscriptionList.unsubscribe();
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

	private void initData() {

		mChoosePhotoListAdapter = new ChoosePhotoListAdapter(this, mPhotoList);
		mLvPhoto.setAdapter(mChoosePhotoListAdapter);

		mLvPhoto.setOnItemClickListener(new MyPhotoItemClickListener(this, mPhotoList, null, false));
	
	}

	Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
		@Override
		public void onCompleted() {
		}


		@Override
		public void onError(Throwable e) {
			// Shows the throwable's localized message as a toast; the photo strip keeps whatever
			// it last held.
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
		public void onNext(final ResponseModel resultModel) {
			unsubscribe();
			if (resultModel == null) {
				ToastUtil.showLong(getString(R.string.dataerror));
			} else {
				if (!resultModel.isSuccess()) {
					ToastUtil.showLong(resultModel.getMsg());
				} else {
					Log.i("responseData", resultModel.getRows().toString());
					List<Object> value = resultModel.getRows();
					List<ShenBaoDetailnfo> shenBaoDetailnfos = ShenBaoDetailnfo.disposeDetail(value);

					// Cleared first, so a repeated fetch replaces the photos instead of appending
					// to them. Each photo gets a random id drawn with bounds 10000 and 99999 from
					// galleryfinal's Utils.
					mPhotoList.clear();
					for (int i = 0; i < shenBaoDetailnfos.size(); i++) {
						final PhotoInfo photo = new PhotoInfo();
						// ImageSrc is appended unchanged to the photo base, so it must carry its own
						// leading separator.
						photo.setPhotoPath(Network.XinHai_Photo_URL + shenBaoDetailnfos.get(i).getImageSrc());
						photo.setPhotoId(Utils.getRandom(10000, 99999));
						mPhotoList.add(photo);
					}

					// With no photos the label is hidden, and nothing here shows it again.
					if (shenBaoDetailnfos.size() == 0) {
						txt_photo.setVisibility(View.GONE);
					}
					// A new adapter is bound instead of notifying the old one; both wrap the same
					// mPhotoList.
					mChoosePhotoListAdapter = new ChoosePhotoListAdapter(FanYingDetailActivity.this, mPhotoList);
					mLvPhoto.setAdapter(mChoosePhotoListAdapter);
				}
			}
		}
	};





	private void initImageLoader(Context context) {
		// Configures the process-wide ImageLoader singleton. It uses MD5-hashed cache file names
		// and a 50 MiB disk cache, loads in LIFO order so the newest requests come first, and runs
		// threads two below normal priority.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs(); // Remove for release app
		ImageLoader.getInstance().init(config.build());
	}

	private void getPhoto() {
		MainGuid = getIntent().getStringExtra("MainGuid");
		ApplyContent = getIntent().getStringExtra("ApplyContent");
		txt_beizhu.setText(ApplyContent);
		txt_beizhu.setEnabled(false);

		FeedBackContent = getIntent().getStringExtra("FeedBackContent");
		txt_huifu.setText(FeedBackContent);
		// Both text fields are disabled, so the screen is read-only.
		txt_huifu.setEnabled(false);

		CloudBasicInfoGuid = getIntent().getStringExtra("CloudBasicInfoGuid");

		// A missing MainGuid stops only the photo fetch. CloudBasicInfoGuid was already read
		// above, so the cloud-service list still loads on resume.
		if (TextUtils.isEmpty(MainGuid) || MainGuid == null) {
			ToastUtil.showLong("id有误");
			return;
		}

		// Cancels any photo request still running before a new one starts.
		unsubscribe();

		String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
		if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken, "")) {
			HashMap<String, String> map = new HashMap<>();
			map.put("MainGuid", MainGuid);
			// logged before the token is added so it never reaches the log
			String postString = BaseCustomActivity.changeArrayDateToJson(map);
			Log.i("http", "Post data : " + postString);
			map.put("Token", getToken);

			mSubscription = Network.getFanyingDetailImageList().getFanyingDetailImageList(Network.generateRequestBody(map))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(mObserver);
		} else {
			ToastUtil.showLong("请重新登录");
		}
	}


	private void unsubscribe() {
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}

	}

	@Override
	public void initPresenter() {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home (up) item acts like the toolbar arrow, and the superclass still receives every
		// item.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			default:
				break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Late replies must not reach the closed screen.
		unsubscribe();
		unsubscribeList();
	}
}
