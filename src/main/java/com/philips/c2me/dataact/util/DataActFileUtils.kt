/*
 * Builds the DataAct folder path and name, and turns the stored epoch second into readable dates.
 * buildDataActPath saves the epoch first. buildDefaultFolderName then reads the folder settings
 * from LaunchController, and buildRootFolderName may append a timestamp that formatTimestamp
 * derives from that saved epoch. readFileDate reads the same stored epoch back, so its date
 * depends on an earlier save.
 */
package com.philips.c2me.dataact.util

import android.content.Context
import android.text.format.DateFormat
import app.download.FolderNameConfig
import app.download.LaunchController
import logging.LoggerRegistry
import java.io.File
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

internal fun formatTimestamp(dateFormat: String?): String? {
    // A stored 0 counts as absent, so nothing is formatted until buildDataActPath has saved a
    // nonzero epoch.
    val epochTime = getStoredEpoch() ?: run {
        return null
    }

    val supportedPatterns = "aAcCdDEeHhLlKkMmsSyYzZ"
    val fallbackFormat = "ddMMMMyyyy_hh-mm_a"

    // Each run of NUL, slash, backslash, ?, %, *, :, |, quote, < or > becomes the same number of
    // underscores, so "dd/MM/yyyy" becomes "dd_MM_yyyy".
    val userFormat = dateFormat?.replace(Regex("[\\u0000/\\\\?%*:|\"<>]+")) { hit ->
        "_".repeat(hit.value.length)
    }
    // Use the sanitized pattern only if it holds a pattern letter and parses.
    val validFormat = (userFormat?.takeIf { it.isNotEmpty() } ?: fallbackFormat).takeIf {
        // A null or empty pattern goes straight to the fallback, and so does a pattern like "--"
        // that holds no pattern letter, without anything being logged.
        it.any { char ->
        char in supportedPatterns
        } && try {
        DateTimeFormatter.ofPattern(it, Locale.getDefault())
        true
    } catch (e: IllegalArgumentException) {
        LoggerRegistry.getDelegates().first().onRemoved("FileManager", "Invalid date format: ${e.message}")
        false
    }} ?: fallbackFormat

    val instant = Instant.ofEpochSecond(epochTime)
    val zoneId = ZoneId.systemDefault()
    val localDateTime = instant.atZone(zoneId).toLocalDateTime()
    // A pattern can parse and still fail when formatting a LocalDateTime; such an error is logged
    // and the fallback pattern is used instead.
    val formattedDate = try {
        val zoneAwareFormatter = DateTimeFormatter.ofPattern(validFormat, Locale.getDefault())
            .withZone(zoneId)
        localDateTime.format(zoneAwareFormatter)
    } catch (e: Exception) {
        LoggerRegistry.getDelegates().first().onRemoved("FileManager", "Formatting error: ${e.message}")
        localDateTime.format(DateTimeFormatter.ofPattern(fallbackFormat, Locale.getDefault()))
    }
    return formattedDate
}

internal fun buildRootFolderName(rootFolderDetails: FolderNameConfig): String {
    val baseName = rootFolderDetails.name
        .ifEmpty { LaunchController.appName }

    // Example: name "Logs" with includeTimestamp gives "Logs_" plus the formatted timestamp; an
    // empty name uses LaunchController.appName.
    return if (rootFolderDetails.includeTimestamp) "${baseName}_${formatTimestamp(rootFolderDetails.dateFormat)}"
    else baseName
}

internal fun buildDefaultFolderName(): String {
    val folderDetails = LaunchController
        .configuration
        .folderNameConfig ?: FolderNameConfig(LaunchController.appName)
    val rootFolderName = buildRootFolderName(folderDetails)
    // The whole name is sanitized and trimmed, which also covers characters from the configured
    // name or the app name.
    val sanitized = rootFolderName.replace(Regex("[\\u0000/\\\\?%*:|\"<>]+")) { hit ->
        "_".repeat(hit.value.length)
    }.trim()
    // A 95-character name keeps only its first 80 characters.
    return if (sanitized.length > 80) sanitized.take(80) else sanitized
}

internal fun buildDataActPath(fileDirPath: String, epochTimeStamp: Long): String {
    // Saving first matters because buildDefaultFolderName reaches formatTimestamp, which reads
    // this epoch back; "/files" gives "/files/DataAct/" plus the folder name.
    EpochPreferences.saveEpochTime(epochTimeStamp)
    return "$fileDirPath${File.separator}DataAct${File.separator}${buildDefaultFolderName()}"
}

internal fun getStoredEpoch(): Long? = EpochPreferences.getEpochTime()

fun Date.formatDateTime(context: Context): String {
    val dateFormat = DateFormat.getDateFormat(context).format(this)
    val timeFormat = DateFormat.getTimeFormat(context).format(this)
    return "$dateFormat $timeFormat"
}

fun File.readFileDate(): Date? {
    // The date comes from the stored epoch, not from the receiver file, and it goes through a
    // string at whole-second precision.
    val epochTime = getStoredEpoch() ?: run { return null }
    val instant = Instant.ofEpochSecond(epochTime)
    val formattedDate = instant
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm:ss a"))

    val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault())
    return dateFormat.parse(formattedDate)
}

fun getRecentFileDate(context: Context): String {
    return try {
        val recentZip = FileManager.findZipFile(LaunchController.filesDirPath)
        // Uses the current time when no zip is found or no epoch is stored; an
        // IllegalArgumentException yields an empty string.
        val date = recentZip?.readFileDate() ?: Date()
        date.formatDateTime(context)
    } catch (ex: IllegalArgumentException) {
        LoggerRegistry.getDelegates().first().onAdded("FileManager", "Recent file error")
        ""
    }
}
