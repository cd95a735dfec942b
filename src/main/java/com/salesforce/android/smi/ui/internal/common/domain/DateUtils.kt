package com.salesforce.android.smi.ui.internal.common.domain

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Utility methods that simplify working with dates.
 */
internal object DateUtils {
    internal const val SECONDS_PER_MINUTE = 60
    /**
     * 12-hour clock with AM/PM marker; 13:05 formats as "01:05 PM" in an English locale.
     */
    private const val TIME_FORMAT = "hh:mm aa"
    private const val DATE_FORMAT_LESS_THAN_WEEK = "EEE - $TIME_FORMAT"
    private const val DATE_FORMAT_GREATER_THAN_WEEK = "MMM d - $TIME_FORMAT"

    /**
     * Checks if the timestamp represents today. Uses system locale
     * and time zone.
     *
     * @see android.text.format.DateUtils.isToday
     */
    fun isToday(timestamp: Long): Boolean {
        return android.text.format.DateUtils.isToday(timestamp)
    }

    /**
     * Checks if the input timestamp is yesterday. Uses system locale
     * and time zone.
     */
    private fun isYesterday(timestamp: Long): Boolean {
        // Adding one day moves a timestamp from yesterday into today, so isToday detects
        // yesterday.
        return android.text.format.DateUtils.isToday(timestamp + android.text.format.DateUtils.DAY_IN_MILLIS)
    }

    /**
     * Checks if the timestamp is this week. Uses system locale
     * and time zone.
     */
    private fun isThisWeek(timestamp: Long, currentTimestamp: Long): Boolean {
        // Compares UTC day numbers, inclusive of 7, so eight distinct days pass. Later timestamps
        // give a negative difference and pass too.
        return differenceInDays(timestamp, currentTimestamp) <= 7
    }

    /**
     * Converts the timestamp into a string format.
     *
     * - For any date from today or yesterday use relative date supported by Android
     * - For any date that falls in the current week show a 3-letter Day of the week
     * - For anything else show a month abbreviation followed by the day of the month
     * - The time of day should be added to all outputs
     */
    fun timestampToRelativeDateFormat(
        timestamp: Long,
        currentTimestamp: Long = Date().time
    ): String {
        // These two checks use the device clock, not currentTimestamp.
        return if (isToday(timestamp) || isYesterday(timestamp)) {
            // DAY_IN_MILLIS as minimum resolution reports the span in whole days rather than hours
            // or minutes.
            val relativeDate = android.text.format.DateUtils.getRelativeTimeSpanString(
                timestamp,
                currentTimestamp,
                android.text.format.DateUtils.DAY_IN_MILLIS
            )
            return "$relativeDate - ${timestampToTimeFormat(timestamp)}"
        } else if (isThisWeek(timestamp, currentTimestamp)) {
            SimpleDateFormat(DATE_FORMAT_LESS_THAN_WEEK, LocaleUtil.currentLocale).format(
                Date(timestamp)
            )
        } else {
            SimpleDateFormat(DATE_FORMAT_GREATER_THAN_WEEK, LocaleUtil.currentLocale).format(
                Date(timestamp)
            )
        }
    }

    fun timestampToTimeFormat(timestamp: Long): String {
        // SimpleDateFormat is not thread-safe, so each call builds its own instance.
        return SimpleDateFormat(TIME_FORMAT, LocaleUtil.currentLocale).format(Date(timestamp))
    }

    fun isDifferentCalendarDay(
        before: Long,
        after: Long
    ): Boolean {
        // Calendar.getInstance uses the default time zone, so days follow local midnight.
        val beforeCalendar = Calendar.getInstance()
        beforeCalendar.timeInMillis = before

        val afterCalendar = Calendar.getInstance()
        afterCalendar.timeInMillis = after

        return beforeCalendar[Calendar.YEAR] != afterCalendar[Calendar.YEAR] ||
            beforeCalendar[Calendar.DAY_OF_YEAR] != afterCalendar[Calendar.DAY_OF_YEAR]
    }

    fun isWithinFiveSeconds(
        timestamp: Long,
        currentTimestamp: Long = Date().time
    ): Boolean {
        // Each value is truncated to whole seconds first: 900 ms and 5100 ms give 5 - 0 = 5, which
        // fails.
        return differenceInSeconds(timestamp, currentTimestamp) < 5
    }

    fun secondsToMinutes(seconds: Int): Int {
        // Rounds up: 61 seconds gives 2, 60 gives 1, 0 gives 0.
        return ceil(seconds.toDouble() / SECONDS_PER_MINUTE).toInt()
    }

    /**
     * Truncates each value before subtracting, so 23:59:59 and 00:00:01 UTC differ by one day.
     */
    private fun differenceInDays(before: Long, after: Long) =
        (TimeUnit.MILLISECONDS.toDays(after) - TimeUnit.MILLISECONDS.toDays(before)).toInt()

    fun differenceInHours(before: Long, after: Long) =
        (TimeUnit.MILLISECONDS.toHours(after) - TimeUnit.MILLISECONDS.toHours(before)).toInt()

    fun differenceInSeconds(before: Long, after: Long) =
        (TimeUnit.MILLISECONDS.toSeconds(after) - TimeUnit.MILLISECONDS.toSeconds(before)).toInt()
}
