/*
 * Implements the data-binding AfterTextChanged hook so one callback learns which item's text
 * changed, receiving the fixed position and the Editable.
 */
package listeners;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class IndexedTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
    final TextChangeCallback callback;
    final int position;

    public IndexedTextWatcher(TextChangeCallback callback, int position){
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The position is final, so a reused watcher keeps reporting the index it was built with.
        callback.onTextChanged(position, editable);
    }

    public interface TextChangeCallback{
        void onTextChanged(int position, Editable editable);
    }
}
