/*
 * Stores reader settings as typed values under fixed keys in one private SharedPreferences file,
 * and keeps reading progress and bookmarks in greenDAO tables reached through the application's
 * DaoSession. Each getter supplies a default when its key was never written, so a read before any
 * save gives values such as font size 18 or brightness 50. Setters write with apply(), so the
 * in-memory value changes at once while the disk write happens later. Progress saving looks up an
 * existing record by book ID and then updates it or inserts a new one. Adding and deleting a
 * bookmark both go through queryBookMark, which matches by book, chapter and exact progress value.
 */
package com.ellania.reader.component.reader.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ellania.base.XhhAppliction;
import com.ellania.reader.component.reader.dao.BookMarkBean;
import com.ellania.reader.component.reader.dao.BookRecordBean;
import com.ellania.reader.component.reader.data.PageData;
import com.ellania.reader.component.reader.utils.ReaderLogger;
import com.ellania.reader.gen.BookMarkBeanDao;
import com.ellania.reader.gen.BookRecordBeanDao;
import com.ellania.reader.gen.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 阅读器数据持久化类（SharedPreferences及数据库）
 */
public class IReaderPersistence {

    /**
     * 日志TAG
     */
    public static final String TAG = "IReaderPersistence";

    /**
     * 数据名称
     */
    private static final String SP_NAME = "com.ellania.reader.persistence.IReaderPersistence";

    /**
     * 首次进入阅读界面
     */
    private static final String READER_FIRST_IN = "READER_FIRST_IN";

    /**
     * 字体大小
     */
    private static final String READER_FONTSIZE = "READER_FONTSIZE";

    /**
     * 字体大小是默认
     */
    private static final String READER_FONTSIZE_DEFAULT = "READER_FONTSIZE_DEFAULT";

    /**
     * 翻页模式
     */
    private static final String READER_PAGE_MODE = "READER_PAGE_MODE";

    /**
     * TTS语速
     */
    private static final String READER_TTS_SPEED = "READER_TTS_SPEED";

    /**
     * TTS发音人
     */
    private static final String READER_TTS_SPEAKER = "READER_TTS_SPEAKER";

    /**
     * 间距大小
     */
    private static final String READER_SPACING = "READER_SPACING";


    /**
     * 日间模式背景
     */
    private static final String READER_BACKGROUND_DAY = "READER_BACKGROUND_DAY";

    /**
     * 夜间模式背景
     */
    private static final String READER_BACKGROUND_NIGHT = "READER_BACKGROUND_NIGHT";

    /**
     * 字体名称
     */
    private static final String READER_TYPEFACE = "READER_TYPEFACE";

    /**
     * 字间距
     */
    private static final String READER_SPACING_LETTER = "READER_SPACING_LETTER";

    /**
     * 行间距
     */
    private static final String READER_SPACING_LINE = "READER_SPACING_LINE";

    /**
     * 段间距
     */
    private static final String READER_SPACING_PARAGRAPH = "READER_SPACING_PARAGRAPH";

    /**
     * 夜间模式
     */
    private static final String READER_NIGHT_MODE = "READER_NIGHT_MODE";

    /**
     * 跟随系统亮度
     */
    private static final String READER_BRIGHTNESS_DEFAULT = "READER_BRIGHTNESS_DEFAULT";

    /**
     * 亮度值
     */
    private static final String READER_BRIGHTNESS_VALUE = "READER_BRIGHTNESS_VALUE";

    /**
     * 获取SharedPreferences
     *
     * @return 返回对象
     */
    private static SharedPreferences getSP() {
        // The preferences object is fetched on every call rather than held in a field. Android
        // keeps one SharedPreferences instance per file name, so repeated lookups return the same
        // object, and MODE_PRIVATE limits the file to this app.
        return XhhAppliction.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 判断是不是首次进入
     *
     * @return true为首次进入
     */
    public static boolean isFirstIn() {
        // Defaults to true, so this reports a first entry until saveFirstInFalse has written
        // false. No method in this class sets the flag back to true.
        return getSP().getBoolean(READER_FIRST_IN, true);
    }

    /**
     * 保存非首次进入阅读界面
     */
    public static void saveFirstInFalse() {
        // apply() updates the in-memory map immediately and writes to disk asynchronously, so a
        // following isFirstIn() already returns false.
        getSP().edit().putBoolean(READER_FIRST_IN, false).apply();
    }


    /**
     * 获得字体大小
     * .
     *
     * @return 字体数值
     */
    public static int getFontSize() {
        // Returns 18 when no size has been saved; otherwise it returns whatever saveFontSize last
        // received, with no range check here.
        int fontSize = getSP().getInt(READER_FONTSIZE, 18);
        return fontSize;
    }

    /**
     * 保存字体大小
     *
     * @param fontSize 字体数值
     */
    public static void saveFontSize(int fontSize) {
        getSP().edit().putInt(READER_FONTSIZE, fontSize).apply();
    }

    /**
     * 判断字体大小是不是默认
     *
     * @return true为默认
     */
    public static boolean isFontsizeDefault() {
        // Kept under a key separate from READER_FONTSIZE, so saving a size does not change this
        // flag and the two are saved independently.
        boolean fontsizeDefault = getSP().getBoolean(READER_FONTSIZE_DEFAULT, true);
        return fontsizeDefault;
    }

    /**
     * 保存字体大小是不是默认
     *
     * @param fontsizeDefault 是不是默认
     */
    public static void saveFontSizeDefault(boolean fontsizeDefault) {
        getSP().edit().putBoolean(READER_FONTSIZE_DEFAULT, fontsizeDefault).apply();
    }

    /**
     * 获得翻页模式
     * .
     *
     * @return 翻页模式
     */
    public static int getPageMode() {
        // Returns 2 when no mode has been saved; the value is stored and returned as a plain int.
        int pageMode = getSP().getInt(READER_PAGE_MODE, 2);
        return pageMode;
    }

    /**
     * 保存翻页模式
     *
     * @param pageMode 翻页模式
     */
    public static void savePageMode(int pageMode) {
        getSP().edit().putInt(READER_PAGE_MODE, pageMode).apply();
    }

    public static void saveTtsSpeed(int speed) {
        getSP().edit().putInt(READER_TTS_SPEED, speed).apply();
    }


    public static int getTtsSpeed() {
        // The value is returned exactly as stored; its valid range is left to the callers that use
        // it.
        int ttsSpeed = getSP().getInt(READER_TTS_SPEED , 5);//默认为5
        return ttsSpeed;
    }


    public static void saveTtsSpeaker(int speaker) {
        getSP().edit().putInt(READER_TTS_SPEAKER, speaker).apply();
    }


    public static int getTtsSpeaker() {
        // As with the speed, the speaker index is stored as a plain int, with 0 returned until one
        // has been saved.
        int ttsSpeaker = getSP().getInt(READER_TTS_SPEAKER , 0);//默认为0
        return ttsSpeaker;
    }

    /**
     * 获得间距(默认的是4)
     * .
     *
     * @return 间距数值
     */
    public static int getSpacing() {
        // Defaults to 4. This key is independent of the letter, line and paragraph spacing keys
        // below, so saving one does not change the others.
        int spacing = getSP().getInt(READER_SPACING, 4);
        return spacing;
    }

    /**
     * 保存间距
     *
     * @param spacing 间距数值
     */
    public static void saveSpacing(int spacing) {
        getSP().edit().putInt(READER_SPACING, spacing).apply();
    }


    /**
     * 获得日间模式颜色配色值
     * .
     *
     * @return
     */
    public static int getBackgroundDay() {
        // Day and night backgrounds use separate keys with defaults 3 and 7, so each keeps its own
        // last saved value.
        int backgroundDay = getSP().getInt(READER_BACKGROUND_DAY, 3);
        return backgroundDay;
    }

    /**
     * 保存日间模式颜色配色值
     *
     * @param dayBackground
     */
    public static void saveBackgroundDay(int dayBackground) {
        getSP().edit().putInt(READER_BACKGROUND_DAY, dayBackground).apply();
    }

    /**
     * 获得夜间模式颜色配色值
     * .
     *
     * @return
     */
    public static int getBackgroundNight() {
        int backgroundNight = getSP().getInt(READER_BACKGROUND_NIGHT, 7);
        return backgroundNight;
    }

    /**
     * 保存夜间模式颜色配色值
     *
     * @param dayBackground
     */
    public static void saveBackgroundnNight(int dayBackground) {
        // The value is written to the night key, whatever the parameter is called.
        getSP().edit().putInt(READER_BACKGROUND_NIGHT, dayBackground).apply();
    }


    /**
     * 保存字体样式
     *
     * @param typeface
     */
    public static void saveTypeface(int typeface) {
        getSP().edit().putInt(READER_TYPEFACE, typeface).apply();
    }

    /**
     * 获得字体样式
     * .
     *
     * @return
     */
    public static int getTypeface() {
        // Returns 0 when no typeface has been saved.
        int typeface = getSP().getInt(READER_TYPEFACE, 0);
        return typeface;
    }

    public static void saveLetterSpacing(int letterSpacing) {
        getSP().edit().putInt(READER_SPACING_LETTER, letterSpacing).apply();
    }


    public static int getLetterSpacing() {
        int letterSpacing = getSP().getInt(READER_SPACING_LETTER , 5);//默认为5
        return letterSpacing;
    }

    public static void saveLineSpacing(int lineSpacing) {
        getSP().edit().putInt(READER_SPACING_LINE, lineSpacing).apply();
    }


    public static int getLineSpacing() {
        // The three spacing values are separate keys. Saving one does not rescale the others, so
        // their defaults of 5, 25 and 75 only stay in step until any of them is changed.
        int lineSpacing = getSP().getInt(READER_SPACING_LINE , 25);//默认为25
        return lineSpacing;
    }

    public static void saveParagraphSpacing(int paragraphSpacing) {
        getSP().edit().putInt(READER_SPACING_PARAGRAPH, paragraphSpacing).apply();
    }


    public static int getParagraphSpacing() {
        int paragraphSpacing = getSP().getInt(READER_SPACING_PARAGRAPH , 75);//默认为75
        return paragraphSpacing;
    }

    public static boolean isNightMode() {
        // Defaults to false, so the reader starts in day mode until saveNightMode(true) is called.
        boolean nightMode = getSP().getBoolean(READER_NIGHT_MODE, false);
        return nightMode;
    }

    public static void saveNightMode(boolean nightMode) {
        getSP().edit().putBoolean(READER_NIGHT_MODE, nightMode).apply();
    }

    public static boolean isSystemBrightness() {
        // True means the system brightness is followed. The stored value under
        // READER_BRIGHTNESS_VALUE is kept regardless, so turning this flag off brings back the
        // last saved value, or 50.
        boolean systemBrightness = getSP().getBoolean(READER_BRIGHTNESS_DEFAULT, true);
        return systemBrightness;
    }

    public static void saveSystemBrightness(boolean systemLight) {
        getSP().edit().putBoolean(READER_BRIGHTNESS_DEFAULT, systemLight).apply();
    }

    public static int getBrightnessValue() {
        int brightnessValue = getSP().getInt(READER_BRIGHTNESS_VALUE, 50);
        return brightnessValue;
    }

    public static void saveBrightnessValue(int lightValue) {
        getSP().edit().putInt(READER_BRIGHTNESS_VALUE, lightValue).apply();
    }

    /**
     * 保存当前阅读进度
     *
     * @param bookId
     * @param chapterID
     * @param chapterDorder
     * @param progress      在整本书的百分比进度
     */
    public static void saveBookRecord(String bookId, String chapterID, int chapterDorder, float progress) {
        // A null or empty bookId makes queryBookRecord return null, so such a call always takes
        // the insert branch.
        BookRecordBean bookRecordBean = queryBookRecord(bookId);
        DaoSession daoSession = XhhAppliction.getInstance().getDaoSession();
        BookRecordBeanDao bookRecordBeanDao = daoSession.getBookRecordBeanDao();
        if (bookRecordBean == null) {
            bookRecordBean = new BookRecordBean(bookId, chapterID, chapterDorder, progress);
            // greenDAO's insert returns the row ID of the new record, which is logged.
            long row = bookRecordBeanDao.insert(bookRecordBean);
            ReaderLogger.i(TAG, "insert one book record rowID=" + row);
        } else {
            // Only chapter, progress and order are overwritten. The found bean keeps its key, so
            // update() rewrites that same row.
            bookRecordBean.setChapterId(chapterID);
            bookRecordBean.setProgress(progress);
            bookRecordBean.setDorder(chapterDorder);
            bookRecordBeanDao.update(bookRecordBean);
            ReaderLogger.e(TAG, "update one book record chapter=");
        }
    }

    /**
     * 查询当前阅读进度
     *
     * @param bookId
     * @return
     */

    public static BookRecordBean queryBookRecord(String bookId) {
        BookRecordBean bookRecordBean = null;
        // Null and empty IDs return null without touching the database.
        if (!TextUtils.isEmpty(bookId)) {
            DaoSession daoSession = XhhAppliction.getInstance().getDaoSession();
            BookRecordBeanDao bookRecordBeanDao = daoSession.getBookRecordBeanDao();
            List<BookRecordBean> records = bookRecordBeanDao.queryBuilder()
                    .where(BookRecordBeanDao.Properties.BookId.eq(bookId))
                    .list();
            // If several rows share the book ID, only the first in query order is used; an empty
            // result leaves null.
            if (records != null && records.size() != 0) {
                bookRecordBean = records.get(0);
            }
        }
        return bookRecordBean;
    }


    /**
     * 添加书签
     * @param bookId
     * @param pageData
     * @return
     */
    public static boolean addBookMark(String bookId, int chapterDorder, PageData pageData) {
        boolean isSuccess = false;
        // A null page has nothing to mark, so the method returns false.
        if (pageData == null) {
            return isSuccess;
        }
        String chapterId = pageData.getChapterId();
        float progress = pageData.getProgress();

        // An existing mark with the same book, chapter and exact progress makes the method log a
        // warning and return false without inserting.
        BookMarkBean oldBookMark = queryBookMark(bookId, chapterId, progress);//bookId,chapterId,progress判断是否存在
        DaoSession daoSession = XhhAppliction.getInstance().getDaoSession();
        BookMarkBeanDao bookMarkBeanDao = daoSession.getBookMarkBeanDao();
        if (oldBookMark == null) {
            String chapterName = pageData.getChapterName();
            String pageMarkContent = pageData.getContent();
            // The wall-clock time is stored so that queryBookMarkList can sort bookmarks newest
            // first.
            long time = System.currentTimeMillis();
            BookMarkBean bookMark = new BookMarkBean();
            bookMark.setBookId(bookId);
            bookMark.setTime(time);
            bookMark.setChapterName(chapterName);
            bookMark.setChapterId(chapterId);
            bookMark.setProgress(progress);
            bookMark.setContent(pageMarkContent);
            bookMark.setChapterDorder(chapterDorder);
            long rowID = bookMarkBeanDao.insert(bookMark);
            ReaderLogger.i(TAG, "insert one book mark rowID=" + rowID);
            isSuccess = true;
        } else {
            ReaderLogger.w(TAG, "addBookMark has one");
        }
        return isSuccess;
    }
    /**
     * 删除书签
     * @param bookId
     * @param pageData
     * @return
     */
    public static  boolean deleteBookMark(String bookId, PageData pageData) {
        boolean isSuccess = false;
        if (pageData == null) {
            return isSuccess;
        }
        String chapterId = pageData.getChapterId();
        // The lookup uses getMarkProgress, and a row is deleted only if that value exactly equals
        // a stored bookmark's progress.
        float progress = pageData.getMarkProgress();

        BookMarkBean oldBookMark = queryBookMark(bookId, chapterId, progress);
        if (oldBookMark != null) {
            DaoSession daoSession = XhhAppliction.getInstance().getDaoSession();
            BookMarkBeanDao bookMarkBeanDao = daoSession.getBookMarkBeanDao();
            // Deletes by primary key, which removes only the single bookmark that queryBookMark
            // returned.
            bookMarkBeanDao.deleteByKey(oldBookMark.get_id());
            isSuccess = true;
        }
        return isSuccess;
    }
    /**
     * 根据bookId,chapterId,progress,判断是否存在
     * @param bookId
     * @param chapterId
     * @param progress
     * @return
     */
    private static BookMarkBean queryBookMark(String bookId, String chapterId, float progress) {
        DaoSession daoSession = XhhAppliction.getInstance().getDaoSession();
        BookMarkBeanDao bookMarkBeanDao = daoSession.getBookMarkBeanDao();
        QueryBuilder<BookMarkBean>  queryBuilder = bookMarkBeanDao.queryBuilder();
        // Book and chapter are filtered in SQL, while progress is compared afterwards in Java.
        WhereCondition whereCondition = queryBuilder.and(
                BookMarkBeanDao.Properties.BookId.eq(bookId),
                BookMarkBeanDao.Properties.ChapterId.eq(chapterId));
        List<BookMarkBean> bookMarks=queryBuilder.where(whereCondition).list();

        if (bookMarks == null || bookMarks.size() == 0) {
            return null;
        }
        for (BookMarkBean bookMark : bookMarks) {
            // This is exact float equality: 0.25f matches a stored 0.25f but not 0.2500001f, so
            // callers must pass the same value that was saved.
            if (bookMark.getProgress().floatValue() == progress) {
                return bookMark;
            }
        }
        return null;
    }

    /**
     * 根据bookId查询书签列表
     * @param bookId
     * @return
     */
    public static List<BookMarkBean> queryBookMarkList(String bookId) {
        List<BookMarkBean> list = null;
        // A null or empty bookId returns null rather than an empty list, so callers need a null
        // check.
        if (TextUtils.isEmpty(bookId)) {
            return list;
        }
        DaoSession daoSession = XhhAppliction.getInstance().getDaoSession();
        BookMarkBeanDao bookMarkBeanDao = daoSession.getBookMarkBeanDao();
        // Results come back newest first by Time; for example, marks saved at times 100 and 200
        // return as 200, then 100.
        list = bookMarkBeanDao.queryBuilder()
                .where(BookMarkBeanDao.Properties.BookId.eq(bookId))
                .orderDesc(BookMarkBeanDao.Properties.Time)//降序排序
                .list();
        return list;
    }

    /**
     * 根据bookId,chapterId查询书签列表
     * @param bookId
     * @param chapterId
     * @return
     */
    public static List<BookMarkBean> queryBookMarkList(String bookId, String chapterId) {
        List<BookMarkBean> list = null;
        if (TextUtils.isEmpty(bookId)) {
            return list;
        }
        DaoSession daoSession = XhhAppliction.getInstance().getDaoSession();
        BookMarkBeanDao bookMarkBeanDao = daoSession.getBookMarkBeanDao();
        list = bookMarkBeanDao.queryBuilder()
                .where(BookMarkBeanDao.Properties.BookId.eq(bookId), BookMarkBeanDao.Properties.ChapterId.eq(chapterId))
                .orderDesc(BookMarkBeanDao.Properties.Time)//降序排序
                .list();
        return list;
    }
}
