/*
 * Fans lifecycle events out to registered Target objects: onStart, onStop and onDestroy each call
 * the same method on every target in the list that CollectionUtils.getSnapshot returns. Targets
 * are held weakly, so a target that is otherwise unreachable may drop out without removeListener
 * being called.
 */
package lifecycle;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import ui.target.Target;
import util.CollectionUtils;

public final class LifecycleListenerSet implements LifecycleListener {

    /**
     * Backed by a WeakHashMap, so membership uses equals and hashCode and the set holds no strong
     * reference to a target.
     */
    private final Set<Target<?>> listeners =
            Collections.newSetFromMap(new WeakHashMap<>());

    public void clearListeners() {
        listeners.clear();
    }

    public List<Target<?>> getListeners() {
        return CollectionUtils.getSnapshot(listeners);
    }

    public void addListener(Target<?> target) {
        listeners.add(target);
    }

    public void removeListener(Target<?> target) {
        listeners.remove(target);
    }

    @Override
    public void onDestroy() {
        for (Target<?> target : CollectionUtils.getSnapshot(listeners)) {
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (Target<?> target : CollectionUtils.getSnapshot(listeners)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target<?> target : CollectionUtils.getSnapshot(listeners)) {
            target.onStop();
        }
    }
}
