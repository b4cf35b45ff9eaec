/*
 * Defines a Contentful Vault model for tutorial entries and the helper that maps it to one SQLite
 * table per locale. The helper keeps four field metas built once in init, writes create statements
 * holding only the two text fields, rebuilds a model from a cursor row, and sets any of the four
 * fields by id through setField. The media asset and the detail contents have no column, so a
 * cursor read leaves them null and only setField fills them.
 */
package com.philips.cdp.ohc.pririren.contentful.models

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.BaseFields
import com.contentful.vault.FieldMeta
import com.contentful.vault.SpaceHelper

public data class TutorialModel(
  /** uid field */
  @JvmField public var uid: String? = null,
  /** title field */
  @JvmField public var title: String? = null,
  /** media field */
  @JvmField public var media: Asset? = null,
  /** detailContents field */
  @JvmField public var detailContents: List<DetailContentModel>? = null,
  /** read state, kept in the app's preferences and set after a fetch; no Contentful field */
  @JvmField public var isRead: Boolean = false
) : Resource() {

  /**
   * These ids must match the ids in the helper's FieldMeta list and its setField branches, or a
   * field is never stored or set.
   */
  public object Fields : BaseFields() {
    const val UID = "uid"

    const val TITLE = "title"

    const val MEDIA = "media"

    const val DETAIL_CONTENTS = "detailContents"

  }
}

public class `TutorialModel$$ModelHelper` : ModelHelper<TutorialModel>() {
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

  // The asset link gets a link type instead of a SQLite type, which is why the create statement
  // has no media column.
  fields.add(FieldMeta.builder()
    .setId("media")
    .setName("media")
    .setLinkType("ASSET")
    .build())

  // The element class is named by its full name in a string, so moving or renaming
  // DetailContentModel needs this string changed too.
  fields.add(FieldMeta.builder()
    .setId("detailContents")
    .setName("detailContents")
    .setArrayType("com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel")
    .build())

    }

    override public fun getTableName(): String {
      return "entry_dhv0b3jpyww"
    }

    override public fun getFields(): MutableList<FieldMeta> {
      return fields
    }

    /**
     * Each locale from config gives one statement and one table, named with the table name, a '$'
     * and the locale; two locales give two tables. The column order here fixes the cursor indexes
     * fromCursor reads.
     */
    override public fun getCreateStatements(config: SpaceHelper): MutableList<String> {
      val statements: MutableList<String> = mutableListOf()
      // Table for every locale.
      config.getLocales().forEach { locale ->
        statements.add("CREATE TABLE `entry_dhv0b3jpyww\$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT, `title` TEXT);")
      }
      return statements
    }

    override public fun fromCursor(cursor: Cursor): TutorialModel {
      val obj = TutorialModel()
      setContentType(obj, "tutorial")

  // Columns 0 to 2 are remote_id, created_at and updated_at; the fields follow in the order of
  // the create statement. Links, assets and arrays have no column and stay null here.
  obj.uid = cursor.getString(3)
  obj.title = cursor.getString(4)

      return obj
    }

    /**
     * An unknown field id returns false and sets nothing. A known id with a value of another type
     * fails the cast, and the List cast does not check its elements.
     */
    override public fun setField(obj: TutorialModel, fieldId: String, `object`: Any?): Boolean {
      when (fieldId) {
        "uid" -> obj.uid = `object` as String?
        "title" -> obj.title = `object` as String?
        "media" -> obj.media = `object` as Asset?
        "detailContents" -> obj.detailContents = `object` as List<DetailContentModel>?
        else -> return false
      }
      return true
    }
}
