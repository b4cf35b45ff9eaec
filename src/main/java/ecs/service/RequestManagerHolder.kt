/*
 * Each instance creates a private RequestDispatcher and exposes no members.
 */
package ecs.service

internal class RequestManagerHolder {

    private val requestManager = RequestDispatcher()

}
