package app.state;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.download.DeviceDetails;

import dagger.internal.Preconditions;

public final class StateListMapper {

    /**
     * Returns the provider's bucket list after Preconditions.checkNotNullFromProvides, with no copy or
     * conversion here.
     */
    public static SnapshotStateList<DeviceDetails> toSnapshotStateList(BucketListProvider provider) {
        return Preconditions.checkNotNullFromProvides(
                provider.getBucketList()
        );
    }
}
