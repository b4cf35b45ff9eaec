package ui.target;

import android.graphics.drawable.Drawable;

import lifecycle.LifecycleListener;
import request.Request;
import transition.Transition;

/**
 * A target receives loaded resources and the drawables of the load states, and
 * gets the lifecycle events of a {@link LifecycleListener}.
 *
 * @param <R> The type of resource the target will receive.
 * @see BaseTarget
 */
public interface Target<R> extends LifecycleListener {

    /**
     * Reports through cb the size to load at; BaseTarget answers immediately.
     */
    void getSize(SizeReadyCallback cb);

    /**
     * Targets that answer getSize at once may ignore this.
     */
    void removeCallback(SizeReadyCallback cb);

    /**
     * getRequest returns what was last set here.
     */
    void setRequest(Request request);

    Request getRequest();

    /**
     * @param resource The loaded resource.
     * @param transition A potentially null transition.
     */
    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onLoadCleared(Drawable drawable);
}
