package com.ibm.hats.vme.model;

import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;

/**
 * A macro action that a handler (prompt or extract information kept with the macro) refers to by
 * name. An edited copy remembers the model it was made from, so the edit can be carried to the
 * matching actions and to the handler information.
 */
public interface IHandlerActionModel {

	/** The action's name, with any variables resolved. */
	public String getName();

	/** The action's name as written in the macro. */
	public String getNameRaw();

	/** The prompt information of a prompt action; null for any other action. */
	public MacroPromptInfo getPromptInfo();

	/** The extract information of an extract action; null for any other action. */
	public MacroExtractInfo getExtractInfo();

	/** The model this one was edited from; null when it is not an edited copy. */
	public MacroActionModel getOriginalActionModel();

	/**
	 * Records the model this copy was edited from, which getOriginalActionModel then returns, so
	 * the edit can be carried back to that model's matching actions and handler information.
	 */
	public void setOriginalActionModel(MacroActionModel originalActionModel);
}
