/*
 * Single-method callback that passes an untyped result object to its implementer.
 */
package com.milanix.meilixinhai.app.utils;

public interface ActionCallBack {
    public void actionCallBack(Object objs);
}
