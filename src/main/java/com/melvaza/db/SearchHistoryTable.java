/*
 * Stores search keywords in a local xUtils database, one row per keyword with the time it was last
 * searched. saveSearchRecord inserts a new keyword or refreshes the time of an existing one, and
 * findAllRecords reads back at most twenty, newest first, so searching a word again moves it to
 * the top.
 */
package com.melvaza.db;

import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 搜索历史表
 */


public class SearchHistoryTable {
    /**
     * Database version is 1 and the upgrade listener does nothing; write-ahead logging is switched
     * on each time the database is opened.
     */
    static DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("anxian.db")
            .setDbVersion(1)
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // 开启WAL
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });

    /**
     * 获得所有搜索记录
     */
    public static List<SearchRecord> findAllRecords() {

        List<SearchRecord> records = null;
        try {
            DbManager db = x.getDb(daoConfig);
            records = db.selector(SearchRecord.class)
                    .orderBy("time", true)
                    .limit(20)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Stays null when the query throws, so callers must handle null as well as an empty list.
        return records;
    }

    /**
     * 清除搜索记录
     */
    public static void deleteAllRecords() {
        try {
            DbManager db = x.getDb(daoConfig);
            db.delete(SearchRecord.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存搜索记录
     */
    public static void saveSearchRecord(String keyword) {
        try {
            DbManager db = x.getDb(daoConfig);
            SearchRecord searchRecord = db.selector(SearchRecord.class)
                    .where("keyWord", "=", keyword)
                    .findFirst();
            if (searchRecord==null) {
                db.save(new SearchRecord(keyword, new Date().getTime()));
            } else {
                searchRecord.setTime(new Date().getTime());
                db.update(searchRecord);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
