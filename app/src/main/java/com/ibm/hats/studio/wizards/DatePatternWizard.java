package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.wizards.pages.DatePatternDefinitionPage;
import com.ibm.hats.studio.wizards.pages.DatePatternNumberPage;
import com.ibm.hats.transform.widgets.CalendarWidget;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * Represents the Date Pattern wizard.
 * 
 * 
 */
public class DatePatternWizard extends HWizard {
	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

	private DatePatternNumberPage numberPage;

	private DatePatternDefinitionPage definitionPage;

	private String pattern;

	private int numFields;

	/**
	 * Constructs an instance of the Date Pattern wizard.
	 * 
	 * @param pattern
	 *            the date/time pattern.
	 */
	public DatePatternWizard(String pattern) {
		setWindowTitle(HatsPlugin.getString("DATE_PATTERN_WIZARD_TITLE"));
		setDefaultPageImageDescriptor(HatsPlugin
				.createImageDescriptor("images/hats_wiz.gif"));
		setHelpAvailable(false);
		setNeedsProgressMonitor(false);
		this.pattern = pattern;
	}

	/**
	 * Adds pages to the wizard.
	 * 
	 */
	public void addPages() {

		super.addPages();
		// The page count and initial field definitions both come from the pattern passed to the
		// constructor, so it must be set before pages are added.
		String[] patterns = CalendarWidget.interpretPattern(pattern);
		numFields = patterns.length;
		numberPage = new DatePatternNumberPage(numFields, this);
		addPage(numberPage);

		definitionPage = new DatePatternDefinitionPage(patterns, this);
		addPage(definitionPage);

	}

	/**
	 * Builds the date/time pattern from the definition page.
	 * 
	 * returns true so that the wizard closes.
	 */
	public boolean performFinish() {
		// The result is only kept in this wizard; callers read it back with getPattern after the
		// dialog closes.
		pattern = CalendarWidget.meldPatterns(definitionPage.getPatterns());
		return true;
	}

	/**
	 * Gets the number of pages.
	 * 
	 */
	public int getPageCount() {
		// Fixed at two to match the pages added in addPages.
		return 2;
	}

	/**
	 * Sets the number of fields.
	 * 
	 * @param numFields
	 *            the number of fields.
	 */
	public void setNumFields(int numFields) {
		this.numFields = numFields;
		definitionPage.readyPatternArray(numFields);
	}

	/**
	 * Gets the number of fields.
	 * 
	 */
	public int getNumFields() {
		return numFields;
	}

	/**
	 * Gets the date/time pattern.
	 * 
	 */
	public String getPattern() {
		return pattern;
	}

	/**
	 * Gets the number page.
	 * 
	 */
	public IWizardPage getNumberPage() {
		return numberPage;
	}

	/**
	 * Gets the definition page.
	 * 
	 */
	public IWizardPage getDefinitionPage() {
		return definitionPage;
	}

}
