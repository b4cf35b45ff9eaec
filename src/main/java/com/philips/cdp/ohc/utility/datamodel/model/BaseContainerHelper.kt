/*
 * Queues work on a TaskHandler as a Message whose obj is a HashMap holding the caller's data plus
 * two callbacks. addMessageToTaskHandler wraps the map and queues it. Given that map, execute runs
 * the work function on it and passes the result to the response function.
 */
package com.philips.cdp.ohc.utility.datamodel.model

import android.os.Message

open class BaseContainerHelper internal constructor(private val taskHandler: TaskHandler) {

    companion object{
        private const val CALLER_DATA_CALLBACK = "callback"
        const val CONTAINER_HELPER = "containerHelper"

        @JvmStatic
        fun execute(msg: Any) {
            // msg must be a map built by getMessage; any other object fails the cast.
            val data = msg as HashMap<*,*>
            (data[CONTAINER_HELPER] as ContainerHelperCb).onResponse(msg)
        }
    }

    private fun callerDataCbInstance(callback: (Any) -> Unit): CallerDataCb {
        // The work result may be null (an insert that failed); it is handed on as it is.
        @Suppress("UNCHECKED_CAST")
        return CallerDataCb { response -> (callback as (Any?) -> Unit)(response) }
    }

    private fun containerHelperCbInstance(callback : (HashMap<String, Any>) -> Any?): ContainerHelperCb {
        return ContainerHelperCb { data ->
            @Suppress("UNCHECKED_CAST")
            val hashMap = data as HashMap<String, Any>
            val response = callback(hashMap)
            (hashMap[CALLER_DATA_CALLBACK] as CallerDataCb).onContainerResponse(response)
        }
    }

    private fun interface CallerDataCb {
        fun onContainerResponse(response: Any?)
    }

    /**
     * Both callback entries overwrite any caller keys with the same names.
     */
    private fun getMessage(extraData: HashMap<String, Any>, containerHelperCb: ContainerHelperCb, callerDataCb: CallerDataCb): Message {
        extraData[CONTAINER_HELPER] = containerHelperCb
        extraData[CALLER_DATA_CALLBACK] = callerDataCb
        val msg = Message().apply { obj = extraData }
        return msg
    }

    protected fun addMessageToTaskHandler(extraData: HashMap<String,Any>, onMessageReceive : (HashMap<String, Any>) -> Any?, onResponseReceive : (Any) -> Unit) {
        taskHandler.addMessages(
            getMessage(
                extraData,
                containerHelperCbInstance(onMessageReceive),
                callerDataCbInstance(onResponseReceive)
            )
        )
    }

    /**
     * Each read returns a new empty map, so separate requests never share one.
     */
    protected val newDataObj : HashMap<String,Any>
        get() = hashMapOf()
}
