/*
 * ButterKnife binding for JiFenDetailMonthFragment. The constructor finds the two lists and the
 * two refresh layouts in the inflated view by id, checks their types and assigns them to the
 * fragment's fields. unbind sets those fields to null and can run only once.
 */
package com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;

public class JiFenDetailMonthFragment_ViewBinding<T extends JiFenDetailMonthFragment> implements Unbinder {
    protected T target;

    @UiThread
    public JiFenDetailMonthFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.mJiangLiList = Utils.findRequiredViewAsType(source, R.id.jiangli_list, "field 'mJiangLiList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mKouFenList = Utils.findRequiredViewAsType(source, R.id.koufen_list, "field 'mKouFenList'", RecyclerView.class);
        target.mSwipeRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.swiperefresh2, "field 'mSwipeRefreshLayout2'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mJiangLiList = null;
        target.mSwipeRefreshLayout = null;
        target.mKouFenList = null;
        target.mSwipeRefreshLayout2 = null;
        // Clearing target marks this binding as used, which is what the check above relies on.
        this.target = null;
    }
}
