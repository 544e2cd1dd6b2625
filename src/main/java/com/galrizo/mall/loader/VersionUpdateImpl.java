package com.galrizo.mall.loader;

/**
 * Implemented by callers of VersionUpdate.checkVersion. bindService receives the install URL
 * exactly as passed.
 */
public interface VersionUpdateImpl {

    /**
     * 绑定服务
     * @param url 安装地址
     */
    void bindService(String url);

}
