/*
 * Plain holder that pairs a paged chapter list with the user's balance; the constructor sets both,
 * and the setters can replace either later without any checks.
 */
package com.ellania.reader.bean;

public class ChapterDownloadInfo {
    private ChapterListResult chapterListResult;

    private int userBalance;

    public ChapterDownloadInfo(ChapterListResult chapterListResult, int userBalance) {
        this.chapterListResult = chapterListResult;
        this.userBalance = userBalance;
    }

    public ChapterListResult getChapterListResult() {
        return chapterListResult;
    }

    public void setChapterListResult(ChapterListResult chapterListResult) {
        this.chapterListResult = chapterListResult;
    }

    public int getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(int userBalance) {
        this.userBalance = userBalance;
    }
}
