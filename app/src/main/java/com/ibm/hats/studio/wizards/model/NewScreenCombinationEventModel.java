/*
 * Models a screen combination wizard with three screens: the begin screen held under keys
 * inherited from NewScreenEventModel, a transform screen and an end screen. Transform values are
 * copied from the begin screen and end values from the transform screen. The copy happens either
 * on request or lazily, the first time getData asks for an unset value. updateData keeps each
 * screen's terminal flag and source value in step. setDefault clears the transform and end flags
 * and sources so the next read re-seeds them.
 */
package com.ibm.hats.studio.wizards.model;

import com.ibm.hats.common.ScreenNavigation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;

public class NewScreenCombinationEventModel extends NewScreenEventModel {

	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	private static final String CLASS_NAME = "com.ibm.hats.studio.wizards.model.NewScreenCombinationEventModel"; //$NON-NLS-1$

	public static final String USE_DYNAMIC_COMBINATION = "USE_DYNAMIC_COMBINATION"; //$NON-NLS-1$
	public static final String TRANSFORM_USE_TERMINAL_SCREEN = "TRANSFORM_USE_TERMINAL_SCREEN"; //$NON-NLS-1$
	public static final String TRANSFORM_SCREEN_CAPTURE = "TRANFORM_SCREEN_CAPTURE"; //$NON-NLS-1$
	public static final String TRANSFORM_HOST_SCREEN = "TRANSFORM_HOST_SCREEN"; //$NON-NLS-1$
	public static final String TRANSFORM_RENDERING_OPTIONS = "TRANSFORM_RENDERING_OPTIONS"; //$NON-NLS-1$

	public static final String END_USE_TERMINAL_SCREEN = "END_USE_TERMINAL_SCREEN"; //$NON-NLS-1$
	public static final String END_SCREEN_CAPTURE = "END_SCREEN_CAPTURE"; //$NON-NLS-1$
	public static final String END_HOST_SCREEN = "END_HOST_SCREEN"; //$NON-NLS-1$
	public static final String ECL_END_SCREEN_DESCRIPTOR = "ECL_END_SCREEN_DESCRIPTOR"; //$NON-NLS-1$
	public static final String END_NO_SCREEN_ASSOCIATION = "END_NO_SCREEN_ASSOCIATION"; //$NON-NLS-1$
	public static final String NAVIGATION = "NAVIGATION";
	public static final String END_TERMINAL_HOST_SCREEN = "END_TERMINAL_HOST_SCREEN";
	public static final String END_HOST_SCREEN_SOURCE = "END_HOST_SCREEN_SOURCE";
	public static final String TRANSFORM_HOST_SCREEN_SOURCE ="TRANSFORM_HOST_SCREEN_SOURCE";

	public NewScreenCombinationEventModel(IProject project, IFile hostEvent) {
		super(project, hostEvent);
	}

	/**
	 * Writes through super.updateData, bypassing this class's flag and source syncing; a begin
	 * source of SCREEN_CAPTURE is renamed to the TRANSFORM_SCREEN_CAPTURE value, and any other
	 * source is copied unchanged.
	 */
	public void copyBeginScreenToTransformScreen() {
		super.updateData(TRANSFORM_USE_TERMINAL_SCREEN, getData("USE_TERMINAL_SCREEN"));
		String hostScreenSource = (String)getData("HOST_SCREEN_SOURCE");
		if ("SCREEN_CAPTURE".equals(hostScreenSource)){
			super.updateData(TRANSFORM_HOST_SCREEN_SOURCE, TRANSFORM_SCREEN_CAPTURE);
		}else{
			super.updateData(TRANSFORM_HOST_SCREEN_SOURCE, hostScreenSource);
		}		
		super.updateData(TRANSFORM_SCREEN_CAPTURE, getData("SCREEN_CAPTURE"));
		super.updateData(TRANSFORM_HOST_SCREEN, getData("HOST_SCREEN"));
	}

	/**
	 * Reads through this class's getData, so a still-unset transform screen is first seeded from
	 * the begin screen; a begin source of SCREEN_CAPTURE thus becomes TRANSFORM_SCREEN_CAPTURE and
	 * then END_SCREEN_CAPTURE here.
	 */
	public void copyTransformScreenToEndScreen() {
		super.updateData(END_USE_TERMINAL_SCREEN,  getData(TRANSFORM_USE_TERMINAL_SCREEN));
		String hostScreenSource = (String)getData(TRANSFORM_HOST_SCREEN_SOURCE);
		if (TRANSFORM_SCREEN_CAPTURE.equals(hostScreenSource)){
			super.updateData(END_HOST_SCREEN_SOURCE, END_SCREEN_CAPTURE);
		}else{
			super.updateData(END_HOST_SCREEN_SOURCE, hostScreenSource);
		}
		super.updateData(END_SCREEN_CAPTURE, getData(TRANSFORM_SCREEN_CAPTURE));
		super.updateData(END_HOST_SCREEN, getData(TRANSFORM_HOST_SCREEN));
	}

	/*
	 * Missing transform and end screen data is filled in lazily from the
	 * begin screen and the transform screen respectively.
	 */
	@Override
	public Object getData(String id) {

		Object obj = super.getData(id);

		if (obj != null) {
			return obj;
		}

		// Seeding happens only while that screen's terminal flag is null and the requested key
		// belongs to that screen, so once the flag is set, a null source or screen is returned as
		// null rather than recopied.
		if (super.getData(TRANSFORM_USE_TERMINAL_SCREEN) == null) {
			if (TRANSFORM_USE_TERMINAL_SCREEN.equals(id) ||
					TRANSFORM_HOST_SCREEN_SOURCE.equals(id) ||
					TRANSFORM_HOST_SCREEN.equals(id) ||
					TRANSFORM_SCREEN_CAPTURE.equals(id)) {
				copyBeginScreenToTransformScreen();
			}
		} 
		if (super.getData(END_USE_TERMINAL_SCREEN) == null) {
			if (END_USE_TERMINAL_SCREEN.equals(id) ||
					END_HOST_SCREEN_SOURCE.equals(id) ||
					END_HOST_SCREEN.equals(id) ||
					END_SCREEN_CAPTURE.equals(id)) {
				copyTransformScreenToEndScreen();
			}
		} 
		
		// Returns the value as it stands after any seeding, so callers see the copied value on
		// this getData call.
		return super.getData(id);
	}

	@Override
	public IStatus updateData(String id, Object value) {
		// The partner key is written before the value itself, and null values skip syncing, which
		// lets setDefault clear keys without touching their partners. Setting
		// TRANSFORM_USE_TERMINAL_SCREEN to false stores TRANSFORM_SCREEN_CAPTURE as the source,
		// and true stores BEGIN_TERMINAL_HOST_SCREEN.
		if (TRANSFORM_USE_TERMINAL_SCREEN.equals(id) && value != null){
			super.updateData(TRANSFORM_HOST_SCREEN_SOURCE,Boolean.FALSE.equals(value) ? TRANSFORM_SCREEN_CAPTURE : "BEGIN_TERMINAL_HOST_SCREEN");
		}else if (TRANSFORM_HOST_SCREEN_SOURCE.equals(id) && value != null){
			super.updateData(TRANSFORM_USE_TERMINAL_SCREEN,TRANSFORM_SCREEN_CAPTURE.equals(value) ? Boolean.FALSE : Boolean.TRUE);
		}else if (END_USE_TERMINAL_SCREEN.equals(id) && value != null){
			// A true end flag picks END_TERMINAL_HOST_SCREEN as the source when that key holds
			// data, otherwise BEGIN_TERMINAL_HOST_SCREEN; that key is not one getData seeds, so
			// the check copies nothing.
			super.updateData(END_HOST_SCREEN_SOURCE,Boolean.FALSE.equals(value) ? END_SCREEN_CAPTURE : getData(END_TERMINAL_HOST_SCREEN) != null? END_TERMINAL_HOST_SCREEN : "BEGIN_TERMINAL_HOST_SCREEN");
		}else if (END_HOST_SCREEN_SOURCE.equals(id) && value != null){
			super.updateData(END_USE_TERMINAL_SCREEN,END_SCREEN_CAPTURE.equals(value) ? Boolean.FALSE : Boolean.TRUE);
		}

		return super.updateData(id, value);
	}
	
	@Override
	public void setDefault() {
		super.setDefault();
		updateData(NAVIGATION,new ScreenNavigation());
		
	    updateData(TRANSFORM_USE_TERMINAL_SCREEN, null);
	    updateData(END_USE_TERMINAL_SCREEN, null);
	    updateData(ECL_END_SCREEN_DESCRIPTOR, null);
	    
	    // The begin source is reset to screen capture, while the transform and end sources are
	    // nulled so getData re-seeds them from it.
	    updateData("HOST_SCREEN_SOURCE", "SCREEN_CAPTURE");
	    updateData(TRANSFORM_HOST_SCREEN_SOURCE, null);
	    updateData(END_HOST_SCREEN_SOURCE, null);
	    
	    updateData(END_NO_SCREEN_ASSOCIATION,Boolean.TRUE);
	}

	// resource type of screen combinations
	@Override
	public int getResourceType() {
		return 16;
	}

}
