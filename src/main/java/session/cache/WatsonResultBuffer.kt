/*
 * Specializes the buffer for WatsonResult items and adds nothing of its own.
 */
package session.cache

import com.philips.cdp.ohc.utility.datamodel.model.watsonresults.WatsonResult

class WatsonResultBuffer : RawDataBuffer<WatsonResult>() {


}
