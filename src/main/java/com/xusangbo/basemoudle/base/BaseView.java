package com.xusangbo.basemoudle.base;

/**
 * What every screen of a contract shows while a request runs or fails.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
