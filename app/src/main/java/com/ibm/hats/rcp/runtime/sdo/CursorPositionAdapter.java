package com.ibm.hats.rcp.runtime.sdo;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;

/**
 * This class is an adapter for the cursor position. A control
 * adapter would call a method on object if it wants to
 * set the cursor to a particular position in the
 * model etc..
 */
public class CursorPositionAdapter
	extends
		AbstractModelAdapter
{
	/**
	 * Binds a control to a screen's CURSORPOSITION attribute.
	 */
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010.";

	private HostScreenDataModelManager dataModelManager;
	private HostScreenDataAccessService dataAccessService;
	private String screenId;

	public CursorPositionAdapter(HostScreenDataModelManager dataModelManager)
	{
		this.dataModelManager = dataModelManager;
		this.dataAccessService = (HostScreenDataAccessService) dataModelManager
				.getDataAccessService();
		// -1 selects the default screen id.
		this.screenId = HostScreenDMS.generateScreenId(-1);
	}

	public CursorPositionAdapter(HostScreenDataModelManager dataModelManager, String screenId)
	{
		this.dataModelManager = dataModelManager;
		this.dataAccessService = (HostScreenDataAccessService) dataModelManager
				.getDataAccessService();
		this.screenId = screenId;
	}

	/**
	 * Text that does not parse is stored as -1.
	 */
	public void setValue(String value)
	{
		dataAccessService.setCursorPosition(screenId, parseCursorPosition(value));
	}

	public String getValue()
	{
		return String.valueOf(dataAccessService.getCursorPosition(screenId));
	}

	public void notifyChanged(Notification msg)
	{
		int eventType = msg.getEventType();
		// Only SET notifications of CURSORPOSITION are handled; values that are unparsable or
		// negative do not refresh controls.
		if (eventType == Notification.SET)
		{
			EAttribute attr = (EAttribute) msg.getFeature();
			String attrName = attr.getName();
			if (attrName.equals("CURSORPOSITION"))
			{
				int cursorPosition = parseCursorPosition(msg.getNewValue().toString());
				// update only if the cursor position is valid
				if (cursorPosition > -1)
				{
					dataModelManager.updateControl(this);
				}
			}
		}
	}

	/**
	 * Returns -1 for non-numeric input, including null.
	 */
	protected int parseCursorPosition(String value)
	{
		int cursorPosition = -1;

		try
		{
			cursorPosition = Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			cursorPosition = -1;
		}

		return cursorPosition;
	}
}
