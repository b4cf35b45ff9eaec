/*
 * Package-private, empty implementation of zzeh typed to BarcodeFormat.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

final class BarcodeFormatParser implements zzeh<BarcodeFormat> {
    BarcodeFormatParser() {
    }
}
