/*
 * Stand-in for org.eclipse.emf.ecore.sdo.impl.DynamicEDataObjectImpl of the EMF SDO component, which no
 * Maven repository serves: a dynamic EMF object (an instance of an EClass built at run time) that is also
 * an SDO DataObject. Properties are the EClass's structural features, named by their simple name, by
 * index or by Property; values are converted to and from the feature's type as SDO does.
 * Needs commonj.sdo and org.eclipse.emf.ecore on the class path.
 */
package org.eclipse.emf.ecore.sdo.impl;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Sequence;
import commonj.sdo.Type;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.EDataObject;
import org.eclipse.emf.ecore.sdo.util.SDOUtil;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class DynamicEDataObjectImpl extends DynamicEObjectImpl implements EDataObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The factory to set on a dynamic EPackage so that its classes create DynamicEDataObjectImpls.
	 */
	public static class FactoryImpl extends EFactoryImpl {
		public FactoryImpl() {
			super();
		}

		protected EObject basicCreate(EClass eClass) {
			return new DynamicEDataObjectImpl(eClass);
		}
	}

	private EDataGraph eDataGraph;

	public DynamicEDataObjectImpl() {
		super();
	}

	public DynamicEDataObjectImpl(EClass eClass) {
		super(eClass);
	}

	// ---- graph

	/** The graph is held by the root of the tree; other objects find it through their container. */
	public EDataGraph getEDataGraph() {
		if (eDataGraph != null)
			return eDataGraph;
		EObject container = eContainer();
		return container instanceof EDataObject ? ((EDataObject) container).getEDataGraph() : null;
	}

	public void setEDataGraph(EDataGraph dataGraph) {
		this.eDataGraph = dataGraph;
	}

	public DataGraph getDataGraph() {
		return getEDataGraph();
	}

	public ChangeSummary getChangeSummary() {
		DataGraph graph = getDataGraph();
		return graph == null ? null : graph.getChangeSummary();
	}

	public DataObject getRootObject() {
		EObject root = EcoreUtil.getRootContainer(this);
		return root instanceof DataObject ? (DataObject) root : this;
	}

	public DataObject getContainer() {
		EObject container = eContainer();
		return container instanceof DataObject ? (DataObject) container : null;
	}

	public Property getContainmentProperty() {
		EStructuralFeature f = eContainingFeature();
		return f == null ? null : SDOUtil.adaptProperty(f);
	}

	public Type getType() {
		return SDOUtil.adaptType(eClass());
	}

	public Sequence getSequence() {
		return null; // no sequenced types here
	}

	public List getInstanceProperties() {
		return getType().getProperties();
	}

	public Property getInstanceProperty(String propertyName) {
		return getType().getProperty(propertyName);
	}

	public Property getProperty(String propertyName) {
		return getType().getProperty(propertyName);
	}

	public void delete() {
		EcoreUtil.delete(this, true);
	}

	public void detach() {
		EcoreUtil.remove(this);
	}

	// ---- creation of contained objects

	public DataObject createDataObject(String propertyName) {
		return createDataObject(feature(propertyName), null);
	}

	public DataObject createDataObject(int propertyIndex) {
		return createDataObject(feature(propertyIndex), null);
	}

	public DataObject createDataObject(Property property) {
		return createDataObject(feature(property), null);
	}

	public DataObject createDataObject(String propertyName, String namespaceURI, String typeName) {
		return createDataObject(feature(propertyName), findClass(namespaceURI, typeName));
	}

	public DataObject createDataObject(int propertyIndex, String namespaceURI, String typeName) {
		return createDataObject(feature(propertyIndex), findClass(namespaceURI, typeName));
	}

	public DataObject createDataObject(Property property, Type type) {
		EClass eClass = type instanceof EClassifierType ? (EClass) ((EClassifierType) type).getEClassifier() : null;
		return createDataObject(feature(property), eClass);
	}

	private EClass findClass(String namespaceURI, String typeName) {
		EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(namespaceURI);
		if (ePackage == null && namespaceURI != null && namespaceURI.equals(eClass().getEPackage().getNsURI()))
			ePackage = eClass().getEPackage();
		EClassifier c = ePackage == null ? null : ePackage.getEClassifier(typeName);
		if (!(c instanceof EClass))
			throw new IllegalArgumentException("No type " + namespaceURI + "#" + typeName); //$NON-NLS-1$ //$NON-NLS-2$
		return (EClass) c;
	}

	/** Creates an instance of the reference's type (or the given class) and adds or sets it. */
	private DataObject createDataObject(EStructuralFeature f, EClass eClass) {
		if (!(f instanceof EReference))
			throw new IllegalArgumentException(f.getName() + " is not a reference"); //$NON-NLS-1$
		EClass c = eClass != null ? eClass : ((EReference) f).getEReferenceType();
		EObject o = c.getEPackage().getEFactoryInstance().create(c);
		if (f.isMany())
			((List) eGet(f)).add(o);
		else
			eSet(f, o);
		return (DataObject) o;
	}

	// ---- features and values

	protected EStructuralFeature feature(String path) {
		// Only a property's own name is accepted: an SDO path such as "a/b" or "items.0" finds no
		// feature and throws IllegalArgumentException here, whereas EMF SDO resolves such paths as
		// the SDO specification defines them.
		EStructuralFeature f = path == null ? null : eClass().getEStructuralFeature(path);
		if (f == null)
			throw new IllegalArgumentException("No property " + path + " in " + eClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
		return f;
	}

	protected EStructuralFeature feature(int propertyIndex) {
		return eClass().getEAllStructuralFeatures().get(propertyIndex);
	}

	protected EStructuralFeature feature(Property property) {
		if (property instanceof EStructuralFeatureProperty)
			return ((EStructuralFeatureProperty) property).getEStructuralFeature();
		return feature(property == null ? null : property.getName());
	}

	protected Object getValue(EStructuralFeature f) {
		return eGet(f, true);
	}

	/** Converts the value to the feature's type; a List replaces the contents of a many-valued feature. */
	protected void setValue(EStructuralFeature f, Object value) {
		if (f.isMany()) {
			List list = (List) eGet(f);
			list.clear();
			if (value != null)
				list.addAll((List) value);
			return;
		}
		eSet(f, convert(value, f.getEType() == null ? null : f.getEType().getInstanceClass()));
	}

	protected static Object convert(Object value, Class target) {
		if (value == null || target == null || target.isInstance(value))
			return value;
		if (target == int.class || target == Integer.class)
			return Integer.valueOf(toInt(value));
		if (target == String.class)
			return toStringValue(value);
		if (target == boolean.class || target == Boolean.class)
			return Boolean.valueOf(toBoolean(value));
		if (target == long.class || target == Long.class)
			return Long.valueOf(toLong(value));
		if (target == short.class || target == Short.class)
			return Short.valueOf(toShort(value));
		if (target == byte.class || target == Byte.class)
			return Byte.valueOf(toByte(value));
		if (target == char.class || target == Character.class)
			return Character.valueOf(toChar(value));
		if (target == double.class || target == Double.class)
			return Double.valueOf(toDouble(value));
		if (target == float.class || target == Float.class)
			return Float.valueOf(toFloat(value));
		if (target == BigDecimal.class)
			return toBigDecimal(value);
		if (target == BigInteger.class)
			return toBigInteger(value);
		if (target == Date.class)
			return toDate(value);
		return value;
	}

	protected static boolean toBoolean(Object v) {
		if (v == null)
			return false;
		if (v instanceof Boolean)
			return ((Boolean) v).booleanValue();
		if (v instanceof Number)
			return ((Number) v).intValue() != 0;
		return Boolean.valueOf(v.toString().trim()).booleanValue();
	}

	protected static long toLong(Object v) {
		if (v == null)
			return 0;
		if (v instanceof Number)
			return ((Number) v).longValue();
		if (v instanceof Character)
			return ((Character) v).charValue();
		if (v instanceof Boolean)
			return ((Boolean) v).booleanValue() ? 1 : 0;
		if (v instanceof Date)
			return ((Date) v).getTime();
		return new BigDecimal(v.toString().trim()).longValue();
	}

	protected static int toInt(Object v) {
		return (int) toLong(v);
	}

	protected static short toShort(Object v) {
		return (short) toLong(v);
	}

	protected static byte toByte(Object v) {
		return (byte) toLong(v);
	}

	protected static char toChar(Object v) {
		if (v == null)
			return 0;
		if (v instanceof Character)
			return ((Character) v).charValue();
		if (v instanceof Number)
			return (char) ((Number) v).intValue();
		String s = v.toString();
		return s.length() == 0 ? 0 : s.charAt(0);
	}

	protected static double toDouble(Object v) {
		if (v == null)
			return 0;
		if (v instanceof Number)
			return ((Number) v).doubleValue();
		return Double.parseDouble(v.toString().trim());
	}

	protected static float toFloat(Object v) {
		return (float) toDouble(v);
	}

	protected static byte[] toBytes(Object v) {
		if (v == null || v instanceof byte[])
			return (byte[]) v;
		return v.toString().getBytes();
	}

	protected static BigDecimal toBigDecimal(Object v) {
		if (v == null || v instanceof BigDecimal)
			return (BigDecimal) v;
		if (v instanceof BigInteger)
			return new BigDecimal((BigInteger) v);
		return new BigDecimal(v.toString().trim());
	}

	protected static BigInteger toBigInteger(Object v) {
		if (v == null || v instanceof BigInteger)
			return (BigInteger) v;
		if (v instanceof BigDecimal)
			return ((BigDecimal) v).toBigInteger();
		if (v instanceof Number)
			return BigInteger.valueOf(((Number) v).longValue());
		return new BigInteger(v.toString().trim());
	}

	protected static DataObject toDataObject(Object v) {
		return (DataObject) v;
	}

	protected static Date toDate(Object v) {
		if (v == null || v instanceof Date)
			return (Date) v;
		if (v instanceof Number)
			return new Date(((Number) v).longValue());
		throw new ClassCastException("Not a date: " + v); //$NON-NLS-1$
	}

	protected static String toStringValue(Object v) {
		return v == null ? null : v.toString();
	}

	protected static List toList(Object v) {
		return (List) v;
	}

	// ---- accessors by path

	public Object get(String path) {
		return getValue(feature(path));
	}

	public void set(String path, Object value) {
		setValue(feature(path), value);
	}

	public boolean isSet(String path) {
		return eIsSet(feature(path));
	}

	public void unset(String path) {
		eUnset(feature(path));
	}

	public Sequence getSequence(String path) {
		return null; // no sequenced types here
	}

	public boolean getBoolean(String path) {
		return toBoolean(getValue(feature(path)));
	}

	public void setBoolean(String path, boolean value) {
		setValue(feature(path), value);
	}

	public byte getByte(String path) {
		return toByte(getValue(feature(path)));
	}

	public void setByte(String path, byte value) {
		setValue(feature(path), value);
	}

	public char getChar(String path) {
		return toChar(getValue(feature(path)));
	}

	public void setChar(String path, char value) {
		setValue(feature(path), value);
	}

	public double getDouble(String path) {
		return toDouble(getValue(feature(path)));
	}

	public void setDouble(String path, double value) {
		setValue(feature(path), value);
	}

	public float getFloat(String path) {
		return toFloat(getValue(feature(path)));
	}

	public void setFloat(String path, float value) {
		setValue(feature(path), value);
	}

	public int getInt(String path) {
		return toInt(getValue(feature(path)));
	}

	public void setInt(String path, int value) {
		setValue(feature(path), value);
	}

	public long getLong(String path) {
		return toLong(getValue(feature(path)));
	}

	public void setLong(String path, long value) {
		setValue(feature(path), value);
	}

	public short getShort(String path) {
		return toShort(getValue(feature(path)));
	}

	public void setShort(String path, short value) {
		setValue(feature(path), value);
	}

	public byte[] getBytes(String path) {
		return toBytes(getValue(feature(path)));
	}

	public void setBytes(String path, byte[] value) {
		setValue(feature(path), value);
	}

	public BigDecimal getBigDecimal(String path) {
		return toBigDecimal(getValue(feature(path)));
	}

	public void setBigDecimal(String path, BigDecimal value) {
		setValue(feature(path), value);
	}

	public BigInteger getBigInteger(String path) {
		return toBigInteger(getValue(feature(path)));
	}

	public void setBigInteger(String path, BigInteger value) {
		setValue(feature(path), value);
	}

	public DataObject getDataObject(String path) {
		return toDataObject(getValue(feature(path)));
	}

	public void setDataObject(String path, DataObject value) {
		setValue(feature(path), value);
	}

	public Date getDate(String path) {
		return toDate(getValue(feature(path)));
	}

	public void setDate(String path, Date value) {
		setValue(feature(path), value);
	}

	public String getString(String path) {
		return toStringValue(getValue(feature(path)));
	}

	public void setString(String path, String value) {
		setValue(feature(path), value);
	}

	public List getList(String path) {
		return toList(getValue(feature(path)));
	}

	public void setList(String path, List value) {
		setValue(feature(path), value);
	}

	// ---- accessors by propertyIndex

	public Object get(int propertyIndex) {
		return getValue(feature(propertyIndex));
	}

	public void set(int propertyIndex, Object value) {
		setValue(feature(propertyIndex), value);
	}

	public boolean isSet(int propertyIndex) {
		return eIsSet(feature(propertyIndex));
	}

	public void unset(int propertyIndex) {
		eUnset(feature(propertyIndex));
	}

	public Sequence getSequence(int propertyIndex) {
		return null; // no sequenced types here
	}

	public boolean getBoolean(int propertyIndex) {
		return toBoolean(getValue(feature(propertyIndex)));
	}

	public void setBoolean(int propertyIndex, boolean value) {
		setValue(feature(propertyIndex), value);
	}

	public byte getByte(int propertyIndex) {
		return toByte(getValue(feature(propertyIndex)));
	}

	public void setByte(int propertyIndex, byte value) {
		setValue(feature(propertyIndex), value);
	}

	public char getChar(int propertyIndex) {
		return toChar(getValue(feature(propertyIndex)));
	}

	public void setChar(int propertyIndex, char value) {
		setValue(feature(propertyIndex), value);
	}

	public double getDouble(int propertyIndex) {
		return toDouble(getValue(feature(propertyIndex)));
	}

	public void setDouble(int propertyIndex, double value) {
		setValue(feature(propertyIndex), value);
	}

	public float getFloat(int propertyIndex) {
		return toFloat(getValue(feature(propertyIndex)));
	}

	public void setFloat(int propertyIndex, float value) {
		setValue(feature(propertyIndex), value);
	}

	public int getInt(int propertyIndex) {
		return toInt(getValue(feature(propertyIndex)));
	}

	public void setInt(int propertyIndex, int value) {
		setValue(feature(propertyIndex), value);
	}

	public long getLong(int propertyIndex) {
		return toLong(getValue(feature(propertyIndex)));
	}

	public void setLong(int propertyIndex, long value) {
		setValue(feature(propertyIndex), value);
	}

	public short getShort(int propertyIndex) {
		return toShort(getValue(feature(propertyIndex)));
	}

	public void setShort(int propertyIndex, short value) {
		setValue(feature(propertyIndex), value);
	}

	public byte[] getBytes(int propertyIndex) {
		return toBytes(getValue(feature(propertyIndex)));
	}

	public void setBytes(int propertyIndex, byte[] value) {
		setValue(feature(propertyIndex), value);
	}

	public BigDecimal getBigDecimal(int propertyIndex) {
		return toBigDecimal(getValue(feature(propertyIndex)));
	}

	public void setBigDecimal(int propertyIndex, BigDecimal value) {
		setValue(feature(propertyIndex), value);
	}

	public BigInteger getBigInteger(int propertyIndex) {
		return toBigInteger(getValue(feature(propertyIndex)));
	}

	public void setBigInteger(int propertyIndex, BigInteger value) {
		setValue(feature(propertyIndex), value);
	}

	public DataObject getDataObject(int propertyIndex) {
		return toDataObject(getValue(feature(propertyIndex)));
	}

	public void setDataObject(int propertyIndex, DataObject value) {
		setValue(feature(propertyIndex), value);
	}

	public Date getDate(int propertyIndex) {
		return toDate(getValue(feature(propertyIndex)));
	}

	public void setDate(int propertyIndex, Date value) {
		setValue(feature(propertyIndex), value);
	}

	public String getString(int propertyIndex) {
		return toStringValue(getValue(feature(propertyIndex)));
	}

	public void setString(int propertyIndex, String value) {
		setValue(feature(propertyIndex), value);
	}

	public List getList(int propertyIndex) {
		return toList(getValue(feature(propertyIndex)));
	}

	public void setList(int propertyIndex, List value) {
		setValue(feature(propertyIndex), value);
	}

	// ---- accessors by property

	public Object get(Property property) {
		return getValue(feature(property));
	}

	public void set(Property property, Object value) {
		setValue(feature(property), value);
	}

	public boolean isSet(Property property) {
		return eIsSet(feature(property));
	}

	public void unset(Property property) {
		eUnset(feature(property));
	}

	public Sequence getSequence(Property property) {
		return null; // no sequenced types here
	}

	public boolean getBoolean(Property property) {
		return toBoolean(getValue(feature(property)));
	}

	public void setBoolean(Property property, boolean value) {
		setValue(feature(property), value);
	}

	public byte getByte(Property property) {
		return toByte(getValue(feature(property)));
	}

	public void setByte(Property property, byte value) {
		setValue(feature(property), value);
	}

	public char getChar(Property property) {
		return toChar(getValue(feature(property)));
	}

	public void setChar(Property property, char value) {
		setValue(feature(property), value);
	}

	public double getDouble(Property property) {
		return toDouble(getValue(feature(property)));
	}

	public void setDouble(Property property, double value) {
		setValue(feature(property), value);
	}

	public float getFloat(Property property) {
		return toFloat(getValue(feature(property)));
	}

	public void setFloat(Property property, float value) {
		setValue(feature(property), value);
	}

	public int getInt(Property property) {
		return toInt(getValue(feature(property)));
	}

	public void setInt(Property property, int value) {
		setValue(feature(property), value);
	}

	public long getLong(Property property) {
		return toLong(getValue(feature(property)));
	}

	public void setLong(Property property, long value) {
		setValue(feature(property), value);
	}

	public short getShort(Property property) {
		return toShort(getValue(feature(property)));
	}

	public void setShort(Property property, short value) {
		setValue(feature(property), value);
	}

	public byte[] getBytes(Property property) {
		return toBytes(getValue(feature(property)));
	}

	public void setBytes(Property property, byte[] value) {
		setValue(feature(property), value);
	}

	public BigDecimal getBigDecimal(Property property) {
		return toBigDecimal(getValue(feature(property)));
	}

	public void setBigDecimal(Property property, BigDecimal value) {
		setValue(feature(property), value);
	}

	public BigInteger getBigInteger(Property property) {
		return toBigInteger(getValue(feature(property)));
	}

	public void setBigInteger(Property property, BigInteger value) {
		setValue(feature(property), value);
	}

	public DataObject getDataObject(Property property) {
		return toDataObject(getValue(feature(property)));
	}

	public void setDataObject(Property property, DataObject value) {
		setValue(feature(property), value);
	}

	public Date getDate(Property property) {
		return toDate(getValue(feature(property)));
	}

	public void setDate(Property property, Date value) {
		setValue(feature(property), value);
	}

	public String getString(Property property) {
		return toStringValue(getValue(feature(property)));
	}

	public void setString(Property property, String value) {
		setValue(feature(property), value);
	}

	public List getList(Property property) {
		return toList(getValue(feature(property)));
	}

	public void setList(Property property, List value) {
		setValue(feature(property), value);
	}
}
