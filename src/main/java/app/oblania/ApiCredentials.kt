/*
 * Holds a performer id, access token, base URL and type as read-only strings.
 */
package app.oblania

class ApiCredentials(val performerId: String, val accessToken: String, val baseUrl: String, val type: String)
