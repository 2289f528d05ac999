/*
 * Concrete binding for the news screen. setNews stores the news and marks bit 0x1, invalidateAll
 * marks 0x2, and both ask for a rebind; executeBindings later takes and clears the flags under the
 * lock and, if either bit is set, copies the news title and description into the two TextViews.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the news title and text.
 */
public class ActNewsBindingImpl extends ActNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = null;
    }

    // dirty flags: 0x1 news, 0x2 invalidate all
    private long flags = -1L;

    public ActNewsBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // The mapper collects three views; slots 1 and 2 hold the title and description, as the
        // casts in the private constructor take them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ActNewsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // The root tag only served the mapper, so it is cleared.
        root.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                flags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.news; any other id leaves the binding untouched. A value that is
     * not a NewsItem fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ru.talnotec.guest.BR.news == variableId) {
            setNews((ru.talnotec.guest.presentation.model.NewsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The texts do not change here: the 0x1 bit and requestRebind defer the write to
     * executeBindings, and notifyPropertyChanged tells listeners on this binding that news
     * changed.
     */
    @Override
    public void setNews(@Nullable ru.talnotec.guest.presentation.model.NewsItem news) {
        this.news = news;
        synchronized(this) {
            flags |= 0x1L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.news);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Worked case: after the constructor flags is 0x2, and setNews makes it 0x3; taking and
        // zeroing it under the lock means a setNews during this pass sets a fresh bit for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flags;
            flags = 0;
        }
        // Reading the field once keeps the title and description from the same news even if
        // setNews runs meanwhile.
        ru.talnotec.guest.presentation.model.NewsItem news = this.news;
        java.lang.String newsTitleText = null;
        java.lang.String newsDescriptionText = null;

        // news changed or everything was invalidated; a null news clears the texts.
        if ((dirtyFlags & 0x3L) != 0) {
                if (news != null) {
                    newsTitleText = news.getTitle();
                    newsDescriptionText = news.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, newsTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, newsDescriptionText);
        }
    }
}
