/*
 * Groups the paragraph records of one chapter under that chapter's id; the list is stored as
 * given, so it stays null until it is set.
 */
package com.ellania.reader.bean;

import java.util.List;

public class ChapterParagraph {

    /*章节id*/
    private String chapterid;

    private List<ParagraphInfo> paragraphInfo;

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public List<ParagraphInfo> getParagraphInfo() {
        return paragraphInfo;
    }

    public void setParagraphInfo(List<ParagraphInfo> paragraphInfo) {
        this.paragraphInfo = paragraphInfo;
    }
}
