/*
 * Builds and caches the Retrofit service proxies that the rest of the app uses to reach its HTTP
 * back ends, plus one helper that turns string form fields into request parts. Three Retrofit
 * roots are used: the XinHai_URL and YUYUE_URL paths under a host read from a system property, and
 * the fixed MOB_ROOT_URL. One OkHttpClient is built in the static initializer and shared by every
 * service, along with one Gson converter factory and one RxJava call adapter factory. Each getter
 * creates its proxy on first call, stores it in a private static field and returns that same
 * instance afterwards.
 */
package com.milanix.meilixinhai.app.network;

import android.os.Environment;

import com.google.gson.Gson;
import com.milanix.meilixinhai.app.network.api.AddSellerAddressGoodsApi;
import com.milanix.meilixinhai.app.network.api.AllCategoryApi;
import com.milanix.meilixinhai.app.network.api.BussinessAddressIdApi;
import com.milanix.meilixinhai.app.network.api.DeleteBussinessAddressIdApi;
import com.milanix.meilixinhai.app.network.api.DeleteSellerAddressGoodApi;
import com.milanix.meilixinhai.app.network.api.GetBussinessAddressIdAPI;
import com.milanix.meilixinhai.app.network.api.GetOneBussinessAddressIdApi;
import com.milanix.meilixinhai.app.network.api.GetSellerAddressGoodsApi;
import com.milanix.meilixinhai.app.network.api.GoodsTasteInfoAPI;
import com.milanix.meilixinhai.app.network.api.GoodsTypeInfoAPI;
import com.milanix.meilixinhai.app.network.api.UpdateBussinessAddressIdApi;
import com.milanix.meilixinhai.app.network.api.UpdateSellerAddressGoodApi;
import com.milanix.meilixinhai.app.network.api.UpdateSellerLoginInfoAPI;
import com.milanix.meilixinhai.app.network.api.WechatApi;
import com.milanix.meilixinhai.app.network.api.bentong.AddReflectionApi;
import com.milanix.meilixinhai.app.network.api.bentong.AddWardApi;
import com.milanix.meilixinhai.app.network.api.bentong.AuditStatusAPi;
import com.milanix.meilixinhai.app.network.api.bentong.AwardApplyImageInsertAPI;
import com.milanix.meilixinhai.app.network.api.bentong.AwardApplyImageListAPI;
import com.milanix.meilixinhai.app.network.api.bentong.AwardListAPI;
import com.milanix.meilixinhai.app.network.api.bentong.AwardTypeLevelAPi;
import com.milanix.meilixinhai.app.network.api.bentong.BannerListAPI;
import com.milanix.meilixinhai.app.network.api.bentong.BuildingUserAPi;
import com.milanix.meilixinhai.app.network.api.bentong.CodeItemAPi;
import com.milanix.meilixinhai.app.network.api.bentong.CommitteeAPi;
import com.milanix.meilixinhai.app.network.api.bentong.FanYingDetailImageListAPI;
import com.milanix.meilixinhai.app.network.api.bentong.FanYingImageInsertAPI;
import com.milanix.meilixinhai.app.network.api.bentong.GetBackOpinionAPi;
import com.milanix.meilixinhai.app.network.api.bentong.JYDengJiAPi;
import com.milanix.meilixinhai.app.network.api.bentong.JYDengJiAddContactAPi;
import com.milanix.meilixinhai.app.network.api.bentong.JYDengJiContactListAPi;
import com.milanix.meilixinhai.app.network.api.bentong.JYDengJiDetailAPi;
import com.milanix.meilixinhai.app.network.api.bentong.JZDengJiAPi;
import com.milanix.meilixinhai.app.network.api.bentong.JZDengJiAddContactAPi;
import com.milanix.meilixinhai.app.network.api.bentong.JZDengJiContactListAPi;
import com.milanix.meilixinhai.app.network.api.bentong.JZDengJiDetailAPi;
import com.milanix.meilixinhai.app.network.api.bentong.JiFenChaXunListAPI;
import com.milanix.meilixinhai.app.network.api.bentong.JiFenChaXunMonthListAPI;
import com.milanix.meilixinhai.app.network.api.bentong.JiFenChaXunNianDuListAPI;
import com.milanix.meilixinhai.app.network.api.bentong.JiFenJiangLiDetailMonthListAPI;
import com.milanix.meilixinhai.app.network.api.bentong.JiFenKouFenDetailMonthListAPI;
import com.milanix.meilixinhai.app.network.api.bentong.JiangXiangItemAPi;
import com.milanix.meilixinhai.app.network.api.bentong.LoginAPI;
import com.milanix.meilixinhai.app.network.api.bentong.LunBoDetailAPI;
import com.milanix.meilixinhai.app.network.api.bentong.MainUpdate2API;
import com.milanix.meilixinhai.app.network.api.bentong.MainUpdateAPI;
import com.milanix.meilixinhai.app.network.api.bentong.MyPaiMingAPI;
import com.milanix.meilixinhai.app.network.api.bentong.NewsAPI;
import com.milanix.meilixinhai.app.network.api.bentong.NewsDetailAPI;
import com.milanix.meilixinhai.app.network.api.bentong.NewsUnReadCountAPI;
import com.milanix.meilixinhai.app.network.api.bentong.NoticeListAPI;
import com.milanix.meilixinhai.app.network.api.bentong.PaiMingListAPI;
import com.milanix.meilixinhai.app.network.api.bentong.ReflectionListAPI;
import com.milanix.meilixinhai.app.network.api.bentong.RegisterApi;
import com.milanix.meilixinhai.app.network.api.bentong.ResponseAPI;
import com.milanix.meilixinhai.app.network.api.bentong.UpdatePasswordAPI;
import com.milanix.meilixinhai.app.network.api.bentong.VersionAPI;
import com.milanix.meilixinhai.app.network.api.bentong.VillageAPi;
import com.milanix.meilixinhai.app.network.api.bentong.yunfuwu.AddCloudServicesApplyApi;
import com.milanix.meilixinhai.app.network.api.bentong.yunfuwu.CloudServicesAppraiseApi;
import com.milanix.meilixinhai.app.network.api.bentong.yunfuwu.CloudServicesListApi;
import com.milanix.meilixinhai.app.network.api.bentong.yunfuwu.YunFuWuTypeListAPI;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds only static members, so callers use the getters on the class directly and never create an
 * instance; all state lives in static fields set up when the class is first loaded.
 */
public class Network {

	public static final String BASE_URL = System.getProperty("meilixinhai.baseUrl", "http://203.0.113.10");
	/**
	 * Built without a trailing slash and not used as a Retrofit base URL in this class, so any
	 * path joined onto it must supply its own leading slash.
	 */
	public static final String XinHai_Photo_URL = BASE_URL + "/MlxhWeb";
	/**
	 * Base URL for most services below. The trailing slash matters: Retrofit requires a base URL
	 * ending in a slash, and it resolves a relative endpoint path such as Foo to
	 * .../MlxhWebAPI/Foo, whereas an endpoint path starting with a slash would replace the
	 * /MlxhWebAPI/ segment.
	 */
	public static final String XinHai_URL = BASE_URL + "/MlxhWebAPI/";
	/**
	 * Second root on the same host, used by the getters whose builder passes YUYUE_URL, such as
	 * the goods and business-address services; it ends in a slash for the same Retrofit rule.
	 */
	public static final String YUYUE_URL =  BASE_URL + "/CMEBTWebApi/";
	/**
	 * Comes from its own system property, meilixinhai.downloadUrl, with its own default, so
	 * overriding meilixinhai.baseUrl does not change it. No Retrofit instance in this class is
	 * built on it.
	 */
	public static final String YUYUE_VERSION_URL = System.getProperty("meilixinhai.downloadUrl", "http://203.0.113.1:8852/yunding/");

	/**
	 * Fixed root that no system property can override, shared by getAllCategoryApi and
	 * getWechatApi.
	 */
	public static final String MOB_ROOT_URL = "http://apicloud.mob.com/";

	/**
	 * Holds the multipart/form-data media type. generateRequestBody parses the same type string
	 * itself instead of reading this field.
	 */
	public static final MediaType JSON = MediaType.parse("multipart/form-data");
	/**
	 * Shared Gson for callers that parse or build JSON by hand. GsonConverterFactory.create()
	 * makes its own Gson, so settings on this instance do not affect how Retrofit converts
	 * responses.
	 */
	public final static Gson gson = new Gson();

	/**
	 * 1024 * 1024 * 20 = 20,971,520 bytes, the size OkHttp keeps the disk cache under by evicting
	 * older entries.
	 */
	private static final long cacheSize = 1024 * 1024 * 20; // 20 Mb
	/**
	 * Evaluated once at class load, so the path is fixed to whatever external storage directory
	 * the device reports at that moment, with okttpcaches appended as a subfolder.
	 */
	private static String cacheDirectory = Environment
			.getExternalStorageDirectory() + "/okttpcaches";
	/**
	 * Attached only to cacheClient; okHttpClient, the client the service getters use, is built
	 * without a cache, so their responses are not stored here.
	 */
	private static Cache cache = new Cache(new File(cacheDirectory), cacheSize);
	/**
	 * Client with 8-second connect, write and read timeouts, retry on connection failure and the
	 * disk cache above. It is a separate object from okHttpClient, so these settings apply only to
	 * requests sent through this client.
	 */
	private static final OkHttpClient cacheClient = new OkHttpClient.Builder()
			.connectTimeout(8, TimeUnit.SECONDS)
			.writeTimeout(8, TimeUnit.SECONDS)
			.readTimeout(8, TimeUnit.SECONDS)
			.retryOnConnectionFailure(true) // 设置开启重连
			.cache(cache).build();

	/**
	 * Turns each form field into a RequestBody with content type multipart/form-data and returns
	 * them under the same keys in a new map each call. A null value becomes an empty-string part
	 * rather than a missing key, so {a=1, b=null} yields two parts, the second with an empty body.
	 * An empty input gives an empty map; a null map throws NullPointerException at the loop.
	 * HashMap gives no ordering guarantee for the returned parts.
	 */
	public static Map<String, RequestBody> generateRequestBody(
			Map<String, String> requestDataMap) {
		Map<String, RequestBody> requestBodyMap = new HashMap<>();
		for (String key : requestDataMap.keySet()) {
			// OkHttp's RequestBody.create reads the bytes of the string it is given, so a null
			// value is replaced by the empty string first; since the media type carries no
			// charset, OkHttp encodes the text as UTF-8.
			RequestBody requestBody = RequestBody.create(
					MediaType.parse("multipart/form-data"),
					requestDataMap.get(key) == null ? "" : requestDataMap
							.get(key));
			// Keys are copied unchanged, so each input key maps to exactly one part and no key can
			// collide with another.
			requestBodyMap.put(key, requestBody);
		}
		// The returned map holds its own entries, so later changes to requestDataMap do not alter
		// it.
		return requestBodyMap;
	}

	/**
	 * The single client every service getter passes to Retrofit. It is assigned in the static
	 * block below, which finishes before any getter can run, so the getters never see it null.
	 */
	private static OkHttpClient okHttpClient;

	/**
	 * Builds a client with OkHttp's default timeouts and no cache, adding RequestIntercept as an
	 * application interceptor; because every proxy in this class shares the client this returns,
	 * that interceptor sees every request they make.
	 */
	private static OkHttpClient getOkHttpClient() {
		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
		// addInterceptor registers an application interceptor, which OkHttp invokes once per call,
		// ahead of its own retry, redirect and cache handling, rather than once per network
		// attempt.
		httpClientBuilder.addInterceptor(new RequestIntercept());
		return httpClientBuilder.build();
	}

	static {
		okHttpClient = getOkHttpClient();
	}

	/**
	 * One converter factory shared by every Retrofit instance; it turns JSON response bodies into
	 * the return types declared in the service interfaces using its own default Gson.
	 */
	private static Converter.Factory gsonConverterFactory = GsonConverterFactory
			.create();
	/**
	 * Lets service methods declare RxJava 1 return types such as Observable; a factory from
	 * create() ties calls to no scheduler, so the thread that subscribes decides where the request
	 * runs.
	 */
	private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory
			.create();

	/**
	 * Stays null until getRegisterApi first runs and is never reassigned to null, so the same
	 * proxy is returned for the life of the process.
	 */
	private static RegisterApi mRegisterApi; // 注册

	/**
	 * Lazy-initialisation pattern repeated by every getter below: check the cached field, and only
	 * if it is null build a Retrofit with the shared client, a base URL and the two shared
	 * factories, create the interface proxy, store it, and return the field.
	 */
	public static RegisterApi getRegisterApi() {
		// The null test is the only guard; once the field is set, the builder below is skipped on
		// every later call and the stored proxy comes straight back.
		if (mRegisterApi == null) {
			// Each service gets its own Retrofit instance; what they have in common is the shared
			// client and factories, and only the base URL varies, between XinHai_URL, YUYUE_URL
			// and MOB_ROOT_URL.
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL) // 注册、登录、模块
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			// retrofit.create returns a dynamic proxy; Retrofit checks each interface method's
			// annotations when that method is first invoked, so a malformed endpoint fails at call
			// time, not here.
			mRegisterApi = retrofit.create(RegisterApi.class);
		}
		return mRegisterApi;
	}

	private static LoginAPI mLoginAPI; // 登录

	/**
	 * Same pattern and base URL as getRegisterApi, but a separate Retrofit instance and cached
	 * field, so the two proxies are independent objects.
	 */
	public static LoginAPI getLoginAPI() {
		if (mLoginAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL) // 注册、登录、首页、查积分
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mLoginAPI = retrofit.create(LoginAPI.class);
		}
		return mLoginAPI;
	}

	private static NewsAPI mNewsAPI; // 公告

	public static NewsAPI getNewsAPI() {
		if (mNewsAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL) // 注册、登录、首页、查积分
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mNewsAPI = retrofit.create(NewsAPI.class);
		}
		return mNewsAPI;
	}

	private static NewsDetailAPI mNewsDetailAPI; // 公告详情

	public static NewsDetailAPI getNewsDetailAPI() {
		if (mNewsDetailAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mNewsDetailAPI = retrofit.create(NewsDetailAPI.class);
		}
		return mNewsDetailAPI;
	}

	private static LunBoDetailAPI mLunBoDetailAPI; // 轮播公告详情

	/**
	 * Follows the same lazy pattern despite its capitalised name; callers must use
	 * GetLunBoDetailApp exactly as spelled.
	 */
	public static LunBoDetailAPI GetLunBoDetailApp() {
		if (mLunBoDetailAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mLunBoDetailAPI = retrofit.create(LunBoDetailAPI.class);
		}
		return mLunBoDetailAPI;
	}

	private static AwardTypeLevelAPi mAwardTypeLevelAPi;

	/**
	 * Returns a cached AwardTypeLevelAPi proxy built on XinHai_URL; the field above is its only
	 * storage and no other getter touches it.
	 */
	public static AwardTypeLevelAPi getAwardTypeLevelAPI() {
		if (mAwardTypeLevelAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mAwardTypeLevelAPi = retrofit.create(AwardTypeLevelAPi.class);
		}
		return mAwardTypeLevelAPi;
	}

	private static JZDengJiAPi mJZDengJiAPi; // 递交建章立制申请

	/**
	 * Each getter checks only its own field, so initialising one proxy never builds another; a
	 * screen using several services triggers one Retrofit build per service on first use.
	 */
	public static JZDengJiAPi getJZDengJiAPi() {
		if (mJZDengJiAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJZDengJiAPi = retrofit.create(JZDengJiAPi.class);
		}
		return mJZDengJiAPi;
	}

	private static JYDengJiAPi mJYDengJiAPi; // 递交居约经营申请

	public static JYDengJiAPi getJYDengJiAPi() {
		if (mJYDengJiAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJYDengJiAPi = retrofit.create(JYDengJiAPi.class);
		}
		return mJYDengJiAPi;
	}

	private static MainUpdateAPI mMainUpdateAPI; // 首页更新

	/**
	 * getMainUpdateAPi and getMainUpdate2APi build proxies for two different interfaces on the
	 * same XinHai_URL root; calling one does not initialise the other.
	 */
	public static MainUpdateAPI getMainUpdateAPi() {
		if (mMainUpdateAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mMainUpdateAPI = retrofit.create(MainUpdateAPI.class);
		}
		return mMainUpdateAPI;
	}

	private static MainUpdate2API mMainUpdate2API; // 新的首页更新接口

	public static MainUpdate2API getMainUpdate2APi() {
		if (mMainUpdate2API == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mMainUpdate2API = retrofit.create(MainUpdate2API.class);
		}
		return mMainUpdate2API;
	}

	private static JZDengJiAddContactAPi mJZDengJiAddContactAPi; // 递交建章立制管理人员

	public static JZDengJiAddContactAPi getJZDengJiAddContactAPi() {
		if (mJZDengJiAddContactAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJZDengJiAddContactAPi = retrofit.create(JZDengJiAddContactAPi.class);
		}
		return mJZDengJiAddContactAPi;
	}

	private static JYDengJiAddContactAPi mJYDengJiAddContactAPi; // 递交居约经营管理人员

	public static JYDengJiAddContactAPi getJYDengJiAddContactAPi() {
		if (mJYDengJiAddContactAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJYDengJiAddContactAPi = retrofit.create(JYDengJiAddContactAPi.class);
		}
		return mJYDengJiAddContactAPi;
	}

	private static AuditStatusAPi mAuditStatusAPi; // 获取审核状态

	/**
	 * Returns the AuditStatusAPi proxy itself, not a status value; no request goes out until a
	 * method on that proxy is called and its result subscribed to.
	 */
	public static AuditStatusAPi getAuditStatus() {
		if (mAuditStatusAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mAuditStatusAPi = retrofit.create(AuditStatusAPi.class);
		}
		return mAuditStatusAPi;
	}

	private static JZDengJiDetailAPi mJZDengJiDetailAPi; // 获取建章立制的详情

	public static JZDengJiDetailAPi getJZDengJiDetail() {
		if (mJZDengJiDetailAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJZDengJiDetailAPi = retrofit.create(JZDengJiDetailAPi.class);
		}
		return mJZDengJiDetailAPi;
	}

	private static JYDengJiDetailAPi mJYDengJiDetailAPi; // 获取居约经营的详情

	public static JYDengJiDetailAPi getJYDengJiDetail() {
		if (mJYDengJiDetailAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJYDengJiDetailAPi = retrofit.create(JYDengJiDetailAPi.class);
		}
		return mJYDengJiDetailAPi;
	}

	private static JZDengJiContactListAPi mJZDengJiContactListAPi;

	/**
	 * Returns the JZDengJiContactListAPi proxy cached in mJZDengJiContactListAPi; the method name
	 * differs from the interface name, so trace callers by return type.
	 */
	public static JZDengJiContactListAPi getContactDetailList() {
		if (mJZDengJiContactListAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJZDengJiContactListAPi = retrofit.create(JZDengJiContactListAPi.class);
		}
		return mJZDengJiContactListAPi;
	}

	private static JYDengJiContactListAPi mJYDengJiContactListAPi;

	/**
	 * Counterpart of getContactDetailList for JYDengJiContactListAPi, with its own cached field
	 * and the same XinHai_URL root.
	 */
	public static JYDengJiContactListAPi getContactJingYingDetailList() {
		if (mJYDengJiContactListAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJYDengJiContactListAPi = retrofit.create(JYDengJiContactListAPi.class);
		}
		return mJYDengJiContactListAPi;
	}

	private static CodeItemAPi mCodeItemAPi;

	public static CodeItemAPi getCodeItemAPi() {
		if (mCodeItemAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mCodeItemAPi = retrofit.create(CodeItemAPi.class);
		}
		return mCodeItemAPi;
	}

	private static JiangXiangItemAPi mJiangXiangItemAPi;

	public static JiangXiangItemAPi getJiangXiangItemAPi() {
		if (mJiangXiangItemAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJiangXiangItemAPi = retrofit.create(JiangXiangItemAPi.class);
		}
		return mJiangXiangItemAPi;
	}

	private static CommitteeAPi mCommitteeAPi;

	public static CommitteeAPi getCommitteeAPI() {
		if (mCommitteeAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mCommitteeAPi = retrofit.create(CommitteeAPi.class);
		}
		return mCommitteeAPi;
	}

	private static VillageAPi mVillageAPi;

	public static VillageAPi getVillageAPI() {
		if (mVillageAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mVillageAPi = retrofit.create(VillageAPi.class);
		}
		return mVillageAPi;
	}

	private static BuildingUserAPi mBuildingUserAPi;

	public static BuildingUserAPi getBuildingUserAPI() {
		if (mBuildingUserAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mBuildingUserAPi = retrofit.create(BuildingUserAPi.class);
		}
		return mBuildingUserAPi;
	}

	private static AddWardApi mAddWardApi;

	/**
	 * Creates an AddWardApi proxy on XinHai_URL; it is a different method from getAddWardApi
	 * further down, which returns another type from another root.
	 */
	public static AddWardApi addWardApi() {
		if (mAddWardApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mAddWardApi = retrofit.create(AddWardApi.class);
		}
		return mAddWardApi;
	}

	private static AddReflectionApi mAddReflectionApi; // 申请

	public static AddReflectionApi addReflection() {
		if (mAddReflectionApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mAddReflectionApi = retrofit.create(AddReflectionApi.class);
		}
		return mAddReflectionApi;
	}

	private static AwardListAPI mAwardListAPI;

	public static AwardListAPI getAwardList() {
		if (mAwardListAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mAwardListAPI = retrofit.create(AwardListAPI.class);
		}
		return mAwardListAPI;
	}

	private static AwardApplyImageListAPI mAwardApplyImageListAPI;

	public static AwardApplyImageListAPI getAwardApplyImageList() {
		if (mAwardApplyImageListAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mAwardApplyImageListAPI = retrofit.create(AwardApplyImageListAPI.class);
		}
		return mAwardApplyImageListAPI;
	}

	private static FanYingDetailImageListAPI mFanYingDetailImageListAPI; // 获取反映详情图片

	public static FanYingDetailImageListAPI getFanyingDetailImageList() {
		if (mFanYingDetailImageListAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mFanYingDetailImageListAPI = retrofit.create(FanYingDetailImageListAPI.class);
		}
		return mFanYingDetailImageListAPI;
	}

	private static GetBackOpinionAPi mGetBackOpinionAPi; // 获取反映详情

	public static GetBackOpinionAPi getBackOpinionAPi() {
		if (mGetBackOpinionAPi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mGetBackOpinionAPi = retrofit.create(GetBackOpinionAPi.class);
		}
		return mGetBackOpinionAPi;
	}

	private static AwardApplyImageInsertAPI mAwardApplyImageInsertAPI;

	public static AwardApplyImageInsertAPI getAwardApplyImageInsert() {
		if (mAwardApplyImageInsertAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mAwardApplyImageInsertAPI = retrofit.create(AwardApplyImageInsertAPI.class);
		}
		return mAwardApplyImageInsertAPI;
	}

	private static FanYingImageInsertAPI mFanYingImageInsertAPI;

	public static FanYingImageInsertAPI getFanYingImageInsert() {
		if (mFanYingImageInsertAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mFanYingImageInsertAPI = retrofit.create(FanYingImageInsertAPI.class);
		}
		return mFanYingImageInsertAPI;
	}

	private static ReflectionListAPI mReflectionListAPI;

	public static ReflectionListAPI getReflectionList() {
		if (mReflectionListAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mReflectionListAPI = retrofit.create(ReflectionListAPI.class);
		}
		return mReflectionListAPI;
	}

	private static PaiMingListAPI mPaiMingListAPI;

	public static PaiMingListAPI getPaiMingList() {
		if (mPaiMingListAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mPaiMingListAPI = retrofit.create(PaiMingListAPI.class);
		}
		return mPaiMingListAPI;
	}

	private static MyPaiMingAPI mMyPaiMingAPI; // 我的排名

	public static MyPaiMingAPI getMyPaiMingAPI() {
		if (mMyPaiMingAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mMyPaiMingAPI = retrofit.create(MyPaiMingAPI.class);
		}
		return mMyPaiMingAPI;
	}

	private static JiFenChaXunListAPI mJiFenChaXunListAPI;

	public static JiFenChaXunListAPI getJiFenChaXunList() {
		if (mJiFenChaXunListAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJiFenChaXunListAPI = retrofit.create(JiFenChaXunListAPI.class);
		}
		return mJiFenChaXunListAPI;
	}

	private static JiFenChaXunMonthListAPI mJiFenChaXunMonthListAPI;

	public static JiFenChaXunMonthListAPI getJiFenChaXunMonthList() {
		if (mJiFenChaXunMonthListAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJiFenChaXunMonthListAPI = retrofit.create(JiFenChaXunMonthListAPI.class);
		}
		return mJiFenChaXunMonthListAPI;
	}

	private static JiFenJiangLiDetailMonthListAPI mJiFenJiangLiDetailMonthListAPI;

	public static JiFenJiangLiDetailMonthListAPI getJiFenJiangLiDetailMonthList() {
		if (mJiFenJiangLiDetailMonthListAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJiFenJiangLiDetailMonthListAPI = retrofit.create(JiFenJiangLiDetailMonthListAPI.class);
		}
		return mJiFenJiangLiDetailMonthListAPI;
	}

	private static JiFenKouFenDetailMonthListAPI mJiFenKouFenDetailMonthListAPI;

	public static JiFenKouFenDetailMonthListAPI getJiFenKouFenDetailMonthList() {
		if (mJiFenKouFenDetailMonthListAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJiFenKouFenDetailMonthListAPI = retrofit.create(JiFenKouFenDetailMonthListAPI.class);
		}
		return mJiFenKouFenDetailMonthListAPI;
	}

	private static VersionAPI mVersionAPI;

	public static VersionAPI getVersionAPI() {
		if (mVersionAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mVersionAPI = retrofit.create(VersionAPI.class);
		}
		return mVersionAPI;
	}

	private static UpdatePasswordAPI mUpdatePasswordAPI; // 修改密码

	/**
	 * From here the builder chains client and baseUrl on one line; the resulting Retrofit is
	 * configured the same way as in the getters above.
	 */
	public static UpdatePasswordAPI updatePassword() {
		if (mUpdatePasswordAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mUpdatePasswordAPI = retrofit.create(UpdatePasswordAPI.class);
		}
		return mUpdatePasswordAPI;
	}

	private static JiFenChaXunNianDuListAPI mJiFenChaXunNianDuListAPI; // 查积分 右边上面的年度积分

	public static JiFenChaXunNianDuListAPI getJiFenChaXunNianDuList() {
		if (mJiFenChaXunNianDuListAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mJiFenChaXunNianDuListAPI = retrofit.create(JiFenChaXunNianDuListAPI.class);
		}
		return mJiFenChaXunNianDuListAPI;
	}

	private static BannerListAPI mBannerListAPI; // 轮播图

	public static BannerListAPI getBannerList() {
		if (mBannerListAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mBannerListAPI = retrofit.create(BannerListAPI.class);
		}
		return mBannerListAPI;
	}

	private static ResponseAPI mResponseAPI; // 留言回复

	public static ResponseAPI getResponseAPI() {
		if (mResponseAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mResponseAPI = retrofit.create(ResponseAPI.class);
		}
		return mResponseAPI;
	}

	private static NewsUnReadCountAPI mNewsUnReadCountAPI; // 留言未回复数

	public static NewsUnReadCountAPI getNewsUnReadCountAPI() {
		if (mNewsUnReadCountAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mNewsUnReadCountAPI = retrofit.create(NewsUnReadCountAPI.class);
		}
		return mNewsUnReadCountAPI;
	}

	private static NoticeListAPI mNoticeListAPI; // 首页 公告list

	public static NoticeListAPI getNoticeListAPI() {
		if (mNoticeListAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mNoticeListAPI = retrofit.create(NoticeListAPI.class);
		}
		return mNoticeListAPI;
	}

	/**
	 * Shared by two getters, getAddWardApi and getAddSellerAddressGoodsApi: whichever runs first
	 * stores the proxy, and the other then returns that same object.
	 */
	private static AddSellerAddressGoodsApi mAddSellerAddressGoodsApi; // 增加商品
	/**
	 * Returns an AddSellerAddressGoodsApi built on YUYUE_URL, not an AddWardApi; the AddWardApi
	 * proxy comes from addWardApi.
	 */
	public static AddSellerAddressGoodsApi getAddWardApi() {
		if (mAddSellerAddressGoodsApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient)
					.baseUrl(YUYUE_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mAddSellerAddressGoodsApi = retrofit.create(AddSellerAddressGoodsApi.class);
		}
		return mAddSellerAddressGoodsApi;
	}

	private static CloudServicesListApi mCloudServicesListApi; // 产品预约服务
	/**
	 * Although the cloud-services interfaces live in the yunfuwu package, this getter and the next
	 * three build on XinHai_URL, not YUYUE_URL.
	 */
	public static CloudServicesListApi getCloudServicesList() {
		if (mCloudServicesListApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mCloudServicesListApi = retrofit.create(CloudServicesListApi.class);
		}
		return mCloudServicesListApi;
	}

	private static AddCloudServicesApplyApi mAddCloudServicesApplyApi; // 云服务申请
	public static AddCloudServicesApplyApi addCloudServicesApply() {
		if (mAddCloudServicesApplyApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mAddCloudServicesApplyApi = retrofit.create(AddCloudServicesApplyApi.class);
		}
		return mAddCloudServicesApplyApi;
	}



	private static CloudServicesAppraiseApi mCloudServicesAppraiseApi; // 云服务评价
	public static CloudServicesAppraiseApi getCloudServicesAppraise() {
		if (mCloudServicesAppraiseApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mCloudServicesAppraiseApi = retrofit.create(CloudServicesAppraiseApi.class);
		}
		return mCloudServicesAppraiseApi;
	}

	private static YunFuWuTypeListAPI mYunFuWuTypeListAPI; // 云服务类型列表
	public static YunFuWuTypeListAPI getYunFuWuTypeListAPI() {
		if (mYunFuWuTypeListAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(XinHai_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mYunFuWuTypeListAPI = retrofit.create(YunFuWuTypeListAPI.class);
		}
		return mYunFuWuTypeListAPI;
	}

	private static AllCategoryApi mAllCategoryApi; // mob 全国省市区
	/**
	 * Uses MOB_ROOT_URL with the same shared client, so RequestIntercept also sees requests to
	 * this outside host.
	 */
	public static AllCategoryApi getAllCategoryApi() {
		if (mAllCategoryApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(MOB_ROOT_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mAllCategoryApi = retrofit.create(AllCategoryApi.class);
		}
		return mAllCategoryApi;
	}

    private static WechatApi mWechatApi; // 微信短链接转换
    /**
     * Builds its own Retrofit on MOB_ROOT_URL rather than reusing the one from getAllCategoryApi,
     * and caches the proxy in a separate field.
     */
    public static WechatApi getWechatApi() {
            if (mWechatApi == null) {
                Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(MOB_ROOT_URL)
                        .addConverterFactory(gsonConverterFactory)
                        .addCallAdapterFactory(rxJavaCallAdapterFactory)
                        .build();
                mWechatApi = retrofit.create(WechatApi.class);
            }
        return mWechatApi;
    }

	private static GoodsTypeInfoAPI mGoodsTypeInfoAPI; // 商城的产品类型列表
	/**
	 * From here to the end of the class every getter builds on YUYUE_URL.
	 */
	public static GoodsTypeInfoAPI getGoodsTypeInfoList() {
		if (mGoodsTypeInfoAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(YUYUE_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mGoodsTypeInfoAPI = retrofit.create(GoodsTypeInfoAPI.class);
		}
		return mGoodsTypeInfoAPI;
	}

	private static GoodsTasteInfoAPI mGoodsTasteInfoAPI; // 商城的小分组列表
	public static GoodsTasteInfoAPI getGoodsTasteInfoList() {
		if (mGoodsTasteInfoAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(YUYUE_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mGoodsTasteInfoAPI = retrofit.create(GoodsTasteInfoAPI.class);
		}
		return mGoodsTasteInfoAPI;
	}

	private static GetBussinessAddressIdAPI mGetBussinessAddressIdAPI; // 商城的商户列表
	public static GetBussinessAddressIdAPI getBussinessAddressIdList() {
		if (mGetBussinessAddressIdAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(YUYUE_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mGetBussinessAddressIdAPI = retrofit.create(GetBussinessAddressIdAPI.class);
		}
		return mGetBussinessAddressIdAPI;
	}

	private static UpdateSellerLoginInfoAPI mUpdateSellerLoginInfoAPI;
	public static UpdateSellerLoginInfoAPI getUpdateSellerLoginInfoAPI() {
		if (mUpdateSellerLoginInfoAPI == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(YUYUE_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mUpdateSellerLoginInfoAPI = retrofit.create(UpdateSellerLoginInfoAPI.class);
		}
		return mUpdateSellerLoginInfoAPI;
	}

	/**
	 * Built on YUYUE_URL like the other business-address getters; the update, delete and
	 * single-item variants below each keep their own field.
	 */
	private static BussinessAddressIdApi mBussinessAddressIdApi; // base64传个商户当添加
	public static BussinessAddressIdApi getAddBussinessAddressIdApi() {
		if (mBussinessAddressIdApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(YUYUE_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mBussinessAddressIdApi = retrofit.create(BussinessAddressIdApi.class);
		}
		return mBussinessAddressIdApi;
	}


	private static UpdateBussinessAddressIdApi mUpdateBussinessAddressIdApi; // 给后台传个商户当修改
	public static UpdateBussinessAddressIdApi updateBussinessAddressIdApi() {
		if (mUpdateBussinessAddressIdApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(YUYUE_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mUpdateBussinessAddressIdApi = retrofit.create(UpdateBussinessAddressIdApi.class);
		}
		return mUpdateBussinessAddressIdApi;
	}

	private static DeleteBussinessAddressIdApi mDeleteBussinessAddressIdApi; // 给后台传个商户当删除
	public static DeleteBussinessAddressIdApi deleteBussinessAddressIdApi() {
		if (mDeleteBussinessAddressIdApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(YUYUE_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mDeleteBussinessAddressIdApi = retrofit.create(DeleteBussinessAddressIdApi.class);
		}
		return mDeleteBussinessAddressIdApi;
	}

	private static GetOneBussinessAddressIdApi mGetOneBussinessAddressIdApi; // 传base64的商户，给一个
	public static GetOneBussinessAddressIdApi getOneBussinessAddressIdApi() {
		if (mGetOneBussinessAddressIdApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(YUYUE_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mGetOneBussinessAddressIdApi = retrofit.create(GetOneBussinessAddressIdApi.class);
		}
		return mGetOneBussinessAddressIdApi;
	}

	private static DeleteSellerAddressGoodApi mDeleteSellerAddressGoodApi; // 给后台删除商品
	public static DeleteSellerAddressGoodApi deleteSellerAddressGoodApi() {
		if (mDeleteSellerAddressGoodApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(YUYUE_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mDeleteSellerAddressGoodApi = retrofit.create(DeleteSellerAddressGoodApi.class);
		}
		return mDeleteSellerAddressGoodApi;
	}

	/**
	 * Same lazy pattern, same field and same YUYUE_URL root as getAddWardApi, so the two methods
	 * return the identical proxy whichever is called first.
	 */
	public static AddSellerAddressGoodsApi getAddSellerAddressGoodsApi() {
		if (mAddSellerAddressGoodsApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(YUYUE_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mAddSellerAddressGoodsApi = retrofit.create(AddSellerAddressGoodsApi.class);
		}
		return mAddSellerAddressGoodsApi;
	}

	private static UpdateSellerAddressGoodApi mUpdateSellerAddressGoodApi; // 修改商品
	public static UpdateSellerAddressGoodApi updateSellerAddressGoodApi() {
		if (mUpdateSellerAddressGoodApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(YUYUE_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mUpdateSellerAddressGoodApi = retrofit.create(UpdateSellerAddressGoodApi.class);
		}
		return mUpdateSellerAddressGoodApi;
	}

	private static GetSellerAddressGoodsApi mGetSellerAddressGoodsApi; // 获取商品列表
	/**
	 * Same shape as every getter above: a private static field, a null check, a Retrofit built
	 * with okHttpClient and the shared factories, and the proxy stored before it is returned.
	 */
	public static GetSellerAddressGoodsApi getSellerAddressGoodsApi() {
		if (mGetSellerAddressGoodsApi == null) {
			Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(YUYUE_URL)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(rxJavaCallAdapterFactory)
					.build();
			mGetSellerAddressGoodsApi = retrofit.create(GetSellerAddressGoodsApi.class);
		}
		return mGetSellerAddressGoodsApi;
	}


}
