/*
 * Binds the binary Condor port wrapper to the "SessionStorage.b" port; CondorStorageService
 * receives session data bytes through its notifications.
 */
package com.philips.cdp.ohc.condor.services.storage

import com.philips.cdp.ohc.condor.services.BinaryCondorPortWrapper
import com.philips.connectivity.condor.core.communication.CommunicationStrategy

class StorageBinaryPort(
    communicationStrategy: CommunicationStrategy,
) : BinaryCondorPortWrapper(communicationStrategy, "SessionStorage.b")
