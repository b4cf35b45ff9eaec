/*
 * Abstraction over named key-value preference files: each call names the file and the key, and
 * each getter takes a default value.
 */
package storage.prefs

interface PreferencesStore {
  fun putBoolean2(file: String, keyEntry: String, value: Boolean)
  fun getString(file: String, keyEntry: String, default: String = ""): String
  fun getLong2(file: String, keyEntry: String, default: Long): Long
  fun clear2(file: String, mode: Int)
  fun contains2(file: String, keyEntry: String): Boolean
  /**
   * Unlike getString, this allows both a null default and a null result.
   */
  fun getNullableString(file: String, keyEntry: String, default: String?): String?
  fun getInt(file: String, keyEntry: String, default: Int = -1): Int
  fun putLong2(file: String, keyEntry: String, value: Long)
  fun putString2(file: String, keyEntry: String, value: String?)
  fun getBoolean(file: String, keyEntry: String, default: Boolean = false): Boolean
}
