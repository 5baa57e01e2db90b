/*
 * Reuses the news detail screen for a banner entry, changing only the request that loads the
 * detail.
 */
package com.milanix.meilixinhai.app.module.mains.lunbo;

import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.module.news_details.NewsDetailsActivity;
import com.milanix.meilixinhai.app.network.Network;

import java.util.Map;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * 轮播详情：与新闻详情同一页面（extras RowGuid、Title），只换接口。
 */
public class LunBoDetailsActivity extends NewsDetailsActivity {
    /**
     * Returns the banner-detail call for the given params; everything else about the screen comes
     * from NewsDetailsActivity.
     */
    @Override
    protected Observable<ResponseModel> requestDetail(Map<String, RequestBody> params) {
        return Network.GetLunBoDetailApp().GetLunBoDetailApp(params);
    }
}
