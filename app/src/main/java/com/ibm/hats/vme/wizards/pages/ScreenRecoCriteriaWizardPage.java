/*
 * Shows the recognition criteria for the screen being added and keeps the edited screen descriptor
 * in the wizard model controller. The criteria composite is built once in createControl. Each time
 * the page becomes visible inside an AddScreenWizard, it is reloaded with the host screen and
 * descriptor currently held by the controller. Property changes carrying an ECLScreenDesc are
 * passed to the controller under screenDescriptor. The remember checkbox is acted on only when the
 * wizard asks isPageComplete.
 */
package com.ibm.hats.vme.wizards.pages;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.composites.ScreenRecoCriteriaComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.wizards.AddScreenWizard;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page for defining the recognition criteria of a screen.
 */
public class ScreenRecoCriteriaWizardPage extends AbstractAddScreenWizardPage implements IPropertyChangeListener, SelectionListener {

	private final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	// WIDGETS
	private ScreenRecoCriteriaComposite criteriaComposite;
	
	private Button rememberSelectionsCheckbox;

	/**
	 * Screen Recognition Criteria Page
	 */
	public ScreenRecoCriteriaWizardPage() {
		super("reco");
		this.setTitle(Messages.getString("ScreenRecognitionCriteriaPage.screen_reco_criteria"));
		this.setDescription(Messages.getString("ScreenRecognitionCriteriaPage.define_screen_reco"));
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		c.setLayout(layout);
		c.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		
		criteriaComposite = new ScreenRecoCriteriaComposite(c, SWT.NONE, null, false);
		// Reuses the composite's own GridLayout and zeroes its margins so the criteria sit flush
		// with the checkbox below.
		layout = (GridLayout)criteriaComposite.getLayout();
		layout.marginWidth =0;
		layout.marginHeight=0;
		
		criteriaComposite.setProject(this.getProject());
		criteriaComposite.addPropertyChangeListener(this);

		rememberSelectionsCheckbox = new Button(c, SWT.CHECK);
		rememberSelectionsCheckbox.setText(Messages.getString("ScreenRecoCriteriaWizardPage.rememberNextTime"));
		// VERTICAL_ALIGN_END with FILL_VERTICAL keeps the checkbox at the bottom of the page's
		// spare height.
		rememberSelectionsCheckbox.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END | GridData.FILL_VERTICAL));
		InfopopUtil.setHelp(rememberSelectionsCheckbox, "com.ibm.hats.doc.hats5455");

		setControl(c);
	}

	/**
	 * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		// Loading happens before super.setVisible, so the composite is refreshed before it is
		// shown. The host screen is set before the descriptor, and then reloadGUI(false) redraws
		// from both.
		if(visible && (getWizard() instanceof AddScreenWizard) ){
			ECLScreenDesc screenDesc = (ECLScreenDesc)getWizardModelController().getData("screenDescriptor");
			HostScreen hostScreen = (HostScreen)getWizardModelController().getData("hostScreen");
			criteriaComposite.setHostScreen(hostScreen);		
			criteriaComposite.setScreenDescriptor(screenDesc);			
			criteriaComposite.reloadGUI(false);
		}
		super.setVisible(visible);
	}

	/**
	 * To set the screen descriptor
	 * @param desc The screen descriptor
	 */
	public void setScreenDescriptor(ECLScreenDesc desc){
		// Does nothing if called before createControl has built the composite.
		if(criteriaComposite!=null)
			criteriaComposite.setScreenDescriptor(desc);
	}
	
	/**
	 * IPropertyChangeListener Interface
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Ignores events whose new value is not a screen descriptor, including a null value.
		if(event.getNewValue() instanceof ECLScreenDesc){
			getWizardModelController().valueChanged("screenDescriptor", event.getNewValue());
		}
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizardPage#isPageComplete()
	 */
	@Override
	public boolean isPageComplete(){
		// Each time the wizard asks whether the page is complete while the box is checked,
		// rememberScreenReco is reported as changed with a null value. The answer itself comes
		// only from the superclass.
		if(rememberSelectionsCheckbox.getSelection()){
			getWizardModelController().valueChanged("rememberScreenReco", null);
		}
		return super.isPageComplete();
	}
}
