// Stand-in for the DBCS language model of the service-flow tooling (com.ibm.etools.sfm.language.model.dbcs), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.dbcs.impl;

import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.sfm.language.model.dbcs.DbcsDesc;
import com.ibm.etools.sfm.language.model.dbcs.FieldAttributeEnumeration;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** DBCS field properties; the national symbol and field attribute default to NONE. */
public class DbcsDescImpl extends MRInclusionRepImpl implements DbcsDesc {
	protected String fieldDBCSArray = null;
	protected NSymbolEnumeration nSymbol = NSymbolEnumeration.NONE_LITERAL;
	protected FieldAttributeEnumeration fieldAttribute = FieldAttributeEnumeration.NONE_LITERAL;

	public DbcsDescImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DbcsPackageImpl.init().getEClass("DbcsDesc"); //$NON-NLS-1$
	}

	public String getFieldDBCSArray() {
		return fieldDBCSArray;
	}

	public void setFieldDBCSArray(String value) {
		String old = fieldDBCSArray;
		fieldDBCSArray = value;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 12, old, value));
	}

	public NSymbolEnumeration getNSymbol() {
		return nSymbol;
	}

	public void setNSymbol(NSymbolEnumeration value) {
		NSymbolEnumeration old = nSymbol;
		nSymbol = value == null ? NSymbolEnumeration.NONE_LITERAL : value;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 13, old, nSymbol));
	}

	public FieldAttributeEnumeration getFieldAttribute() {
		return fieldAttribute;
	}

	public void setFieldAttribute(FieldAttributeEnumeration value) {
		FieldAttributeEnumeration old = fieldAttribute;
		fieldAttribute = value == null ? FieldAttributeEnumeration.NONE_LITERAL : value;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 14, old, fieldAttribute));
	}
}
