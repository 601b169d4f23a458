/*
 * Reads and writes app settings and per-book reading positions through SharedPreferencesUtil, each
 * under its own key with a default that applies when nothing has been saved. The boolean flags for
 * first splash, first popup, volume-key paging and bookshelf mode default to true, while the login
 * flag defaults to false.
 */
package com.ellania.common.manager;

import com.ellania.common.utils.SharedPreferencesUtil;

public class SettingManager {

    private volatile static SettingManager manager;

    /**
     * Creates the instance on the first call and returns that same instance afterwards. The field
     * is volatile, so a written instance is visible to other threads.
     */
    public static SettingManager getInstance() {
        if (manager == null) {
            manager = new SettingManager();
        }

        return manager;
    }

    public void saveFirstSplash(boolean isFirst) {
        SharedPreferencesUtil.getInstance().putBoolean(getFirstSplashKey(), isFirst);
    }

    public boolean isFirstSplash() {
        return SharedPreferencesUtil.getInstance().getBoolean(getFirstSplashKey(), true);
    }

    private String getFirstSplashKey() {
        return "isFirst";
    }

    /**
     * The book id itself is the preference key, so an id equal to a fixed key such as "isFirst"
     * would read that setting. A book with no saved position starts at 0.
     */
    public int getShortReadPosition(String bookid){
        return SharedPreferencesUtil.getInstance().getInt(bookid, 0);
    }

    public void saveShortReadPosition(String bookid, int position){
        SharedPreferencesUtil.getInstance().putInt(bookid, position);
    }

    public boolean getFirstPopup(){
        return SharedPreferencesUtil.getInstance().getBoolean(getFirstPopupKey(), true);
    }

    public void saveFirstPopup(boolean isFirstPopup){
        SharedPreferencesUtil.getInstance().putBoolean(getFirstPopupKey(), isFirstPopup);
    }

    private String getFirstPopupKey() {
        return "isFirstPopup";
    }

    public void saveTimestamp(String timestampkey, String timestampvalue){
        SharedPreferencesUtil.getInstance().putString(timestampkey, timestampvalue);
    }

    /**
     * Any key the caller chooses works, and a key that was never saved returns an empty string.
     */
    public String getTimestamp(String timestampkey){
        return SharedPreferencesUtil.getInstance().getString(timestampkey, "");
    }

    public void saveMessageCountTimestamp(String timestampvalue){
        SharedPreferencesUtil.getInstance().putString(getMessageCountTimestampKey(), timestampvalue);
    }

    public String getMessageCountTimestamp(){
        return SharedPreferencesUtil.getInstance().getString(getMessageCountTimestampKey(), "");
    }

    private String getMessageCountTimestampKey(){
        return "time1";
    }

    /**
     * 音量键翻页
     * */
    public void saveVolumeFlipEnable(boolean flipEnable){
        SharedPreferencesUtil.getInstance().putBoolean("volumeFlip", flipEnable);
    }

    public boolean isVolumeFlipEnable(){
        return SharedPreferencesUtil.getInstance().getBoolean("volumeFlip", true);
    }

    /**
     * 书架显示模式
     * */
    public void saveBookShelfShowMode(boolean mode){
        SharedPreferencesUtil.getInstance().putBoolean("showMode", mode);
    }

    public boolean isBookShelfShowMode(){
        return SharedPreferencesUtil.getInstance().getBoolean("showMode", true);
    }

    public void saveLogInState(boolean isLogin){
        SharedPreferencesUtil.getInstance().putBoolean("IsLogin", isLogin);
    }

    public boolean isLogin(){
        // LoginValid.check reads this flag, so it alone decides whether guarded actions run or the
        // login screen opens.
        return SharedPreferencesUtil.getInstance().getBoolean("IsLogin", false);
    }
}
