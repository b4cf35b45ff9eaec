/*
 * Implements PreferencesStore on Android SharedPreferences and opens the named file in private
 * mode on every call. Writes go through an editor and apply, which updates memory at once and
 * saves to disk in the background without reporting failure.
 */
package storage.prefs

import android.content.Context

class SharedPreferencesStore(private val context: Context) : PreferencesStore {

  override fun getBoolean(file: String, keyEntry: String, default: Boolean): Boolean =
    context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(keyEntry, default)

  /**
   * The Elvis operator turns the platform's nullable result into the non-null return type.
   */
  override fun getString(file: String, keyEntry: String, default: String): String =
    context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(keyEntry, default) ?: ""

  override fun getNullableString(file: String, keyEntry: String, default: String?): String? =context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(keyEntry, default)

  override fun getLong2(file: String, keyEntry: String, default: Long): Long =
    context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(keyEntry, default)

  override fun getInt(file: String, keyEntry: String, default: Int): Int = context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(keyEntry, default)

  override fun contains2(file: String, keyEntry: String): Boolean =
    context.getSharedPreferences(file, Context.MODE_PRIVATE).contains(keyEntry)

  override fun clear2(file: String, mode: Int) {
    // The mode argument only affects the first lookup; the clear itself always reopens the file in
    // private mode.
    context.getSharedPreferences(file, mode)?.let {
      context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear().apply()
    }
  }


  override fun putBoolean2(file: String, keyEntry: String, value: Boolean) {
    context.getSharedPreferences(file,Context.MODE_PRIVATE).edit().putBoolean(keyEntry,value).apply()
  }

  override fun putLong2(file: String, keyEntry: String, value: Long) {
    context.getSharedPreferences(file,Context.MODE_PRIVATE).edit().putLong(keyEntry,value).apply()
  }

  override fun putString2(file: String, keyEntry: String, value: String?) {
    // A null value removes the key, because the editor treats putString with null as a remove.
    context.getSharedPreferences(file,Context.MODE_PRIVATE).edit().putString(keyEntry,value).apply()
  }



}
