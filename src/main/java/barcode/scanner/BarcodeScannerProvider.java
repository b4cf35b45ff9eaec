package barcode.scanner;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import scanning.BarcodeScannerComponent;

/**
 * This is the entry point for getting scanners; every call goes through the shared MlKitContext
 * instance.
 */
public class BarcodeScannerProvider {

    /**
     * Gets an instance of barcode scanner configured with the given options.
     *
     * @return An instance of {@link BarcodeScanner}.
     */
    public static BarcodeScanner getClient(@RecentlyNonNull BarcodeScannerOptions options) {
        // This fails fast with the given message when options is null, before any component
        // lookup.
        return initialize(Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions."));
    }

    private static BarcodeScanner initialize(BarcodeScannerOptions options) {
        return MlKitContext.getInstance().get(BarcodeScannerComponent.class).create(options);
    }
}
