package ble

import com.philips.cdp.ohc.connectivity.services.storage.SessionDataType
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType

/**
 * The storage's session data types and the extraction types that stand for them share their names.
 */
fun SessionDataType.toDataExtractionType(): DataExtractionType = DataExtractionType.valueOf(name)

/**
 * Null for the extraction types the storage holds no sessions of (battery, runtime, moments...).
 */
fun DataExtractionType.toSessionDataType(): SessionDataType? =
    SessionDataType.entries.firstOrNull { it.name == name }
