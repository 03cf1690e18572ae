package com.ibm.hats.studio.pdext.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is the visualizer for the HATS:RenderId tag.
 */
public class RenderIdTagVisualizer extends CustomTagVisualizer implements VCTCommonConstants {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; 
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.vct.RenderIdTagVisualizer";

	// Editor related
    private IProject project;
	
	/**
     * doStart : generate the render id name
     */
	public VisualizerReturnCode doStart(Context context) {
		Node node = context.getSelf();
		if( node == null ) {
		    return VisualizerReturnCode.IGNORE;
		}

		retrieveNodeAttributes(node);
		project  = VCTCommonFunctions.getProjectFromContext(context);
		// Name combines this tag's renderId with the iteration value from the enclosing Render
		// tag; doEnd repeats it so both visuals match.
		context.putVisual(HTMLUniqueIDManager.createRenderIdName(renderId, iterationCounter));
		
		return VisualizerReturnCode.OK;
	}

	/**
     * doEnd : generate resulting tag(s)
     */
	public VisualizerReturnCode doEnd(Context context) {
		Node node = context.getSelf();
		if( node == null ) {
		    return VisualizerReturnCode.IGNORE;
		}

		retrieveNodeAttributes(node);
		project  = VCTCommonFunctions.getProjectFromContext(context);
		context.putVisual(HTMLUniqueIDManager.createRenderIdName(renderId, iterationCounter));

		return VisualizerReturnCode.OK;
	}		    
	
	@Override
	public boolean isReadOnlyVisual() {
		return true;
	}
	
	/**
	 * "#" and "0" are the values used when the tag carries neither attribute; because getAttribute
	 * returns "" when absent, these defaults only hold until the first element is read.
	 */
	protected String renderId = "#"; //$NON-NLS-1$
	protected String iterationCounter = "0"; //$NON-NLS-1$
		
	public static final String ATT_RENDER_ID = "renderId";  
	  
    /**
     * Return the component render Id to be used in generating a HTML rendered component
     * 
     * @return The render Id
     */
    public String getRenderId() {
        return renderId;
    }

    /**
     * Set the component render id to be used in generating a HTML rendered component.
     *
     * @param renderId The render id.
     */
    public void setRenderId(String renderId) {
        this.renderId = renderId;
    }
    
    
    private void retrieveNodeAttributes(Node node) {
    	if(node == null) return;
    	if(node instanceof Element) {
    		Element e = (Element) node;
       		// get the iterationCount if available
    		String parm = e.getAttribute(RenderTagVisualizer.ATT_RENDER_ID_FOR_ITERATION_COUNT); 
    		if (parm != null) {
    			iterationCounter = parm;
    		}
    		// get the renderid if available
    		parm = e.getAttribute(ATT_RENDER_ID);
    		if (parm != null) {
    			renderId = parm;
    		}	
    	}
    }

	@Override
	public boolean useCustomAttributeView() {
		return false;
	}
}
