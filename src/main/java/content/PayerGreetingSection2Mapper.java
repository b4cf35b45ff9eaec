/*
 * Maps payerGreetingSection2 entries onto PayersGreetingDetails. The text fields uid and message
 * get per-locale columns, while the image asset link has none and is assigned by setField rather
 * than fromCursor.
 */
package content;

import android.database.Cursor;

import com.contentful.vault.Asset;
import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

public final class PayerGreetingSection2Mapper extends ModelHelper<PayersGreetingDetails> {

  final List<FieldMeta> fields = new ArrayList<>();

  public PayerGreetingSection2Mapper() {
    fields.add(FieldMeta.builder().setId("uid").setName("uid").setSqliteType("TEXT").build());
    // Field order here does not set column positions; only the CREATE statement does.
    fields.add(FieldMeta.builder().setId("image").setName("image").setLinkType("ASSET").build());
    fields.add(FieldMeta.builder().setId("message").setName("message").setSqliteType("TEXT").build());
  }

  @Override public PayersGreetingDetails fromCursor(Cursor cursor) {
    PayersGreetingDetails instance = new PayersGreetingDetails();
    setContentType(instance, "payerGreetingSection2");

    instance.uid = cursor.getString(3);
    // message is read from index 4 since the table holds only remote_id, created_at, updated_at,
    // uid and message.
    instance.message = cursor.getString(4);

    return instance;
  }

  @Override public boolean setField(PayersGreetingDetails instance,
      String fieldId, Object localizedValue) {
    if ("uid".equals(fieldId)) {
      instance.uid = (String) localizedValue;
      return true;
    }
    if ("image".equals(fieldId)) {
      // A non-Asset value throws ClassCastException; a null is stored as is.
      instance.image = (Asset) localizedValue;
      return true;
    }
    if ("message".equals(fieldId)) {
      instance.message = (String) localizedValue;
      return true;
    }
    return false;
  }

  @Override public List<String> getCreateStatements(SpaceHelper space) {
    List<String> statements = new ArrayList<>();

    // Each locale adds one CREATE TABLE with the same two data columns after the bookkeeping ones.
    for (String locale : space.getLocales()) {
      statements.add("CREATE TABLE `entry_cgf5zxjhcmvldgluz1nly3rpb24y$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT, `message` TEXT);");
    }

    return statements;
  }

  @Override public List<FieldMeta> getFields() {
    return fields;
  }

  @Override public String getTableName() {
    return "entry_cgf5zxjhcmvldgluz1nly3rpb24y";
  }
}
