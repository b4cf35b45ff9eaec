/*
 * Pairs one image asset with a nullable list of PayersStreakItem messages as a Vault resource.
 */
package content

import com.contentful.vault.Asset
import com.contentful.vault.Resource

data class PayerStreakGroup (
        @JvmField var uid: String? = null,
        @JvmField var image: Asset? = null,
        @JvmField var greetingMessages: List<PayersStreakItem>? = null
): Resource()
