/*
 * The update dialog's exit button calls this when the user declines a forced update.
 */
package com.ellania.xhhnetwork.download;

/**
 * 强制更新被取消时退出应用
 */
public interface ForceExitCallBack {

    void exit();
}
