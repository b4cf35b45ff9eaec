package barcode.scanner;

import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.internal.Preconditions;

import scanning.BarcodeDelegate;

/** Represents a barcode which has been detected in the image. */
public class BarcodeInfo {

    private final BarcodeDelegate delegate;

    public BarcodeInfo(BarcodeDelegate delegate) {
        // A null delegate is rejected here, so the getters can call it without checks.
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    @RecentlyNullable
    public String getDisplayValue() {
        return delegate.getDisplayValue();
    }
    // Values above 4096 and 0 are reported as -1.
	    public int getFormat() {
	    	// Example: 8192 and 0 both become -1, while 4096 and 1 pass through unchanged.
	    	// Negative values are returned as they are.
	    	int value = delegate.getFormat();
	    	if(value > 4096) {
	    		value = -1;
	    	}
	    	else if(value == 0) {
	    		value = -1;
	    	}
	    	return value;
    }

    public int getValueType() {
        return delegate.getValueType();
    }
}
