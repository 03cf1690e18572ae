/*
 * Preference page for two import code pages: a host code page and a file code page. The host page
 * is stored as an index into the descriptions from CommonFunctions, and the file page as its
 * charset name. The host combo is filled and selected while the page is built. The file combo is
 * filled later on the UI thread from the JVM's available charsets, filtered by renameCharSet and
 * cached in a static sorted list shared by all callers. Selections and restored defaults set a
 * dirty flag, and OK or Apply write both values only when it is set.
 */
package com.ibm.hats.studio.perspective.preferences;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class BMSPreferencePage
		extends PreferencePage
		implements IWorkbenchPreferencePage, SelectionListener, StudioConstants {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME =
			"com.ibm.hats.studio.perspective.preferences.BMSReferencePage";

	Combo hostCodePageCombo;
	Combo fileCodePageCombo;
	/**
	 * Built once on the UI thread by the first file combo load and reused afterward; renameCharSet
	 * also reads it to skip names already added.
	 */
	private static Vector codePageNamesVector = null;
	boolean isDirty;

	protected Control createContents(Composite parent) {
		// Cleared on each build so nothing is saved until a selection or a restore of defaults.
		isDirty = false;

		// first set up the composite object to hold all of the controls
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		createHeaderComposite(composite);
		createCodePageComposite(composite);
		createFooterComposite(composite);

		this.loadHostCodePageCombo();
		// The file combo is only scheduled here; it is still empty and disabled when this method
		// returns.
		BMSPreferencePage.loadLocalCharSetCombo(fileCodePageCombo, "BMS_PREF_FILE_CODEPAGE");

		return composite;
	}

	private void createHeaderComposite(Composite composite) {
		Label label = new Label(composite, 256);
		label.setText(HatsPlugin.getString("BMS_PREFERENCE_HEADER"));
		label.setLayoutData(new GridData());
	}

	private void createFooterComposite(Composite composite) {
		Label label = new Label(composite, 256);
		label.setText(HatsPlugin.getString("BMS_PREFERENCE_FOOTER1"));
		label.setLayoutData(new GridData());

		label = new Label(composite, 256);
		label.setText(HatsPlugin.getString("BMS_PREFERENCE_FOOTER2"));
		label.setLayoutData(new GridData());

		label = new Label(composite, 256);
		label.setText(HatsPlugin.getString("BMS_PREFERENCE_FOOTER3"));
		label.setLayoutData(new GridData());
	}

	private void createCodePageComposite(Composite parent) {
		// now set up the composite object to hold all of the controls
		Composite cpc = new Composite(parent, SWT.NONE);
		cpc.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		// Two columns put each label to the left of its combo.
		layout.numColumns = 2;
		cpc.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		cpc.setLayoutData(data);

		Label label = new Label(cpc, 256);
		label.setText(HatsPlugin.getString("BMS_IMPORT_HOST_CODEPAGE"));
		label.setLayoutData(new GridData());

		hostCodePageCombo = new Combo(cpc, SWT.DROP_DOWN | SWT.READ_ONLY);
		hostCodePageCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		hostCodePageCombo.addSelectionListener(this);
		InfopopUtil.setHelp(hostCodePageCombo, "com.ibm.hats.doc.hats0923");

		label = new Label(cpc, 256);
		label.setText(HatsPlugin.getString("BMS_IMPORT_FILE_CODEPAGE"));
		label.setLayoutData(new GridData());

		fileCodePageCombo = new Combo(cpc, SWT.DROP_DOWN | SWT.READ_ONLY);
		fileCodePageCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fileCodePageCombo.addSelectionListener(this);
		InfopopUtil.setHelp(fileCodePageCombo, "com.ibm.hats.doc.hats0924");
	}

	public void init(IWorkbench workbench) {
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	public void widgetSelected(SelectionEvent event) {
		Widget w = event.widget;
		if (w == hostCodePageCombo)
			isDirty = true;
		else if (w == fileCodePageCombo)
			isDirty = true;
	}

	protected IPreferenceStore doGetPreferenceStore() {
		return HatsPlugin.getDefault().getPreferenceStore();
	}

	private void performApplyDefaults() {
		IPreferenceStore store = getPreferenceStore();
		// "?" never equals a listed name, since every entry begins with Cp, US, GB, windows, ISO
		// or UTF. So this falls back to the file.encoding charset, or else to the first entry.
		BMSPreferencePage.setFileComboSelection(fileCodePageCombo, "?");
		hostCodePageCombo.select(store.getDefaultInt("BMS_PREF_HOST_CODEPAGE"));
	}

	private void storeValues() {
		IPreferenceStore store = getPreferenceStore();
		// The host page is saved by position and the file page by name, so reordering the host
		// descriptions changes which page a stored index means.
		store.setValue("BMS_PREF_HOST_CODEPAGE", hostCodePageCombo.getSelectionIndex());
		store.setValue(
				"BMS_PREF_FILE_CODEPAGE",
				fileCodePageCombo.getItem(fileCodePageCombo.getSelectionIndex()));
	}

	protected void performDefaults() {
		super.performDefaults();
		performApplyDefaults();
		isDirty = true;
	}

	public boolean performOk() {
		if (isDirty)
			storeValues();
		return true;
	}

	protected void performApply() {
		if (isDirty) {
			storeValues();
			isDirty = false;
		}
	}

	private void loadHostCodePageCombo() {
		IPreferenceStore store = this.getPreferenceStore();

		BMSPreferencePage.loadCombo(hostCodePageCombo, CommonFunctions.getCodePageDescriptions("1"));

		int cpIndex = store.getInt("BMS_PREF_HOST_CODEPAGE");

		// If we haven't been given a valid index, set to the current default
		hostCodePageCombo.select((cpIndex <= 0)
				? store.getDefaultInt("BMS_PREF_HOST_CODEPAGE")
				: cpIndex);
	}

	/**
	 * Static so any page can fill a charset combo for its own preference key, which is always read
	 * from the plugin's store. The combo is disabled and the saved name read, while the fill and
	 * selection are deferred with asyncExec.
	 */
	public static void loadLocalCharSetCombo(final Combo fileCodePageCombo, String preferenceString) {
		String savedCodePage = "?";

		fileCodePageCombo.setEnabled(false);

		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		try {
			savedCodePage = store.getString(preferenceString);
		} catch (Exception e) {
			// On failure savedCodePage stays "?", which leads to the file.encoding fallback.
			e.printStackTrace();
		}
		// The combo is filled later on the UI thread; it stays disabled until then
		final String savedcp = savedCodePage;
		final Combo combo = fileCodePageCombo;

		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// Cleared first so a repeat load does not duplicate entries.
				combo.removeAll();
				if (null == codePageNamesVector) {
					codePageNamesVector = new Vector();
					Map map = Charset.availableCharsets();
					Set cs = map.keySet();
					Iterator it = cs.iterator();
					while (it.hasNext()) {
						String charsetName = (String)it.next();
						Charset charset = Charset.forName(charsetName);
						Set aliasList = charset.aliases();
						// Each canonical name and each of its aliases pass through renameCharSet,
						// which returns an empty string for names it rejects or has already added.
						String renamedCharSet = renameCharSet(charsetName);
						if (!renamedCharSet.equals(""))
							codePageNamesVector.add(renamedCharSet);
						Iterator itSet = aliasList.iterator();
						while (itSet.hasNext()) {
							String cs1 = (String)itSet.next();
							renamedCharSet = renameCharSet(cs1);
							if (!renamedCharSet.equals(""))
								codePageNamesVector.add(renamedCharSet);
						}
					}

					// Sort all of the code pages that we've found
					for (int i = 0; i < codePageNamesVector.size() - 1; ++i) {
						for (int j = i + 1; j < codePageNamesVector.size(); ++j) {
							if (((String)codePageNamesVector.get(j)).compareToIgnoreCase(
									((String)codePageNamesVector.get(i))) < 0) {
								String hold = (String)codePageNamesVector.get(j);
								codePageNamesVector.set(j, (String)codePageNamesVector.get(i));
								codePageNamesVector.set(i, hold);
							}
						}
					}
				}
				
				for (int i = 0; i < codePageNamesVector.size(); ++i)
					combo.add((String)codePageNamesVector.get(i));
				
				// Set the saved/default code page
				setFileComboSelection(combo, savedcp);
				
				// Re-enable UI
				combo.setEnabled(true);
			}
		});
	}

	/**
	 * This method will attempt to set the file combo selection to the available
	 * code page that matches the passed code page. If a match is not found, it
	 * will go with the system's local char set. If no match is found, it will
	 * select the first item in the list.
	 *
	 * @param fileCodePageCombo
	 * @param cpName
	 *            The name of the desired code page
	 */
	private static void setFileComboSelection(Combo fileCodePageCombo, String cpName) {
		boolean selectionMade = false;

		// Does our combo have the passed code page?
		for (int cpi = 0; cpi < fileCodePageCombo.getItemCount() && !selectionMade; ++cpi) {
			// The match ignores case, and the loop condition stops at the first match.
			if (fileCodePageCombo.getItem(cpi).equalsIgnoreCase(cpName)) {
				fileCodePageCombo.select(cpi);
				selectionMade = true;
			}
		}
		if (!selectionMade) {
			// Does our combo have the local char set?
			String localcp = System.getProperty("file.encoding");
			for (int cpi = 0; cpi < fileCodePageCombo.getItemCount() && !selectionMade; ++cpi) {
				if (fileCodePageCombo.getItem(cpi).equalsIgnoreCase(localcp)) {
					fileCodePageCombo.select(cpi);
					selectionMade = true;
				}
			}

		}
		if (!selectionMade)
			fileCodePageCombo.select(0);
	}

	// ==================================================
	// Shared methods
	// ==================================================

	public static void loadCombo(Combo combo, String[] list) {
		// A null list adds nothing, and the first null element ends the copy, so entries after it
		// are dropped.
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				if (list[i] != null) {
					combo.add(list[i]);
				} else {
					break;
				}
			}
		}
	}

	/**
	 * Keeps names starting with "Cp" in any case, or with US, GB, windows, ISO or UTF exactly as
	 * written, and returns them unchanged; all others come back as an empty string. For example,
	 * "windows-1252" passes, "windows" alone fails the length check, and "x-IBM037" fails every
	 * prefix. The length tests guard each substring call.
	 */
	public static String renameCharSet(String cs) {
		String returnedcs = "";
		if (cs.length() > 1 && cs.substring(0, 2).equalsIgnoreCase("Cp"))
			returnedcs = cs;
		else if (cs.length() > 1 && cs.substring(0, 2).equals("US"))
			returnedcs = cs;
		else if (cs.length() > 1 && cs.substring(0, 2).equals("GB"))
			returnedcs = cs;
		else if (cs.length() > 7 && cs.substring(0, 7).equals("windows"))
			returnedcs = cs;
		else if (cs.length() > 2 && cs.substring(0, 3).equals("ISO"))
			returnedcs = cs;
		else if (cs.length() > 2 && cs.substring(0, 3).equals("UTF"))
			returnedcs = cs;
		else
			return "";
		// Duplicates are checked against the shared cache, which must already exist; the charset
		// loader creates it before its first call here.
		if (-1 == codePageNamesVector.indexOf(returnedcs))
			return returnedcs;
		else
			return "";
	}
}
