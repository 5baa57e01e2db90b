/*
 * Looks up the eight views of the cloud-service application screen by id and stores them in the
 * activity's fields, then clears them on unbind. The constructor fills the fields from the given
 * root view, and each lookup must succeed and have the expected type. unbind sets every one of
 * those fields to null and forgets the target.
 */
package com.milanix.meilixinhai.app.module.yunfuwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.widget.HorizontalListView;

public class AddYunFuWuActivity_ViewBinding<T extends AddYunFuWuActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AddYunFuWuActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup names the field in its message, so a missing id or a wrong view type reports
        // which field failed.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLvPhoto = Utils.findRequiredViewAsType(source, R.id.lv_photo, "field 'mLvPhoto'", HorizontalListView.class);
        target.txt_beizhu = Utils.findRequiredViewAsType(source, R.id.txt_beizhu, "field 'txt_beizhu'", EditText.class);
        target.add_tijiao = Utils.findRequiredViewAsType(source, R.id.add_tijiao, "field 'add_tijiao'", TextView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", EditText.class);
        target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", EditText.class);
        target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", EditText.class);
        target.txt_yunfuwuselecttype = Utils.findRequiredViewAsType(source, R.id.txt_yunfuwuselecttype, "field 'txt_yunfuwuselecttype'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once, so a second call fails instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mToolbar = null;
        target.mLvPhoto = null;
        target.txt_beizhu = null;
        target.add_tijiao = null;
        target.txt_name = null;
        target.txt_phone = null;
        target.txt_address = null;
        target.txt_yunfuwuselecttype = null;


        // Clearing the target is what makes a repeated unbind hit the exception above.
        this.target = null;
    }
}
