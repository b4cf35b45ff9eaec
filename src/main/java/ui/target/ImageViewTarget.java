package ui.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import transition.Transition;

/**
 * A base {@link Target} for displaying resources in {@link ImageView}s.
 *
 * @param <Z> The type of resource that this target will display in the {@link ImageView}.
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z>
        implements Transition.ViewAdapter {
    private Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        // Must run before setResourceInternal(null), which drops the reference; afterwards the
        // running animation could no longer be stopped.
        if (animatable != null) {
            animatable.stop();
        }

        // The resource is cleared first so the given drawable is what the view shows last.
        setResourceInternal(null);
        setDrawable(drawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // Also resets animatable to null, so a later onStart does not restart the previous
        // resource's animation.
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        setResourceInternal(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        // A null transition, or one returning false, means the resource is set directly. Otherwise
        // only the animation is tracked, and setResource is not called.
        if (transition == null || !transition.transition(resource, this)) {
            setResourceInternal(resource);
        } else {
            updateAnimatable(resource);
        }
    }

    // Starts the resource if it can be animated and remembers it for lifecycle events.
    private void updateAnimatable(Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    private void setResourceInternal(Z resource) {
        // The resource is set on the view before its animation starts.
        setResource(resource);
        updateAnimatable(resource);
    }

    /**
     * Receives null whenever the view is being cleared for a placeholder, error or cleared
     * drawable.
     */
    protected abstract void setResource(Z resource);

    /**
     * Sets the given {@link Drawable} on the view using
     * {@link ImageView#setImageDrawable(android.graphics.drawable.Drawable)}.
     *
     * @param drawable The {@link Drawable} to display in the {@link ImageView}.
     */
    public void setDrawable(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }

    @Override
    public void onStart() {
        // Resumes and pauses only the current animatable resource; nothing happens for static
        // ones.
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
