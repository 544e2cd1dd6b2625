/*
 * Starts a version check by passing the install URL straight to the given VersionUpdateImpl's
 * bindService.
 */
package com.galrizo.mall.loader;

public class VersionUpdate {

    /**
     * 检查版本更新
     */
    public static void checkVersion(final VersionUpdateImpl versionUpdate,
                                    String install_url) {
        //绑定服务
        versionUpdate.bindService(install_url);
    }

}
