/*
 * Reads events from the system calendar provider and matches them against reminder records kept in
 * CacheStore under "key_calendar_event". queryCalendarEvents walks every event row in start-time
 * order and keeps each row whose title, description and start time equal a cached record. It then
 * replaces the cached list with those matches, so each call narrows the cache to events still
 * present in the calendar. Each match's heavy value comes from the cache through findEventById
 * before the cache is replaced, so it carries over from the previous call. sortByHeavy orders the
 * matches by heavy, and getWeekDayCode maps today's weekday to a two-letter code.
 */
package calendar;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import com.amap.api.col._3nl.u6_2;
import com.privevia.assemble.reminder.bean.CalendarBean;
import com.privevia.assemble.reminder.bean.Calendarer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cache.CacheStore;

public class CalendarUtils {

    /**
     * Returns the _ID of the first row the calendars provider gives back. It returns -1 when the
     * query yields no cursor or no rows. No sort order is passed, so which calendar comes first is
     * the provider's default order.
     */
    public static int getCalendarId(Context context) {
        //系统日历
        String calanderURL = "content://com.android.calendar/calendars";
        Uri calanderURLUri = Uri.parse(calanderURL);
        Cursor userCursor = context.getContentResolver().query(calanderURLUri, null, null, null, null);
        // 判断是否查询到
        if (userCursor == null) {
            //查询返回空值
            if (userCursor != null) {
                userCursor.close();
            }
            return -1;
        }
        try {
            int count = userCursor.getCount();
            if (count > 0) {    //存在现有账户，取第一个账户的id返回
                userCursor.moveToFirst();
                return userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
            // The finally block closes the cursor both on the early return from inside the try and
            // when no rows were found.
            userCursor.close();
        }
        //不存在日历账户
        return -1;
    }

    // 检查日历事件是否存在
    public static boolean checkCalendarEvent(Context context, String title, String Description) {
        // Scans every event row and returns true on the first row whose title and description both
        // equal the arguments. A null title or Description never matches, even a row whose columns
        // are also null.
        String calanderEventURL = "content://com.android.calendar/events";
        Uri calanderEventURLUri = Uri.parse(calanderEventURL);
        Cursor eventResult = context.getContentResolver().query(calanderEventURLUri, null, null, null, null);
        if (eventResult == null) {
            if (eventResult != null) {
                eventResult.close();
            }
            return false;
        }
        try {
            if (eventResult.getCount() > 0) {
                // A fresh cursor sits before the first row, so moveToNext visits every row
                // starting from the first.
                while (eventResult.moveToNext()) {
                    // 得到记录集中数据
                    String eventTitle_Cursor = eventResult.getString(eventResult.getColumnIndex(CalendarContract.Events.TITLE));
                    String event_description = eventResult.getString(eventResult.getColumnIndex(CalendarContract.Events.DESCRIPTION));

                    Log.d("CalendarReminderUtils2Test", "checkCalendarEvent: ");
                    if ((title != null) && title.equals(eventTitle_Cursor)) {
                        if ((Description != null) && Description.equals(event_description)) {
                            // 校验是否属于提醒事件的记录信息
                            return true;
                        }
                    }
                }
            }
        } finally {
            eventResult.close();
        }
        return false;
    }

    /**
     * 冒泡排序法按照 Heavy 排序
     */
    public static List<Calendarer> sortByHeavy(Context context) {
        // Sorts into descending heavy order. Only a strictly smaller left neighbour swaps, so
        // equal heavies keep their query order, which is dtstart ascending. Example: heavies
        // [1,3,2] become [3,1,2] and then [3,2,1] within the first pass.
        List<Calendarer> startUpApps = queryCalendarEvents(context);
        if (startUpApps != null) {
            startUpApps = queryCalendarEvents(context);
            for (int i = 0; i < startUpApps.size(); i++) {
                for (int j = 0; j < startUpApps.size() - i - 1; j++) {
                    Calendarer appOne = startUpApps.get(j);
                    Calendarer appTwo = startUpApps.get(j + 1);
                    if (appOne.getHeavy() < appTwo.getHeavy()) {
                        //交换两个元素
                        startUpApps.set(j, appTwo);
                        startUpApps.set(j + 1, appOne);
                    }
                }
            }
        }

        return startUpApps;
    }

    // 查询所有日历事件并与缓存中提醒事件匹配，若匹配成功则加入缓存
    public static List<Calendarer> queryCalendarEvents(Context context) {
        List<Calendarer> startUpApps = new ArrayList<>();

        String calanderEventURL = "content://com.android.calendar/events";
        Uri calanderEventURLUri = Uri.parse(calanderEventURL);
        // Collects the matched events; it is both the return value and the list written back to
        // the cache.
        List<Calendarer> calendars = new ArrayList<Calendarer>();

        // Sorting by "dtstart asc" makes the returned list come out in start-time order.
        Cursor eventCursor = context.getContentResolver().query(calanderEventURLUri, null, null, null, "dtstart asc");
        // A null cursor returns an empty list and leaves the cache untouched.
        if (eventCursor == null) {
            return calendars;
        }
        // The cache may have no entry yet. In that case calendarBean is null and no row can match.
        CalendarBean calendarBean = (CalendarBean) CacheStore.Holder.INSTANCE.get("key_calendar_event");
        int listLengthCursor = 0;
        if (calendarBean != null) {
            List list = calendarBean.getListId();
            listLengthCursor = list.size();// 缓存中数量
        }
        while (eventCursor.moveToNext()) {
            Calendarer startUpApp = new Calendarer();  // 创建一个自定义日历类
            String eventTitle_Cursor = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
            String event_description_Cursor = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
            // The same placeholders are applied to cached values further down, so a null title on
            // both the row and the cached record still compares equal.
            if (eventTitle_Cursor == null) {
                eventTitle_Cursor = "标题为空"; // null 不能转成 json 字符串
            }
            if (event_description_Cursor == null) {
                event_description_Cursor = "备注为空";
            }


            int eventId_Cursor = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID)); // 日历事件 ID
            // DTSTART is read as text and parsed. A row whose start is null or not numeric makes
            // Long.parseLong throw NumberFormatException, which ends the call.
            long eventStart = Long.parseLong(eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART)));
            String rrule = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.RRULE));

            findEventById(eventId_Cursor);
            // findEventById returns a new empty Calendarer when the id is not cached, so
            // eventHeavy then takes whatever heavy a fresh Calendarer reports.
            int eventHeavy = findEventById(eventId_Cursor).getHeavy();// 返回事件重权
            if (calendarBean != null && calendarBean.getListId().size() > 0) {
                // Every cached record is compared. If one row matches several records, the same
                // startUpApp object is added once per match.
                for (int i = 0; i < calendarBean.getListId().size(); i++) {
                    String eventTitle_RequirementDate = calendarBean.getListId().get(i).getEventTitle(); // 缓存标题
                    String event_description = calendarBean.getListId().get(i).getDescription(); // 缓存描述
                    long getStartTimeLong = calendarBean.getListId().get(i).getStartTimeLong(); // 缓存开始时间
                    // 与缓存数据匹配
                    if (eventTitle_RequirementDate == null) {
                        eventTitle_RequirementDate = "标题为空"; // null 不能转成 json 字符串
                    }
                    if (event_description == null) {
                        event_description = "备注为空";
                    }
                    if (eventTitle_Cursor.equals(eventTitle_RequirementDate)) {
                        if (event_description_Cursor.equals(event_description)) {
                            // Start times must be equal to the millisecond. A cached record whose
                            // start differs by any amount is dropped from the rebuilt cache.
                            if (eventStart == getStartTimeLong) { // 校验是否属于提醒事件的记录信息
                                startUpApp.setEventTitle(eventTitle_Cursor);
                                startUpApp.setDescription(event_description_Cursor);
                                startUpApp.setStartTime(u6_2.n(eventStart));
                                startUpApp.setStartTimeLong(eventStart);
                                startUpApp.setHeavy(eventHeavy);
                                startUpApp.setEventId(eventId_Cursor);
                                startUpApp.setRruel(rrule);
                                calendars.add(startUpApp);
                            }
                        }
                    }
                }
            }
        }
        eventCursor.close();

        // 缓存符合条件的事件Event
        CalendarBean calendarBeans = new CalendarBean();
        calendarBeans.setListId(calendars);
        CacheStore cacheStore = CacheStore.Holder.INSTANCE;
        cacheStore.remove("key_calendar_event");
        cacheStore.put("key_calendar_event", calendarBeans);

        return calendars;
    }

    //返回对应的通过eventId 查询event 返回对应的 cd。即返回对应的heavy
    public static Calendarer findEventById(int id) {
        // Scans the whole cached list without stopping, so if several records share the id, the
        // last one wins. With no cache or no match, it returns a new Calendarer rather than null.
        Calendarer hea = new Calendarer();
        CalendarBean icalendarBean = (CalendarBean) CacheStore.Holder.INSTANCE.get("key_calendar_event");
        if (icalendarBean != null) {
            List<Calendarer> listId = icalendarBean.getListId();
            for (Calendarer cd : listId) {
                if (cd.getEventId() == id) {
                    hea = cd;
                }
            }
        }
        return hea;
    }

    /**
     * 获取当前星期的代码
     */
    public static String getWeekDayCode() {
        // Maps the full weekday name to the two-letter day codes used in RRULE BYDAY values. If
        // the formatter yields any other text, the result stays the empty string.
        String weekDayCode = "";
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        // Locale.CHINA makes the weekday names match the Chinese case labels whatever the device
        // language is. The date itself follows the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE", Locale.CHINA);
        switch (formatter.format(date)) {
            case "星期一":
                weekDayCode = "MO";
                break;
            case "星期二":
                weekDayCode = "TU";
                break;
            case "星期三":
                weekDayCode = "WE";
                break;
            case "星期四":
                weekDayCode = "TH";
                break;
            case "星期五":
                weekDayCode = "FR";
                break;
            case "星期六":
                weekDayCode = "SA";
                break;
            case "星期日":
                weekDayCode = "SU";
        }
        return weekDayCode;
    }
}
