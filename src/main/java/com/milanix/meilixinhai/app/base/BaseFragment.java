/*
 * Base for the app's fragments: onCreate hands the arguments to managerArguments() only when some
 * were set, then onCreateView inflates getLayoutRes(), binds the views and calls initView(), so
 * fields read from the arguments are ready before initView(). onResume and onPause report page
 * start and end to Umeng under getUmengFragmentName(), and the progress helpers forward to the
 * host activity.
 */
package com.milanix.meilixinhai.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类：onCreate在有参数时调用managerArguments()，onCreateView加载getLayoutRes()、绑定控件后调用initView()
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            managerArguments();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 读取getArguments()中的参数
     */
    protected abstract void managerArguments();

    public abstract int getLayoutRes();

    public abstract void initView();

    /**
     * 友盟统计的页面名称
     */
    public abstract String getUmengFragmentName();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getUmengFragmentName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getUmengFragmentName());
    }

    /**
     * 由宿主BaseCustomActivity显示进度框
     */
    public void showProgress(String message) {
        // Does nothing when the host is not a BaseCustomActivity or the fragment is detached,
        // since getActivity() is then null.
        if (getActivity() instanceof BaseCustomActivity) {
            ((BaseCustomActivity) getActivity()).showProgress(message);
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof BaseCustomActivity) {
            ((BaseCustomActivity) getActivity()).hideProgress();
        }
    }
}
