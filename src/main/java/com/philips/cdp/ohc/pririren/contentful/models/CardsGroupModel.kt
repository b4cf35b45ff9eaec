/*
 * Stores an entry made of a uid string and a list of CardDetail items, and maps it to and from
 * local SQLite tables. The helper lists each field's metadata, creates one table per locale,
 * rebuilds objects from cursor rows and assigns values by field id. Only uid has a column, so
 * cards reaches an object solely through setField.
 */
package com.philips.cdp.ohc.pririren.contentful.models

import android.database.Cursor
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.BaseFields
import com.contentful.vault.FieldMeta
import com.contentful.vault.SpaceHelper

public data class CardsGroupModel(
  /** uid field */
  @JvmField public var uid: String? = null,
  /** cards field */
  @JvmField public var cards: List<CardDetail>? = null
) : Resource() {

  public object Fields : BaseFields() {
    const val UID = "uid"

    const val CARDS = "cards"

  }
}

public class `CardsGroupModel$$ModelHelper` : ModelHelper<CardsGroupModel>() {
    private val fields: MutableList<FieldMeta> = mutableListOf()

    init {
  fields.add(FieldMeta.builder()
    .setId("uid")
    .setName("uid")
    .setSqliteType("TEXT")
    .build())

  // cards is registered as an array of CardDetail rather than given a SQLite type, so the CREATE
  // statement below gives it no column.
  fields.add(FieldMeta.builder()
    .setId("cards")
    .setName("cards")
    .setArrayType("com.philips.cdp.ohc.pririren.contentful.models.CardDetail")
    .build())

    }

    override public fun getTableName(): String {
      return "entry_y2fyzhnhcm91ca"
    }

    override public fun getFields(): MutableList<FieldMeta> {
      return fields
    }

    override public fun getCreateStatements(config: SpaceHelper): MutableList<String> {
      val statements: MutableList<String> = mutableListOf()
      // Table for every locale.
      config.getLocales().forEach { locale ->
        statements.add("CREATE TABLE `entry_y2fyzhnhcm91ca\$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT);")
      }
      return statements
    }

    override public fun fromCursor(cursor: Cursor): CardsGroupModel {
      val obj = CardsGroupModel()
      setContentType(obj, "cardsGroup")

  // Index 3 is uid because columns 0 to 2 are remote_id, created_at and updated_at, in the order
  // of the CREATE statement.
  obj.uid = cursor.getString(3)

      return obj
    }

    /**
     * Returns false for an unknown field id; a non-null value of the wrong type makes the cast
     * throw.
     */
    override public fun setField(obj: CardsGroupModel, fieldId: String, `object`: Any?): Boolean {
      when (fieldId) {
        "uid" -> obj.uid = `object` as String?
"cards" -> obj.cards = `object` as List<CardDetail>?
else -> return false
      }
      return true
    }
}
