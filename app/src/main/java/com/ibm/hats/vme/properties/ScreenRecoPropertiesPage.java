/*
 * Backs the screen-recognition page of a macro screen's properties dialog. createContents builds a
 * criteria composite, links it to the dialog's host screen, loads it with a clone of the model's
 * screen description, and only then listens to the composite. Each ECLScreenDesc the composite
 * reports is kept in screenDesc, rewritten for macro variables when the macro uses them. When the
 * dialog's OK is pressed, createUpdateCommand turns screenDesc into a
 * ChangeScreenPropertiesCommand that swaps the model's description. Host-screen events from the
 * dialog enable or disable the composite.
 */
package com.ibm.hats.vme.properties;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.ScreenRecoCriteriaComposite;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.commands.ChangeScreenPropertiesCommand;
import com.ibm.hats.vme.editparts.MacroScreenEditPart;
import com.ibm.hats.vme.model.MacroScreenModel;

import java.util.Vector;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ScreenRecoPropertiesPage
  extends AbstractVmePropertiesPage
  implements IPropertyChangeListener
{
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

  private ScreenRecoCriteriaComposite criteriaComposite;
  private ECLScreenDesc screenDesc;

  public ScreenRecoPropertiesPage()
  {

    // Hides the Defaults and Apply buttons; edits reach the model through the command collected
    // when the dialog's OK is pressed.
    noDefaultAndApplyButton();
  }

  @Override
protected Control createContents(Composite parent)
  {
    Composite c = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(1, false);
    c.setLayout(layout);
    c.setLayoutData(new GridData(1026));

    criteriaComposite = new ScreenRecoCriteriaComposite(c, SWT.NONE,
      null, false);
    criteriaComposite.setLayoutData(new GridData(2));    
    criteriaComposite.setProject(getProject());
    // Margins are zeroed only when the composite uses a GridLayout, so it lines up with the page's
    // edges.
    if (criteriaComposite.getLayout() instanceof GridLayout) {
    	((GridLayout)criteriaComposite.getLayout()).marginWidth=0;
    	((GridLayout)criteriaComposite.getLayout()).marginHeight=0;
    }
    
    // Only a VmeScreenPropertyDialog supplies a host screen; under any other container, no host
    // screen is set and the composite keeps its initial enabled state.
    if (getContainer() instanceof VmeScreenPropertyDialog) {
      VmeScreenPropertyDialog dialog =
        (VmeScreenPropertyDialog) getContainer();
      dialog.addPropertyChangeListener(this);
      handleHostScreenUpdated(dialog.getSelectedHostScreen());
    }

    // Runs after the host screen is applied, so the composite holds both before the page starts
    // listening.
    init();

    // Registered after init, so nothing from the initial load reaches propertyChange; until a
    // later event arrives, screenDesc stays null and createUpdateCommand returns null.
    criteriaComposite.addPropertyChangeListener(this);
    return c;
  }

  protected MacroScreenModel getMacroScreenModel()
  {
    // Assumes the page's element is a MacroScreenEditPart; any other element fails the cast.
    MacroScreenEditPart msep = (MacroScreenEditPart) getElement();
    return (MacroScreenModel) msep.getModel();
  }

  protected void init()
  {
    MacroScreenModel model = getMacroScreenModel();
    if (model!=null && model.getHodMacroScreen() != null
      && model.getHodMacroScreen().getDescription() != null) {
      // The composite gets a clone, so the command's old value is the model's own description.
      // Without a description, the composite is not given a descriptor.
      criteriaComposite.setScreenDescriptor(
      	(ECLScreenDesc) model.getHodMacroScreen().getDescription().clone());
    }
  }

  /**
   * @see com.ibm.hats.vme.properties.AbstractVmePropertiesPage#createUpdateCommand()
   */
  @Override
  protected Command createUpdateCommand()
  {
    ChangeScreenPropertiesCommand cmd = null;
    // A null screenDesc means no criteria change was reported, so the page contributes no command.
    if (screenDesc != null) {
      if (screenDesc.useLogic()) {
        // Before the description is stored, its logic value is rebuilt by
        // StudioFunctions.buildUselogic from screenDesc.
        screenDesc.setUseLogic(StudioFunctions.buildUselogic(screenDesc));
      }
      // One event pairs the model's current description, as the old value, with the edited one
      // under the property "screenReco".
      PropertyChangeEvent[] events =
        new PropertyChangeEvent[] { new PropertyChangeEvent(getMacroScreenModel(),
          "screenReco", getMacroScreenModel().getHodMacroScreen() //$NON-NLS-1$
            .getDescription(), screenDesc)
          };
      cmd = new ChangeScreenPropertiesCommand(getMacroScreenModel(), events);
    }
    return cmd;
  }

  /**
   * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    // A null new value fails instanceof and falls to the property check, so a cleared host screen
    // still reaches handleHostScreenUpdated.
    if (event.getNewValue() instanceof ECLScreenDesc) {
      screenDesc = (ECLScreenDesc) event.getNewValue();
      // Conversion runs only when the macro's screen collection reports isUseVars; it edits
      // screenDesc in place.
      if (getMacroScreenModel().getMacroModel().getHodMacroScreens().isUseVars()) {
        convertForVars(screenDesc);
      }
    } else if (event.getProperty().equals(
      VmeScreenPropertyDialog.PROP_HOST_SCREEN)) {
      handleHostScreenUpdated((HostScreen) event.getNewValue());
    }
  }

  protected void handleHostScreenUpdated(HostScreen hostScreen)
  {
    boolean oldEnabled = criteriaComposite.getEnabled();
    // A host screen enables the composite and clears the message. Without one, the composite is
    // disabled and a warning asks for a screen capture.
    if (hostScreen != null) {
      criteriaComposite.setHostScreen(hostScreen);
      criteriaComposite.setEnabled(true);
      setMessage(null);
    } else {
      criteriaComposite.setEnabled(false);
      criteriaComposite.update();
      setMessage(Messages.getString("ScreenRecoPropertiesPage.needs_screen_capture"), DialogPage.WARNING); //$NON-NLS-1$
    }
    // Re-applies the current visibility only when the enabled state actually flipped.
    if (oldEnabled != criteriaComposite.isEnabled())
      criteriaComposite.setVisible(criteriaComposite.getVisible());
  }
  /**
   * Converts text for use with macro variables; empty and single-quoted
   * text is returned unchanged.
   */
  public static String convertForVars(String text)
  {
    // text must not be null. A lone "'" starts and ends with a quote, so it is returned unchanged,
    // like "'ABC'". "ABC" goes to MacroVariables.doConvertForVars.
    if (text.equals("")) { //$NON-NLS-1$
      return ""; //$NON-NLS-1$
    } else if (text.startsWith("\'") && text.endsWith("\'")) { //$NON-NLS-1$ //$NON-NLS-2$
      return text;
    } else {
      return MacroVariables.doConvertForVars(text);
    }
  }
  /**
   * Rewrites the descriptors of screenDesc in place; only ECLSDString and ECLSDBlock entries are
   * changed, and all others are left as they are.
   */
  private void convertForVars(ECLScreenDesc screenDesc)
  {

    ECLSDString descr;
    Vector newDescr = screenDesc.GetDescriptors();
    for (int i = 0; i < newDescr.size(); i++) {
      ECLScreenDescriptor d = (ECLScreenDescriptor) newDescr.elementAt(i);
      if (d instanceof ECLSDString) {
        descr = (ECLSDString) d;
        descr.SetString(convertForVars(descr.GetString()));
        descr.SetHostid(convertForVars(descr.GetHostid()));
      }
      if (d instanceof ECLSDBlock) {
        ECLSDBlock descr1 = (ECLSDBlock) d;
        // Each row of a block is converted and written back with SetStrings; the host id is
        // converted separately.
        String[] text = descr1.GetStrings();
        for (int j = 0; j < text.length; j++) {
          text[j] = convertForVars(text[j]);
        }
        descr1.SetStrings(text);
        descr1.SetHostid(convertForVars(descr1.GetHostid()));
      }
    }
  }
}
