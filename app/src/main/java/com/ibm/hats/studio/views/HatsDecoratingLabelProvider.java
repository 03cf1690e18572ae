/*
 * Adds font support to a decorating label provider by asking the given FilteredTree which font an
 * element should use, so elements that match the tree's filter text can be shown in bold.
 */
package com.ibm.hats.studio.views;

import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Font;
import org.eclipse.ui.dialogs.FilteredTree;

/**
 * Decorating label provider that supplies the bold font used by a FilteredTree
 * for elements matching its filter.
 */
public class HatsDecoratingLabelProvider extends DecoratingLabelProvider implements
        IFontProvider {

    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
    public static final String CLASS_NAME = HatsDecoratingLabelProvider.class.getName();

    /**
     * It is dereferenced on every getFont call, so it must be non-null.
     */
    private FilteredTree filteredTree;

    public HatsDecoratingLabelProvider(
            ILabelProvider provider,
            ILabelDecorator decorator,
            FilteredTree filteredTree) {
        super(provider, decorator);
        this.filteredTree = filteredTree;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IFontProvider#getFont(java.lang.Object)
     */
    public Font getFont(Object element) {
        // Reads the tree's current pattern filter on every call, so a change to the filter text
        // shows up the next time the labels are refreshed.
        return FilteredTree.getBoldFont(
            element,
            filteredTree,
            filteredTree.getPatternFilter());
    }
}
