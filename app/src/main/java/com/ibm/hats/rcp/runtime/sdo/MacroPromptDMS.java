/*
 * Builds SDO data graphs of macro prompts on a dynamic EMF model and reads back which prompt
 * values were changed. The model classes are static and built once, when the singleton is
 * constructed at class load; get depends on that having run. get copies a MacroPromptContainer
 * into a container object with one child per prompt, then starts change logging. After the graph
 * is edited, getChangedMacroPrompts stops logging and collects the edited prompts as name/value
 * pairs.
 */
package com.ibm.hats.rcp.runtime.sdo;

import com.ibm.hats.common.MacroPrompt;
import com.ibm.hats.common.MacroPromptContainer;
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
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.EDataObject;
import org.eclipse.emf.ecore.sdo.SDOFactory;
import org.eclipse.emf.ecore.sdo.impl.DynamicEDataObjectImpl;
import org.eclipse.emf.ecore.sdo.util.SDOUtil;

public class MacroPromptDMS implements SDOConstants {
    
    private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$

	protected static EClass macroPromptContainerClass;
	protected static EClass macroPromptClass;
	
	/**
	 * Static initializers run in textual order, so this false and the class fields are set before
	 * INSTANCE's constructor runs and sets the flag true.
	 */
	protected static boolean isInitialize = false;

	public static MacroPromptDMS INSTANCE = new MacroPromptDMS();
	
	private MacroPromptDMS() {
		if (!isInitialize) {
			isInitialize = initialize();
		}
	}
	
	public DataGraph get(MacroPromptContainer macroPromptContainer) {

		EDataObject macroPromptContainerObj = SDOUtil.create(macroPromptContainerClass);
		// MacroPromptDataAccessService.getMacroPrompts returns the prompt list only for a root
		// with this Id.
		macroPromptContainerObj.setString("Id", "macroPromptContainer"); //$NON-NLS-1$ //$NON-NLS-2$
				
		if (macroPromptContainer!= null) {
			
			for (int i=0; i< macroPromptContainer.size(); ++i) {
				MacroPrompt macroPrompt = macroPromptContainer.getPrompt(i);
				((List)macroPromptContainerObj.get("macroPrompts")).add(createMacroPromptDataObject(macroPrompt)); //$NON-NLS-1$
			}
		}
		
		EDataGraph dataGraph = SDOFactory.eINSTANCE.createEDataGraph();
		dataGraph.setERootObject(macroPromptContainerObj);

		// Logging starts only after the prompts are added, so building the graph is not recorded
		// as a change; only later edits are.
		dataGraph.getChangeSummary().beginLogging();
		return dataGraph;
	}
	
	public Properties getChangedMacroPrompts (DataGraph dataGraph, Properties prompts) {
		ChangeSummary changeSummary = dataGraph.getChangeSummary();

		if (changeSummary.isLogging()) {
			// Once logging ends, edits made after this call are not reported.
			changeSummary.endLogging();
		}

		// With a null argument a new Properties is returned. Otherwise results are merged into the
		// caller's object, replacing values for names already present.
		if (prompts == null) {
			prompts = new Properties();
		}

		try {
			List changes = changeSummary.getChangedDataObjects();
			for (Iterator it = changes.iterator(); it.hasNext();) {
				DataObject changedObject = (DataObject) it.next();
				String typeName = changedObject.getType().getName();
				// Only MacroPrompt objects are collected and a changed container is skipped.
				// Example: after the user prompt's value is set from a to b, the result maps user
				// to b.
				if (typeName.equals("MacroPrompt")) { //$NON-NLS-1$
					String promptName = changedObject.getString("Id"); //$NON-NLS-1$
					String promptValue = changedObject.getString("macroPromptValue"); //$NON-NLS-1$
					prompts.put(promptName, promptValue);
				}
			}
		}
		catch (Exception e) {
			// Properties rejects null keys and values, so a prompt with a null Id or value throws
			// inside the loop. Pairs put before it stay in the result and later ones are dropped.
			e.printStackTrace();
		}

		return prompts;
	}

	private EDataObject createMacroPromptDataObject(MacroPrompt macroPrompt) {
		
		EDataObject macroPromptDataObject = SDOUtil.create(macroPromptClass);

		macroPromptDataObject.setString("Id", macroPrompt.getName()); //$NON-NLS-1$
		macroPromptDataObject.setString("macroPromptValue", macroPrompt.getValue()); //$NON-NLS-1$
		
		return macroPromptDataObject;
	}
	
	private boolean initialize() {

		EcoreFactory ecoreFactory = EcoreFactory.eINSTANCE;
		EcorePackage ecorePackage = EcorePackage.eINSTANCE;
		
		//*** create MacroPrompt data type
		macroPromptClass = ecoreFactory.createEClass();
		macroPromptClass.setName("MacroPrompt"); //$NON-NLS-1$

		//add feature <Id> to MacroPrompt
		EAttribute macroPromptIdFeature = ecoreFactory.createEAttribute();
		macroPromptIdFeature.setName("Id"); //$NON-NLS-1$
		macroPromptIdFeature.setEType(ecorePackage.getEString());
		macroPromptClass.getEStructuralFeatures().add(macroPromptIdFeature);

		//add feature <macroPromptValue> to MacroPrompt
		EAttribute macroPromptValue = ecoreFactory.createEAttribute();
		macroPromptValue.setName("macroPromptValue"); //$NON-NLS-1$
		macroPromptValue.setEType(ecorePackage.getEString());
		macroPromptClass.getEStructuralFeatures().add(macroPromptValue);
				
		//*** create MacroPromptContainer data type
		macroPromptContainerClass = ecoreFactory.createEClass();
		macroPromptContainerClass.setName("MacroPromptContainer"); //$NON-NLS-1$

		//add feature <Id> to MacroPromptContainer
		EAttribute formName = ecoreFactory.createEAttribute();
		formName.setName("Id"); //$NON-NLS-1$
		formName.setEType(ecorePackage.getEString());
		macroPromptContainerClass.getEStructuralFeatures().add(formName);

		//add containment reference <macroPrompts> of type MacroPrompt to MacroPromptContainer
		EReference macroPrompts = ecoreFactory.createEReference();
		macroPrompts.setName("macroPrompts"); //$NON-NLS-1$
		// The unbounded upper bound makes macroPrompts a list, which get casts to List.
		// Containment makes the prompts children of the container, so they belong to the data
		// graph and their edits are logged.
		macroPrompts.setEType(macroPromptClass);
		macroPrompts.setUpperBound(ETypedElement.UNBOUNDED_MULTIPLICITY);
		macroPrompts.setContainment(true);
		macroPromptContainerClass.getEStructuralFeatures().add(macroPrompts);

		EPackage formPackage = ecoreFactory.createEPackage();
		formPackage.setName("page"); //$NON-NLS-1$
		formPackage.setNsPrefix("page"); //$NON-NLS-1$
		formPackage.setNsURI("http://com.ibm.hats.macroprompt"); //$NON-NLS-1$
		formPackage.getEClassifiers().add(macroPromptContainerClass);
		formPackage.getEClassifiers().add(macroPromptClass);
		// set object factory
		formPackage.setEFactoryInstance(new DynamicEDataObjectImpl.FactoryImpl());

		return true;
	}
}
