/*
 * Maps cardWithButtonAndImage content onto TwiceHabitModel. The constructor lists twelve field
 * descriptors. getCreateStatements builds one table per locale holding the text fields, fromCursor
 * rebuilds a model from a row of such a table, and setField assigns values one field id at a time.
 * Column order in the CREATE statement fixes the cursor indices that fromCursor reads, so the two
 * must change together. The two image links have no column; setField sets them and fromCursor does
 * not.
 */
package content;

import android.database.Cursor;

import com.contentful.vault.Asset;
import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

public final class CardWithButtonAndImageMapper extends ModelHelper<TwiceHabitModel> {

  /**
   * Field descriptors in declaration order. getFields hands out this same list, so anything a
   * caller adds or removes changes the mapper's declared fields.
   */
  final List<FieldMeta> fields = new ArrayList<>();

  public CardWithButtonAndImageMapper() {
    fields.add(FieldMeta.builder().setId("uid").setName("uid").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("description1").setName("description1").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("description2").setName("description2").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("description3").setName("description3").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("description4").setName("description4").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("description5").setName("description5").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("description6").setName("description6").setSqliteType("TEXT").build());
    // Asset links carry a link type instead of an SQLite type, which is why image1 and image2 get
    // no table column.
    fields.add(FieldMeta.builder().setId("image1").setName("image1").setLinkType("ASSET").build());
    fields.add(FieldMeta.builder().setId("image2").setName("image2").setLinkType("ASSET").build());
    fields.add(FieldMeta.builder().setId("shortDescription").setName("shortDescription").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("buttonCaption").setName("buttonCaption").setSqliteType("TEXT").build());
  }

  @Override public TwiceHabitModel fromCursor(Cursor cursor) {
    TwiceHabitModel instance = new TwiceHabitModel();
    setContentType(instance, "cardWithButtonAndImage");

    // Indices 0 to 2 are remote_id, created_at and updated_at from the CREATE statement, so uid is
    // at 3 and buttonCaption ends at 12.
    instance.uid = cursor.getString(3);
    instance.title = cursor.getString(4);
    instance.description1 = cursor.getString(5);
    instance.description2 = cursor.getString(6);
    instance.description3 = cursor.getString(7);
    instance.description4 = cursor.getString(8);
    instance.description5 = cursor.getString(9);
    instance.description6 = cursor.getString(10);
    instance.shortDescription = cursor.getString(11);
    instance.buttonCaption = cursor.getString(12);

    return instance;
  }

  /**
   * Checks the id against each known field in turn. An unknown or null id returns false and leaves
   * the instance unchanged, and a value of the wrong type throws ClassCastException at the cast.
   */
  @Override public boolean setField(TwiceHabitModel instance, String fieldId,
      Object localizedValue) {
    if ("uid".equals(fieldId)) {
      instance.uid = (String) localizedValue;
      return true;
    }
    if ("title".equals(fieldId)) {
      instance.title = (String) localizedValue;
      return true;
    }
    if ("description1".equals(fieldId)) {
      instance.description1 = (String) localizedValue;
      return true;
    }
    if ("description2".equals(fieldId)) {
      instance.description2 = (String) localizedValue;
      return true;
    }
    if ("description3".equals(fieldId)) {
      instance.description3 = (String) localizedValue;
      return true;
    }
    if ("description4".equals(fieldId)) {
      instance.description4 = (String) localizedValue;
      return true;
    }
    if ("description5".equals(fieldId)) {
      instance.description5 = (String) localizedValue;
      return true;
    }
    if ("description6".equals(fieldId)) {
      instance.description6 = (String) localizedValue;
      return true;
    }
    if ("image1".equals(fieldId)) {
      instance.image1 = (Asset) localizedValue;
      return true;
    }
    if ("image2".equals(fieldId)) {
      instance.image2 = (Asset) localizedValue;
      return true;
    }
    if ("shortDescription".equals(fieldId)) {
      instance.shortDescription = (String) localizedValue;
      return true;
    }
    if ("buttonCaption".equals(fieldId)) {
      instance.buttonCaption = (String) localizedValue;
      return true;
    }
    return false;
  }

  @Override public List<String> getCreateStatements(SpaceHelper space) {
    List<String> statements = new ArrayList<>();

    // One table per locale, named from the base name plus a dollar sign and the locale; locale
    // en-US gives the base name followed by $en-US, and no locales yields an empty list. remote_id
    // is NOT NULL UNIQUE, so each table holds at most one row per remote entry.
    for (String locale : space.getLocales()) {
      statements.add("CREATE TABLE `entry_y2fyzfdpdghcdxr0b25bbmrjbwfnzq$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT, `title` TEXT, `description1` TEXT, `description2` TEXT, `description3` TEXT, `description4` TEXT, `description5` TEXT, `description6` TEXT, `shortDescription` TEXT, `buttonCaption` TEXT);");
    }

    return statements;
  }

  @Override public List<FieldMeta> getFields() {
    return fields;
  }

  @Override public String getTableName() {
    return "entry_y2fyzfdpdghcdxr0b25bbmrjbwfnzq";
  }
}
