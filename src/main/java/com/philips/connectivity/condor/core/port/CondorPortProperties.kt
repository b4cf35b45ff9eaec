package com.philips.connectivity.condor.core.port

/**
 * Marker for the properties of a Condor port: Gson maps them to and from the port's JSON.
 */
interface CondorPortProperties
