/*
 * Checks EventLogDao against the Robolectric database. Single and batch inserts return row ids,
 * the ascending and descending queries order rows by timestamp, raw SQL on table_l returns beans
 * carrying their ids, and a query on a table that does not exist yields an empty list.
 */
package com.tuya.smart.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventLogDaoTest {

    private static EventLogBean row(String eventId, int timestamp, String log) {
        EventLogBean bean = new EventLogBean();
        bean.setEventId(eventId);
        bean.setTimestamp(timestamp);
        bean.setLog(log);
        return bean;
    }

    /**
     * Joins each row's eventId and timestamp, for example "tap100", so order can be checked in one
     * string.
     */
    private static String ids(List<EventLogBean> rows) {
        StringBuilder sb = new StringBuilder();
        for (EventLogBean bean : rows) {
            sb.append(bean.getEventId()).append(bean.getTimestamp()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void storesRowsAndQueriesThemInOrder() {
        long first = EventLogDao.insert(row("open", 300, "{\"a\":1}"));
        assertTrue(first > 0);
        // Ids are summed: three rows after the first give first+1 + first+2 + first+3.
        assertEquals(3 * first + 6, EventLogDao.insertAll(Arrays.asList(
            row("tap", 100, "x"), row("close", 400, "y"), row("tap", 200, "z"))));

        // Rows were inserted as open300, tap100, close400, tap200, so this result shows ordering
        // by timestamp, not by insertion id.
        assertEquals("tap100 tap200 open300 close400", ids(EventLogDao.queryAllAscending()));
        assertEquals("close400 open300 tap200 tap100", ids(EventLogDao.queryAllDescending()));
        ArrayList<EventLogBean> taps = EventLogDao.queryBySql(
            "SELECT * FROM table_l WHERE eventId = 'tap' ORDER BY id");
        assertEquals("tap100 tap200", ids(taps));
        assertEquals("z", taps.get(1).getLog());
        // The "z" row was the fourth inserted, so its id is first + 3, the same consecutive ids
        // the insertAll sum relies on.
        assertEquals(first + 3, (long) taps.get(1).getId());
        // A query the table cannot answer gives no rows.
        assertEquals(0, EventLogDao.queryBySql("SELECT * FROM no_table").size());
    }
}
