/*
 * Robolectric tests of the search history table. Each test first initialises xUtils and empties
 * the table. It then saves keywords through a helper that pauses between saves, and checks the
 * size and newest-first order of findAllRecords.
 */
package com.melvaza.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.x;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryTableTest {
    @Before
    public void setUp() {
        x.Ext.init(RuntimeEnvironment.getApplication());
        // Emptying the table first keeps one test's counts from depending on rows another test
        // left behind.
        SearchHistoryTable.deleteAllRecords();
    }

    private static void search(String keyword) throws InterruptedException {
        SearchHistoryTable.saveSearchRecord(keyword);
        // The 2 ms pause keeps any two saves from falling in the same millisecond, which the order
        // checks below depend on.
        Thread.sleep(2);
    }

    @Test
    public void keepsTheNewest20NewestFirst() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            search("word" + i);
        }
        List<SearchRecord> records = SearchHistoryTable.findAllRecords();
        assertEquals(20, records.size());
        assertEquals("word24", records.get(0).keyWord);
        // Twenty-five saves keep twenty, word5 to word24, so the five oldest, word0 to word4, are
        // gone and word5 sits last at index 19.
        assertEquals("word5", records.get(19).keyWord);
    }

    @Test
    public void searchingAKeywordAgainMovesItsOneRowToTheTop() throws InterruptedException {
        search("milk");
        search("bread");
        search("milk");
        List<SearchRecord> records = SearchHistoryTable.findAllRecords();
        assertEquals(2, records.size());
        assertEquals("milk", records.get(0).keyWord);
        // Saving milk again leaves two rows, not three, with milk now ahead of bread.
        assertEquals("bread", records.get(1).keyWord);
    }
}
