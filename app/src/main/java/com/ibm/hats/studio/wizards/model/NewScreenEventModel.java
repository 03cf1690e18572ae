/*
 * Holds the New Screen Event wizard's state as keyed values, stored and read through the inherited
 * updateData and getData. The constructor seeds the project, the active terminal's current host
 * screen when a terminal exists, the capture file, a package, a suggested unique name, a location
 * and a blank transformation pattern. The updateData override keeps USE_TERMINAL_SCREEN and
 * HOST_SCREEN_SOURCE in step, and on a project change replaces the PortletEventController
 * published under JSR286_EVENT_CONTROLLER. The project and package must be stored before the name
 * is generated, because generateSuggestedName reads both.
 */
package com.ibm.hats.studio.wizards.model;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.events.ScreenRecognizeEvent;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.BlankTransformationPattern;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.PortletEventController;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;

/**
 * Data model for the NewScreenEventWizard
 */
public class NewScreenEventModel extends AbstractNewResourceModel {
    /**
     * Copyright notice for the copyright of this code
     */
    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    /**
     * Class name constant
     */
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.models.NewScreenEventModel";

    /**
     * Keys for the model
     */

    public static final String USE_TERMINAL_SCREEN = "USE_TERMINAL_SCREEN";
    
    public static final String USE_SCREEN_CAPTURE = "USE_SCREEN_CAPTURE";
    
    public static final String SCREEN_CAPTURE = "SCREEN_CAPTURE";

    public static final String HOST_SCREEN = "HOST_SCREEN";

    public static final String EVENT = "EVENT";

    public static final String ECL_SCREEN_DESCRIPTOR = "ECL_SCREEN_DESCRIPTOR";

    public static final String TRANSFORMATION_PATTERN = "TRANSFORMATION_PATTERN";

    public static final String BIDI_DIR_TEXT = "dirText";

    public static final String BIDI_DIR_WIDGET = "dirWidget";

    public static final String BEGIN_TERMINAL_HOST_SCREEN = "BEGIN_TERMINAL_HOST_SCREEN";
    
    public static final String HOST_SCREEN_SOURCE = "HOST_SCREEN_SOURCE";
    
    public static final String JSR286_EVENT_CONTROLLER = "JSR286_EVENT_CONTROLLER";
    
    private PortletEventController portletEventController;

    /**
     * Constructor
     * 
     * @param aProject - the IProject this wizard model exists in
     * @param capturedScreen - the IFile represting the captured screen
     */
    public NewScreenEventModel(IProject aProject, IFile capturedScreen) {
        // Goes through the override, so a JSR 286 event controller is set up for this project
        // before anything else.
        updateData("PROJECT_FIELD", aProject);
        TerminalSupport terminalSupport = StudioFunctions.getTerminalSupportFromActiveTerminal(aProject);
        if (terminalSupport != null) {
            HostScreen hostScreen = terminalSupport.getCurrentHostScreen();
            updateData(HOST_SCREEN, hostScreen);
            updateData(USE_TERMINAL_SCREEN, Boolean.TRUE);
            // Through the override this also rewrites USE_TERMINAL_SCREEN to TRUE, so both keys
            // agree.
            updateData(HOST_SCREEN_SOURCE, BEGIN_TERMINAL_HOST_SCREEN);
            // BEGIN_TERMINAL_HOST_SCREEN serves both as a HOST_SCREEN_SOURCE value and as the key
            // holding the screen taken when the wizard opened.
            updateData(BEGIN_TERMINAL_HOST_SCREEN, hostScreen);
        }
        updateData(SCREEN_CAPTURE, capturedScreen);
        String defaultPackage = StudioFunctions.getDefaultPackageNameForResource(aProject, 1);
        // An empty package for the project falls back to the overload without a project.
        if (defaultPackage.length() == 0) {
            defaultPackage = StudioFunctions.getDefaultPackageNameForResource(1);
        }
        updateData("PACKAGE_FIELD", defaultPackage);
        // Needs PROJECT_FIELD and PACKAGE_FIELD already stored, as set just above.
        updateData("NAME_FIELD", generateSuggestedName(capturedScreen));
        updateData("LOCATION_FIELD", getDefaultLocation());
        updateData(TRANSFORMATION_PATTERN, new BlankTransformationPattern());
    }

    /**
     * Implementation of IDataModel.setDefault
     */
    public void setDefault() {
        updateData("DESCRIPTION_FIELD", "");
        // Via the override, this also sets HOST_SCREEN_SOURCE to SCREEN_CAPTURE.
        updateData(USE_TERMINAL_SCREEN, Boolean.FALSE);
        updateData(USE_SCREEN_CAPTURE, Boolean.FALSE);
        updateData(EVENT, new ScreenRecognizeEvent());
        updateData(ECL_SCREEN_DESCRIPTOR, null);
        updateData(JSR286_EVENT_CONTROLLER, null);
    }

    /** 
     * Overrides implementation of AbstractDataModel.updateData
     */
    public IStatus updateData(String key, Object value) {
        // The paired key is written with super.updateData so the two branches do not call each
        // other endlessly. For example, USE_TERMINAL_SCREEN = FALSE stores source SCREEN_CAPTURE;
        // any other non-null value, TRUE included, stores BEGIN_TERMINAL_HOST_SCREEN. Null values
        // skip the syncing.
        if (USE_TERMINAL_SCREEN.equals(key) && value != null) {
            super.updateData(HOST_SCREEN_SOURCE, Boolean.FALSE.equals(value) ? SCREEN_CAPTURE : BEGIN_TERMINAL_HOST_SCREEN);
        } else if (HOST_SCREEN_SOURCE.equals(key) && value != null) {
            // Any non-null source other than SCREEN_CAPTURE counts as using the terminal.
            super.updateData(USE_TERMINAL_SCREEN, SCREEN_CAPTURE.equals(value) ? Boolean.FALSE : Boolean.TRUE);
        } else if ("PROJECT_FIELD".equals(key) && value != null) {
            IProject oldProject = (IProject)getData("PROJECT_FIELD");
            // Compared by reference; storing the same project again keeps the existing controller,
            // and values that are not an IProject are stored without controller work.
            if((value instanceof IProject) && oldProject != value) {
                if(portletEventController != null) {
                    // The previous project's controller is undone before it is dropped.
                    portletEventController.undo();
                    portletEventController = null;
                }
                // Only a portlet version beginning with "2." gets a controller; otherwise null is
                // published under JSR286_EVENT_CONTROLLER.
                if(J2eeUtils.getJsrPortletVersion((IProject)value).startsWith("2.")) {
                    portletEventController = new PortletEventController((IProject)value, false);
                }
                super.updateData(JSR286_EVENT_CONTROLLER, portletEventController);
            }
        }
        // Whatever the side effects above, the requested key is always stored last.
        return super.updateData(key, value);
    }
    
    /**
     * Generates the suggested file name
     * 
     * @param capturedScreen - the IFile for the captured screen this event will be associated with
     * 
     * @return - the suggested file name
     */
    protected String generateSuggestedName(IFile capturedScreen) {
        if (capturedScreen == null) {
            return "";
        }
        String name = StudioFunctions.removeFileExtension(capturedScreen.getName());
        // Suffixes are appended to the cleaned name, since name is reassigned to it.
        String testname = validateFilename(name);
        name = testname;
        IProject aProject = (IProject) getData("PROJECT_FIELD");
        String packageName = getStringData("PACKAGE_FIELD");
        IPath location = findLocation(aProject, packageName, testname);
        int i = 1;
        // For a capture named Signon, tries Signon, then Signon_1, Signon_2 and so on, until no
        // event exists at the computed location.
        while (StudioFunctions.isEventAlreadyExist(location)) {
            testname = name + '_' + i++;
            location = findLocation(aProject, packageName, testname);
        }

        return testname;
    }

    /**
     * Accessor for the type of resource this model handles.
     * 
     * @return - the type of resource this model handles
     */
    public int getResourceType() {
        return 13;
    }

    /**
     * Replaces every character that is not a letter, digit, underscore or DBCS
     * character with an underscore.
     */
    public String validateFilename(String id) {
        String temp = id;
        char[] arrayChars = temp.toCharArray();
        temp = "";
        Character underscore = new Character('_');
        for (int i = 0; i < id.length(); i++) {
            // DBCS characters are kept as they are, without the letter or digit test.
            if (StudioFunctions.isDBCSChar(arrayChars[i], null))
                temp += arrayChars[i];
            else {
                Character ch = new Character(arrayChars[i]);
                // For example "my-screen 1" becomes "my_screen_1".
                if (!Character.isLetterOrDigit(arrayChars[i]) && !ch.equals(underscore))
                    temp += underscore;
                else
                    temp += arrayChars[i];
            }
        }
        return temp;
    }
}
