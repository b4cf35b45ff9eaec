/*
 * Empty type that the deregistration call binds its response to; it holds no fields.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

public class DeRegisterResponse {
}
