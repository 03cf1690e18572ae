package com.ibm.hats.studio.wizards.model;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.BlankTransformationPattern;
import com.ibm.hats.studio.terminal.TerminalSupport;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * Data model for the NewTransformationWizard
 */
public class NewTransformationModel extends AbstractNewResourceModel {
    /**
     * Copyright notice for the copyright of this code
     */
    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    /**
     * Class name constant
     */
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.models.NewTransformationModel";

    /**
     * DataObject constants
     */

    public static final String USE_TERMINAL_SCREEN = "USE_TERMINAL_SCREEN";
    
    public static final String USE_SCREEN_CAPTURE = "USE_SCREEN_CAPTURE";

    public static final String SCREEN_CAPTURE = "SCREEN_CAPTURE";

    public static final String HOST_SCREEN = "HOST_SCREEN";

    public static final String RENDERING_OPTIONS = "RENDERING_OPTIONS";

    public static final String TRANSFORMATION_PATTERN = "TRANSFORMATION_PATTERN";

    /**
     * Constructor
     * @param project - the IProject this resource resides in
     * @param screenCaptureFile - the IFile of the screen capture this model pertains to
     */
    public NewTransformationModel(IProject project, IFile screenCaptureFile) {
        // The project is stored first because the suggested name below reads it back from the
        // model.
        updateData("PROJECT_FIELD", project);
        // The default is the screen capture. The terminal screen is chosen only when a terminal is
        // active and no capture file was given.
        updateData(USE_TERMINAL_SCREEN, Boolean.FALSE);
        TerminalSupport terminalSupport = StudioFunctions.getTerminalSupportFromActiveTerminal(project);
        if (terminalSupport != null) {
            HostScreen hostScreen = terminalSupport.getCurrentHostScreen();
            // HOST_SCREEN is filled whenever a terminal is active, even when a capture file takes
            // precedence.
            updateData(HOST_SCREEN, hostScreen);
            if (screenCaptureFile == null) {
                updateData(USE_TERMINAL_SCREEN, Boolean.TRUE);
            }
        }
        updateData(SCREEN_CAPTURE, screenCaptureFile);
        String defaultPackage = StudioFunctions.getDefaultPackageNameForResource(project, 1);
        if (defaultPackage.length() == 0) {
            defaultPackage = StudioFunctions.getDefaultPackageNameForResource(1);
        }
        updateData("PACKAGE_FIELD", defaultPackage);
        // This must follow PACKAGE_FIELD, because the name check looks up locations inside that
        // package.
        updateData("NAME_FIELD", generateSuggestedName(screenCaptureFile));
        updateData("LOCATION_FIELD", getDefaultLocation());
        updateData(TRANSFORMATION_PATTERN, new BlankTransformationPattern());
    }

    /**
     * Implementation of IDataModel.setDefault
     */
    public void setDefault() {
        updateData("DESCRIPTION_FIELD", "");
        updateData(USE_TERMINAL_SCREEN, Boolean.FALSE);
        updateData(USE_SCREEN_CAPTURE, Boolean.FALSE);
        updateData(RENDERING_OPTIONS, new Integer(0));
    }

    /**
     * Generates the suggested file name
     * 
     * @param capturedScreen - the IFile for the captured screen this transformation will be associated with
     * 
     * @return - the suggested file name
     */
    protected String generateSuggestedName(IFile capturedScreen) {
        if (capturedScreen == null) {
            return "";
        }
        String name = StudioFunctions.removeFileExtension(capturedScreen.getName());
        // Unlike the screen event model, the capture name is used as it is, without replacing
        // characters.
        String testname = name;
        IProject aProject = (IProject) getData("PROJECT_FIELD");
        String packageName = getStringData("PACKAGE_FIELD");
        IPath location = findLocation(aProject, packageName, testname);
        int i = 1;
        // The existence test is done against the workspace root. For example, "Main" becomes
        // "Main_1", then "Main_2", until the path is free.
        while (HatsPlugin.getWorkspace().getRoot().exists(location)) {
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
        return 1;
    }
}
