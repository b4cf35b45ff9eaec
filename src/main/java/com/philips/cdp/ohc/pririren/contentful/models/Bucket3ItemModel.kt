/*
 * Maps the bucket3item content type to a Resource with four text fields and an image asset, plus
 * the Vault ModelHelper that describes it. The field list, per-locale create statements, cursor
 * reader and setField must agree on names and order: uid, title, subTitle and type are stored
 * columns read back by position, while image is an asset link with no column, filled only through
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

public data class Bucket3ItemModel(
  /** uid field */
  @JvmField public var uid: String? = null,
  /** title field */
  @JvmField public var title: String? = null,
  /** subTitle field */
  @JvmField public var subTitle: String? = null,
  /** type field */
  @JvmField public var type: String? = null,
  /** image field */
  @JvmField public var image: Asset? = null
) : Resource() {

  public object Fields : BaseFields() {
    const val UID = "uid"

    const val TITLE = "title"

    const val SUB_TITLE = "subTitle"

    const val TYPE = "type"

    const val IMAGE = "image"

  }
}

public class `Bucket3ItemModel$$ModelHelper` : ModelHelper<Bucket3ItemModel>() {
    private val fields: MutableList<FieldMeta> = mutableListOf()

    /**
     * Adding a text field means adding it here, to the create statement, to fromCursor at the next
     * column index and to setField.
     */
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
    .setId("subTitle")
    .setName("subTitle")
    .setSqliteType("TEXT")
    .build())

  fields.add(FieldMeta.builder()
    .setId("type")
    .setName("type")
    .setSqliteType("TEXT")
    .build())

  // An asset link: no SQLite type, so no column and no read in fromCursor.
  fields.add(FieldMeta.builder()
    .setId("image")
    .setName("image")
    .setLinkType("ASSET")
    .build())

    }

    override public fun getTableName(): String {
      return "entry_ynvja2v0m2l0zw0"
    }

    override public fun getFields(): MutableList<FieldMeta> {
      return fields
    }

    /**
     * One CREATE TABLE per locale of the space config; remote_id is UNIQUE, so an entry has at
     * most one row in each locale's table.
     */
    override public fun getCreateStatements(config: SpaceHelper): MutableList<String> {
      val statements: MutableList<String> = mutableListOf()
      // Table for every locale.
      config.getLocales().forEach { locale ->
        statements.add("CREATE TABLE `entry_ynvja2v0m2l0zw0\$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT, `title` TEXT, `subTitle` TEXT, `type` TEXT);")
      }
      return statements
    }

    override public fun fromCursor(cursor: Cursor): Bucket3ItemModel {
      val obj = Bucket3ItemModel()
      setContentType(obj, "bucket3item")

  // Columns 0 to 2 are remote_id, created_at and updated_at; the fields follow in the order of
  // the create statement. Links, assets and arrays have no column and stay null here.
  obj.uid = cursor.getString(3)
  // title is the second field, so its column is 3 + 1 = 4; subTitle and type follow at 5 and 6.
  obj.title = cursor.getString(4)
  obj.subTitle = cursor.getString(5)
  obj.type = cursor.getString(6)

      return obj
    }

    /**
     * Returns false for an unknown id so the caller can tell the field was not taken; a value of
     * the wrong type fails its cast.
     */
    override public fun setField(obj: Bucket3ItemModel, fieldId: String, `object`: Any?): Boolean {
      when (fieldId) {
        "uid" -> obj.uid = `object` as String?
        "title" -> obj.title = `object` as String?
        "subTitle" -> obj.subTitle = `object` as String?
        "type" -> obj.type = `object` as String?
        "image" -> obj.image = `object` as Asset?
        else -> return false
      }
      return true
    }
}
