package com.pelnoro.nsfw.update;

/*
 * 升级类型
 * 1、无更新
 * 2、强制安装更新
 * 3、可选安装更新
 */
public enum UpdateType {

    /**
     * No update, a mandatory install, or an optional install, in that order.
     */
    UPDATE_TYPE_NONE,
    UPDATE_TYPE_REQUEST,
    UPDATE_TYPE_OPTION
}
