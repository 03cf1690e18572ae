/*
 * Binds one slice of a host screen field to the data model. getValue and setValue read and write
 * the part at offset and length of the field found at startPos, through the manager's
 * HostScreenDataAccessService. notifyChanged passes a new value to bound controls only when that
 * slice changed.
 */
package com.ibm.hats.rcp.runtime.sdo;

import org.eclipse.emf.common.notify.Notification;

public class FieldAdapter
	extends
		AbstractModelAdapter
{
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010.";

	private int startPos;
	private int offset;
	private int length;
	private HostScreenDataAccessService dataAccessService;
	private HostScreenDataModelManager dataModelManager;
	/**
	 * -1, set by the four-argument constructor, is resolved by the data access service to the
	 * form's default screen name or to a generated id.
	 */
	private int screenId;

	public FieldAdapter(
			HostScreenDataModelManager dataModelManager,
			int startPos,
			int offset,
			int length)
	{
		this.dataModelManager = dataModelManager;
		// The manager's data access service must be a HostScreenDataAccessService, or this cast
		// throws ClassCastException.
		this.dataAccessService = (HostScreenDataAccessService) dataModelManager
				.getDataAccessService();
		this.startPos = startPos;
		this.offset = offset;
		this.length = length;
		this.screenId = -1;
	}

	public FieldAdapter(
		HostScreenDataModelManager dataModelManager,
		int screenId,
		int startPos,
		int offset,
		int length)
	{
		this.dataModelManager = dataModelManager;
		this.dataAccessService = (HostScreenDataAccessService) dataModelManager
				.getDataAccessService();
		this.startPos = startPos;
		this.offset = offset;
		this.length = length;
		this.screenId = screenId;
	}

	public int getLength()
	{
		return length;
	}

	public int getOffset()
	{
		return offset;
	}

	public int getStartPos()
	{
		return startPos;
	}

	public int getScreenId()
	{
		return screenId;
	}

	public void setValue(String newValue)
	{
		dataAccessService.setFieldValue(screenId, startPos, offset, length, newValue);
	}

	public String getValue()
	{
		return dataAccessService.getFieldValue(screenId, startPos, offset, length);
	}

	public void notifyChanged(Notification msg)
	{
		int eventType = msg.getEventType();
		if (eventType == Notification.SET)
		{
			// Only this adapter's slice of the old and new field strings is compared. Edits
			// elsewhere in the same field leave bound controls untouched.
			String oldValue = SDOUtils.getSubstring(msg.getOldStringValue(), offset, length);
			String newValue = SDOUtils.getSubstring(msg.getNewStringValue(), offset, length);
			if (!oldValue.equals(newValue))
			{
				dataModelManager.updateControl(this);
			}
		}
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		return sb
				.append("FieldAdapter=[")
				.append(screenId)
				.append(":")
				.append(startPos)
				.append(",")
				.append(offset)
				.append(",")
				.append(length)
				.append("]")
				.toString();
	}
}
