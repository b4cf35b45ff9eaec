/*
 * Maps payerGreetingStreakGroup entries onto PayerStreakGroup. Only uid has a column in the
 * per-locale tables. The image asset and the greetingMessages array are declared as fields without
 * columns and are assigned by setField, not by fromCursor.
 */
package content;

import android.database.Cursor;

import com.contentful.vault.Asset;
import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

public final class PayerGreetingStreakGroupMapper extends ModelHelper<PayerStreakGroup> {

  final List<FieldMeta> fields = new ArrayList<>();

  public PayerGreetingStreakGroupMapper() {
    fields.add(FieldMeta.builder().setId("uid").setName("uid").setSqliteType("TEXT").build());
    fields.add(FieldMeta.builder().setId("image").setName("image").setLinkType("ASSET").build());
    fields.add(FieldMeta.builder().setId("greetingMessages").setName("greetingMessages").setArrayType("com.philips.cdp.ohc.pririren.payers.contentful.models.PayersStreakItem").build());
  }

  @Override public PayerStreakGroup fromCursor(Cursor cursor) {
    PayerStreakGroup instance = new PayerStreakGroup();
    setContentType(instance, "payerGreetingStreakGroup");

    // uid at index 3 is the only column fromCursor reads, so image and greetingMessages are not
    // set on the instance it returns.
    instance.uid = cursor.getString(3);

    return instance;
  }

  @Override public boolean setField(PayerStreakGroup instance, String fieldId,
      Object localizedValue) {
    if ("uid".equals(fieldId)) {
      instance.uid = (String) localizedValue;
      return true;
    }
    if ("image".equals(fieldId)) {
      instance.image = (Asset) localizedValue;
      return true;
    }
    if ("greetingMessages".equals(fieldId)) {
      // Only the List type is checked by this cast; elements are treated as PayersStreakItem when
      // later read.
      instance.greetingMessages = (List<PayersStreakItem>) localizedValue;
      return true;
    }
    return false;
  }

  @Override public List<String> getCreateStatements(SpaceHelper space) {
    List<String> statements = new ArrayList<>();

    // Every locale table has just the three bookkeeping columns plus uid.
    for (String locale : space.getLocales()) {
      statements.add("CREATE TABLE `entry_cgf5zxjhcmvldgluz1n0cmvha0dyb3vw$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT);");
    }

    return statements;
  }

  @Override public List<FieldMeta> getFields() {
    return fields;
  }

  @Override public String getTableName() {
    return "entry_cgf5zxjhcmvldgluz1n0cmvha0dyb3vw";
  }
}
