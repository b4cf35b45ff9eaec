/*
 * Implements View.OnClickListener so one callback can serve many views, forwarding each click with
 * the position fixed at construction.
 */
package listeners;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener{
    final ClickCallback callback;
    final int position;

    /**
     * A null callback is not rejected here; onClick then throws NullPointerException.
     */
    public IndexedClickListener(ClickCallback callback, int position){
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.notifyClick(position, view);
    }

    public interface ClickCallback{
        void notifyClick(int position, View view);
    }
}
