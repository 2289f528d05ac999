package ru.talnotec.util

import android.os.SystemClock
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/** @return the current time in milliseconds of UTC */
fun nowInUtcMillis() = ZonedDateTime.now(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("UTC")).toEpochSecond() * 1000

/** Builds time in milliseconds from time components of the current time zone */
fun toEpochMillisLocal(year: Int, month: Int, day: Int, hour: Int, minute: Int, nextDay: Boolean) =
        ZonedDateTime.now(ZoneId.systemDefault())
                .withYear(year)
                .withMonth(month)
                .withDayOfMonth(day)
                .withHour(hour)
                .withMinute(minute)
                .withSecond(0)
                .withNano(0)
                .plusDays(if (nextDay) 1 else 0)
                .withZoneSameInstant(ZoneId.of("UTC"))
                .toInstant()
                .toEpochMilli()

/** Builds time in milliseconds from time components of UTC time zone */
fun toEpochMillisUtc(year: Int, month: Int, day: Int, hour: Int, minute: Int, nextDay: Boolean) =
        ZonedDateTime.now(ZoneId.of("UTC"))
                .withYear(year)
                .withMonth(month)
                .withDayOfMonth(day)
                .withHour(hour)
                .withMinute(minute)
                .withSecond(0)
                .withNano(0)
                .plusDays(if (nextDay) 1 else 0)
                .toInstant()
                .toEpochMilli()

/**
 * @return true if this timestamp (in milliseconds) represents
 * some time after now(), otherwise false
 */
fun Long.isAfterNow() =
        this > currentTimeMillis()

/**
 * Compares against the wall clock, not elapsedRealtime, so changing the device clock changes the
 * result. A timestamp equal to now returns false.
 */
fun Long.isBeforeNow() =
        this < currentTimeMillis()

/** @return true if time elapsed between [time] (in seconds) and now is more than [of] seconds */
fun isExpired(time: Long, of: Long) =
        currentTimeSeconds() - time > of


/** @return current time in milliseconds */
fun currentTimeMillis() = System.currentTimeMillis()

/** @return current time in seconds */
fun currentTimeSeconds() = System.currentTimeMillis() / 1_000

/** @return milliseconds since device was booted */
fun elapsedRealtime() = SystemClock.elapsedRealtime()

/** @return the hour component of the time represented by this timestamp (in milliseconds) */
fun Long.getHour(utc: Boolean) = Instant
        .ofEpochMilli(this)
        .atZone(if (utc) ZoneId.of("UTC") else ZoneId.systemDefault())
        .hour

/** @return the minute component of the time represented by this timestamp (in milliseconds) */
fun Long.getMinute(utc: Boolean) = Instant
        .ofEpochMilli(this)
        .atZone(if (utc) ZoneId.of("UTC") else ZoneId.systemDefault())
        .minute
