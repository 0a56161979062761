/*
 * xUtils table row for one searched keyword and its last search time; the database generates id on
 * save, and setTime updates the time of a row already read.
 */
package com.melvaza.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One searched keyword and when it was last searched (SearchHistoryTable).
 */
@Table(name = "search_record")
public class SearchRecord {
    @Column(name = "id", isId = true, autoGen = true)
    public int id;
    @Column(name = "keyWord")
    public String keyWord;
    @Column(name = "time")
    public long time;

    public SearchRecord() {
    }

    public SearchRecord(String keyWord, long time) {
        this.keyWord = keyWord;
        this.time = time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
