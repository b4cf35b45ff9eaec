/*
 * Singleton zzei check that accepts an int exactly when BarcodeType.forNumber returns a nonzero
 * value.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;

final class BarcodeTypeVerifier implements zzei {
    static final zzei INSTANCE = new BarcodeTypeVerifier();

    private BarcodeTypeVerifier() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei
    public final boolean zza(int i) {
        return BarcodeType.forNumber(i) != 0;
    }
}
