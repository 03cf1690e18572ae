// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.helpers;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.xsd.XSDSchema;

/**
 * Ties a schema to its message collection (as an adapter on the schema) and gives the mapper
 * between the two.
 */
public class MRMsgCollectionAdapter extends AdapterImpl {
	private final MRMsgCollection fCollection;
	private MRMapperHelper fMapper;

	protected MRMsgCollectionAdapter(MRMsgCollection collection) {
		fCollection = collection;
	}

	public static MRMsgCollectionAdapter getMRMsgCollectionAdapter(MRMsgCollection collection) {
		if (collection == null) return null;
		XSDSchema schema = collection.getXSDSchema();
		if (schema != null) {
			MRMsgCollectionAdapter existing = find(schema);
			if (existing != null && existing.fCollection == collection) return existing;
		}
		MRMsgCollectionAdapter adapter = new MRMsgCollectionAdapter(collection);
		if (schema != null) schema.eAdapters().add(adapter);
		return adapter;
	}

	/** The adapter of a schema, creating an empty message collection for it the first time. */
	public static MRMsgCollectionAdapter getMRMsgCollectionAdapter(XSDSchema schema) {
		if (schema == null) return null;
		MRMsgCollectionAdapter existing = find(schema);
		if (existing != null) return existing;
		MRMsgCollection collection = MSGCoreModelFactory.eINSTANCE.createMRMsgCollection();
		collection.setXSDSchema(schema);
		MRMsgCollectionAdapter adapter = new MRMsgCollectionAdapter(collection);
		schema.eAdapters().add(adapter);
		return adapter;
	}

	private static MRMsgCollectionAdapter find(XSDSchema schema) {
		for (Iterator i = schema.eAdapters().iterator(); i.hasNext();) {
			Adapter a = (Adapter) i.next();
			if (a instanceof MRMsgCollectionAdapter) return (MRMsgCollectionAdapter) a;
		}
		return null;
	}

	public boolean isAdapterForType(Object type) {
		return type == MRMsgCollectionAdapter.class;
	}

	public MRMsgCollection getMRMsgCollection() {
		return fCollection;
	}

	public XSDSchema getXSDSchema() {
		return fCollection.getXSDSchema();
	}

	public synchronized MRMapperHelper getMRMapperHelper() {
		if (fMapper == null) fMapper = new MRMapperHelper(fCollection);
		return fMapper;
	}
}
