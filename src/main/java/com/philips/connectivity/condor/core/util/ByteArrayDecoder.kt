@file:JvmName("ByteArrayDecoder")

package com.philips.connectivity.condor.core.util

import java.nio.charset.StandardCharsets.UTF_8

// Decodes UTF-8 bytes, dropping a trailing NUL terminator if present.
fun decodeUtf8(data: ByteArray?): String? = when {
    // Null and empty input both give null, never "".
    data == null || data.isEmpty() -> null
    // Only one trailing NUL is dropped, so [0x41, 0] gives "A".
    data.last() == 0.toByte() -> String(bytes = data, offset = 0, length = data.size - 1, charset = UTF_8)
    else -> String(bytes = data, charset = UTF_8)
}
