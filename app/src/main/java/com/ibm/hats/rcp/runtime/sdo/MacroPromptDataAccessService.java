/*
 * Reads and writes macro prompt values by name in a data graph shaped as MacroPromptDMS builds it:
 * a root container whose prompts are looked up by their Id.
 */
package com.ibm.hats.rcp.runtime.sdo;

import com.ibm.hats.core.sdo.IMacroPromptDataAccessService;
import com.ibm.hats.core.sdo.SDOConstants;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.sdo.EDataObject;

public class MacroPromptDataAccessService extends AbstractDataAccessService implements IMacroPromptDataAccessService, SDOConstants {
	
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2010."; //$NON-NLS-1$

	public MacroPromptDataAccessService() {
		super();
	}

	public MacroPromptDataAccessService(DataGraph dataGraph) {
		super(dataGraph);
	}

	public final int getDataServiceType() {
		return 1;
	}
		
	public List getMacroPrompts() {
		DataObject root = dataGraph.getRootObject();
		String id = root.getString("Id"); //$NON-NLS-1$
		// Any other root, or one with no Id, gives an immutable empty list.
		if (id!= null && id.equals("macroPromptContainer")) { //$NON-NLS-1$
			return root.getList("macroPrompts"); //$NON-NLS-1$
		}

		return Collections.EMPTY_LIST;
	}

	public EDataObject getMacroPrompt(String macroPromptName) {
		List macroPrompts = getMacroPrompts();
		Iterator iterator = macroPrompts.iterator();

		while (iterator.hasNext()) {
			EDataObject macroPrompt = (EDataObject) iterator.next();
			// Linear scan that returns the first prompt whose Id equals the name, or null when
			// none does.
			if (macroPrompt.get("Id").equals(macroPromptName)) { //$NON-NLS-1$
				return macroPrompt;
			}
		}

		return null;
	}
	
	public String getMacroPromptValue(String macroPromptName) {
		DataObject macroPrompt = getMacroPrompt(macroPromptName);
		if (macroPrompt == null) {
			// An unknown name reads as an empty string, while a known prompt with no value yields
			// null.
			return ""; //$NON-NLS-1$
		} else {
			return macroPrompt.getString("macroPromptValue"); //$NON-NLS-1$
		}
	}
	
	public void setMacroPromptValue(String macroPromptName, String value) {
		DataObject macroPrompt = getMacroPrompt(macroPromptName);
		// Unknown names are ignored. On a known prompt the set notifies its attached adapters and,
		// while the change summary is logging, is recorded for getChangedMacroPrompts.
		if (macroPrompt != null) {
			macroPrompt.setString("macroPromptValue", value); //$NON-NLS-1$
		}
	}

}
