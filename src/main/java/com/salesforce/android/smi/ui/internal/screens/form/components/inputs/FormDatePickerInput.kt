/*
 * Renders a form date input, optionally with a time picker, and writes the chosen moment back into
 * the input as a formatted string. FormDatePickerInput parses the input's value, falling back to
 * its start date, and its minimum and maximum bounds with the input's format string, then passes
 * them as millisecond timestamps to FormDatePicker. That composable limits selectable days to the
 * bounds, seeds the time picker from the start timestamp, and rewrites input.value from both
 * picker states on every recomposition. All parsing and formatting goes through dateFormatter,
 * which works in UTC and returns null on any exception.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.ui.internal.common.domain.LocaleUtil
import com.salesforce.android.smi.ui.internal.screens.form.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.branding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@Composable
internal fun FormDatePickerInput(
    dateInput: Input.DatePickerInput,
    validationError: Input.ValidationError?
) {
    // An existing value takes precedence over startDate, and a null or unparseable string gives
    // null, so the picker starts with no selection or leaves that bound open.
    FormDatePicker(
        input = dateInput,
        startTime = toDate(dateInput.value, dateInput.dateOrTimeFormat)?.time
            ?: toDate(dateInput.startDate, dateInput.dateOrTimeFormat)?.time,
        minimumDate = toDate(dateInput.minimumDate, dateInput.dateOrTimeFormat)?.time,
        maximumDate = toDate(dateInput.maximumDate, dateInput.dateOrTimeFormat)?.time,
        validationError,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FormDatePicker(
    input: Input.DatePickerInput,
    startTime: Long?,
    minimumDate: Long?,
    maximumDate: Long?,
    validationError: Input.ValidationError?,
) {
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = startTime,
        initialDisplayMode = DisplayMode.Picker,
        selectableDates = object: SelectableDates {
            // Both bounds are inclusive and a null bound leaves that side open; with minimum 1000
            // and maximum 5000, every timestamp from 1000 through 5000 is selectable.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val afterMinimum = minimumDate == null || utcTimeMillis >= minimumDate
                val beforeMaximum = maximumDate == null || utcTimeMillis <= maximumDate
                return afterMinimum && beforeMaximum
            }
        },
    )
    // UTC matches the zone dateFormatter parses in, so the hour and minute read here are the ones
    // written in the parsed string.
    val startCalendar = startTime?.let {
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = it }
    }
    val timePickerState = rememberTimePickerState(
        initialHour = startCalendar?.get(Calendar.HOUR_OF_DAY) ?: 0,
        initialMinute = startCalendar?.get(Calendar.MINUTE) ?: 0,
    )

    // This runs in the composable body, so input.value is overwritten on each recomposition and
    // becomes null whenever no date is selected. The picked hour and minute replace the time of
    // day on the selected UTC date before formatting, and a date-only format drops them from the
    // result.
    input.value = datePickerState.selectedDateMillis?.let {
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        calendar.timeInMillis = it
        calendar.set(Calendar.HOUR_OF_DAY, timePickerState.hour)
        calendar.set(Calendar.MINUTE, timePickerState.minute)
        val formattedCalendarString = toFormattedString(calendar.time, input.dateOrTimeFormat)
        formattedCalendarString
    }

    // Title, headline and mode toggle are hidden
    DatePicker(
        state = datePickerState,
        title = null,
        headline = null,
        showModeToggle = false,
        colors = DatePickerDefaults.colors(
            titleContentColor = MaterialTheme.branding.form.formDatePickerIcon
        )
    )

    // The time picker state is still applied to the stored value when the picker is hidden,
    // carrying the start time's hour and minute or zero.
    if (input.isDateTimeValue) {
        TimePicker(state = timePickerState)
    }

    validationError?.mapToString(LocalContext.current)?.let { errorMsg ->
        Text(
            text = errorMsg,
            color = MaterialTheme.colorScheme.error
        )
    }
}

/**
 * A new formatter is built for each call with the current locale and UTC; a bad pattern, a parse
 * failure or any other exception from the callback gives null.
 */
private fun <R> dateFormatter(
    format: String,
    cb: (SimpleDateFormat) -> R?
): R? {
    return try {
        val formatter = SimpleDateFormat(format, LocaleUtil.currentLocale)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        cb(formatter)
    } catch (ignored: Exception) {
        // catching any exceptions from the invalid date formatter
        null
    }
}

private fun toFormattedString(date: Date?, format: String): String? {
    return if (date != null) {
        dateFormatter(format) { sdf -> sdf.format(date) }
    } else null
}

private fun toDate(dateString: String?, format: String): Date? {
    return if (dateString != null) {
        dateFormatter(format) { sdf -> sdf.parse(dateString) }
    } else null
}
