package barcode.scanner;

import androidx.annotation.RecentlyNonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.util.List;

import image.InputImage;

/**
 * A barcode scanner that processes images and returns detected barcodes.
 */
public interface BarcodeScanner extends Closeable, LifecycleObserver {
    /**
     * Processes a barcode image and returns detected barcodes.
     *
     * @param image An {@link InputImage} to be processed.
     * @return A {@link Task} that resolves with a list of {@link BarcodeInfo}.
     */
    public Task<List<BarcodeInfo>> processImage(@RecentlyNonNull InputImage image);
    
    /**
     * Dropping IOException from Closeable.close lets callers close without a try/catch. The
     * annotation closes the scanner when a lifecycle it observes is destroyed.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void close();
}
