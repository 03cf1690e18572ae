/*
 * Supplies workbench labels for macro screen edit parts. Only the label lookup gives a result; the
 * children, image, and parent lookups return null.
 */
package com.ibm.hats.vme.editparts;

import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class JunkWorkbenchAdapter implements IWorkbenchAdapter
{
    private static final String COPYRIGHT =
        "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    private MacroScreenEditPart editPart;
    
    /**
     * The edit part passed in is stored, but the label lookup reads the object it is given
     * instead.
     */
    public JunkWorkbenchAdapter(MacroScreenEditPart editPart)
    {
        this.editPart = editPart;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.model.IWorkbenchAdapter#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object o)
    {
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.model.IWorkbenchAdapter#getImageDescriptor(java.lang.Object)
     */
    public ImageDescriptor getImageDescriptor(Object object)
    {
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.model.IWorkbenchAdapter#getLabel(java.lang.Object)
     */
    public String getLabel(Object o)
    {
        // The label is the screen model's name only when the object is a macro screen edit part;
        // any other object, including null, gets a null label.
        if(o instanceof MacroScreenEditPart)
        {
            MacroScreenModel model = (MacroScreenModel)((MacroScreenEditPart)o).getModel();
            return model.getName();
        }
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.model.IWorkbenchAdapter#getParent(java.lang.Object)
     */
    public Object getParent(Object o)
    {
        return null;
    }

}
