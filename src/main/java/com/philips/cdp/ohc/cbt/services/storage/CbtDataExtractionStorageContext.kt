package com.philips.cdp.ohc.cbt.services.storage

import com.philips.cdp.ohc.cbt.services.CBTDeviceDiagnosticServicesHandler
import com.philips.cdp.ohc.cbt.services.CBTZalvoriaServiceHandler
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionServiceHandlerContext

/**
 * Adds no behaviour. It only passes the CBT storage, diagnostic and Zalvoria handlers to the
 * data-extraction context in that order.
 */
class CbtDataExtractionStorageContext(
    cbtStorageService: CBTStorageService,
    cbtDeviceDiagnosticServicesHandler: CBTDeviceDiagnosticServicesHandler,
    cbtZalvoriaServiceHandler: CBTZalvoriaServiceHandler
) : DataExtractionServiceHandlerContext(
    cbtStorageService,
    cbtDeviceDiagnosticServicesHandler,
    cbtZalvoriaServiceHandler
) {

}
