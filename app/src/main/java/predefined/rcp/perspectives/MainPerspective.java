package predefined.rcp.perspectives;

import com.ibm.hats.rcp.ui.Perspective;

import org.eclipse.ui.IPageLayout;

/**
 * The main perspective of the application.
 **/
public class MainPerspective extends Perspective
{
    public MainPerspective() 
    {
    }

    /**
     * Creates the initial layout for a page. 
     */
    public void createInitialLayout(IPageLayout layout) 
    {
		// The layout comes entirely from the inherited perspective; add any views or editors after
		// this call so they are not replaced.
		super.createInitialLayout(layout);
    }
}
