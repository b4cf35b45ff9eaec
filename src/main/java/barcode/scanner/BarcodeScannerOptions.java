package barcode.scanner;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

/**
 * Options to configure the Barcode scanner. Use a {@link Builder} to create them.
 */
public class BarcodeScannerOptions {
    private final int formats;
    private final Executor executor;

    /**
     * Returns the configured barcode formats.
     *
     */
    public final int getFormats() {
        return this.formats;
    }

    /**
     * Returns the client provided custom executor.
     *
     */
    @RecentlyNullable
    public final Executor getExecutor() {
        return this.executor;
    }

    /**
     * Builder of {@link BarcodeScannerOptions}.
     *
     */
    public static class Builder {
        /**
         * This is a bit mask of formats, and it stays 0 until setFormats is called.
         */
        private int formats;
        private Executor executor;

        public Builder() {
            this.formats = 0;
        }

        /**
         * Configures the detector to detect one or more the specified formats.
         *
         * @param format barcode format.
         * @param moreFormats optional, additional barcode formats.
         */
        public Builder setFormats(int format, @RecentlyNonNull int... moreFormats) {
            // This replaces any earlier mask instead of adding to it; the extra formats are ORed
            // in. Example: setFormats(1, 2, 4) gives 7, and a later setFormats(8) leaves 8.
            this.formats = format;
            // This guards against an explicit null array passed for the varargs, despite the
            // annotation.
            if (moreFormats != null) {
                int length = moreFormats.length;
                for (int i = 0; i < length; ++i) {
                    int additionalFormat = moreFormats[i];
                    this.formats |= additionalFormat;
                }
            }
            return this;
        }

        

        /**
         * Sets a custom executor to run the processing.
         *
         * @param executor the executor to use.
         */
        @RecentlyNonNull
        public Builder setExecutor(@RecentlyNonNull Executor executor) {
            this.executor = executor;
            return this;
        }

        /** Creates the {@link BarcodeScannerOptions} based on the builder. */
        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(this.formats, this.executor);
        }
    }

    private BarcodeScannerOptions(int formats, Executor executor) {
        this.formats = formats;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BarcodeScannerOptions)) {
            return false;
        }
        BarcodeScannerOptions option = (BarcodeScannerOptions) other;
        // The executor is compared with its own equals, so options with the same formats but
        // different executor instances are unequal. hashCode uses the same two fields so it stays
        // consistent with equals.
        return this.formats == option.formats && Objects.equal(this.executor, option.executor);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.formats, this.executor);
    }
}
