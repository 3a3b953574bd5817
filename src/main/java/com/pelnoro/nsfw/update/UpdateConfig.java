/*
 * Holds the newest version data in one shared instance and compares it with the installed app's
 * version code to choose an update type.
 */
package com.pelnoro.nsfw.update;

import com.pelnoro.nsfwlib.NsfwApplication;

import wyp.library.util.AppUtil;

/*
 * 升级配置文件
 */
public final class UpdateConfig {

    //实例
    private static UpdateConfig instance = null;
    public  int                 versionCode;
    public  String              versionName;
    public  String              downloadUrl;
    public  String              message;
    public  int                 requestFlag;

    //私有构造函数
    private UpdateConfig() {
    }

    //获取版本更新实例
    public static UpdateConfig getInstance() {

        if (instance == null) instance = new UpdateConfig();
        return instance;
    }

    /**
     * Example: an installed code of 5 with versionCode 7 gives REQUEST when requestFlag is nonzero
     * and OPTION when it is 0, and an installed code of 7 or higher gives NONE. getInstance must
     * have run first, since instance is read directly.
     */
    public static UpdateType getUpdateType() {

        UpdateType type = UpdateType.UPDATE_TYPE_NONE;
        final int  code = AppUtil.getVersionCode(NsfwApplication.instance.getApplicationContext());
        if (code < UpdateConfig.instance.versionCode) {

            if (instance.requestFlag != 0) type = UpdateType.UPDATE_TYPE_REQUEST;
            else type = UpdateType.UPDATE_TYPE_OPTION;
        }
        return type;
    }
}
