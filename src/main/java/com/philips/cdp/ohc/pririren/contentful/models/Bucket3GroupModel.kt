/*
 * Maps the bucket3group content type to a Resource holding a uid and a list of Bucket3ItemModel
 * entries, and supplies the Vault ModelHelper that describes it. The helper's field list,
 * per-locale create statements, cursor reader and setField must stay in step: uid is the one
 * stored column, while items has no column and arrives only through setField.
 */
package com.philips.cdp.ohc.pririren.contentful.models

import android.database.Cursor
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.BaseFields
import com.contentful.vault.FieldMeta
import com.contentful.vault.SpaceHelper

public data class Bucket3GroupModel(
  /** uid field */
  @JvmField public var uid: String? = null,
  /** items field */
  @JvmField public var items: List<Bucket3ItemModel>? = null
) : Resource() {

  public object Fields : BaseFields() {
    const val UID = "uid"

    const val ITEMS = "items"

  }
}

public class `Bucket3GroupModel$$ModelHelper` : ModelHelper<Bucket3GroupModel>() {
    private val fields: MutableList<FieldMeta> = mutableListOf()

    init {
  fields.add(FieldMeta.builder()
    .setId("uid")
    .setName("uid")
    .setSqliteType("TEXT")
    .build())

  // An array of linked Bucket3ItemModel entries; having no SQLite type, it gets no column in the
  // create statement.
  fields.add(FieldMeta.builder()
    .setId("items")
    .setName("items")
    .setArrayType("com.philips.cdp.ohc.pririren.contentful.models.Bucket3ItemModel")
    .build())

    }

    override public fun getTableName(): String {
      // Each locale's table adds "$" and the locale to this name, so for en-US it is
      // entry_ynvja2v0m2dyb3vw$en-US.
      return "entry_ynvja2v0m2dyb3vw"
    }

    override public fun getFields(): MutableList<FieldMeta> {
      return fields
    }

    override public fun getCreateStatements(config: SpaceHelper): MutableList<String> {
      val statements: MutableList<String> = mutableListOf()
      // Table for every locale.
      config.getLocales().forEach { locale ->
        statements.add("CREATE TABLE `entry_ynvja2v0m2dyb3vw\$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT);")
      }
      return statements
    }

    override public fun fromCursor(cursor: Cursor): Bucket3GroupModel {
      val obj = Bucket3GroupModel()
      setContentType(obj, "bucket3group")

  // Columns 0 to 2 are remote_id, created_at and updated_at; the fields follow in the order of
  // the create statement. Links, assets and arrays have no column and stay null here.
  obj.uid = cursor.getString(3)

      return obj
    }

    /**
     * Returns false for an unknown field id; a mistyped uid makes its cast throw
     * ClassCastException, while for items only the List type is checked, since element types are
     * erased.
     */
    override public fun setField(obj: Bucket3GroupModel, fieldId: String, `object`: Any?): Boolean {
      when (fieldId) {
        "uid" -> obj.uid = `object` as String?
        "items" -> obj.items = `object` as List<Bucket3ItemModel>?
        else -> return false
      }
      return true
    }
}
