/*
 * Registry entry holding an action or class name, an activity flag and a request code, which
 * defaults to -1.
 */
package deeplink

data class DeepLinkDictionaryData(val action: String, val openAsActivity: Boolean = false,val requestCode: Int = -1)
