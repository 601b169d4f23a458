package com.ellania.reader.component.reader.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a chapter: its lines of letters, the comment badges on it and where it starts in
 * the book. progress is the page start as a percentage of the whole book; markProgress is the
 * progress of the bookmark that falls on this page, or -1 when it has none.
 */
public class PageData {

    private String chapterId;
    private String chapterName;
    private int pageIndex;
    private int startPosition;
    private float progress;
    private float markProgress = -1;
    private List<List<LetterData>> lines = new ArrayList<>();
    private List<CommentData> commentDataList = new ArrayList<>();

    public PageData(String chapterId, String chapterName, int pageIndex) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.pageIndex = pageIndex;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getMarkProgress() {
        return markProgress;
    }

    public void setMarkProgress(float markProgress) {
        this.markProgress = markProgress;
    }

    public List<List<LetterData>> getLines() {
        return lines;
    }

    public List<CommentData> getCommentDataList() {
        return commentDataList;
    }

    /**
     * The page's text without the chapter name, line breaks kept between paragraphs.
     */
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        int paragraph = -2;
        for (List<LetterData> line : lines) {
            for (LetterData letter : line) {
                if (letter.isChapterName()) {
                    continue;
                }
                if (paragraph != -2 && letter.getParagraphIndex() != paragraph) {
                    sb.append('\n');
                }
                paragraph = letter.getParagraphIndex();
                sb.append(letter.getLetter());
            }
        }
        return sb.toString();
    }
}
