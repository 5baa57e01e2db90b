package com.milanix.meilixinhai.app.update;

public class Constants {
	/**
	 * Shared intent-extra key, log tag and the two update-announcement mode codes.
	 */
	static final String APK_DOWNLOAD_URL = "url";
	static final String TAG = "UpdateChecker";
	public static final int TYPE_DIALOG = 1;
	static final int TYPE_NOTIFICATION = 2;
}
