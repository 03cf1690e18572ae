/*
 * Builds a dynamic EMF/SDO model once, with a Parameter class holding Id and parameterValue
 * strings and a ParameterContainer class that owns a list of Parameters. get fills a container
 * with global variables, wraps it in a data graph and starts change logging. getChangedparameters
 * later reads the Parameters edited since then into a Properties object. Call get first on a
 * graph, because only edits made after logging begins are reported.
 */
package com.ibm.hats.rcp.runtime.sdo;

import com.ibm.hats.core.sdo.SDOConstants;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.EDataObject;
import org.eclipse.emf.ecore.sdo.SDOFactory;
import org.eclipse.emf.ecore.sdo.impl.DynamicEDataObjectImpl;
import org.eclipse.emf.ecore.sdo.util.SDOUtil;

public class ParameterDMS implements SDOConstants
{
	private final static String COPYRIGHT =	"© Copyright Sample Vendor 2007, 2010.";

	/**
	 * Shared by every caller and set by initialize when INSTANCE is constructed; it stays null
	 * until then.
	 */
	protected static EClass parameterContainerClass;

	protected static EClass parameterClass;

	/**
	 * Declared before INSTANCE so its false initializer runs first and does not overwrite the true
	 * stored by the constructor.
	 */
	protected static boolean initialized = false;

	/**
	 * Creating this instance while the class loads builds the model classes before any method can
	 * use them.
	 */
	public static ParameterDMS INSTANCE = new ParameterDMS();

	private ParameterDMS()
	{
		if (!initialized)
			initialized = initialize();		
	}
	
    public DataGraph get(List globalVariableList)
    {
    	// create the data object
    	EDataObject parameterContainerObj = SDOUtil.create(parameterContainerClass);
    	// getParameters in ParameterDataAccessService checks for this exact Id and otherwise
    	// treats the graph as having no parameters.
    	parameterContainerObj.setString("Id", "parameterContainer");
    	// This is the container's live containment list, so anything added to it becomes a child
    	// of the container.
    	List parametersList = (List) parameterContainerObj.get("parameters");
    	// add global variables as parameter prompts
    	addGlobalVariables(parametersList, globalVariableList);
        // Create data graph
        EDataGraph dataGraph = SDOFactory.eINSTANCE.createEDataGraph();
        dataGraph.setERootObject(parameterContainerObj);
        // Logging starts only after the initial parameters are added, so they are not reported as
        // changes; only later edits are.
        dataGraph.getChangeSummary().beginLogging();
        return dataGraph;
    }

	/**
	 * Each entry is an Object[] of {String name, Boolean shared, String value}; a null list adds
	 * nothing. For example, {"acct", TRUE, "7"} becomes a Parameter with Id "hatssharedgv_acct"
	 * and value "7".
	 */
	private void addGlobalVariables(List parametersList, List globalControlList)
	{
		if (globalControlList == null)
			return;
		
		for (Iterator it = globalControlList.iterator(); it.hasNext();)
		{
			Object[] globalVariableAttrs = (Object[]) it.next();
			String name = (String) globalVariableAttrs[0];
			boolean shared = ((Boolean) globalVariableAttrs[1]).booleanValue();
			String value = (String) globalVariableAttrs[2];
			parametersList.add(createParameterDataObject(ParameterModelAdapterFactory.getGlobalVariableParameterName(name, shared), value));
		}
	}
	
	public Properties getChangedparameters(DataGraph dataGraph, Properties prompts)
	{
    	ChangeSummary changeSummary = dataGraph.getChangeSummary();
		// Ending logging fixes the set of changes; the check allows this method to be called again
		// on the same graph.
		if (changeSummary.isLogging())
			changeSummary.endLogging();		
		// When prompts is supplied it is filled in place and returned, so entries it already holds
		// are kept unless a changed parameter has the same Id.
		if (prompts == null)
			prompts = new Properties();		
		try {
			List changes = changeSummary.getChangedDataObjects();					
			for (Iterator iterator = changes.iterator(); iterator.hasNext();) {
				DataObject changedObject = (DataObject) iterator.next();
				String typeName = changedObject.getType().getName();
				// The container itself is also listed as changed when its parameters list changes,
				// so only Parameter entries are copied. A null Id or value makes Properties.put
				// throw, and the catch then ends the loop, keeping the entries added before it.
				if (typeName.equals("Parameter"))
				{
					String promptName = changedObject.getString("Id");					
					String promptValue = changedObject.getString("parameterValue");
					prompts.put(promptName, promptValue);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return prompts;
    }

	/**
	 * Package-private so that ParameterDataAccessService can append new parameters that share this
	 * model's class.
	 */
	EDataObject createParameterDataObject(String id, String parameterValue)
	{
		EDataObject parameterDataObject = SDOUtil.create(parameterClass);
		parameterDataObject.setString("Id", id);
		parameterDataObject.setString("parameterValue", parameterValue);
		return parameterDataObject;
	}

	private boolean initialize()
	{
		final EcoreFactory ecoreFactory = EcoreFactory.eINSTANCE;
		final EcorePackage ecorePackage = EcorePackage.eINSTANCE;
		// define Parameter class
		parameterClass = ecoreFactory.createEClass();
		parameterClass.setName("Parameter");
		EAttribute parameterIdFeature = ecoreFactory.createEAttribute();
		parameterIdFeature.setName("Id");
		parameterIdFeature.setEType(ecorePackage.getEString());
		parameterClass.getEStructuralFeatures().add(parameterIdFeature);		
		EAttribute parameterValueFeature = ecoreFactory.createEAttribute();
		parameterValueFeature.setName("parameterValue");
		parameterValueFeature.setEType(ecorePackage.getEString());
		parameterClass.getEStructuralFeatures().add(parameterValueFeature);
		// define ParameterContainer class
		parameterContainerClass = ecoreFactory.createEClass();
		parameterContainerClass.setName("ParameterContainer");
		EAttribute parameterContainerIdFeature = ecoreFactory.createEAttribute();
		parameterContainerIdFeature.setName("Id");
		parameterContainerIdFeature.setEType(ecorePackage.getEString());
		parameterContainerClass.getEStructuralFeatures().add(parameterContainerIdFeature);
		EReference parametersFeature = ecoreFactory.createEReference();
		parametersFeature.setName("parameters");
		parametersFeature.setEType(parameterClass);
		// An upper bound of -1 allows any number of parameters, and containment makes the
		// container own them inside the graph.
		parametersFeature.setUpperBound(-1);
		parametersFeature.setContainment(true);
		parameterContainerClass.getEStructuralFeatures().add(parametersFeature);				
		// define Page package
		EPackage formPackage = ecoreFactory.createEPackage();
		formPackage.setName("page");
		formPackage.setNsPrefix("page");
		formPackage.setNsURI("http://com.ibm.hats.parameter");
		formPackage.getEClassifiers().add(parameterContainerClass);
		formPackage.getEClassifiers().add(parameterClass);
		// provide factory to support commonj
		formPackage.setEFactoryInstance(new DynamicEDataObjectImpl.FactoryImpl());
		return true;
	}
}
