/*
 * Holds a greeting entry made of uid, title, message, startTime and endTime strings and an image
 * Asset, and maps it to and from per-locale SQLite tables. The helper registers metadata for all
 * six fields in init, creates a table per locale with a column for each string field, reads rows
 * back by fixed column index and assigns values by field id. startTime and endTime are stored and
 * read as plain text with no parsing here. image is an asset link, so it is set only through
 * setField.
 */
package com.philips.cdp.ohc.pririren.contentful.models

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.BaseFields
import com.contentful.vault.FieldMeta
import com.contentful.vault.SpaceHelper

public data class GreetingModel(
  /** uid field */
  @JvmField public var uid: String? = null,
  /** title field */
  @JvmField public var title: String? = null,
  /** message field */
  @JvmField public var message: String? = null,
  /** startTime field */
  @JvmField public var startTime: String? = null,
  /** endTime field */
  @JvmField public var endTime: String? = null,
  /** image field */
  @JvmField public var image: Asset? = null
) : Resource() {

  /**
   * These constants repeat the field ids used in FieldMeta and setField, so renaming one means
   * changing the others.
   */
  public object Fields : BaseFields() {
    const val UID = "uid"

    const val TITLE = "title"

    const val MESSAGE = "message"

    const val START_TIME = "startTime"

    const val END_TIME = "endTime"

    const val IMAGE = "image"

  }
}

public class `GreetingModel$$ModelHelper` : ModelHelper<GreetingModel>() {
    private val fields: MutableList<FieldMeta> = mutableListOf()

    init {
  fields.add(FieldMeta.builder()
    .setId("uid")
    .setName("uid")
    .setSqliteType("TEXT")
    .build())

  fields.add(FieldMeta.builder()
    .setId("title")
    .setName("title")
    .setSqliteType("TEXT")
    .build())

  fields.add(FieldMeta.builder()
    .setId("message")
    .setName("message")
    .setSqliteType("TEXT")
    .build())

  fields.add(FieldMeta.builder()
    .setId("startTime")
    .setName("startTime")
    .setSqliteType("TEXT")
    .build())

  fields.add(FieldMeta.builder()
    .setId("endTime")
    .setName("endTime")
    .setSqliteType("TEXT")
    .build())

  // An ASSET link rather than a SQLite type, so the CREATE statement below leaves image out.
  fields.add(FieldMeta.builder()
    .setId("image")
    .setName("image")
    .setLinkType("ASSET")
    .build())

    }

    override public fun getTableName(): String {
      return "entry_z3jlzxrpbmc"
    }

    /**
     * Returns the list built in init itself, not a copy.
     */
    override public fun getFields(): MutableList<FieldMeta> {
      return fields
    }

    override public fun getCreateStatements(config: SpaceHelper): MutableList<String> {
      val statements: MutableList<String> = mutableListOf()
      // Table for every locale.
      config.getLocales().forEach { locale ->
        statements.add("CREATE TABLE `entry_z3jlzxrpbmc\$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT, `title` TEXT, `message` TEXT, `startTime` TEXT, `endTime` TEXT);")
      }
      return statements
    }

    override public fun fromCursor(cursor: Cursor): GreetingModel {
      val obj = GreetingModel()
      setContentType(obj, "greeting")

  // Columns 3 to 7 hold uid through endTime, after remote_id, created_at and updated_at; for
  // example, endTime is at index 7 because it is the eighth column.
  obj.uid = cursor.getString(3)


  obj.title = cursor.getString(4)


  obj.message = cursor.getString(5)


  obj.startTime = cursor.getString(6)


  obj.endTime = cursor.getString(7)

      return obj
    }

    override public fun setField(obj: GreetingModel, fieldId: String, `object`: Any?): Boolean {
      when (fieldId) {
        "uid" -> obj.uid = `object` as String?
"title" -> obj.title = `object` as String?
"message" -> obj.message = `object` as String?
"startTime" -> obj.startTime = `object` as String?
"endTime" -> obj.endTime = `object` as String?
"image" -> obj.image = `object` as Asset?
else -> return false
      }
      return true
    }
}
