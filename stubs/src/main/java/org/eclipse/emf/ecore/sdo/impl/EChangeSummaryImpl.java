/*
 * Stand-in for org.eclipse.emf.ecore.sdo.impl.EChangeSummaryImpl of the EMF SDO component, which no Maven
 * repository serves. While logging, an EMF content adapter on the graph's root records each data object
 * whose values change, the value each feature had before its first change, and the objects added to or
 * removed from the tree. Needs commonj.sdo and org.eclipse.emf.ecore on the class path.
 */
package org.eclipse.emf.ecore.sdo.impl;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.sdo.EChangeSummary;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.util.SDOUtil;
import org.eclipse.emf.ecore.util.EContentAdapter;

/**
 * While logging is on, a content adapter on the graph's root object receives every feature
 * notification that is not a touch. For each object, it keeps the value each feature had before
 * its first change, and it tracks objects added to or removed from containment features.
 * beginLogging clears the record and attaches the adapter, while endLogging detaches it and keeps
 * the record. undoChanges suspends logging, restores the recorded values starting with the most
 * recently first-changed object, and then clears the record. Sequences are not tracked, so
 * getOldSequence always returns null.
 */
public class EChangeSummaryImpl implements EChangeSummary {

	private EDataGraph dataGraph;
	private boolean logging;

	/** changed object -> (feature -> old value, as it was before the first change) */
	private final Map oldValues = new LinkedHashMap();
	private final Set created = new LinkedHashSet();
	private final Set deleted = new LinkedHashSet();
	/** removed object -> its container and containment feature before removal */
	private final Map oldContainers = new LinkedHashMap();

	private final EContentAdapter recorder = new EContentAdapter() {
		public void notifyChanged(Notification n) {
			super.notifyChanged(n);
			if (logging && !n.isTouch() && n.getNotifier() instanceof EObject
					&& n.getFeature() instanceof EStructuralFeature) {
				record((EObject) n.getNotifier(), (EStructuralFeature) n.getFeature(), n);
			}
		}
	};

	public EDataGraph getEDataGraph() {
		return dataGraph;
	}

	public void setEDataGraph(EDataGraph dataGraph) {
		this.dataGraph = dataGraph;
	}

	public DataGraph getDataGraph() {
		return dataGraph;
	}

	public DataObject getRootObject() {
		return dataGraph == null ? null : dataGraph.getRootObject();
	}

	public boolean isLogging() {
		return logging;
	}

	/**
	 * Clears what was recorded before and starts watching the graph's current root tree.
	 */
	public void beginLogging() {
		oldValues.clear();
		created.clear();
		deleted.clear();
		oldContainers.clear();
		EObject root = dataGraph == null ? null : dataGraph.getERootObject();
		if (root != null && !root.eAdapters().contains(recorder)) {
			root.eAdapters().add(recorder);
		}
		logging = true;
	}

	/**
	 * Stops recording; what was recorded stays available until the next beginLogging.
	 */
	public void endLogging() {
		logging = false;
		EObject root = dataGraph == null ? null : dataGraph.getERootObject();
		if (root != null) {
			root.eAdapters().remove(recorder);
		}
	}

	private void record(EObject object, EStructuralFeature feature, Notification n) {
		Map values = (Map) oldValues.get(object);
		if (values == null) {
			values = new LinkedHashMap();
			oldValues.put(object, values);
		}
		if (!values.containsKey(feature)) {
			Object old;
			if (feature.isMany()) {
				// Rebuild the list as it was before this notification.
				List now = new ArrayList((List) object.eGet(feature));
				switch (n.getEventType()) {
				case Notification.ADD:
					now.remove(n.getNewValue());
					break;
				case Notification.ADD_MANY:
					now.removeAll((List) n.getNewValue());
					break;
				case Notification.REMOVE:
					now.add(Math.min(Math.max(n.getPosition(), 0), now.size()), n.getOldValue());
					break;
				case Notification.REMOVE_MANY:
					now.addAll((List) n.getOldValue());
					break;
				default:
					break;
				}
				old = now;
			} else {
				old = n.getOldValue();
			}
			values.put(feature, new Setting(SDOUtil.adaptProperty(feature), old, n.wasSet()));
		}
		if (feature instanceof EReference && ((EReference) feature).isContainment()) {
			switch (n.getEventType()) {
			case Notification.ADD:
			case Notification.SET:
				added(n.getNewValue());
				removed(n.getOldValue(), object, feature);
				break;
			case Notification.ADD_MANY:
				for (Iterator it = ((List) n.getNewValue()).iterator(); it.hasNext();)
					added(it.next());
				break;
			case Notification.REMOVE:
			case Notification.UNSET:
				removed(n.getOldValue(), object, feature);
				break;
			case Notification.REMOVE_MANY:
				for (Iterator it = ((List) n.getOldValue()).iterator(); it.hasNext();)
					removed(it.next(), object, feature);
				break;
			default:
				break;
			}
		}
	}

	private void added(Object o) {
		if (o == null)
			return;
		if (!deleted.remove(o))
			created.add(o);
	}

	private void removed(Object o, EObject container, EStructuralFeature feature) {
		if (o == null)
			return;
		if (!created.remove(o)) {
			deleted.add(o);
			oldContainers.put(o, new Object[] { container, feature });
		}
	}

	/**
	 * Objects whose values changed, then objects created, then objects deleted, each in the
	 * order of their first change.
	 */
	public List getChangedDataObjects() {
		Set all = new LinkedHashSet();
		for (Iterator it = oldValues.keySet().iterator(); it.hasNext();) {
			Object o = it.next();
			if (!created.contains(o))
				all.add(o);
		}
		all.addAll(created);
		all.addAll(deleted);
		List ret = new ArrayList();
		for (Iterator it = all.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof DataObject)
				ret.add(o);
		}
		return ret;
	}

	public boolean isCreated(DataObject dataObject) {
		return created.contains(dataObject);
	}

	public boolean isDeleted(DataObject dataObject) {
		return deleted.contains(dataObject);
	}

	public boolean isModified(DataObject dataObject) {
		return oldValues.containsKey(dataObject) && !created.contains(dataObject) && !deleted.contains(dataObject);
	}

	public List getOldValues(DataObject dataObject) {
		Map values = (Map) oldValues.get(dataObject);
		return values == null ? new ArrayList() : new ArrayList(values.values());
	}

	public ChangeSummary.Setting getOldValue(DataObject dataObject, Property property) {
		Map values = (Map) oldValues.get(dataObject);
		if (values == null || property == null)
			return null;
		EStructuralFeature f = ((EObject) dataObject).eClass().getEStructuralFeature(property.getName());
		return (ChangeSummary.Setting) values.get(f);
	}

	public DataObject getOldContainer(DataObject dataObject) {
		Object[] c = (Object[]) oldContainers.get(dataObject);
		if (c != null)
			return (DataObject) c[0];
		return dataObject.getContainer();
	}

	public Property getOldContainmentProperty(DataObject dataObject) {
		Object[] c = (Object[]) oldContainers.get(dataObject);
		if (c != null)
			return SDOUtil.adaptProperty((EStructuralFeature) c[1]);
		return dataObject.getContainmentProperty();
	}

	public Sequence getOldSequence(DataObject dataObject) {
		return null;
	}

	/**
	 * Puts every recorded feature back to its old value, then clears the record. Logging goes on
	 * if it was on.
	 */
	public void undoChanges() {
		boolean wasLogging = logging;
		logging = false;
		List objects = new ArrayList(oldValues.keySet());
		for (int i = objects.size() - 1; i >= 0; i--) {
			EObject object = (EObject) objects.get(i);
			Map values = (Map) oldValues.get(object);
			for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				EStructuralFeature f = (EStructuralFeature) e.getKey();
				Setting s = (Setting) e.getValue();
				if (!s.isSet()) {
					object.eUnset(f);
				} else if (f.isMany()) {
					List list = (List) object.eGet(f);
					list.clear();
					list.addAll((List) s.getValue());
				} else {
					object.eSet(f, s.getValue());
				}
			}
		}
		oldValues.clear();
		created.clear();
		deleted.clear();
		oldContainers.clear();
		logging = wasLogging;
	}

	private static class Setting implements ChangeSummary.Setting {
		private final Property property;
		private final Object value;
		private final boolean set;

		Setting(Property property, Object value, boolean set) {
			this.property = property;
			this.value = value;
			this.set = set;
		}

		public Property getProperty() {
			return property;
		}

		public Object getValue() {
			return value;
		}

		public boolean isSet() {
			return set;
		}
	}
}
