package app.elvivik.nebraska

import com.philips.cdp.ohc.pririren.productconfigutil.NebraskaElviVik
import com.philips.cdp.ohc.pririren.productconfigutil.NebraskaElviVik.BH_PREMIUM_PLAQUE_CONTROL_WHITE
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.helper.PririrenConstants.BRUSH_HEAD_TYPES
import com.philips.cdp.ohc.utility.helper.PririrenConstants.BRUSH_HEAD_TYPES.NON_RFID

/**
 * Maps a connected brush head to its display name, image and analytics name, preferring the ring
 * id and falling back to the model id.
 */
class NebraskaElviVikResolver(private val dictionary: NebraskaInfoDictionary) {

    var lastConnectedElviVikName: String = ""
    fun resolveElviVik(elviVik: ElviVik): NebraskaModel {
        return resolveModel(elviVik.ringId, elviVik.modelId)
    }

    private fun findByType(id: Int): NebraskaModel {
        // Model ids with no matching type resolve as NON_RFID.
        val types = BRUSH_HEAD_TYPES.fromIndex(id) ?: NON_RFID
        // The !! holds because buildByType always adds a NON_RFID entry.
        return dictionary.byType[types] ?: dictionary.byType[NON_RFID]!!
    }

    fun resolveModel(
        ringId: Int, modelId: Int
    ): NebraskaModel {
        // Ring ids are 1-based positions in the NebraskaElviVik entries.
        val elviVik = if (ElviVikUtils.isValidElviVikModel(ringId)) {
            // The order of NebraskaElviVik entries is the ring-id mapping: ring id 1 reads
            // entries[0], 5 reads entries[4]. Reordering or inserting entries changes which head
            // each ring id names.
            RingElviVikEntries.entries[ringId.dec()]
        } else {
            // When the ring id is not valid, the model id decides instead.
            return findByType(modelId)
        }

        // Heads with no dictionary entry show as premium plaque control white. The !! holds
        // because buildByElviVik always adds that key.
        return dictionary.byElviVik[elviVik] ?: dictionary.byElviVik[BH_PREMIUM_PLAQUE_CONTROL_WHITE]!!

    }

    private object RingElviVikEntries {
        val entries = NebraskaElviVik.entries
    }
}
