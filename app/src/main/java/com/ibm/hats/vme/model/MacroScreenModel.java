/*
 * Wraps a macro screen for the visual editor and keeps editor-only layout state beside it: diagram
 * position, associated screen name, showActions setting and last properties page.
 * updateScreenComments writes that state into the wrapped screen's comment through
 * VisualInfoUtils, and the constructor reads it back from that comment. Flag, descriptor, action
 * and showActions changes pass through setProperty, which updates the wrapped screen and fires a
 * property change. Link queries delegate to the owning MacroModel, so setMacroModel must be called
 * before they are used.
 */
package com.ibm.hats.vme.model;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.misc.VisualInfoUtils;

import java.beans.PropertyChangeSupport;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Rectangle;

public class MacroScreenModel extends PropertyAwareModelObject implements
        Cloneable, MacroModelConstants {

    private static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	/**
	 * Owning macro; the relationship queries, isOrphan and isIsolated read from it, and clone
	 * shares it rather than copying it.
	 */
	private MacroModel macroModel;
	private MacroScreen hodMacroScreen;

	// screen properties
	private String name;
	/**
	 * Diagram coordinates; they stay -1 until setPosition runs or the stored comment supplies an x
	 * or y entry.
	 */
	private int x;
	private int y;
	private String associatedScreenName;
	/**
	 * Holds one of the SHOW_ constants, but only zero versus non-zero survives a save, because
	 * generateVisualInfoString writes 1 for both SHOW_SOME and SHOW_ALL.
	 */
	private int showActions;

	public static final int SHOW_NONE = 0;
	public static final int SHOW_SOME = 1;
	public static final int SHOW_ALL = 2;

	private boolean automaticPosition;

	/**
	 * Cached wrappers for the screen's actions, in the same order as the wrapped screen's action
	 * list; while this is null, getActions rebuilds it.
	 */
	private MacroActionModel[] actionModels;

	public MacroScreenModel() {
		this(new MacroScreen());
	}

	public MacroScreenModel(MacroScreen hodMacroScreen) {
		this.hodMacroScreen = hodMacroScreen;
		x = -1;
		y = -1;

		// The default comes from the plugin preference and is replaced only when the stored
		// comment carries a showActions entry.
		showActions = (HatsPlugin.getDefault().getPreferenceStore()
				.getBoolean("showScreenActions") ? SHOW_SOME
				: SHOW_NONE);

		if (hodMacroScreen != null) {
			// Runs after the defaults above so that values saved earlier by updateScreenComments
			// take precedence over them.
			setVisualInfoFromString(hodMacroScreen.getComment());
		}
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;

		if (hodMacroScreen != null) {
			updateScreenComments();
		}

		// A width and height of -1 mean the event carries only the new location.
		firePropertyChange("bounds", "", new Rectangle(x, y, -1, -1));
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean equals(Object o) {
		// Equality is identity, so two screens with the same name and contents still differ;
		// hasNextScreen and NextScreenRelationshipModel.isLoop compare screens through this.
		if (o != null && o instanceof MacroScreenModel) {
			return (o == this);
		} else {
			return false;
		}
	}

	/**
	 * These three queries delegate to the owning macro and need setMacroModel to have been called
	 * first.
	 */
	public List getIncomingNextScreenRelationshipModels() {
		return macroModel.getNextScreenRelationshipModelsWithTarget(this);
	}

	public List getOutgoingNextScreenRelationshipModels() {
		return macroModel.getNextScreenRelationshipModelsWithSource(this);
	}

	public List getPreviousMacroScreenModels() {
		return macroModel.getPreviousMacroScreenModels(this);
	}

	public void setMacroModel(MacroModel macroModel) {
		this.macroModel = macroModel;
	}

	public MacroModel getMacroModel() {
		return macroModel;
	}

	public String toString() {
		return getName();
	}

	public boolean isEntry() {
		return (hodMacroScreen != null && hodMacroScreen.isStartScreen());
	}

	public void setEntry(boolean isEntry) {
		// Goes through setProperty, so it does nothing when there is no wrapped screen; otherwise
		// it sets the start flag and fires an entry change.
		setProperty("entry", new Boolean(isEntry));
	}

	public boolean isExit() {
		return (hodMacroScreen != null && hodMacroScreen.isStopScreen());
	}

	public void setExit(boolean isExit) {
		setProperty("exit", new Boolean(isExit));
	}

	public String getName() {
		return name;
	}

	/**
	 * Unlike the flag setters, this stores the name even when there is no wrapped screen, and
	 * copies it to the wrapped screen when one exists.
	 */
	public void setName(String name) {
		this.name = name;

		if (hodMacroScreen != null) {
			hodMacroScreen.setName(name);
		}
		firePropertyChange("name", null, name);
	}

	/**
	 * Example: x=10, y=20, showActions=SHOW_ALL and a null associatedScreenName produce entries
	 * x=10, y=20 and showActions=1, with no associatedScreenName key at all.
	 */
	private String generateVisualInfoString() {
		Properties props = new Properties();
		props.put("x", x + "");
		props.put("y", y + "");
		if (associatedScreenName != null) {
			props.put("associatedScreenName", associatedScreenName);
		}
		if (getLastPropertiesPage() != null) {
			props.put("lastPropertiesPage", getLastPropertiesPage());
		}
		props.put("showActions", (showActions != SHOW_NONE ? "1" : "0"));

		return VisualInfoUtils.generateString(props);
	}

	/**
	 * Each key is applied on its own: a missing or unparsable entry leaves its field unchanged, so
	 * the -1 position and the preference default survive bad input.
	 */
	private void setVisualInfoFromString(String str) {
		Properties props = VisualInfoUtils.parseString(str);

		if (props != null) {
			if (props.containsKey("x")) {
				try {
					x = Integer.parseInt(props.getProperty("x", "0"));
				} catch (Exception e) {
				}
			}
			if (props.containsKey("y")) {
				try {
					y = Integer.parseInt(props.getProperty("y", "0"));
				} catch (Exception e) {
				}
			}
			if (props.containsKey("associatedScreenName")) {
				try {
					associatedScreenName = props
							.getProperty("associatedScreenName");
				} catch (Exception e) {
				}
			}
			if (props.containsKey("showActions")) {
				try {
					// Accepts both the true/false form and the numeric form that
					// generateVisualInfoString writes; an empty value means SHOW_NONE, and a
					// non-number such as yes throws and leaves the value unchanged.
					String value = props.getProperty("showActions").trim();
					if (value.equals("false")) {
						showActions = SHOW_NONE;
					} else if (value.equals("true")) {
						showActions = SHOW_SOME;
					} else if (!(value.equals(""))) {
						showActions = Integer.parseInt(value);
					} else {
						showActions = SHOW_NONE;
					}
				} catch (Exception e) {
				}
			}
			if (props.containsKey("lastPropertiesPage")) {
				try {
					lastPropertiesPage = props.getProperty("lastPropertiesPage");
				} catch (Exception e) {
				}
			}
		} else {
			// put the comments in hodMacroScreen.addStartComments
			if (!"".equals(str)) { // don't add comments if string is
									// empty
				MacroComments comment = new MacroComments();
				// Text that does not parse as layout data is kept as a start comment on the
				// wrapped screen instead of being read as settings.
				comment.addComment(str);
				hodMacroScreen.addStartComments(comment);
			}
		}
		
	}

	public String getAssociatedScreenName() {
		return associatedScreenName;
	}

	public void setAssociatedScreenName(String associatedScreenName) {
		String oldAssociatedScreenName = this.associatedScreenName;
		this.associatedScreenName = associatedScreenName;
		// Saves the new name into the screen comment before listeners are notified.
		updateScreenComments();
		firePropertyChange("associatedScreenName", oldAssociatedScreenName,
				associatedScreenName);
	}

	/**
	 * Also regenerates the screen comment so the page choice is stored with the other layout
	 * entries.
	 */
	public void setLastPropertiesPage(String lastPropertiesPage) {
		super.setLastPropertiesPage(lastPropertiesPage);
		updateScreenComments();
	}

	public boolean isTransient() {
		return (hodMacroScreen != null && hodMacroScreen.isTransient());
	}

	public void setTransient(boolean isTransient) {
		setProperty("transient", new Boolean(isTransient));
	}

	public MacroScreen getHodMacroScreen() {
		return hodMacroScreen;
	}

	/**
	 * A screen with no owning macro counts as having no incoming links, and a null or empty list
	 * means no link leads to this screen.
	 */
	public boolean isOrphan() {
		if (macroModel == null)
			return true;

		List list = macroModel.getNextScreenRelationshipModelsWithTarget(this);
		return (list == null || list.size() == 0);
	}

	public boolean isIsolated() {
		// having no previous screen or next screen
		if (macroModel == null)
			return true;

		// Both directions must be empty; isOrphan covers the incoming side.
		return (macroModel.getNextScreenRelationshipModelsWithSource(this)
				.size() == 0 && isOrphan());
	}

	/**
	 * Does nothing when there is no wrapped screen.
	 */
	public void setScreenDescriptor(ECLScreenDesc screenDesc) {
		if (hodMacroScreen != null) {

			// will trigger update
			setProperty("screenReco", screenDesc);
		}
	}

	public ECLScreenDesc getScreenDescriptor() {
		return (hodMacroScreen != null ? hodMacroScreen.getDescription() : null);
	}

	/**
	 * Returns a fresh array of action copies bound to this screen without storing it; an action
	 * that cannot be cloned leaves a null slot, and the result is null when the actions were never
	 * loaded.
	 */
	public Object cloneActions() {
		MacroActionModel[] cloned = null;
		if (actionModels != null) {
			cloned = new MacroActionModel[actionModels.length];
			for (int i = 0; i < actionModels.length; i++) {
				try {
					cloned[i] = (MacroActionModel) actionModels[i].clone();
					cloned[i].setScreenModel(this);
				} catch (CloneNotSupportedException e) {
				}
			}
		}

		return cloned;
	}

	/**
	 * The wrapped screen and each action are cloned and the copied actions are rebound to the new
	 * model; the owning macro is shared, and a new PropertyChangeSupport means listeners
	 * registered on this model are not carried over.
	 */
	public Object clone() throws CloneNotSupportedException {
		MacroScreenModel newModel = (MacroScreenModel) super.clone();
		newModel.hodMacroScreen = this.hodMacroScreen != null ? (MacroScreen) this.hodMacroScreen
				.clone()
				: null;
		newModel.macroModel = this.macroModel;
		newModel.listeners = new PropertyChangeSupport(this);
		if (actionModels != null) {
			newModel.actionModels = new MacroActionModel[actionModels.length];
			for (int i = 0; i < actionModels.length; i++) {
				newModel.actionModels[i] = (MacroActionModel) actionModels[i]
						.clone();
				newModel.actionModels[i].setScreenModel(newModel);
			}
		}
		return newModel;
	}

	/**
	 * Central setter: a null name, a null value or no wrapped screen makes it a silent no-op;
	 * recognized names update the wrapped screen and fire a change with a null old value, and
	 * unknown names do nothing.
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName == null || value == null || hodMacroScreen == null) {
			return;
		}

		boolean propertySet = false;

		if (propertyName.equals("entry")) {
			hodMacroScreen.setStartScreen(((Boolean) value).booleanValue());
			propertySet = true;

		} else if (propertyName.equals("name")) {
			setName((String) value);
			propertySet = true;

		} else if (propertyName.equals("exit")) {
			hodMacroScreen.setStopScreen(((Boolean) value).booleanValue());
			propertySet = true;
		} else if (propertyName.equals("transient")) {
			hodMacroScreen.setTransient(((Boolean) value).booleanValue());
			propertySet = true;
		} else if (propertyName.equals("screenReco")) {
			hodMacroScreen.setDescription((ECLScreenDesc) value);
			propertySet = true;
		} else if (propertyName.equals("actions")) {
			// be careful about the type of value
			actionModels = (MacroActionModel[]) value;
			// will set actions on hodMacroScreen
			Vector hodActions = new Vector();
			// Each model is bound to this screen and its underlying action is added in the same
			// order, and the resulting list replaces all of the wrapped screen's actions.
			if (actionModels != null) {
				if (actionModels != null) {
					for (int i = 0; i < actionModels.length; i++) {
						actionModels[i].setScreenModel(this);
						hodActions.add(actionModels[i].getHodMacroAction());
					}
				}
			}
			hodMacroScreen.setActions(new MacroActions(hodActions));
			propertySet = true;
		} else if (propertyName.equals("showActions")) {
			// The value must be an Integer; the comment is regenerated afterwards so the setting
			// is saved.
			showActions = ((Integer) value).intValue();
			propertySet = true;
			updateScreenComments();
		}

		if (propertySet) {
			firePropertyChange(propertyName, null, value);
		}
	}

	/**
	 * Only the three flags can be read here; they read false when there is no wrapped screen, and
	 * any other name yields null.
	 */
	public Object getProperty(String propertyName) {
		if (propertyName == null) {
			return null;
		}

		if (propertyName.equals("entry")) {
			return hodMacroScreen != null ? new Boolean(hodMacroScreen
					.isStartScreen()) : Boolean.FALSE;
		} else if (propertyName.equals("exit")) {
			return hodMacroScreen != null ? new Boolean(hodMacroScreen
					.isStopScreen()) : Boolean.FALSE;
		} else if (propertyName.equals("transient")) {
			return hodMacroScreen != null ? new Boolean(hodMacroScreen
					.isTransient()) : Boolean.FALSE;
		} else {
			return null;
		}
	}

	public boolean isAutomaticPosition() {
		return automaticPosition;
	}

	public void setAutomaticPosition(boolean automaticPosition) {
		this.automaticPosition = automaticPosition;
	}

	/**
	 * Return true if specified target is already a next screen from this
	 * MacroScreenModel. Note: Doesn't check the other way around!
	 */
	public boolean hasNextScreen(MacroScreenModel target) {
		// Scans outgoing links only and stops at the first link whose target is the given screen
		// by identity.
		boolean found = false;
		List outGoingLinks = getOutgoingNextScreenRelationshipModels();
		for (int i = 0; i < outGoingLinks.size(); i++) {
			NextScreenRelationshipModel aLink = (NextScreenRelationshipModel) outGoingLinks
					.get(i);
			if (aLink.getTarget().equals(target)) {
				found = true;
				break;
			}
		}

		return found;
	}

	public void setActions(MacroActionModel[] actionModels) {
		setProperty("actions", actionModels);
	}

	/**
	 * Built lazily from the wrapped screen's actions through the factory and then cached; this
	 * needs a wrapped screen, and setActions replaces the cache.
	 */
	public MacroActionModel[] getActions() {
		if (actionModels == null) {
			// rebuild actionModels if null
			MacroAction[] actions = MacroActionUtils.toArray(this.hodMacroScreen.getActions());
			actionModels = new MacroActionModel[actions.length];
			for (int i = 0; i < actions.length; i++) {
				actionModels[i] = MacroModelFactory.getInstance()
						.createMacroActionModel(actions[i], this);
			}
		}
		return actionModels;
	}

	public int getShowActions() {
		return showActions;
	}

	public void setShowActions(int showActions) {
		setProperty("showActions", new Integer(showActions));
	}

	public boolean hasActions() {
		// May trigger the lazy rebuild in getActions.
		return (getActions().length > 0);
	}

	/**
	 * Replaces the wrapped screen's whole comment with the current layout entries; position,
	 * associated name, properties page and showActions changes all call this.
	 */
	protected void updateScreenComments() {
		if (hodMacroScreen != null) {
			hodMacroScreen.setComment(generateVisualInfoString());
		}
	}
}
