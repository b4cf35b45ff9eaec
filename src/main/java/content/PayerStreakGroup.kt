package content

import com.contentful.vault.Asset
import com.contentful.vault.Resource

/**
 * Pairs one image with a nullable list of PayersStreakItem messages.
 */
data class PayerStreakGroup (
        var uid: String? = null,
        var image: Asset? = null,
        var greetingMessages: List<PayersStreakItem>? = null
): Resource()
