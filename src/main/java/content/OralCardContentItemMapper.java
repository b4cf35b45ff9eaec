/*
 * Only text and boolean fields become columns of the per-locale tables. media is an asset link
 * that setField assigns and fromCursor does not. fromCursor reads columns at the positions the
 * CREATE statement gives them, starting after the three bookkeeping columns.
 */
package content;

import android.database.Cursor;

import com.contentful.vault.Asset;
import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps oralCardContentItem entries to GaldaLioItemModel.
 */
public final class OralCardContentItemMapper extends ModelHelper<GaldaLioItemModel> {

  final List<FieldMeta> fields = new ArrayList<>();

  public OralCardContentItemMapper() {
    fields.add(FieldMeta.builder().setId("uid").setName("uid").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("description").setName("description").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("media").setName("media").setLinkType("ASSET").build());
    fields.add(FieldMeta.builder().setId("isGoDeeper").setName("isGoDeeper").setSqliteType("BOOL").build());
  }

  @Override public GaldaLioItemModel fromCursor(Cursor cursor) {
    GaldaLioItemModel instance = new GaldaLioItemModel();
    setContentType(instance, "oralCardContentItem");

    instance.uid = cursor.getString(3);
    instance.title = cursor.getString(4);
    instance.description = cursor.getString(5);
    // The stored integer is boxed and compared with 1, so only a value of exactly 1 gives true; 0
    // or any other number gives false.
    instance.isGoDeeper = Integer.valueOf(1).equals(cursor.getInt(6));

    return instance;
  }

  /**
   * Ids are compared in declaration order; an unknown or null id returns false and leaves the
   * instance as it was.
   */
  @Override public boolean setField(GaldaLioItemModel instance, String fieldId,
      Object localizedValue) {
    if ("uid".equals(fieldId)) {
      instance.uid = (String) localizedValue;
      return true;
    }
    if ("title".equals(fieldId)) {
      instance.title = (String) localizedValue;
      return true;
    }
    if ("description".equals(fieldId)) {
      instance.description = (String) localizedValue;
      return true;
    }
    if ("media".equals(fieldId)) {
      instance.media = (Asset) localizedValue;
      return true;
    }
    if ("isGoDeeper".equals(fieldId)) {
      // The cast requires a Boolean; a String such as "true" would throw ClassCastException.
      instance.isGoDeeper = (Boolean) localizedValue;
      return true;
    }
    return false;
  }

  @Override public List<String> getCreateStatements(SpaceHelper space) {
    List<String> statements = new ArrayList<>();

    // After remote_id, created_at and updated_at, the columns run uid, title, description,
    // isGoDeeper, giving indices 3 to 6 as used by fromCursor.
    for (String locale : space.getLocales()) {
      statements.add("CREATE TABLE `entry_b3jhbenhcmrdb250zw50sxrlbq$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT, `title` TEXT, `description` TEXT, `isGoDeeper` BOOL);");
    }

    return statements;
  }

  @Override public List<FieldMeta> getFields() {
    return fields;
  }

  @Override public String getTableName() {
    return "entry_b3jhbenhcmrdb250zw50sxrlbq";
  }
}
