/*
 * Maps the notification content type to an InAppNotificationModel resource and supplies the Vault
 * ModelHelper that stores and restores it. Six text fields, an integer order and a boolean
 * openInFullScreen get columns in each per-locale table and are read back by position; icon and
 * the linked CardDetail come only through setField. localIcon and originalMessage exist only in
 * memory: no field entry, column or setField case touches them. A missing openInFullScreen means
 * true in the default, in fromCursor and in setField alike.
 */
package com.philips.cdp.ohc.pririren.contentful.models

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.BaseFields
import com.contentful.vault.FieldMeta
import com.contentful.vault.SpaceHelper

/**
 * The constructor's properties form the data-class equality and copy; originalMessage, declared in
 * the body, is left out of equals, hashCode, copy and toString.
 */
public data class InAppNotificationModel(
  /** uid field */
  @JvmField public var uid: String? = null,
  /** heading field */
  @JvmField public var heading: String? = null,
  /** description field */
  @JvmField public var description: String? = null,
  /** title field */
  @JvmField public var title: String? = null,
  /** message field */
  @JvmField public var message: String? = null,
  /** deepLink field */
  @JvmField public var deepLink: String? = null,
  /** order field */
  @JvmField public var order: Int? = null,
  /** openInFullScreen field */
  @JvmField public var openInFullScreen: Boolean = true,
  /** icon field */
  @JvmField public var icon: Asset? = null,
  /** detail field */
  @JvmField public var detail: CardDetail? = null,
  /** drawable of a built-in notification, no Contentful field; 0 for entries from Contentful */
  @JvmField public var localIcon: Int = 0
) : Resource() {
  /** the message as first received, kept so a count can be substituted again; no Contentful field */
  @JvmField public var originalMessage: String? = null

  public object Fields : BaseFields() {
    const val UID = "uid"

    const val HEADING = "heading"

    const val DESCRIPTION = "description"

    const val TITLE = "title"

    const val MESSAGE = "message"

    const val DEEP_LINK = "deepLink"

    const val ORDER = "order"

    const val OPEN_IN_FULL_SCREEN = "openInFullScreen"

    const val ICON = "icon"

    const val DETAIL = "detail"

  }
}

public class `InAppNotificationModel$$ModelHelper` : ModelHelper<InAppNotificationModel>() {
    private val fields: MutableList<FieldMeta> = mutableListOf()

    init {
  fields.add(FieldMeta.builder()
    .setId("uid")
    .setName("uid")
    .setSqliteType("TEXT")
    .build())

  fields.add(FieldMeta.builder()
    .setId("heading")
    .setName("heading")
    .setSqliteType("TEXT")
    .build())

  fields.add(FieldMeta.builder()
    .setId("description")
    .setName("description")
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
    .setId("deepLink")
    .setName("deepLink")
    .setSqliteType("TEXT")
    .build())

  // Stored as INT; fromCursor keeps a NULL as null rather than reading it as a number.
  fields.add(FieldMeta.builder()
    .setId("order")
    .setName("order")
    .setSqliteType("INT")
    .build())

  fields.add(FieldMeta.builder()
    .setId("openInFullScreen")
    .setName("openInFullScreen")
    .setSqliteType("BOOL")
    .build())

  fields.add(FieldMeta.builder()
    .setId("icon")
    .setName("icon")
    .setLinkType("ASSET")
    .build())

  // Links to a CardDetail entry; like icon, it has no column.
  fields.add(FieldMeta.builder()
    .setId("detail")
    .setName("detail")
    .setLinkType("ENTRY")
    .build())

    }

    override public fun getTableName(): String {
      // Per-locale tables add "$" and the locale, for example entry_bm90awzpy2f0aw9u$ja for ja.
      return "entry_bm90awzpy2f0aw9u"
    }

    override public fun getFields(): MutableList<FieldMeta> {
      return fields
    }

    override public fun getCreateStatements(config: SpaceHelper): MutableList<String> {
      val statements: MutableList<String> = mutableListOf()
      // Table for every locale.
      config.getLocales().forEach { locale ->
        statements.add("CREATE TABLE `entry_bm90awzpy2f0aw9u\$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT, `heading` TEXT, `description` TEXT, `title` TEXT, `message` TEXT, `deepLink` TEXT, `order` INT, `openInFullScreen` BOOL);")
      }
      return statements
    }

    override public fun fromCursor(cursor: Cursor): InAppNotificationModel {
      val obj = InAppNotificationModel()
      setContentType(obj, "notification")

  // Columns 0 to 2 are remote_id, created_at and updated_at; the fields follow in the order of
  // the create statement. Links, assets and arrays have no column and stay null here.
  obj.uid = cursor.getString(3)
  obj.heading = cursor.getString(4)
  obj.description = cursor.getString(5)
  obj.title = cursor.getString(6)
  obj.message = cursor.getString(7)
  obj.deepLink = cursor.getString(8)
  // order is the seventh field, so its column is 3 + 6 = 9; the null check stops an empty column
  // from turning into a number.
  obj.order = if (cursor.isNull(9)) null else cursor.getInt(9)
  // NULL gives true, as the default does; otherwise only 1 is true, so a stored 0 gives false.
  obj.openInFullScreen = cursor.isNull(10) || cursor.getInt(10) == 1

      return obj
    }

    override public fun setField(obj: InAppNotificationModel, fieldId: String, `object`: Any?): Boolean {
      // order takes any Number and truncates it with toInt, so 3.0 gives 3 and 2.7 gives 2; a null
      // openInFullScreen becomes true.
      when (fieldId) {
        "uid" -> obj.uid = `object` as String?
        "heading" -> obj.heading = `object` as String?
        "description" -> obj.description = `object` as String?
        "title" -> obj.title = `object` as String?
        "message" -> obj.message = `object` as String?
        "deepLink" -> obj.deepLink = `object` as String?
        "order" -> obj.order = (`object` as Number?)?.toInt()
        "openInFullScreen" -> obj.openInFullScreen = `object` as Boolean? ?: true
        "icon" -> obj.icon = `object` as Asset?
        "detail" -> obj.detail = `object` as CardDetail?
        else -> return false
      }
      return true
    }
}
