/*
 * Converts epoch milliseconds into calendar fields and back, and counts calendar days between
 * instants. Each millis getter builds a Calendar in the default time zone and hands it to its
 * Calendar overload, so results follow the device zone. daysBetween reduces both instants to year,
 * month and day and passes them to daysBetweenDates, which sums whole year lengths plus the
 * day-of-year difference. Two helpers shift the current time toward Seoul wall-clock time.
 */
package com.app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
	/**
	 * Day numbers in the same 1 to 7 range that getDayOfWeek returns, where Calendar.SUNDAY is 1
	 * and Calendar.SATURDAY is 7.
	 */
	public static int DAY_1 = 1;
	public static int DAY_2 = 2;
	public static int DAY_3 = 3;
	public static int DAY_4 = 4;
	public static int DAY_5 = 5;
	public static int DAY_6 = 6;
	public static int DAY_7 = 7;

	public static int getYear(long timeMillis) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMillis);
		return getYear(cal);
	}

	public static int getYear(Calendar cal) {
		return cal.get(Calendar.YEAR);
	}

	public static int getMonth(long timeMillis) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMillis);
		return getMonth(cal);
	}

	/**
	 * Calendar.MONTH is zero-based, so January comes back as 1.
	 */
	public static int getMonth(Calendar cal) {
		return cal.get(Calendar.MONTH) + 1;
	}

	public static int getDayOfMonth(long timeMillis) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMillis);
		return getDayOfMonth(cal);
	}

	public static int getDayOfMonth(Calendar cal) {
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	public static int getDayOfWeek(long timeMillis) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMillis);
		return getDayOfWeek(cal);
	}

	public static int getDayOfWeek(Calendar cal) {
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	public static int getHour(long timeMillis) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMillis);
		return getHour(cal);
	}

	public static int getHour(Calendar cal) {
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	public static int getMinute(long timeMillis) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMillis);
		return getMinute(cal);
	}

	public static int getMinute(Calendar cal) {
		return cal.get(Calendar.MINUTE);
	}

	/**
	 * Returns -1 when start is after end or either value is negative; otherwise it counts date
	 * boundaries, so 23:00 one day to 01:00 the next gives 1.
	 */
	public static int daysBetween(long startTimeMillis, long endTimeMillis) {
		int interval = -1;
		if (startTimeMillis <= endTimeMillis && startTimeMillis >= 0 && endTimeMillis >= 0) {
			Calendar fromCal = Calendar.getInstance();
			Calendar toCal = Calendar.getInstance();

			fromCal.setTimeInMillis(startTimeMillis);
			toCal.setTimeInMillis(endTimeMillis);

			int fromYear = getYear(fromCal);
			int fromMonth = getMonth(fromCal);
			int fromDay = getDayOfMonth(fromCal);

			int toYear = getYear(toCal);
			int toMonth = getMonth(toCal);
			int toDay = getDayOfMonth(toCal);

			interval = daysBetweenDates(toYear, toMonth, toDay, fromYear, fromMonth, fromDay);
		}
		return interval;
	}

	/**
	 * Counts days from the diff date to the first date, negative when the first is earlier.
	 * cal.set(i, 12, 0) relies on lenient rollover to reach 31 December of year i, whose
	 * DAY_OF_YEAR is that year's length. From 31 December of a leap year to 1 January of the next,
	 * the loop adds 366, then 1 - 366 leaves 1.
	 */
	public static int daysBetweenDates(int year, int month, int date, int diffYear, int diffMonth, int diffDate) {
		int result = 0;
		int cnt1 = 0, cnt2 = 0;

		Calendar cal = Calendar.getInstance();
		if (year > diffYear) {
			for (int i = diffYear; i < year; i++) {
				cal.set(i, 12, 0);
				cnt1 = cnt1 + cal.get(Calendar.DAY_OF_YEAR);
			}
			result = result + cnt1;
		} else {
			if (year < diffYear) {
				for (int i = year; i < diffYear; i++) {
					cal.set(i, 12, 0);
					cnt2 = cnt2 + cal.get(Calendar.DAY_OF_YEAR);
				}
				result = result - cnt2;
			} else {
				result = 0;
			}
		}

		cal.set(year, month - 1, date);
		cnt1 = cal.get(Calendar.DAY_OF_YEAR);

		cal.set(diffYear, diffMonth - 1, diffDate);
		cnt2 = cal.get(Calendar.DAY_OF_YEAR);
		result = result + (cnt1 - cnt2);

		return result;
	}

	public static long toMillis(int year, int month, int day, int hour, int minute, int second) {
		Calendar cal = Calendar.getInstance();
		// month is 1-based here; the millisecond field is cleared because getInstance carries the
		// current milliseconds.
		cal.set(year, month - 1, day, hour, minute, second);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/**
	 * Formats now as Seoul wall-clock text, then parses it in the default zone, so the result is
	 * the instant whose local reading matches Seoul's; any exception falls back to the current
	 * time.
	 */
	public static long currentSeoulMillis() {
		long millis;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
			TimeZone timeZone = TimeZone.getTimeZone("Asia/Seoul");
			sdf.setTimeZone(timeZone);

			SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
			format.parse(sdf.format(new Date()));
			millis = format.getCalendar().getTimeInMillis();
		} catch (Exception ex) {
			millis = System.currentTimeMillis();
		}

		return millis;
	}

	/**
	 * Subtracts a fixed 17 hours, 61,200,000 ms.
	 */
	public static long subtractSeoulOffset(long millis) {
		return millis - (17 * 60 * 60 * 1000L);
	}

}
