package callbacks

/**
 * Common type of a device's service APIs (brush mode, device info, data transfer, ...); a device
 * keeps its services in a map keyed by the API's class.
 */
interface BaseCallback
