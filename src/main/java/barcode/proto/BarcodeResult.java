/*
 * Protocol-buffer style message built on zzee, with a shared DEFAULT_INSTANCE that the static
 * block registers with the base class. Message getters return a type's default instance when a
 * field is null. Each has* method tests one presence bit in zze. getStatus and getFormat pass
 * stored ints through forNumber lookups and return 1 when the lookup yields 0. setBarcode replaces
 * one list element, copying the list first when it is not yet mutable. zzg dispatches the
 * base-class operations by method number: initialisation flag, schema, new message, new builder
 * and default instance.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdc;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzem;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

import java.util.List;

public final class BarcodeResult extends zzee<BarcodeResult, BarcodeResultBuilderLite> implements zzfq {
    static final BarcodeResult DEFAULT_INSTANCE = new BarcodeResult();
    private int zze;
    private int zzf;
    private int zzi;
    private LocationInfo zzj;
    private ImageData zzk;
    private zzci zzl;
    private DeviceInfo zzm;
    private SessionInfo zzn;
    private ScanInfo zzo;
    private CameraInfo zzp;
    private ImageInfo zzq;
    private ReaderInfo zzr;
    private AdditionalInfo zzs;
    private double zzy;
    /**
     * 2 is the unset state; zzg later stores 0 or 1 here.
     */
    private byte memoizedIsInitialized = 2;
    private zzdc zzg = zzdc.zzb;
    private String zzh = "";
    zzem<Barcode> zzt = zzee.zzO();
    private zzek zzu = zzee.zzN();
    private String zzv = "";
    private zzem<Barcode> zzw = zzee.zzO();
    private boolean zzx = true;
    /**
     * Fields are initialised in declaration order, so zzz starts with the zzdc.zzb value already
     * assigned to zzg.
     */
    private zzdc zzz = zzg;

    static {
        // The default instance is registered when the class loads, before any message can be
        // parsed or built.
        zzee.zzS(BarcodeResult.class, DEFAULT_INSTANCE);
    }

    private BarcodeResult() {
    }

    static void setBarcode(BarcodeResult result, int index, Barcode barcode) {
        // A null barcode throws NullPointerException here, before the list is touched.
        barcode.getClass();
        zzem<Barcode> barcodes = result.zzt;
        // Copy the list first when it is still immutable
        if (!barcodes.zzc()) {
            result.zzt = zzee.zzP(barcodes);
        }
        // The index must lie within the list's current size.
        result.zzt.set(index, barcode);
    }

    public final int getStatus() {
        int status = BarcodeFormat.forNumber(this.zzi);
        // Worked case: when the stored number is unknown to forNumber, the lookup gives 0 and the
        // method returns 1 instead.
        if (status == 0) {
            return 1;
        }
        return status;
    }

    public final int getBarcodeCount() {
        return this.zzt.size();
    }

    public final ImageInfo getImageInfo() {
        ImageInfo imageInfo = this.zzq;
        return imageInfo == null ? ImageInfo.getDefaultInstance() : imageInfo;
    }

    public final LocationInfo getLocation() {
        LocationInfo locationInfo = this.zzj;
        return locationInfo == null ? LocationInfo.getDefaultInstance() : locationInfo;
    }

    public final ReaderInfo getReaderInfo() {
        ReaderInfo readerInfo = this.zzr;
        return readerInfo == null ? ReaderInfo.getDefaultInstance() : readerInfo;
    }

    public final ImageData getImage() {
        ImageData imageData = this.zzk;
        return imageData == null ? ImageData.getDefaultInstance() : imageData;
    }

    public final CameraInfo getCameraInfo() {
        CameraInfo cameraInfo = this.zzp;
        return cameraInfo == null ? CameraInfo.getDefaultInstance() : cameraInfo;
    }

    public final DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = this.zzm;
        return deviceInfo == null ? DeviceInfo.getDefaultInstance() : deviceInfo;
    }

    public final ScanInfo getScanInfo() {
        ScanInfo scanInfo = this.zzo;
        return scanInfo == null ? ScanInfo.getDefaultInstance() : scanInfo;
    }

    public final SessionInfo getSessionInfo() {
        SessionInfo sessionInfo = this.zzn;
        return sessionInfo == null ? SessionInfo.getDefaultInstance() : sessionInfo;
    }

    public final zzdc getPayload() {
        return this.zzg;
    }

    public final String getRawValue() {
        return this.zzh;
    }

    public final List<Barcode> getBarcodesList() {
        return this.zzt;
    }

    public final boolean hasConfidence() {
        // Each has* method tests a single bit of zze, for example 2048 here, 16 for camera info
        // and 4096 for device info.
        return ((this.zze & 2048) != 0);
    }

    public final boolean hasCameraInfo() {
        return ((this.zze & 16) != 0);
    }

    public final boolean hasDeviceInfo() {
        return ((this.zze & 4096) != 0);
    }

    public final boolean hasImage() {
        return ((this.zze & 32) != 0);
    }

    public final boolean hasSessionInfo() {
        return ((this.zze & 1024) != 0);
    }

    public final boolean hasScanInfo() {
        return ((this.zze & 64) != 0);
    }

    public final boolean hasLocation() {
        return ((this.zze & 128) != 0);
    }

    public final boolean hasReaderInfo() {
        return ((this.zze & 512) != 0);
    }

    public final boolean hasBoundingBox() {
        return ((this.zze & 256) != 0);
    }

    public final int getFormat() {
        int format = BarcodeType.forNumber(this.zzf);
        if (format == 0) {
            return 1;
        }
        return format;
    }

    public final zzci getMetadataInfo() {
        zzci metadata = this.zzl;
        // When no metadata is set, the zzci default from zzci.zzb() is returned instead of null.
        return metadata == null ? zzci.zzb() : metadata;
    }

    @Override
    protected final Object zzg(int methodId, Object arg0, Object arg1) {
        // methodId is shifted down by one. Index 0 returns the flag, 2 the schema, 3 a new
        // message, 4 a new builder and 5 the default instance. Any other index, such as methodId 2
        // giving index 1, sets the flag from arg0.
        int methodIndex = methodId - 1;
        if (methodIndex == 0) {
            return this.memoizedIsInitialized;
        } else if (methodIndex == 2) {
            // The two verifiers and two Barcode.class entries sit at fixed positions in this
            // array, which zzR reads together with the default instance.
            Object[] objects = {"", "", BarcodeTypeVerifier.INSTANCE, "", "", "", BarcodeFormatVerifier.INSTANCE, "", "", "", "", "", "", "", Barcode.class, "", "", Barcode.class, "", "", "", "", "", "", "", ""};
            return zzee.zzR(DEFAULT_INSTANCE, "", objects);
        } else if (methodIndex == 3) {
            return new BarcodeResult();
        } else {
            if (methodIndex == 4) {
                return new BarcodeResultBuilderLite(null);
            }
            if (methodIndex != 5) {
                // A null arg0 stores 0; any other value stores 1.
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
