/*
 * Maps payersDynamicPage entries onto InsuranceViewItem. Eight text fields are stored in one table
 * per locale and read back by position in fromCursor. The image asset and the hyperlinks array are
 * declared as fields but have no column, so setField assigns them and fromCursor does not. Field
 * ids description2 and description3 serve as column and field ids but land in the model's
 * secondaryDescription and tertiaryDescription.
 */
package content;

import android.database.Cursor;

import com.contentful.vault.Asset;
import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

public final class PayersDynamicPageMapper extends ModelHelper<InsuranceViewItem> {

  /**
   * Shared with callers through getFields, which returns this list itself.
   */
  final List<FieldMeta> fields = new ArrayList<>();

  public PayersDynamicPageMapper() {
    fields.add(FieldMeta.builder().setId("uid").setName("uid").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("image").setName("image").setLinkType("ASSET").build());
    fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("description").setName("description").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("description2").setName("description2").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("description3").setName("description3").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("buttonCaption").setName("buttonCaption").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("helpText").setName("helpText").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("shortDescription").setName("shortDescription").setSqliteType("TEXT").build());
    // Array fields record an element class name instead of an SQLite type and so get no column.
    fields.add(FieldMeta.builder().setId("hyperlinks").setName("hyperlinks").setArrayType("com.philips.cdp.ohc.pririren.payers.contentful.models.InsuranceHyperlinksModel").build());
  }

  @Override public InsuranceViewItem fromCursor(Cursor cursor) {
    InsuranceViewItem instance = new InsuranceViewItem();
    setContentType(instance, "payersDynamicPage");

    // Indices run from 3 for uid to 10 for shortDescription, matching the CREATE order. image sits
    // between uid and title in the field list but takes no column, so title is at 4.
    instance.uid = cursor.getString(3);
    instance.title = cursor.getString(4);
    instance.description = cursor.getString(5);
    instance.secondaryDescription = cursor.getString(6);
    instance.tertiaryDescription = cursor.getString(7);
    instance.buttonCaption = cursor.getString(8);
    instance.helpText = cursor.getString(9);
    instance.shortDescription = cursor.getString(10);

    return instance;
  }

  /**
   * Unknown or null ids fall through every check and return false without touching the instance.
   */
  @Override public boolean setField(InsuranceViewItem instance, String fieldId,
      Object localizedValue) {
    if ("uid".equals(fieldId)) {
      instance.uid = (String) localizedValue;
      return true;
    }
    if ("image".equals(fieldId)) {
      instance.image = (Asset) localizedValue;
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
    // The id keeps the content model's name while the value goes to a differently named model
    // field, so searching by field name alone misses this mapping.
    if ("description2".equals(fieldId)) {
      instance.secondaryDescription = (String) localizedValue;
      return true;
    }
    if ("description3".equals(fieldId)) {
      instance.tertiaryDescription = (String) localizedValue;
      return true;
    }
    if ("buttonCaption".equals(fieldId)) {
      instance.buttonCaption = (String) localizedValue;
      return true;
    }
    if ("helpText".equals(fieldId)) {
      instance.helpText = (String) localizedValue;
      return true;
    }
    if ("shortDescription".equals(fieldId)) {
      instance.shortDescription = (String) localizedValue;
      return true;
    }
    if ("hyperlinks".equals(fieldId)) {
      // The unchecked cast verifies only that the value is a List.
      instance.hyperlinks = (List<HyperlinkItem>) localizedValue;
      return true;
    }
    return false;
  }

  @Override public List<String> getCreateStatements(SpaceHelper space) {
    List<String> statements = new ArrayList<>();

    // An empty locale list returns an empty list; otherwise each locale gets one table suffixed
    // with $ and the locale.
    for (String locale : space.getLocales()) {
      statements.add("CREATE TABLE `entry_cgf5zxjzrhluyw1py1bhz2u$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT, `title` TEXT, `description` TEXT, `description2` TEXT, `description3` TEXT, `buttonCaption` TEXT, `helpText` TEXT, `shortDescription` TEXT);");
    }

    return statements;
  }

  @Override public List<FieldMeta> getFields() {
    return fields;
  }

  @Override public String getTableName() {
    return "entry_cgf5zxjzrhluyw1py1bhz2u";
  }
}
