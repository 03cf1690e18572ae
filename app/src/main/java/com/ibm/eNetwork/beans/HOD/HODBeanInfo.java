/*
 * Supplies JavaBeans introspection metadata for a bean class: a hidden bean descriptor, a
 * trace-level property, a dispose method, and trace, property-change and vetoable-change event
 * sets, each labelled with a localized text from the Environment created at construction.
 * Protected factory helpers resolve each named feature on beanClass by reflection. When a feature
 * is missing they print the bean and feature name and rethrow, and the public getters then catch
 * the failure, print a stack trace and fall back to SimpleBeanInfo's defaults. Two static helpers
 * merge descriptor arrays, and subclasses supply the icon paths.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 *	Base class for HOD BeanInfo classes.
 *<P>
 *
 */

public abstract class HODBeanInfo extends SimpleBeanInfo 
{                                                               
	/**
	 * Class that every descriptor is resolved against; setClass can replace it, which affects only
	 * descriptors built afterwards.
	 */
	private Class beanClass;
	/**
	 * May be null, in which case getBeanDescriptor builds a descriptor without a customizer.
	 */
	private Class customizerClass;
	protected Environment env;	
	/**
	 * Classes loaded by name on first use and cached; static, so shared by every instance and null
	 * until first loaded.
	 */
	static Class traceEditorClass;
	static Class traceListenerClass;
	static Class propertyChangeListenerClass;
	static Class vetoableChangeListenerClass;

/**
 *
 * PUBLIC METHODS
 *
 **/

public HODBeanInfo(Class iClass, Class customizerClass)
{
	beanClass = iClass;
	this.customizerClass = customizerClass;
	env = Environment.createEnvironment();
}

public BeanDescriptor getBeanDescriptor()
{
	BeanDescriptor ivBD;

	if (customizerClass == null)
	{
		ivBD = new BeanDescriptor(beanClass);
	}
	else
	{
		ivBD = new BeanDescriptor(beanClass, customizerClass);
	}

	// Hidden features are meant for tool use and are not shown to people by builder tools.
	ivBD.setHidden(true);

	return ivBD;
}

// Implementors should override this
public PropertyDescriptor[] getPropertyDescriptors()
{
	try
	{
		// On the first call the editor class is loaded and cached in the static field. A load
		// failure is an Error, so this catch does not handle it.
		PropertyDescriptor ivBPD[] = 
		{	
			property("traceLevel", 
						env.getMessage("bean","KEY_TRACE_LEVEL"),
						traceEditorClass == null ?
							traceEditorClass = loadClass("com.ibm.eNetwork.beans.HOD.editors.TraceEditor") :
							traceEditorClass),
		};

		return ivBPD;
	}
	catch (IntrospectionException ivE)
	{
		System.out.println("getPropertyDescriptors EXCEPTION: calling super");
		ivE.printStackTrace();
		// SimpleBeanInfo returns null here, which leaves the Introspector to discover properties
		// by reflection.
		return super.getPropertyDescriptors();
	}
}

public MethodDescriptor[] getMethodDescriptors()
{
	try
	{
		// Requires a public no-argument dispose on beanClass; a NoSuchMethodException is caught by
		// the Exception handler below.
		MethodDescriptor ivBMD[] = 
		{
			method("dispose", env.getMessage("bean","KEY_DISPOSE")),
		};

		return ivBMD;
	}
	catch (Exception ivE)
	{
		System.out.println("getMethodDescriptors EXCEPTION: calling super");
		ivE.printStackTrace();
		return super.getMethodDescriptors();
	}
}

public EventSetDescriptor[] getEventSetDescriptors()
{
	String traceEventName = "traceEvent";
	String vetoableChangeEventName = "vetoableChange";
	String propertyChangeEventName = "propertyChange";

	try
	{
		// The four-argument event helper takes the listener method name, and the add and remove
		// methods are derived from the listener type. For example, "trace" with TraceListener
		// expects addTraceListener and removeTraceListener, with traceEvent as the listener
		// method.
		EventSetDescriptor ivBESD[] = 
		{
			// event must be given a name
			event("trace", traceListenerClass == null ? 
				traceListenerClass = loadClass("com.ibm.eNetwork.beans.HOD.trace.TraceListener") : traceListenerClass,
						env.getMessage("bean","KEY_TRACE_EVT"), traceEventName),

			event(propertyChangeEventName, propertyChangeListenerClass == null ?
				propertyChangeListenerClass = loadClass("java.beans.PropertyChangeListener") : propertyChangeListenerClass,
						env.getMessage("bean","KEY_PROP_CHANGE_EVT"),
						"propertyChange"),

			event(vetoableChangeEventName, vetoableChangeListenerClass == null ?
				vetoableChangeListenerClass = loadClass("java.beans.VetoableChangeListener") : vetoableChangeListenerClass,
						env.getMessage("bean","KEY_VETO_PROP_CHANGE_EVT"),
						"vetoableChange"),
		};

		return ivBESD;
	}
	catch (Exception ivE)
	{
		System.out.println("getEventSetDescriptors EXCEPTION: calling super");
		ivE.printStackTrace();
		// Any failure, IntrospectionException included, discards all three events, not just the
		// one that failed.
		return super.getEventSetDescriptors();
	}
}


/**
 *
 * PROTECTED METHODS
 *
 **/

protected PropertyDescriptor property(String pName, String pDesc) throws IntrospectionException
{
	try
	{
		// The two-argument constructor needs both a reader and a writer, e.g. "traceLevel" needs
		// getTraceLevel (or isTraceLevel) and setTraceLevel, otherwise it throws.
		PropertyDescriptor ivPD = new PropertyDescriptor(pName, beanClass);
		ivPD.setShortDescription(pDesc);
		return ivPD;
	}
	catch (IntrospectionException ivE)
	{
		System.out.println(beanClass.getName() + " no Property: " + pName);
		// Rethrown so that the caller's whole descriptor array fails rather than holding a gap.
		throw ivE;
	}
}

protected PropertyDescriptor property(String pName, String pDesc, Class pEditorClass) throws IntrospectionException
{
	PropertyDescriptor ivPD;

	ivPD = property(pName, pDesc);
	ivPD.setPropertyEditorClass(pEditorClass);

	return ivPD;
}

protected PropertyDescriptor readOnlyProperty(String pName, String pDesc)
	throws IntrospectionException
{
	try
	{
		// Capitalizes only the first character, so "traceLevel" becomes getTraceLevel; the null
		// writer makes the property read-only. An empty name throws
		// StringIndexOutOfBoundsException, which is not caught here.
		PropertyDescriptor ivPD = new PropertyDescriptor(pName, beanClass,
					"get" + pName.substring(0,1).toUpperCase() + pName.substring(1), null);
		ivPD.setShortDescription(pDesc);
		return ivPD;
	}
	catch (IntrospectionException ivE)
	{
		System.out.println(beanClass.getName() + " no Property: " + pName);
		throw ivE;
	}
}

protected PropertyDescriptor readOnlyBooleanProperty(String pName, String pDesc)
	throws IntrospectionException
{
	try
	{
		// Same as readOnlyProperty but with the "is" prefix, so "enabled" looks up isEnabled.
		PropertyDescriptor ivPD = new PropertyDescriptor(pName, beanClass,
					"is" + pName.substring(0,1).toUpperCase() + pName.substring(1), null);
		ivPD.setShortDescription(pDesc);
		return ivPD;
	}
	catch (IntrospectionException ivE)
	{
		System.out.println(beanClass.getName() + " no Property: " + pName);
		throw ivE;
	}
}

protected PropertyDescriptor readOnlyProperty(String pName, String pDesc, Class pEditorClass) throws IntrospectionException
{
	PropertyDescriptor ivPD;

	ivPD = readOnlyProperty(pName, pDesc);
	ivPD.setPropertyEditorClass(pEditorClass);

	return ivPD;
}

protected MethodDescriptor method(String pMName, String pDesc) throws NoSuchMethodException
{
	try
	{
		// A null parameter array means no parameters; getMethod finds only public methods,
		// inherited ones included.
		return method(pMName, beanClass.getMethod(pMName, null), pDesc);
	}
	catch (NoSuchMethodException ivE)
	{
		System.out.println(beanClass.getName() + "no Method: " + pMName);
		throw ivE;
	}
}

protected MethodDescriptor method(String pMName, String pDesc, Class pParam) throws NoSuchMethodException
{
	Class ivMCs[] = {pParam};

	// A null class means the no-argument method is looked up, not a method taking one parameter.
	if (pParam == null)
	{
		ivMCs = null;
	}

	try
	{
		return method(pMName, beanClass.getMethod(pMName, ivMCs), pDesc);
	}
	catch (NoSuchMethodException ivE)
	{
		System.out.println(beanClass.getName() + "no Method: " + pMName);
		throw ivE;
	}

}

protected MethodDescriptor method(String pMName, String pDesc, Class[] pParams) throws NoSuchMethodException
{
	try
	{
		return method(pMName, beanClass.getMethod(pMName, pParams), pDesc);
	}
	catch (NoSuchMethodException ivE)
	{
		System.out.println(beanClass.getName() + "no Method: " + pMName);
		throw ivE;	
	}
}

private MethodDescriptor method(String pMName, Method pM, String pDesc)
{
	MethodDescriptor ivMD;

	// Shared finisher for the three public-facing overloads, which have already resolved the
	// Method.
	ivMD = new MethodDescriptor(pM);
	ivMD.setShortDescription(pDesc);
	
	return ivMD;
}

protected EventSetDescriptor event
	(String pEName, Class pLClass, String pDesc, String pAddListMName) throws IntrospectionException
{
	try
	{
		EventSetDescriptor ivESD = new EventSetDescriptor(
			beanClass, 
			pEName,									// name of component event
			pLClass,								// class of listener
			pAddListMName);								// name of listener method
		// Events get pDesc as their display name, whereas properties and methods get it as a short
		// description.
		ivESD.setDisplayName(pDesc);
		return ivESD;
	}
	catch (IntrospectionException ivE)
	{
		System.out.println(beanClass.getName() + " no Event: " + pEName);
		throw ivE;
	}
}

protected EventSetDescriptor event
	(String pEName, Class pLClass, String pDesc) throws IntrospectionException
{
	try
	{
		// The listener method is named after the event set, e.g. "propertyChange" means
		// PropertyChangeListener.propertyChange.
		EventSetDescriptor ivESD = new EventSetDescriptor(
			beanClass, 
			pEName,									// name of component event
			pLClass,								// class of listener
			pEName);								// name of listener method
		ivESD.setDisplayName(pDesc);
		return ivESD;
	}
	catch (IntrospectionException ivE)
	{
		System.out.println(beanClass.getName() + "no Event: " + pEName);
		throw ivE;
	}
}

protected EventSetDescriptor event
	(String pEName, Class pLClass, String[] pListMNames, 
		String pAddLisMtdName, String pRemoveLisMtdName, String pDesc) throws IntrospectionException
{
	try
	{
		// This form names every listener method and both registration methods explicitly instead
		// of deriving them.
		EventSetDescriptor ivESD = new EventSetDescriptor(
			beanClass, 
			pEName,									// name of component event
			pLClass,								// class of listener
			pListMNames,							// names of listener methods
			pAddLisMtdName,							// name of add listener method
			pRemoveLisMtdName);						// name of remove listener method
		ivESD.setDisplayName(pDesc);
		return ivESD;
	}
	catch (IntrospectionException ivE)
	{
		System.out.println(beanClass.getName() + "no Event: " + pEName);
		throw ivE;
	}
}


public void setClass(Class pClass)
{
	beanClass = pClass;
}

public abstract String getImage16();
public abstract String getImage32();

/**
 * Only the four BeanInfo icon kinds are handled; the color and mono variants share one image path.
 */
public Image getIcon(int iconKind) 
{                                       
	if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) 
	{
		return env.getImage(getImage16());
	}
	else if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) 
	{
		return env.getImage(getImage32());
	}
	else 
	{
		return null;
	}
}

public int getDefaultEventIndex()
{
	// Index 0 is the first entry of getEventSetDescriptors, here "trace" unless a subclass
	// reorders it.
	return 0;
}

static protected final FeatureDescriptor[] arrayJoin(FeatureDescriptor[] f1, FeatureDescriptor[] f2)
{
	// f1 must be non-null and f2 may be null. An f1 entry wins over an f2 entry with the same
	// name, so {a,b} joined with {b,c} gives {a, b from f1, c}; duplicates within one array are
	// kept.
	int ivF1Len = f1.length;
	int ivF2Len = 0;

	if (f2 != null)
	{
		ivF2Len = f2.length;
	}

	Vector ivTarget = new Vector(ivF1Len + ivF2Len);

	// put f1 in template
	for (int i = 0; i < ivF1Len; i += 1)
	{
		ivTarget.addElement(f1[i]);
	}

	if (f2 != null)
	{
		// go through f2s and see if any duplicates of the names of f1s
		// if true, dont use this f2s because it was overridden
		for (int i = 0; i < ivF2Len; i += 1)
		{
			boolean ivFound = false;

			for (int j = 0; j < ivF1Len; j += 1)
			{
				if (f2[i].getName().equals(f1[j].getName()))
				{
					ivFound = true;
				}
			}

			if (ivFound == false)
			{
				ivTarget.addElement(f2[i]);
			}
		}
	}

	int ivTLen = ivTarget.size();
	FeatureDescriptor ivResult[] = null;

	// The result is built with f1's runtime array type so that callers can cast it back to
	// PropertyDescriptor[] and the like; any other type is built as EventSetDescriptor[].
	if (f1 instanceof PropertyDescriptor[])
	{
		ivResult = new PropertyDescriptor[ivTLen];
	}
	else if (f1 instanceof MethodDescriptor[])
	{
		ivResult = new MethodDescriptor[ivTLen];
	}
	else
	{
		ivResult = new EventSetDescriptor[ivTLen];
	}

	ivTarget.copyInto(ivResult);

	return ivResult;
}

// To do: Add checks for duplicates of property names, etc
static protected final FeatureDescriptor[] arrayJoinNoDups(FeatureDescriptor[] f1,FeatureDescriptor[] f2)
{
	// Appends every f2 entry after all of f1 with no name check, so {a,b} joined with {b,c} gives
	// {a,b,b,c}; the null handling and typing are the same as in arrayJoin.
	int ivF1Len = f1.length;
	int ivF2Len = 0;

	if (f2 != null)
	{
		ivF2Len = f2.length;
	}

	Vector ivTarget = new Vector(ivF1Len + ivF2Len);

	// put f1 in template
	for (int i = 0; i < ivF1Len; i += 1)
	{
		ivTarget.addElement(f1[i]);
	}

	if (f2 != null)
	{
		// put f2 in template
		for (int i = 0; i < ivF2Len; i += 1)
		{
			ivTarget.addElement(f2[i]);
		}
	}

	int ivTLen = ivTarget.size();
	FeatureDescriptor ivResult[] = null;

	if (f1 instanceof PropertyDescriptor[])
	{
		ivResult = new PropertyDescriptor[ivTLen];
	}
	else if (f1 instanceof MethodDescriptor[])
	{
		ivResult = new MethodDescriptor[ivTLen];
	}
	else
	{
		ivResult = new EventSetDescriptor[ivTLen];
	}

	ivTarget.copyInto(ivResult);

	return ivResult;
}

static Class loadClass(String pName)
{
	try
	{
		// Uses the class loader of this class. The checked exception becomes an Error so that the
		// call can sit inside the getters' array initializers, and their catch blocks do not catch
		// it.
		return Class.forName(pName);
	}
	catch (ClassNotFoundException classException)
	{
		throw new NoClassDefFoundError(classException.getMessage());
	}
}

}
