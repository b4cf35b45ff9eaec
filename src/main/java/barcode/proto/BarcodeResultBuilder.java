/*
 * Builder on zzdy for ScanRequest messages, whose constructor starts the base class from
 * ScanRequest.DEFAULT_INSTANCE.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class BarcodeResultBuilder extends zzdy<ScanRequest, BarcodeResultBuilder> implements zzfq {
    BarcodeResultBuilder(ScanRequestAccess access) {
        super(ScanRequest.DEFAULT_INSTANCE);
    }
}
