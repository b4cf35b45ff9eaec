package com.philips.cdp.ohc.condor.services.storage

import com.philips.cdp.ohc.condor.services.deviceDiagnosticsService.CondorDeviceDiagnosticsServiceHandler
import com.philips.cdp.ohc.condor.services.zalvoria.CondorZalvoriaServiceHandler
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionServiceHandlerContext

/**
 * Passes the Condor storage, diagnostics and Zalvoria handlers to the generic extraction context
 * and adds no behaviour of its own.
 */
class StorageDataExtractionContext(condorStorageService:CondorStorageService, condorDeviceDiagnosticsServiceHandler: CondorDeviceDiagnosticsServiceHandler, condorZalvoriaServiceHandler: CondorZalvoriaServiceHandler) : DataExtractionServiceHandlerContext(condorStorageService, condorDeviceDiagnosticsServiceHandler, condorZalvoriaServiceHandler)
