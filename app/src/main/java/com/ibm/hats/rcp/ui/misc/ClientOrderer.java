package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.rcp.ui.RcpUiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * Orders the editable text controls in the order in which they appear
 *
 */
public class ClientOrderer implements IAutoAdvanceOrderer {

	private static final String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$
	/**The composite containing the controls to order*/
	private Composite baseComposite;
	
	/**The list of ordered controls*/
	private List orderedList;
	
	/**
	 * @see IAutoAdvanceOrderer#getNext(Control)
	 */
	public Control getNext(Control control)
	{
		// Before init, no control has a next one.
		if (orderedList == null)
		{
			return null;
		}
		
		int index = orderedList.indexOf(control);
		
		if (index != -1)
		{
			if (index + 1 < orderedList.size())
			{
				return (Control)orderedList.get(index + 1);
			}
			else
			{
				// Wraps from the last field back to the first.
				return (Control)orderedList.get(0);
			}
		}
		
		// Controls outside the ordered list, including read-only or non-Text controls, get null.
		return null;
	}
	
	/**
	 * Initializes the client orderer
	 * @param base the base composite to search for controls
	 */
	public void init(Composite base)
	{
		this.baseComposite = base;
		orderedList = new ArrayList();
		
		List allControls = RcpUiUtils.getAllControls(base, true);
		Iterator it = allControls.iterator();
		
		while (it.hasNext())
		{
			Control control = (Control)it.next();
			
			// Only editable Text controls take part; the order is the one getAllControls returns.
			if (control instanceof Text && ((Text)control).getEditable())
			{
				orderedList.add(control);
			}
		}
	}
}
