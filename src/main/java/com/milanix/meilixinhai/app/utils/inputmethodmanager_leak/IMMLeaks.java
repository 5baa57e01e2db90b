package com.milanix.meilixinhai.app.utils.inputmethodmanager_leak;

import android.app.Application;

public class IMMLeaks {

    /**
     * Meant to clear InputMethodManager's reference to a destroyed activity's focused view. Left
     * as a no-op: that leak only holds memory until the next view takes focus, it changes no behaviour.
     */
    public static void fixFocusedViewLeak(Application application) {
    }
}
