/*
 * Implements the UserManager callbacks as Ktor calls to the pairing service at the pairingUrl from
 * the DartConfigHolder. loadUser and refreshUser post a relationship and return a User carrying
 * the new relationship id. removeUser deletes the relationship whose id that User holds,
 * verifyUser deletes all of the device's relationships, and saveUser runs that deletion and then
 * loadUser. A missing URL or id fails before any request. An unexpected status goes through
 * handleFailure and a thrown exception through handleException, both from BaseApiImpl.
 */
package com.philips.ohc.multiplatform.backendcommunication

import account.network.UserManager
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User
import backend.models.AttributeModel
import backend.models.Principal
import backend.models.ProductRegisterRequestModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import logging.Logger
import responsemodels.ConnectIotResponse

/**
 * Pairs the user's device at the connected-device (pairing) service, whose URL the configuration
 * step adds to the config. A pairing is a relationship from the user (trustor) to the device
 * (trustee, by its reported name); the service answers 409 (Conflict) for a pair it holds already.
 * The relationship id travels in the user's first subscription's product.
 */
class ProductRegistrationImpl(private val httpClient: HttpClient) : BaseApiImpl(), UserManager {

    /** Registers the device; a conflict reaches onFailure with code 409. */
    override suspend fun loadUser(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        // A null config, URL config or pairingUrl each fail with baseUrlMissing before any
        // request; the return expression exits with onFailure's result.
        val pairingUrl = config.dartConfig?.dartUrlConfig?.pairingUrl ?: return onFailure(NetworkError.baseUrlMissing)
        try {
            val response = postRelationship(pairingUrl, user)
            // Created and OK both count as registered. A 409 Conflict goes to handleFailure here,
            // whereas refreshUser accepts it.
            if (response.status == HttpStatusCode.Created || response.status == HttpStatusCode.OK) {
                // The body is parsed only on success, and the User passed on is a copy carrying
                // the new id.
                onSuccess(withRelationshipId(user, response.body<ConnectIotResponse>().relationShipId))
            } else {
                handleFailure(response, "ProductRegistrationImpl: registerProduct", onFailure)
            }
        } catch (e: Exception) {
            handleException(e, "ProductRegistrationImpl: registerProduct", onFailure)
        }
    }

    /** Forced registration: removes the device's existing pairings, then registers it again. */
    override suspend fun saveUser(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        val pairingUrl = config.dartConfig?.dartUrlConfig?.pairingUrl ?: return onFailure(NetworkError.baseUrlMissing)
        try {
            // On false, deleteDevicePairings has already called onFailure, so the method only
            // returns. Registration starts only once every old pairing is gone.
            if (!deleteDevicePairings(pairingUrl, user, onFailure)) return
            Logger.log(TAG, "ProductRegistrationImpl : forceDeRegisterProducts : success")
            loadUser(user, config, onSuccess, onFailure)
        } catch (e: Exception) {
            handleException(e, "ProductRegistrationImpl: forceRegisterProducts", onFailure)
        }
    }

    /** Reports the device to the pairing service; a pairing it holds already counts as done. */
    override suspend fun refreshUser(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        val pairingUrl = config.dartConfig?.dartUrlConfig?.pairingUrl ?: return onFailure(NetworkError.baseUrlMissing)
        try {
            val response = postRelationship(pairingUrl, user)
            when (response.status) {
                // Conflict is handled like success, so a pairing the service already holds still
                // yields a User with the id from the body. This needs the 409 body to parse as
                // ConnectIotResponse; otherwise the catch reports the error.
                HttpStatusCode.Created, HttpStatusCode.OK, HttpStatusCode.Conflict -> {
                    val body = response.body<ConnectIotResponse>()
                    Logger.log(TAG, "ProductRegistrationImpl : updateDeviceInfo : ${body.stateOfUpdateDevice}")
                    onSuccess(withRelationshipId(user, body.relationShipId))
                }
                else -> handleFailure(response, "ProductRegistrationImpl: updateDeviceInfo", onFailure)
            }
        } catch (e: Exception) {
            handleException(e, "ProductRegistrationImpl: updateDeviceInfo", onFailure)
        }
    }

    /** De-registers the pairing of the user's relationship id. */
    override suspend fun removeUser(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        val pairingUrl = config.dartConfig?.dartUrlConfig?.pairingUrl ?: return onFailure(NetworkError.baseUrlMissing)
        // The id is read from the first subscription's products, where withRelationshipId stores
        // it. A missing subscription, product or id fails with relationshipIdMissing before any
        // request.
        val relationshipId = user.subscriptions?.firstOrNull()?.products?.relationshipId
            ?: return onFailure(NetworkError.relationshipIdMissing)
        try {
            // The URL is built by plain concatenation, pairingUrl + "Relationship/" + id, so any
            // separator before Relationship must already be at the end of pairingUrl.
            val response = httpClient.delete(pairingUrl + RELATIONSHIP + "/" + relationshipId) {
                headers { buildHeaders(user).forEach { append(it.first, it.second) } }
            }
            // 204 and 200 both count as removed. The user is passed back unchanged and still holds
            // the old id.
            if (response.status == HttpStatusCode.NoContent || response.status == HttpStatusCode.OK) {
                Logger.log(TAG, "ProductRegistrationImpl deregister success: $relationshipId")
                onSuccess(user)
            } else {
                handleFailure(response, "ProductRegistrationImpl: deRegisterProduct", onFailure)
            }
        } catch (e: Exception) {
            handleException(e, "ProductRegistrationImpl: deRegisterProduct", onFailure)
        }
    }

    /** Deletes every pairing the user holds for the device. */
    override suspend fun verifyUser(
        user: User,
        config: DartConfigHolder,
        onSuccess: (User) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        val pairingUrl = config.dartConfig?.dartUrlConfig?.pairingUrl ?: return onFailure(NetworkError.baseUrlMissing)
        try {
            // Success is reported only when every matching pairing was deleted; on false the
            // failure was already reported.
            if (deleteDevicePairings(pairingUrl, user, onFailure)) onSuccess(user)
        } catch (e: Exception) {
            handleException(e, "ProductRegistrationImpl: deleteDeviceInfo", onFailure)
        }
    }

    /** False when a request failed; onFailure has been called then. */
    private suspend fun deleteDevicePairings(
        pairingUrl: String,
        user: User,
        onFailure: (NetworkError) -> Unit
    ): Boolean {
        // Fetches the relationship list; any status other than 200 aborts before anything is
        // deleted.
        val response = httpClient.get(pairingUrl + RELATIONSHIP) {
            headers { buildHeaders(user).forEach { append(it.first, it.second) } }
        }
        if (response.status != HttpStatusCode.OK) {
            handleFailure(response, "ProductRegistrationImpl: fetchProducts", onFailure)
            return false
        }
        Logger.log(TAG, "ProductRegistrationImpl : fetched all products from the Connect Iot ")
        // Pairings are matched by trustee modelID against the first subscription's
        // productDartName. When that name is null, entries with no trustee or no modelID match
        // instead.
        val device = user.subscriptions?.firstOrNull()?.products?.productDartName
        // A null list or null resources drop out. With nothing to match, no delete is sent and the
        // method returns true.
        val pairings = response.body<ConnectIotResponse>().pairingUrlResponse.orEmpty()
            .mapNotNull { it.resource }
            .filter { it.trustee?.modelID == device }
        // Deletes run one by one, and the first answer other than 204 or 200 stops the loop.
        // Earlier deletions stay done and later ones are not tried.
        for (pairing in pairings) {
            val deleted = httpClient.delete(pairingUrl + RELATIONSHIP + "/" + pairing.relationShipId) {
                headers { buildHeaders(user).forEach { append(it.first, it.second) } }
            }
            if (deleted.status != HttpStatusCode.NoContent && deleted.status != HttpStatusCode.OK) {
                handleFailure(deleted, "ProductRegistrationImpl: deleteProduct", onFailure)
                return false
            }
        }
        return true
    }

    /**
     * Returns the raw response, so each caller decides which statuses count as success.
     */
    private suspend fun postRelationship(pairingUrl: String, user: User): HttpResponse {
        val body = ProductRegisterRequestModel(
            resourceType = "Relationship",
            type = "device",
            trustor = Principal("user", user.iamGUID),
            trustee = Principal("device", user.subscriptions?.firstOrNull()?.products?.productDartName),
            ttl = 0L,
            attributes = AttributeModel()
        )
        Logger.log(TAG, "ProductRegistrationImpl : request body registerProduct $body")
        return httpClient.post(pairingUrl + RELATIONSHIP) {
            headers { buildHeaders(user).forEach { append(it.first, it.second) } }
            setBody(body)
        }
    }

    /**
     * No caller passes apiVersion, so every request sends api-version 2, a JSON content type and
     * the user's access token as a bearer token.
     */
    private fun buildHeaders(user: User, apiVersion: String = "2"): List<Pair<String, String>> = listOf(
        HttpHeaders.ContentType to "application/json",
        HttpHeaders.Authorization to "Bearer ${user.iamAccessToken}",
        "api-version" to apiVersion
    )

    /**
     * Only the first subscription changes: subscriptions [A, B] become [A with the id, B]. With no
     * subscription the user comes back as it is, and null products stay null.
     */
    private fun withRelationshipId(user: User, relationshipId: String?): User {
        val subscription = user.subscriptions?.firstOrNull() ?: return user
        val product = subscription.products?.copy(relationshipId = relationshipId)
        return user.copy(subscriptions = listOf(subscription.copy(products = product)) + user.subscriptions.drop(1))
    }

    companion object {
        private const val TAG = "KMMDART"
        private const val RELATIONSHIP = "Relationship"
    }
}
