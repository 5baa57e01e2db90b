/*
 * Empty interface: a service built from it can send no requests.
 */
package com.milanix.meilixinhai.app.network.api;

public interface WechatApi {
}
