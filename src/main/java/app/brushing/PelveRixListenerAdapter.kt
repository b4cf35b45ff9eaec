/*
 * Makes PelveRixListener's empty callbacks available as an open, instantiable class.
 */
package app.brushing

open class PelveRixListenerAdapter : PelveRixListener
