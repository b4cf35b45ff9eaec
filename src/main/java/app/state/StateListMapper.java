package app.state;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.download.DeviceDetails;

import inject.Provider;

import provision.ProvisionChecks;

public final class StateListMapper implements Provider {

    /**
     * Returns the provider's bucket list after ProvisionChecks.checkNotNull, with no copy or
     * conversion here.
     */
    public static SnapshotStateList<DeviceDetails> toSnapshotStateList(BucketListProvider provider) {
        return ProvisionChecks.checkNotNull(
                provider.getBucketList()
        );
    }
}
