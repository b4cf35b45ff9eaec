/*
 * Maps payerGreeting entries onto PayersGreetingTitle, with uid and title stored as text columns
 * in one table per locale and read back by fromCursor.
 */
package content;

import android.database.Cursor;

import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

public final class PayerGreetingMapper extends ModelHelper<PayersGreetingTitle> {

  final List<FieldMeta> fields = new ArrayList<>();

  public PayerGreetingMapper() {
    fields.add(FieldMeta.builder().setId("uid").setName("uid").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build());
  }

  @Override public PayersGreetingTitle fromCursor(Cursor cursor) {
    PayersGreetingTitle instance = new PayersGreetingTitle();
    setContentType(instance, "payerGreeting");

    // uid and title follow the three bookkeeping columns, so they are read from indices 3 and 4.
    instance.uid = cursor.getString(3);
    instance.title = cursor.getString(4);

    return instance;
  }

  /**
   * Returns true after assigning uid or title, and false for any other or null id.
   */
  @Override public boolean setField(PayersGreetingTitle instance, String fieldId,
      Object localizedValue) {
    if ("uid".equals(fieldId)) {
      instance.uid = (String) localizedValue;
      return true;
    }
    if ("title".equals(fieldId)) {
      instance.title = (String) localizedValue;
      return true;
    }
    return false;
  }

  @Override public List<String> getCreateStatements(SpaceHelper space) {
    List<String> statements = new ArrayList<>();

    // For locales en and de this yields two statements, one per suffixed table name; with no
    // locales it yields none.
    for (String locale : space.getLocales()) {
      statements.add("CREATE TABLE `entry_cgf5zxjhcmvldgluzw$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT, `title` TEXT);");
    }

    return statements;
  }

  @Override public List<FieldMeta> getFields() {
    return fields;
  }

  @Override public String getTableName() {
    return "entry_cgf5zxjhcmvldgluzw";
  }
}
