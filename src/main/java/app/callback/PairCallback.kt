/*
 * Declares two callbacks, each receiving a key and its value.
 */
package app.callback

interface PairCallback
{
    fun onAdded(key: String, value: String)

    fun onRemoved(key: String, value: String)
}
