/*
 * One-method callback that passes an untyped result, so each implementer must cast obj itself.
 */
package com.milanix.meilixinhai.app.utils.listener;

public interface SubmitPjListener {
    void onsubmit(Object obj);
}
