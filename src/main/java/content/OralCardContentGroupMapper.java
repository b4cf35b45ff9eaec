/*
 * Only uid gets a per-locale table column. The oralCardContentItems array is declared as a field
 * but has no column, so fromCursor leaves it unset and setField assigns it.
 */
package content;

import android.database.Cursor;

import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps oralCardContentGroup entries to GaldaLioGroupModel.
 */
public final class OralCardContentGroupMapper extends ModelHelper<GaldaLioGroupModel> {

  final List<FieldMeta> fields = new ArrayList<>();

  public OralCardContentGroupMapper() {
    fields.add(FieldMeta.builder().setId("uid").setName("uid").setSqliteType("TEXT").build());
    // Array fields name their element class instead of an SQLite type, so they are absent from the
    // CREATE statement.
    fields.add(FieldMeta.builder().setId("oralCardContentItems").setName("oralCardContentItems").setArrayType("com.philips.cdp.ohc.pririren.payers.contentful.models.GaldaLioItemModel").build());
  }

  @Override public GaldaLioGroupModel fromCursor(Cursor cursor) {
    GaldaLioGroupModel instance = new GaldaLioGroupModel();
    setContentType(instance, "oralCardContentGroup");

    // uid is index 3 because remote_id, created_at and updated_at occupy 0 to 2.
    instance.uid = cursor.getString(3);

    return instance;
  }

  @Override public boolean setField(GaldaLioGroupModel instance, String fieldId,
      Object localizedValue) {
    if ("uid".equals(fieldId)) {
      instance.uid = (String) localizedValue;
      return true;
    }
    if ("oralCardContentItems".equals(fieldId)) {
      // The cast checks only that the value is a List; element types are unchecked here, so a
      // wrong element type fails later when an element is read as GaldaLioItemModel.
      instance.oralCardContentItems = (List<GaldaLioItemModel>) localizedValue;
      return true;
    }
    return false;
  }

  @Override public List<String> getCreateStatements(SpaceHelper space) {
    List<String> statements = new ArrayList<>();

    for (String locale : space.getLocales()) {
      statements.add("CREATE TABLE `entry_b3jhbenhcmrdb250zw50r3jvdxa$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `uid` TEXT);");
    }

    return statements;
  }

  @Override public List<FieldMeta> getFields() {
    return fields;
  }

  @Override public String getTableName() {
    return "entry_b3jhbenhcmrdb250zw50r3jvdxa";
  }
}
