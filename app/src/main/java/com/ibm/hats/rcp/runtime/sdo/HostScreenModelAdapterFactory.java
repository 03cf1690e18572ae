/*
 * Creates and caches adapters that link host-screen field data objects, and screen objects, to a
 * HostScreenDataModelManager. Each getFieldAdapter overload first scans the inherited adapter list
 * for an exact match. Only on a miss does it ask the manager's data access service for the field's
 * data object, build a FieldAdapter, store it in the list and add it to the object's eAdapters so
 * EMF notifications reach it. Cursor position adapters are attached to screen objects but are not
 * added to the list here, which fits the lookups' casts of every cached entry to FieldAdapter.
 */
package com.ibm.hats.rcp.runtime.sdo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.sdo.EDataObject;

public class HostScreenModelAdapterFactory extends ModelAdapterFactory {

	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$

	private HostScreenDataModelManager dataModelManager;
	
	public HostScreenModelAdapterFactory(HostScreenDataModelManager dataModelManager) {
		this.dataModelManager = dataModelManager;
	}
	
	/**
	 * Screen-aware lookup. When the service finds no field data object, the start position is used
	 * as the field start, so the stored offset is 0 and the adapter is cached without being
	 * attached to any object.
	 */
	public FieldAdapter getFieldAdapter(int screenId, int startPos, int offset, int length) {
		IModelAdapter modelAdapter = findModelAdapter(screenId, startPos, offset, length);
		
		if (modelAdapter == null) {
			HostScreenDataAccessService dataAccessService = (HostScreenDataAccessService)dataModelManager.getDataAccessService();
			EDataObject dataObject = dataAccessService.getFieldAt(screenId, startPos,length);

			if (dataObject == null) {
				System.err.println("dataObject request was null for id="+screenId+", pos="+startPos+", len="+length+", so we will use startpos to create fieldAdapter"); //$NON-NLS-1$
			}
			
			// offset is relative to the start of the containing field
			int fieldPos= (dataObject==null)?startPos:dataObject.getInt("fieldPosition"); //$NON-NLS-1$
			// Example: startPos 85 inside a field whose fieldPosition is 81 gives
			// startPos-fieldPos = 4.
			modelAdapter = new FieldAdapter(dataModelManager, screenId, startPos, startPos-fieldPos, length);
			addModelAdapter(modelAdapter);
			if (dataObject != null) {
				dataObject.eAdapters().add(modelAdapter);
			}
		}
		
		return (FieldAdapter)modelAdapter;
	}

	public FieldAdapter getFieldAdapter(int startPos) {
		IModelAdapter modelAdapter = findModelAdapter(startPos);
		
		if (modelAdapter == null) {
			// Asks for the field at startPos with length 0, then makes the adapter span the whole
			// field, with offset 0 and the fieldLength read from the data object.
			EDataObject dataObject = ((HostScreenDataAccessService)dataModelManager.getDataAccessService()).getFieldAt(startPos, 0);
			int fieldLength = dataObject.getInt("fieldLength"); //$NON-NLS-1$
			modelAdapter = new FieldAdapter(dataModelManager, startPos, 0, fieldLength);
			addModelAdapter(modelAdapter);
			dataObject.eAdapters().add(modelAdapter);
		}
		
		return (FieldAdapter)modelAdapter;
	}

	public FieldAdapter getFieldAdapter(int startPos, int offset, int length) {
		IModelAdapter modelAdapter = findModelAdapter(startPos, offset, length);
		
		if (modelAdapter == null) { 
			EDataObject dataObject = ((HostScreenDataAccessService)dataModelManager.getDataAccessService()).getFieldAt(startPos, length);
			int fieldPos= dataObject.getInt("fieldPosition"); //$NON-NLS-1$
			modelAdapter = new FieldAdapter(dataModelManager, startPos, startPos-fieldPos, length);
			addModelAdapter(modelAdapter);
			dataObject.eAdapters().add(modelAdapter);
		}
		
		return (FieldAdapter)modelAdapter;
	}
	
	
	/**
	 * Not cached: each call builds a new adapter and attaches it to the current screen object, so
	 * repeated calls stack several adapters on that object.
	 */
	public CursorPositionAdapter getCursorPositionHandler() {
		EDataObject dataObject = ((HostScreenDataAccessService)dataModelManager.getDataAccessService()).getScreen();
		CursorPositionAdapter modelAdapter = new CursorPositionAdapter(dataModelManager);
		dataObject.eAdapters().add(modelAdapter);
		
		return modelAdapter;
	}
	
	public CursorPositionAdapter[] getAllCursorPositionHandlers() {
		List dataObjects = ((HostScreenDataAccessService)dataModelManager.getDataAccessService()).getAllScreens();
		List adapters = new ArrayList();
		EDataObject dataObject;
		CursorPositionAdapter modelAdapter;
		for (Iterator it = dataObjects.iterator(); it.hasNext(); ) {
			dataObject = (EDataObject)it.next();
			modelAdapter = new CursorPositionAdapter(dataModelManager, dataObject.getString("Id")); //$NON-NLS-1$
			dataObject.eAdapters().add(modelAdapter);
			adapters.add(modelAdapter);
		}

		CursorPositionAdapter[] results = new CursorPositionAdapter[adapters.size()];
		adapters.toArray(results);
		return results;
	}

	/**
	 * Matches on start position alone and returns the first cached adapter found, whatever its
	 * offset, length or screen.
	 */
	private FieldAdapter findModelAdapter(int startPos) {
		int count = getModelAdapterCount();
		for (int i=0; i<count; i++) {
			FieldAdapter next = (FieldAdapter)getModelAdapter(i);
			if (next.getStartPos() == startPos) {
				return next;
			}
		}
		return null;
	}

	private FieldAdapter findModelAdapter(int startPos, int offset, int length) {
		int count = getModelAdapterCount();
		for (int i=0; i<count; i++) {
			FieldAdapter next = (FieldAdapter)getModelAdapter(i);
			if (next.getStartPos() == startPos &&
				next.getOffset() == offset &&
				next.getLength() == length) {
				return next;
			}
		}
		return null;
	}
	private FieldAdapter findModelAdapter(int screenId, int startPos, int offset, int length) {
	int count = getModelAdapterCount();
	for (int i=0; i<count; i++) {
		FieldAdapter next = (FieldAdapter)getModelAdapter(i);
		if (next.getStartPos() == startPos &&
			next.getOffset() == offset &&
			next.getLength() == length &&
			next.getScreenId()==screenId) {
			return next;
					}
				}
				return null;
			}	
}
