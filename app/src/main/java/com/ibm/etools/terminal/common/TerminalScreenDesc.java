package com.ibm.etools.terminal.common;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

/**
 * Screen description that ties a recognition descriptor to its captured xmlScreen, schema type,
 * message element, backing file and UUID. Equality uses full name, UUID and descriptor set; the
 * hash uses only the UUID.
 */
public class TerminalScreenDesc extends ECLScreenDesc {
	public static final String copyright =
		"Licensed Materials - Property of IBM 5724-B75 "
			+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2001, 2008 "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	private IFile file;
	private boolean saveNeeded = false;
	private String uuid;
	public xmlScreen screen;
	private XSDComplexTypeDefinition type;
	private XSDElementDeclaration message;
	public TerminalScreenDesc() {
		super();

		// Remove the first descriptor, if the superclass created one.
		if (Get(0) != null) {
			// Starts the descriptor list empty, so only descriptors added later take part in
			// matching and in equals.
			RemoveDescriptor(Get(0));
		}
	}

	public TerminalScreenDesc(String name) {
		super(name);
		if (Get(0) != null) {
			RemoveDescriptor(Get(0));
		}
	}

	public String getBaseScreenName() {
		return this.screen.getName();
	}
	
	/**
	 * A variant whose own name differs from the base screen name is reported as "base_variant";
	 * for example, base "Logon" with name "Logon (1)" gives "Logon_Logon (1)". Throws if no screen
	 * has been set.
	 */
	public String getFullScreenName() {
		if (this.screen.getName().equals(GetName())) {
			return this.screen.getName();
		} else {
			return this.screen.getName() + "_" + GetName();
		}
	}

	/**
	 * @return Returns the screen.
	 */
	public xmlScreen getScreen() {
		return screen;
	}

	/**
	 * Return a Hashtable keyed by a String that with an xmlField as the value.
	 * The key is obtained from the xmlField.get("StartPosition").
	 * 
	 * @return Hashtable
	 */
	public Hashtable getScreenFields() {
		Hashtable table = new Hashtable();
		if (screen != null) {
			Enumeration enumer = screen.getContent().elements();
			while (enumer.hasMoreElements()) {
				xmlField field = (xmlField) enumer.nextElement();
				// Fields with the same StartPosition overwrite each other, so the last one
				// enumerated wins.
				table.put(field.get("StartPosition"), field); //$NON-NLS-1$
			} // end-while
			return table;
		} else {
			return table;
		}
	}

	/**
	 * @return Returns the type.
	 */
	public XSDComplexTypeDefinition getType() {
		return type;
	}

	/**
	 * @return Returns the group.
	 */
	public XSDModelGroupDefinition getGroup() {
		// Throws NullPointerException if the particle content is not a model group definition,
		// because modelgroup stays null.
		XSDModelGroupDefinition modelgroup = null; 
		XSDParticle particle = type.getComplexType();
		if (particle.getContent() instanceof XSDModelGroupDefinition) {
			modelgroup= (XSDModelGroupDefinition) particle.getContent();
		}
		return modelgroup.getResolvedModelGroupDefinition();
	}

	/**
	 * @return Returns the message.
	 */
	public XSDElementDeclaration getMessage() {
		return message;
	}

	/**
	 * @return Returns the UUID.
	 */
	public String getUUID() {
		return uuid;
	}

	/**
	 * @return Returns whether a save is needed.
	 */
	public boolean isDirty() {
		return saveNeeded;
	}

	/**
	 * @param saveFlag The saveNeeded flag to set.
	 */
	public void setSaveNeeded(boolean saveFlag) {
		saveNeeded = saveFlag;
	}

	/**
	 * @param newScreen The screen to set.
	 */
	public void setScreen(xmlScreen newScreen) {
		screen = newScreen;
	}

	/**
	 * @param newType The type to set.
	 */
	public void setType(XSDComplexTypeDefinition newType) {
		type = newType;
	}

	/**
	 * @param newMessage The message to set.
	 */
	public void setMessage(XSDElementDeclaration newMessage) {
		message = newMessage;
	}

	/**
	 * @param newUUID The uuid to set.
	 */
	public void setUUID(String newUUID) {
		uuid = newUUID;
	}

	public void setFile(IFile newFile) {
		file = newFile;
	}

	public IFile getFile() {
		return file;
	}
	/**
	 * @return Returns the location of the screen (eg. /description/screenname)
	 */
	public String getProjectRelativeLocation() {
		String path =
			file.getFullPath().toString();

		String project = file.getProject().toString();
		// Strips the leading characters whose count equals the length of the project's toString()
		// form, leaving the part after the project segment.
		path = path.substring(project.length());

		return path;
	}
	public String getPlatformLocation() {
		String loc = "platform:/resource/"; //$NON-NLS-1$
		loc = loc + file.getProject().getName();
		loc = loc + "/" + file.getProjectRelativePath().toString(); //$NON-NLS-1$
		return loc;

	}
	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		boolean rc = false;
		if (obj instanceof TerminalScreenDesc) {
			TerminalScreenDesc desc = (TerminalScreenDesc) obj;
			// Names and UUIDs must both match, with null equal only to null.
			rc = desc.getFullScreenName() == null  ? getFullScreenName() == null : desc.getFullScreenName().equals(getFullScreenName());
			rc &= desc.getUUID() == null ? getUUID() == null : desc.getUUID().equals(getUUID());
			// Equal sizes plus containsAll treat the descriptors as a set; duplicates or ordering
			// are not compared exactly.
			rc &= desc.GetDescriptors().size() == GetDescriptors().size();
			rc &= GetDescriptors().containsAll(desc.GetDescriptors());
		}
		return rc;

	}
	/**
	 * @see java.lang.Object#hashCode()
	 */
	private int hashCode = 0;
	/**
	 * The UUID hash is cached on first use, so a later setUUID does not change the result. A UUID
	 * whose hash is 0 is recomputed on every call.
	 */
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode += this.getUUID() == null ? 0 : this.getUUID().hashCode();
			this.hashCode = hashCode;
		}
		return hashCode;
	}
	
}
