/*
 * Builds popup menus for the selection elements it is given, with no visible control of its own.
 * drawSwt makes the element factory and then calls createMenu once for each
 * SelectionComponentElement. Each menu lists the element's items, with placeholder entries turned
 * into separators. Choosing an item writes that item's value into the element's host field through
 * the session service, then sends Enter. The menu is set on the parent composite and on three of
 * its ancestors.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.context.RcpContextAttributes;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.PlaceholderListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.widgets.Widget;

import java.util.Iterator;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Popup menu widget that attaches a menu to the parent composite and its ancestors.
 */
public class SwtPopupMenuWidget extends Widget implements SwtRenderer {

    protected SwtElementFactory elementFactory;

    public SwtPopupMenuWidget(ComponentElement[] desc, Properties settings) {
        super(desc, settings);
    }
    
    /**
     * Create SWT element
     */
	public Control[] drawSwt(Composite parent) {        
       // Initialize the element factory
       this.elementFactory = SwtElementFactory.newInstance(this.getContextAttributes(), this.getSettings(), parent.getDisplay());
       
       // The factory is created even when there are no elements, and the method returns null in
       // that case as well.
       if (this.componentElements == null)
            return null;
       
       // draw menu
       for (int i = 0; i < this.componentElements.length; i++) {
            if (this.componentElements[i] instanceof SelectionComponentElement) {
                createMenu(parent, (SelectionComponentElement) this.componentElements[i]);
            }
        }

        // Menus are not Controls, so callers get null instead of an array.
        return null; // Nothing to render
	}

    protected Menu createMenu(final Composite tabFolder, final SelectionComponentElement sce) {
        Menu menu = new Menu(tabFolder);
        // Starting as true stops leading placeholders from adding a separator, and it merges runs
        // of placeholders into one. For example, [P, A, P, P, B] gives A, separator, B.
        boolean prevSeparator = true;
        for (Iterator it = sce.getElements().iterator(); it.hasNext();) {
            final ListItemComponentElement lice = (ListItemComponentElement) it.next();

            if (lice instanceof PlaceholderListItemComponentElement) {
                if (!prevSeparator) {
                    // Add separator
                    new MenuItem(menu, SWT.SEPARATOR);
                    prevSeparator = true;
                }
            } else {
                prevSeparator = false;
                final MenuItem item = new MenuItem(menu, SWT.NONE);

                item.setText(lice.getDescription());

                // The context attributes must be RcpContextAttributes here, or the cast throws
                // ClassCastException.
                final ISessionService service = ((RcpContextAttributes) this.contextAttributes).getSessionService();

                final FieldComponentElement fce = sce.getField();
                // The field and the item value are copied into final locals so the listener can
                // capture them.
                final String listItem = lice.getItem();

                item.addSelectionListener(new SelectionListener() {
                    // The item value is written over the field's length from its start position.
                    // Enter is sent afterwards so the host processes the new value.
                    public void widgetSelected(SelectionEvent event) {
                        // Item has been selected
                        service.getHostScreenDataAccessService().setFieldValue(fce.getStartPos(), 0, fce.getLength(), listItem);
                        // Simulate enter key
                        service.sendEnter();
                    }

                    // Default selection is ignored, so only widgetSelected triggers the host
                    // update.
                    public void widgetDefaultSelected(SelectionEvent event) {
                    }
                });
            }
        }
        
        // The chain needs at least three ancestors above tabFolder. If any getParent in it returns
        // null, the next setMenu call throws.
        tabFolder.setMenu(menu);
        tabFolder.getParent().setMenu(menu);
        tabFolder.getParent().getParent().setMenu(menu);
        tabFolder.getParent().getParent().getParent().setMenu(menu);
        return menu;

    }

}
