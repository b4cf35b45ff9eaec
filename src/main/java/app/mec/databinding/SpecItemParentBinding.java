/*
 * Base binding for one specification chapter: a title label and a nested RecyclerView for the
 * chapter's entries. The chapter variable is set through setSpecChapter, which a subclass
 * implements. Both inflate overloads create the layout with no parent and without attaching it, so
 * the caller places the returned root.
 */
package app.mec.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.prxclient.datamodels.specification.CsChapterItem;
import com.philips.platform.uid.view.widget.Label;

import app.resources4.LayoutIds;

public abstract class SpecItemParentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Protected so the subclass's setSpecChapter can store it; no getter is declared here.
     */
    protected CsChapterItem mSpecChapter;
    public final Label chapterTitle;
    public final RecyclerView specRecyclerView;
    protected SpecItemParentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Label chapterTitle
        , RecyclerView specRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chapterTitle = chapterTitle;
        this.specRecyclerView = specRecyclerView;
    }
    public abstract void setSpecChapter(CsChapterItem specChapter);
    public static SpecItemParentBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component for the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SpecItemParentBinding inflate(LayoutInflater inflater, Object component) {
        return (SpecItemParentBinding) inflateInternal(inflater, LayoutIds.mec_spec_item_parent, null, false, component);
    }
}
