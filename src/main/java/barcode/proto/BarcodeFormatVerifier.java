/*
 * Singleton zzei check that tests an int through BarcodeFormat.forNumber.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;

final class BarcodeFormatVerifier implements zzei {
    static final zzei INSTANCE = new BarcodeFormatVerifier();

    private BarcodeFormatVerifier() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei
    public final boolean zza(int i) {
        // A zero result rejects the number; any other result accepts it.
        if (BarcodeFormat.forNumber(i) == 0) {
            return false;
        }
        return true;
    }
}
