package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// Code, that adapts from Json to PHLogoutExchange: any object is accepted and its fields skipped.
@Suppress("unused")
internal class PHLogoutExchangeJsonAdapter(moshi: Moshi) : JsonAdapter<PHLogoutExchange>() {
    override fun fromJson(reader: JsonReader): PHLogoutExchange {
        reader.skipValue()
        return PHLogoutExchange()
    }

    override fun toJson(writer: JsonWriter, value: PHLogoutExchange?) {
        throw UnsupportedOperationException("PHLogoutExchange is only read")
    }
}
