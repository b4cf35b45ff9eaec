/*
 * Package-private, empty implementation of zzeh typed to BarcodeType.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

final class BarcodeTypeParser implements zzeh<BarcodeType> {
    BarcodeTypeParser() {
    }
}
