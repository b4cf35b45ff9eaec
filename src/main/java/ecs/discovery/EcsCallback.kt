/*
 * Reports either a result of type R or an error of type E.
 */
package ecs.discovery

interface EcsCallback<R, E> {
    fun onResponse(result: R)
    fun onFailure(ecsError: E)
}
