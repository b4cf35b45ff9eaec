/*
 * Maps the plain-text model to SQLite for Contentful Vault: one table per locale, two TEXT fields,
 * field values copied onto a model by id, and models rebuilt from cursor rows. Cursor positions in
 * fromCursor follow the column order of the CREATE statement, so both must change together.
 */
package com.philips.cdp.ohc.pririren.contentful.models

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `PlainTextModel$$ModelHelper` : ModelHelper<PlainTextModel>() {
    override fun getTableName(): String {
        return "entry_cgxhaw5uzxh0"
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    override fun fromCursor(cursor: Cursor): PlainTextModel {
        val instance = PlainTextModel()
        setContentType(instance, "plainText")
        // Positions come from the table layout: remote_id 0, created_at 1, updated_at 2, uid 3,
        // description 4.
        instance.uid = cursor.getString(3)
        instance.description = cursor.getString(4)
        return instance
    }

    /**
     * Unknown field ids return false so the caller knows the value was not taken.
     */
    override fun setField(instance: PlainTextModel, fieldId: String, value: Any?): Boolean {
        if (PlainTextModel.Fields.UID == fieldId) {
            instance.uid = value as String?
            return true
        }
        if (PlainTextModel.Fields.DESCRIPTION == fieldId) {
            instance.description = value as String?
            return true
        }
        return false
    }

    override fun getCreateStatements(configuration: SpaceHelper): List<String> {
        val result: MutableList<String> = ArrayList()
        for (locale in configuration.locales) {
            // Each locale gets its own table, suffixed with "$" and the locale; no locales yields
            // an empty list.
            result.add("CREATE TABLE `entry_cgxhaw5uzxh0$" + locale + "` " + "(`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, " + "`updated_at` STRING, `uid` TEXT, " + "`description` TEXT" + ");")
        }
        return result
    }

    private val fields: MutableList<FieldMeta> = ArrayList()

    init {
        fields.add(FieldMeta.builder().setId("uid").setName("uid").setSqliteType("TEXT").build())
        fields.add(FieldMeta.builder().setId("description").setName("description").setSqliteType("TEXT").build())
    }
}
