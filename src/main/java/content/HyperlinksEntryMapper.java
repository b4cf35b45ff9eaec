/*
 * Maps hyperlinks entries onto HyperlinkItem, with three text fields stored in one table per
 * locale. getCreateStatements fixes the column order that fromCursor's indices rely on, and
 * setField fills fields by id.
 */
package content;

import android.database.Cursor;

import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

public final class HyperlinksEntryMapper extends ModelHelper<HyperlinkItem> {

  final List<FieldMeta> fields = new ArrayList<>();

  public HyperlinksEntryMapper() {
    fields.add(FieldMeta.builder().setId("uid").setName("uid").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("hyperlinkText").setName("hyperlinkText").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("hyperlinkUrl").setName("hyperlinkUrl").setSqliteType("TEXT").build());
  }

  @Override public HyperlinkItem fromCursor(Cursor cursor) {
    HyperlinkItem instance = new HyperlinkItem();
    setContentType(instance, "hyperlinks");

    // The three bookkeeping columns come first, so uid, hyperlinkText and hyperlinkUrl sit at
    // indices 3, 4 and 5.
    instance.uid = cursor.getString(3);
    instance.hyperlinkText = cursor.getString(4);
    instance.hyperlinkUrl = cursor.getString(5);

    return instance;
  }

  /**
   * Returns true only for the three known ids; any other id, including null, returns false with no
   * change.
   */
  @Override public boolean setField(HyperlinkItem instance, String fieldId,
      Object localizedValue) {
    if ("uid".equals(fieldId)) {
      instance.uid = (String) localizedValue;
      return true;
    }
    if ("hyperlinkText".equals(fieldId)) {
      instance.hyperlinkText = (String) localizedValue;
      return true;
    }
    if ("hyperlinkUrl".equals(fieldId)) {
      instance.hyperlinkUrl = (String) localizedValue;
      return true;
    }
    return false;
  }

  @Override public List<String> getCreateStatements(SpaceHelper space) {
    List<String> statements = new ArrayList<>();

    // An empty locale list produces no statements; otherwise each locale gets its own table
    // suffixed with $ and the locale.
    for (String locale : space.getLocales()) {
      statements.add("CREATE TABLE `entry_ahlwzxjsaw5rcw$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT, `hyperlinkText` TEXT, `hyperlinkUrl` TEXT);");
    }

    return statements;
  }

  @Override public List<FieldMeta> getFields() {
    return fields;
  }

  @Override public String getTableName() {
    return "entry_ahlwzxjsaw5rcw";
  }
}
