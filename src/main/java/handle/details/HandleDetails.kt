/*
 * Holds the four identifying fields of one handle and converts them to and from two forms: a list
 * of typed detail entries, and a JSON object keyed "Model", "Serial", "GroupType" and "SyncedID".
 * The companion functions each build a fresh instance, and fields they leave unset stay null.
 */
package handle.details

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail
import org.json.JSONException
import org.json.JSONObject

class HandleDetails  (
  var syncId: String? = null,
  var groupType: String? = null,
  var modelNumber: String? = null,
  var serialNumber: String? = null,

  ) {
    companion object{

      /**
       * Matches each detail by its type string; unknown types are skipped, and a repeated type
       * keeps the last value seen.
       */
      fun fromDetails(details: List<Detail>): HandleDetails {
          val handleDeatils = HandleDetails()
          details.forEach { detail ->

            when (detail.type) {
              "Model" -> {
                handleDeatils.modelNumber = detail.value

              }
              "Serial" -> {
                handleDeatils.serialNumber = detail.value
              }
              "GroupType"->{
                handleDeatils.groupType= detail.value
              }
              "SyncedID" -> {
                handleDeatils.syncId = detail.value
              }
            }
          }

         return handleDeatils
      }


      @Throws(JSONException::class)
      fun fromJson(jsonObjectData: JSONObject): HandleDetails {
        val handleDeatils = HandleDetails()
        // Each get throws JSONException when its key is absent, and a JSON null becomes the text
        // "null".
        handleDeatils.groupType = jsonObjectData["GroupType"].toString()
        handleDeatils.syncId = jsonObjectData["SyncedID"].toString()
        handleDeatils.modelNumber = jsonObjectData["Model"].toString()
        handleDeatils.serialNumber = jsonObjectData["Serial"].toString()

        return handleDeatils
      }


      @Throws(JSONException::class)
      fun toJson(handleDeatils: HandleDetails): JSONObject {
        val jsonObject = JSONObject()
        // Putting a null field leaves that key out of the object.
        jsonObject.put("Serial", handleDeatils.serialNumber)
        jsonObject.put("GroupType", handleDeatils.groupType)
        jsonObject.put("Model", handleDeatils.modelNumber)
        jsonObject.put("SyncedID", handleDeatils.syncId)

        return jsonObject
      }

      fun create(serial: String, sync: String, model: String) = HandleDetails().apply {
        groupType = serial
        serialNumber = serial
        modelNumber = model
        syncId = sync
      }

    }
  }
