/*
 * Holds a content entry with type, text and buttonText strings plus a media Asset, and maps it to
 * and from per-locale SQLite tables. The helper's field list, CREATE statements and cursor reads
 * have to agree on column order. media is registered as an asset link, so it has no column and is
 * filled only through setField.
 */
package com.philips.cdp.ohc.pririren.contentful.models

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.BaseFields
import com.contentful.vault.FieldMeta
import com.contentful.vault.SpaceHelper

public data class DetailContentModel(
  /** type field */
  @JvmField public var type: String? = null,
  /** text field */
  @JvmField public var text: String? = null,
  /** media field */
  @JvmField public var media: Asset? = null,
  /** buttonText field */
  @JvmField public var buttonText: String? = null
) : Resource() {

  public object Fields : BaseFields() {
    const val TYPE = "type"

    const val TEXT = "text"

    const val MEDIA = "media"

    const val BUTTON_TEXT = "buttonText"

  }
}

public class `DetailContentModel$$ModelHelper` : ModelHelper<DetailContentModel>() {
    private val fields: MutableList<FieldMeta> = mutableListOf()

    init {
  fields.add(FieldMeta.builder()
    .setId("type")
    .setName("type")
    .setSqliteType("TEXT")
    .build())

  fields.add(FieldMeta.builder()
    .setId("text")
    .setName("text")
    .setSqliteType("TEXT")
    .build())

  // Declared as an ASSET link instead of a SQLite type, which is why the table has no media column
  // and fromCursor never reads it.
  fields.add(FieldMeta.builder()
    .setId("media")
    .setName("media")
    .setLinkType("ASSET")
    .build())

  fields.add(FieldMeta.builder()
    .setId("buttonText")
    .setName("buttonText")
    .setSqliteType("TEXT")
    .build())

    }

    override public fun getTableName(): String {
      return "entry_zgv0ywlsq29udgvuda"
    }

    override public fun getFields(): MutableList<FieldMeta> {
      return fields
    }

    /**
     * Builds one statement per locale from the SpaceHelper, with the locale after a dollar sign in
     * each table name; two locales give two tables, and no locales give an empty list.
     */
    override public fun getCreateStatements(config: SpaceHelper): MutableList<String> {
      val statements: MutableList<String> = mutableListOf()
      // Table for every locale.
      config.getLocales().forEach { locale ->
        statements.add("CREATE TABLE `entry_zgv0ywlsq29udgvuda\$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `type` TEXT, `text` TEXT, `buttonText` TEXT);")
      }
      return statements
    }

    override public fun fromCursor(cursor: Cursor): DetailContentModel {
      val obj = DetailContentModel()
      setContentType(obj, "detailContent")

  // Indices 3, 4 and 5 follow type, text and buttonText after the three fixed columns; reordering
  // the CREATE columns would mean changing these indices too.
  obj.type = cursor.getString(3)


  obj.text = cursor.getString(4)


  obj.buttonText = cursor.getString(5)

      return obj
    }

    /**
     * Unknown ids return false and leave obj unchanged; null is accepted for every field.
     */
    override public fun setField(obj: DetailContentModel, fieldId: String, `object`: Any?): Boolean {
      when (fieldId) {
        "type" -> obj.type = `object` as String?
"text" -> obj.text = `object` as String?
"media" -> obj.media = `object` as Asset?
"buttonText" -> obj.buttonText = `object` as String?
else -> return false
      }
      return true
    }
}
