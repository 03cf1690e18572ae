package com.ibm.hats.vme.model;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.util.OrderedHashtable;
import com.ibm.hats.vme.Messages;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * MacroModel is a representation of a Macro for the Visual Macro Editor.  It wraps around HMacro and keeps
 * track of the MacroScreenModels that represent the screens contained in the macro, and the
 * NextScreenRelationshipModels that represent the "next screen" relationships between those
 * screens.  (Note that MacroScreenModels and NextScreenRelationshipModels are not directly defined
 * in HMacro - they are created by the VisualMacroEditor as a result of what is in HMacro.)
 */
public class MacroModel extends PropertyAwareModelObject implements MacroModelConstants, Cloneable {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013.";

	private HMacro hatsMacro;
	private Macro hodMacro;
	private MacroScreens hodMacroScreens;
	private List screenModels;
	private List nextScreenRelationshipModels;

	/**
	 *  Default constructor for a macro model
	 */
	public MacroModel() {
		this(null);
	}

	/**
	 *  Constructor for a macro model that receives the associated HMacro.
	 *  Note that the MacroScreenModels and NextScreenRelationshipModels
	 *  created by the VisualMacroEditor will be stored in this MacroModel.
	 *
	 * @param  hatsMacro  HMacro that represents the macro
	 */
	public MacroModel(HMacro hatsMacro) {
		this.hatsMacro = hatsMacro;
		if (hatsMacro != null) {
			hodMacro = hatsMacro.getHODMacro();
			hodMacroScreens = hodMacro.getParsedMacro();
		} 
	}

	// <editor-fold defaultstate="collapsed" desc="Getters">
	/**
	 *  Returns a List of MacroScreenModels to which the next screen
	 *  relationships should be applied.
	 *
	 * @return    List of MacroScreenModels
	 */
	public List getScreenModels() {
		return screenModels;
	}

	/**
	 *  Returns a List of NextScreenRelationshipModels that define the
	 *  structure of the macro screens (entry screens, next screen relationships, etc.)
	 *
	 * @return    List of NextScreenRelationshipModels
	 */
	public List getNextScreenRelationshipModels() {
		return nextScreenRelationshipModels;
	} // </editor-fold>

	/**
	 *  Setter method for the List of NextScreenRelationshipModels
	 *
	 * @param  nextScreenRelationshipModels  List of nextScreenRelationshipModels
	 */
	public void setNextScreenRelationshipModels(List nextScreenRelationshipModels) {
		this.nextScreenRelationshipModels = nextScreenRelationshipModels;
	}

	// <editor-fold defaultstate="collapsed" desc="Add, change order, remove NSRs">
	/**
	 *  Helper to add a list of next screen relationships
	 *
	 * @param  links      List of NextScreenRelationshipModels to add
	 * @param  resetLink  whether the order of each link is recalculated
	 */
	public void addNextScreenRelationshipModels(List links, boolean resetLink) {
		for (int i = 0; i < links.size(); i++) {
			addNextScreenRelationshipModel((NextScreenRelationshipModel) links.get(i), resetLink);
		}
	}

	/**
	 *  Adds a next screen relationship to this macro model
	 *
	 * @return    void
	 */
	public void addNextScreenRelationshipModel(NextScreenRelationshipModel link, boolean calcOrder) {
		// A link already in the list is ignored, so adding it twice neither duplicates it nor
		// fires events again.
		if (!nextScreenRelationshipModels.contains(link)) {
			nextScreenRelationshipModels.add(link);

			List outgoingLinks = link.getSource().getOutgoingNextScreenRelationshipModels();

			// Orders are 1-based per source screen. The link is already in the list, so the
			// source's outgoing count includes it; a link with order 0, a forced recalculation or
			// an order equal to that count is placed last. Example: a source with two links gains
			// a third, which gets order 3.
			if (link.getOrder() == 0 || calcOrder || link.getOrder() == outgoingLinks.size()) {
				link.setOrder(outgoingLinks.size());
				if (link.getSource() != null) {
					link.getSource().firePropertyChange(PROP_NEW_LINK, null, link);
				}
				if (link.getTarget() != null) {
					link.getTarget().firePropertyChange(PROP_NEW_LINK, null, link);
				}

				String sourceName = link.getSource().getName();
				MacroScreen sourceMS = hodMacroScreens.getByName(sourceName);

				String targetName = link.getTarget().getName();

				MacroScreen targetMS = hodMacroScreens.getByName(targetName);
				// The HOD next screens are appended in step with the model, so the HOD order
				// matches the link order only while the new link is appended last.
				sourceMS.addNextScreen(targetMS);
			}
			else {
				// Any other order inserts the link at that position, shifts its siblings and
				// rebuilds the HOD next screens.
				changeNextScreenRelationshipModelOrder(link, link.getOrder());
			}
		}
	}

	/**
	 *  Removes a next screen relationship model from the list of relationships
	 */
	public void removeNextScreenRelationshipModel(NextScreenRelationshipModel link) {
		if (nextScreenRelationshipModels.remove(link)) {
			// deal with reordering next screens for link source
			List outGoingLinks = getNextScreenRelationshipModelsWithSource(link.getSource());
			// If the removed link was last (order equals the remaining count plus one), no sibling
			// needs shifting. Otherwise every sibling at or above the removed order moves down
			// one. Example: removing order 2 of 1,2,3 turns order 3 into 2.
			if (link.getOrder() != (outGoingLinks.size() + 1)) {
				for (int i = 0; i < outGoingLinks.size(); i++) {
					NextScreenRelationshipModel aLink = (NextScreenRelationshipModel) outGoingLinks.get(i);
					if (aLink.getOrder() >= link.getOrder()) {
						aLink.setOrder((aLink.getOrder() - 1));
					}
				}
			}

			// fire some events
			if (link.getSource() != null) {
				link.getSource().firePropertyChange(PROP_DELETE_LINK, link, null);
			}
			if (link.getTarget() != null) {
				link.getTarget().firePropertyChange(PROP_DELETE_LINK, link, null);
			}

			String sourceName = link.getSource().getName();
			MacroScreen sourceMS = hodMacroScreens.getByName(sourceName);

			String targetName = link.getTarget().getName();

			MacroScreen targetMS = hodMacroScreens.getByName(targetName);
			// The HOD next screen is removed only after the model list and the events, so
			// listeners see the model change first.
			sourceMS.removeNextScreen(targetMS);
		}
	} // </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Get previous screen">
	/**
	 *  Determines the list of screens that directly lead to the specified
	 *  MacroScreenModel.
	 *
	 */
	public List getPreviousMacroScreenModels(MacroScreenModel screenModel) {
		List ret = new ArrayList();

		for (int i = 0; i < nextScreenRelationshipModels.size(); i++) {
			NextScreenRelationshipModel link = (NextScreenRelationshipModel) nextScreenRelationshipModels.get(i);
			if (link.getTarget() == screenModel) {
				ret.add(link.getSource());
			}
		}
		return ret;
	} // </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Get/remove next screen relationship models">
	/**
	 *  Determines the list of next screen relationships where the 
	 *  specified screenModel is a target
	 *
	 * @param  screenModel  MacroScreenModel to check for as a target in the next screen relationship
	 * @return              List of NextScreenRelationshipModels that have the specified screenModel
	 *      as a target.
	 */
	public List getNextScreenRelationshipModelsWithTarget(MacroScreenModel screenModel) {
		List ret = new ArrayList();

		for (int i = 0; i < nextScreenRelationshipModels.size(); i++) {
			NextScreenRelationshipModel link = (NextScreenRelationshipModel) nextScreenRelationshipModels.get(i);
			if (link.getTarget() == screenModel) {
				ret.add(link);
			}
		}
		return ret;
	}

	/**
	 *  Removes all next screen relations for the given screen model for which the target is the given screen model
	 */
	public void removeNextScreenRelationshipModelsWithTarget(MacroScreenModel screenModel) {
		int size = nextScreenRelationshipModels.size();

		// Walks backwards because removeNextScreenRelationshipModel shrinks the list; going
		// forwards would skip the entry after each removal.
		for (int i = size - 1; i >= 0; i--) {
			NextScreenRelationshipModel link = (NextScreenRelationshipModel) nextScreenRelationshipModels.get(i);
			if (link.getTarget() == screenModel) {
				removeNextScreenRelationshipModel(link);
			}
		}
	}

	/**
	 *  Removes all next screen relationships for the given screen model for which the source is the given screen model
	 */
	public void removeNextScreenRelationshipModelsWithSource(MacroScreenModel screenModel) {
		int size = nextScreenRelationshipModels.size();

		// Walks backwards for the same reason as the target variant: removals shift later indexes
		// down.
		for (int i = size - 1; i >= 0; i--) {
			NextScreenRelationshipModel link = (NextScreenRelationshipModel) nextScreenRelationshipModels.get(i);
			if (link.getSource() == screenModel) {
				removeNextScreenRelationshipModel(link);
			}
		}
	}

	/**
	 *  Determines the list of next screen relationships where the 
	 *  specified screenModel is a source
	 *
	 * @param  screenModel  MacroScreenModel to check for as a source in the next screen relationship
	 * @return              List of NextScreenRelationshipModels that have the specified screenModel
	 *      as a source.
	 */
	public List getNextScreenRelationshipModelsWithSource(MacroScreenModel screenModel) {
		List ret = new ArrayList();

		for (int i = 0; i < nextScreenRelationshipModels.size(); i++) {
			NextScreenRelationshipModel link = (NextScreenRelationshipModel) nextScreenRelationshipModels.get(i);
			if (link.getSource() == screenModel) {
				ret.add(link);
			}
		}
		return ret;
	} // </editor-fold>

	/**
	 * Equality is identity only; two models that wrap the same macro are still unequal.
	 */
	public boolean equals(Object o) {
		if (o == null || (!(o instanceof MacroModel))) {
			return false;
		}
		else {
			if (o == this) {
				return true;
			}
			else {
				return false;
			}
		}
	}

	// <editor-fold defaultstate="collapsed" desc="Get, add, remove screen models">
	/**
	 *  Returns the MacroScreenModel having the specified name
	 */
	public MacroScreenModel getScreenModel(String name) {
		MacroScreenModel model = null;
		MacroScreenModel ret = null;
		for (int i = 0; i < screenModels.size(); i++) {
			model = (MacroScreenModel) screenModels.get(i);
			// Null entries are skipped; the first screen whose name matches wins. The names are
			// compared case-sensitively.
			if (model != null && model.getName().equals(name)) {
				ret = model;
				break;
			}
		}
		return ret;
	}

	/**
	 *  Setter method for the list of screen models
	 * @param screenModels
	 */
	public void setScreenModels(List screenModels) {
		this.screenModels = screenModels;
	}

	/**
	 *  Removes a screen model from the macro model.
	 *
	 * @param msm   macro screen model to remove
	 */
	public void removeScreenModel(MacroScreenModel msm) {
		//  first, remove next screen relationships that have the screen model as the target or source
		removeNextScreenRelationshipModelsWithTarget(msm);
		removeNextScreenRelationshipModelsWithSource(msm);
		// The HOD screen and the delete event are touched only when the screen model was actually
		// in the list.
		if (screenModels.remove(msm)) {

			//  now remove it from the hod macro
			MacroScreen ms = hodMacroScreens.getByName(msm.getName());
			if (hodMacroScreens != null && ms != null) {
				hodMacroScreens.remove(ms);
			} else {
				System.out.println("MacroModel.removeScreenModel() unexpected result - 1 ");
			}
			firePropertyChange(PROP_DELETE_SCREEN, null, msm);
		}
	}

	/**
	 *   Add a screen model to the macro model.
	 *
	 * @param msm   macro screen model to add
	 */
	public void addScreenModel(MacroScreenModel msm) {
		// The model list, the back reference and the HOD screens are all updated together so the
		// two views stay in step.
		screenModels.add(msm);
		msm.setMacroModel(this);
		hodMacroScreens.add(msm.getHodMacroScreen());
		firePropertyChange(PROP_NEW_SCREEN, null, msm);
	} // </editor-fold>

	/**
	 *   Causes all listeners for the MacroModel to refresh themselves
	 *
	 */
	public void refresh() {
		// A new-screen event with no values makes listeners rebuild from the model.
		firePropertyChange(PROP_NEW_SCREEN, null, null);
	}
	
	
	public HMacro getHatsMacro() 
	{
		return hatsMacro;
	}

	public Macro getHodMacro() 
	{
		return hodMacro;
	}

	public MacroScreens getHodMacroScreens() 
	{
		return hodMacroScreens;
	}

	/**
	 * 	Sets the HOD macro screens held by this model
	 */
	public void setHodMacroScreens(MacroScreens hodMacroScreens) {
		this.hodMacroScreens = hodMacroScreens;
	}

	// <editor-fold defaultstate="collapsed" desc="Unique name calcs">
	/**
	 *  Determines a unique screen name based on the parameter screen name.
	 *  If the parameter name is not in use, it is returned unchanged.  Otherwise
	 *  the name "Copy Of " <parameter name> is tried.  If that is also taken, the
	 *  following screen name pattern is attempted: "Copy 2 of <parameter name>".
	 *  For numberings through 2,147,483,647.
	 *
	 * @param name    screen name to base the calculation off of
	 * @return        a String to use as a screen name that is unique in this macro
	 */
	public String calcScreenNameForCopyOperation(String name) {
		final int LIMIT_FOR_COPY_NUMBERING = Integer.MAX_VALUE;

		// first check to see if there already is a screen model with the 
		// parameter name.  If there isn't, we can just return that name.
		MacroScreenModel existingMacroScreenModel = getScreenModel(name);
		if (existingMacroScreenModel == null) {
			return name;
		}

		// now calculate the first pattern: Copy Of <name>.  
		String firstCopyPattern = Messages.getString("MacroModel.copyOf") + name;
		if (getScreenModel(firstCopyPattern) == null) {
			return firstCopyPattern;
		}

		// Copy Of <name> is not available.  
		// Use following numbering patterns after Copy Of:  Copy 2 Of <name>, Copy 3 of <name>...
		String namePattern = Messages.getString("MacroModel.copyOfXofY");
		// The loop stops at the first free number; it returns null only if every number up to
		// Integer.MAX_VALUE is taken.
		for (int i = 2; i <= LIMIT_FOR_COPY_NUMBERING; i++) {
			String proposedName = MessageFormat.format(namePattern, "" + i, name);
			if (getScreenModel(proposedName) == null) {
				return proposedName;
			}
		}

		// if we make it to here, then we'll need to give up trying to calculate
		// a unique name for a copied screen
		return null;
	}

	/**
	 *   For new screens, this method calculates a unique screen name
	 *
	 * @param name  the screen name to use as a base for the calculation
	 * @return a String to use as a screen name that is unique in this macro
	 */
	public String calcUniqueScreenName(String name) {
		MacroScreenModel existingMacroScreenModel = getScreenModel(name);
		if (existingMacroScreenModel == null) {
			return name;
		}

		String newName = null;
		// Suffixes start at _1. Example: if "S" and "S_1" exist, the result is "S_2".
		int i = 1;
		do {
			newName = name + "_" + i;
			i++;
		}
		while (getScreenModel(newName) != null);

		return newName;
	}

	// </editor-fold>

	/**
	 * Moves a next screen relationship to a new position among the outgoing
	 * relationships of its source screen and shifts the others accordingly.  For example:
	 * NextScreenRelationshipModel l1 = source=ms1, target=ms3, order=2
	 * NextScreenRelationshipModel l2 = source=ms1, target=ms2, order=1
	 *
	 * If l2's order is changed from 1 to 2, l1's order becomes 1 so the orders
	 * do not conflict.
	 *
	 * 	@param	link
	 * 	@param	newOrder
	 */
	public void changeNextScreenRelationshipModelOrder(NextScreenRelationshipModel link, int newOrder) {
		int oldOrder = link.getOrder();

		List outGoingLinks = getNextScreenRelationshipModelsWithSource(link.getSource());

		// fix order of outgoing links
		for (int i = 0; i < outGoingLinks.size(); i++) {
			NextScreenRelationshipModel aLink = (NextScreenRelationshipModel) outGoingLinks.get(i);
			// Moving down the list (larger order): siblings between the old and new slots shift up
			// by one. Example: moving 1 to 3 in 1,2,3 turns 2,3 into 1,2.
			if (newOrder > oldOrder) {
				if (aLink.getOrder() > oldOrder && aLink.getOrder() <= newOrder) {
					aLink.setOrder((aLink.getOrder() - 1));
				}
			}
			// Moving up the list: siblings from the new slot to just before the old slot shift
			// down by one.
			if (newOrder < oldOrder) {
				if (aLink.getOrder() >= newOrder && aLink.getOrder() < oldOrder) {
					aLink.setOrder((aLink.getOrder() + 1));
				}
			}
			// The same order is used when an added link claims an occupied slot; every other
			// sibling at or above it moves along to make room.
			if (newOrder == oldOrder) {
				if (aLink.getOrder() >= newOrder && aLink != link) {
					aLink.setOrder(aLink.getOrder() + 1);
				}
			}
		}

		link.setOrder(newOrder);

		if (link.getSource() != null) {
			link.getSource().firePropertyChange(PROP_REORDER_NEXT_SCREENS, null, link);
		}
		if (link.getTarget() != null) {
			link.getTarget().firePropertyChange(PROP_REORDER_NEXT_SCREENS, null, link);
		}

		String sourceName = link.getSource().getName();
		MacroScreen sourceMS = hodMacroScreens.getByName(sourceName);
		// The HOD next screens are rebuilt whole from the link orders, not patched.
		sourceMS.setNextScreens(buildHODNextScreens(link.getSource()));
	}

	/**
	 * during reordering - this takes the relationship links and ensures
	 * that the MacroNextScreens (hod obj) get built sequentially according
	 * to the next screen relationship link order.
	 * @param macroScreenModel
	 * @return the next screens of the given screen in link order
	 */

	private MacroNextScreens buildHODNextScreens(MacroScreenModel macroScreenModel) {
		MacroNextScreens nextScreens = new MacroNextScreens();
		List outGoingLinks = getNextScreenRelationshipModelsWithSource(macroScreenModel);

		// Emits targets in ascending order from 1 to the count. A link whose order is outside that
		// range is left out, and two links with the same order are both emitted.
		for (int order = 1; order <= outGoingLinks.size(); order++) {
			for (int j = 0; j < outGoingLinks.size(); j++) {
				NextScreenRelationshipModel link = (NextScreenRelationshipModel) outGoingLinks.get(j);
				if (link.getOrder() == order) {
					nextScreens.put(link.getTarget().getHodMacroScreen());
				}
			}
		}

		return nextScreens;
	}


	/**
	 *  This method is used to change general properties of the macro.  The
	 *  value can be a String, an Integer, a Boolean or an OrderedHashtable
	 *  depending upon what is being set.
	 *
	 * @param  propertyName  the name of the property to change
	 * @param  value         the new value of the propety to set - the type of the value object depends upon
	 *      what is being set.  Typically, it should never be an int.
	 */
	public void setProperty(String propertyName, Object value) {
		// Null names and values are ignored, and so is a model without a HOD macro; no event fires
		// in those cases.
		if (propertyName == null || value == null || hodMacro == null) {
			return;
		} else {

			boolean propertySet = false;
			// A cast to the wrong type is swallowed, so nothing is set and no event fires.
			try {
				if (propertyName.equals(MacroModelConstants.PROP_MACRO_DESCRIPTION)) {
					hodMacroScreens.setDescription(value != null ? value.toString() : "");
					propertySet = true;
				} else if (propertyName.equals(MacroModelConstants.PROP_MACRO_AUTHOR)) {
					hodMacroScreens.setAuthor(value != null ? value.toString() : "");
					propertySet = true;
				} else if (propertyName.equals(MacroModelConstants.PROP_MACRO_CREATION_DATE)) {
					hodMacroScreens.setDate(value != null ? value.toString() : "");
					propertySet = true;
				} else if (propertyName.equals(MacroModelConstants.PROP_PAUSE_BETWEEN_ACTIONS)) {

					Integer i = (Integer) value;
					hodMacroScreens.setPauseTime(i);
					propertySet = true;
				} else if (propertyName.equals(MacroModelConstants.PROP_TIMEOUT_BETWEEN_SCREENS)) {
					Integer i = (Integer) value;
					hodMacroScreens.setTimeout(i);
					propertySet = true;
				} else if (propertyName.equals(MacroModelConstants.PROP_MACRO_PROMPT_FIRST)) {
					Boolean b = (Boolean) value;
					hodMacroScreens.setInitialPrompt(b);
					propertySet = true;
				} else if (propertyName.equals(MacroModelConstants.PROP_MACRO_CONNECTION)) {
					hatsMacro.setDefaultConnection((String) value);	
					propertySet = true;
				} else if (propertyName.equals(MacroModelConstants.PROP_EXTRACTS)) {
					hatsMacro.setExtractsInfo((OrderedHashtable) value);	
					propertySet = true;
				} else if (propertyName.equals(MacroModelConstants.PROP_PROMPTS)) {
					hatsMacro.setPromptsInfo((OrderedHashtable) value);	
					propertySet = true;
				}
			} catch (Exception ex) {
			}

			if (propertySet) {
				firePropertyChange(propertyName, null, value);
			}
		}
	}

	/**
	 * Helper method to inform caller as to whether parameter property is a general
	 * macro property (i.e. not macro action property)
	 *
	 * @param propertyName
	 * @return boolean - true if the parameter propertyName is a general macro property
	 */

	public static boolean isGeneralMacroProperty(String propertyName) {
		// The creation date appears twice; the check is case-insensitive. The connection, extract
		// and prompt properties are not counted as general.
		String[] generalMacroProperties = { MacroModelConstants.PROP_MACRO_AUTHOR,
				MacroModelConstants.PROP_MACRO_DESCRIPTION, MacroModelConstants.PROP_MACRO_CREATION_DATE,
				MacroModelConstants.PROP_PAUSE_BETWEEN_ACTIONS, MacroModelConstants.PROP_TIMEOUT_BETWEEN_SCREENS,
				MacroModelConstants.PROP_MACRO_PROMPT_FIRST, MacroModelConstants.PROP_MACRO_CREATION_DATE };

		for (int i = 0; i < generalMacroProperties.length; i++) {
			if (generalMacroProperties[i].equalsIgnoreCase(propertyName)) {
				return true;
			}
		}

		return false;
	}

	public boolean isUseVars() {
		return getHodMacroScreens().isUseVars();
	}

	/** This macro model clone is a shallow clone - the screen and relationship
	 *  lists and the wrapped macro objects are shared with the original.
	 */
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getName() {
		return hatsMacro.getName();
	}
	
	public MacroExtractInfo getExtractInfo(String name)
	{
		// Throws NullPointerException when the macro has no extracts, unlike getExtractsInfo.
		OrderedHashtable extracts = (OrderedHashtable)(Object)hatsMacro.getExtractsInfo();
		return (MacroExtractInfo)extracts.get(name);
	}
	
	/**
	 * Get the new format for extracts.
	 * 
	 * @return OrderedHashtable<MacroExtractInfo>
	 */
	public OrderedHashtable getExtractsInfo()
	{
		// A missing table yields a fresh empty one that is not stored in the macro.
		OrderedHashtable extracts = (OrderedHashtable)(Object)hatsMacro.getExtractsInfo();
		if (extracts == null)
		{
			extracts = new OrderedHashtable();
		}
		return extracts;
	}
	
	public void setExtractsInfo(OrderedHashtable newExtractsInfo)
	{
		hatsMacro.setExtractsInfo(newExtractsInfo);
	}
	
	public MacroPromptInfo getPromptInfo(String name)
	{
		OrderedHashtable prompts = (OrderedHashtable)(Object)hatsMacro.getPromptsInfo();
		// Throws NullPointerException when the macro has no prompts.
		return (MacroPromptInfo)prompts.get(name);
	}
	
	/**
	 * Get the new format for prompts.
	 * 
	 * @return OrderedHashtable<MacroPromptInfo>
	 */
	public OrderedHashtable getPromptsInfo()
	{
		// A missing table yields a fresh empty one that is not stored in the macro.
		OrderedHashtable prompts = (OrderedHashtable)(Object)hatsMacro.getPromptsInfo();
		if (prompts == null)
		{
			prompts = new OrderedHashtable();
		}
		return prompts;
	}

	public void setPromptsInfo(OrderedHashtable newPromptsInfo)
	{
		hatsMacro.setPromptsInfo(newPromptsInfo);
	}

	public List findMatchingActions(IHandlerActionModel actionModel) {
		List matchingActions = new ArrayList();
		for (int screenNum = 0; screenNum < screenModels.size(); screenNum++)
		{
			MacroScreenModel screen = (MacroScreenModel)screenModels.get(screenNum);
			matchingActions.addAll(findMatchingActions(screen.getActions(), actionModel));
		}
		return matchingActions;
	}
	
	/**
	 * Matches by name only against actions of the same kind (extract or prompt), and recurses into
	 * both branches of each if action.
	 */
	public List findMatchingActions(MacroActionModel[] actions, IHandlerActionModel actionModel) {
		String name = actionModel.getName();
		List matchingActions = new ArrayList();
		for (int i = 0; i < actions.length; i++)
		{
			if (actions[i] instanceof MacroExtractActionModel && actionModel instanceof MacroExtractActionModel)
			{
				MacroExtractActionModel action = (MacroExtractActionModel)actions[i];
				if (action.getName().equals(name)) matchingActions.add(action);
			}
			if (actions[i] instanceof MacroPromptActionModel && actionModel instanceof MacroPromptActionModel)
			{
				MacroPromptActionModel action = (MacroPromptActionModel)actions[i];
				if (action.getName().equals(name)) matchingActions.add(action);
			}
			if (actions[i] instanceof MacroIfActionModel)
			{
				MacroIfActionModel action = (MacroIfActionModel)actions[i];
				matchingActions.addAll(findMatchingActions(action.getTrueActionModels(), actionModel));
				matchingActions.addAll(findMatchingActions(action.getFalseActionModels(), actionModel));
			}
		}		
		return matchingActions;
	}
}
