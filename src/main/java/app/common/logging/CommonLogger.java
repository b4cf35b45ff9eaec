package app.common.logging;

import com.google.android.gms.internal.mlkit_common.zzjr;
import com.google.android.gms.internal.mlkit_common.zzkc;
import com.google.mlkit.common.sdkinternal.MlKitContext;

/** Logger for the common library. */
public final class CommonLogger {
  private final zzjr logger;
  private final MlKitContext sdkComponent;

  /**
   * Creates a new instance of the CommonLogger.
   */
  public CommonLogger(MlKitContext sdkComponent) {
    // The logger comes from zzkc.zzb with the fixed tag "common"; the component is stored
    // unchanged.
    this.logger = zzkc.zzb("common");
    this.sdkComponent = sdkComponent;
  }
}
