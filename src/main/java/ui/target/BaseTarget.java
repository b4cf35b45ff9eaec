package ui.target;

import android.graphics.drawable.Drawable;

import request.Request;
import util.Preconditions;

/**
 * A base {@link Target} that stores its {@link Request}, reports a fixed size to
 * {@link SizeReadyCallback}s and ignores lifecycle events.
 *
 * @param <T> The type of resource that this target will receive.
 */
public abstract class BaseTarget<T> implements Target<T> {
    private final int width;
    private final int height;
    private Request request;

    /**
     * Constructor that uses {@link Integer#MIN_VALUE}, the original size, as width and height.
     */
    public BaseTarget() {
        // Integer.MIN_VALUE is the size-original marker, which the check in the two-argument
        // constructor accepts.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Constructor for {@link SizeReadyCallback} that
     * will provide the dimensions provided in
     * {@link SizeReadyCallback#onSizeReady(int, int)}.
     *
     * @param width  The width in pixels of the view or target this request is for, or
     *               SIZE_ORIGINAL.
     * @param height The height in pixels of the view or target this request is for, or
     *               SIZE_ORIGINAL.
     */
    public BaseTarget(int width, int height) {
        // The size is checked once here and kept in final fields, so getSize never reports an
        // invalid or changed size.
        if (!Preconditions.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or"
                    + " Target#SIZE_ORIGINAL, but given width: " + width + " and height: " + height);
        }
        this.width = width;
        this.height = height;
    }

    /**
     * getSize answers at once, so no callback is ever held and there is nothing to remove.
     */
    @Override
    public final void removeCallback(SizeReadyCallback cb) {
        // Do nothing.
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Invoked synchronously on the caller's thread; cb must not be null.
        cb.onSizeReady(width, height);
    }

    @Override
    public final void setRequest(Request request) {
        // Replaces any earlier request; null is stored as given.
        this.request = request;
    }

    @Override
    public final Request getRequest() {
        return request;
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Do nothing.
    }

}
