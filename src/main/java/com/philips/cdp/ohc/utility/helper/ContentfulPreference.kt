/*
 * Reads and writes the Contentful environment ID, the vault locale, the vault database version and
 * the last sync time in PreferenceStorage under fixed keys. Each getter reads storage again on
 * every access and each setter writes straight through, so this class caches nothing.
 */
package com.philips.cdp.ohc.utility.helper

class ContentfulPreference(val preferenceStorage: PreferenceStorage) {

    val contentfulEnvID: String?
        get() = preferenceStorage.getString(CONTENTFUL_ENV_ID, null)

    /**
     * Falls back to "en-US" when no locale has been stored, so the vault database always gets a
     * non-empty locale.
     */
    val localeForVaultDb: String
        get() = preferenceStorage.getString(LOCALE_FOR_VAULT, "en-US")

    val lastVaultSpaceDbVersion: Int
        get() = preferenceStorage.getInt(VAULT_SPACE_DB_VERSION, 0)

    val lastContentFulSync: Long
        get() = preferenceStorage.getLong(CONTENTFUL_SYNC_TIME, 0L)

    fun setContentfulEnvID(envID: String) {
        preferenceStorage.putString(CONTENTFUL_ENV_ID, envID)
    }

    fun setLocaleForVaultDb(locale: String) {
        preferenceStorage.putString(LOCALE_FOR_VAULT, locale)
    }

    fun setLastVaultSpaceDbVersion(value: Int) {
        preferenceStorage.putInt(VAULT_SPACE_DB_VERSION, value)
    }

    fun setLastContentFulSync(value: Long) {
        preferenceStorage.putLong(CONTENTFUL_SYNC_TIME, value)
    }

    companion object {
        const val CONTENTFUL_ENV_ID = "contentful_env_id"
        const val CONTENTFUL_SYNC_TIME = "CONTENTFUL_SYNC_TIME"
        const val LOCALE_FOR_VAULT = "localeForVault"
        const val VAULT_SPACE_DB_VERSION = "vault_space_db_version"
    }
}
