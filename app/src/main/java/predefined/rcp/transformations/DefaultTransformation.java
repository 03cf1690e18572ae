package predefined.rcp.transformations;

import com.ibm.hats.rcp.transform.DefaultRendering;
import com.ibm.hats.rcp.ui.transformations.RcpTransformation;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The default transformation of a new application: one default rendering of the full host
 * screen, with the global rules and text replacement of the application.
 */
public class DefaultTransformation extends RcpTransformation
{
	private DefaultRendering defaultRendering = null;

	public DefaultTransformation(Composite parent, int style)
	{
		super(parent, style);
		// One column, and the rendering is the only child, so it gets the whole width.
		setLayout(new GridLayout(1, false));
		createDefaultRendering();
	}

	private void createDefaultRendering()
	{
		defaultRendering = new DefaultRendering(this, SWT.NONE);
		// Rows and columns start at 1; by the class comment, the -1 ends carry the region to the
		// last row and column of the host screen.
		defaultRendering.setRegion(new BlockScreenRegion(1, 1, -1, -1));
		defaultRendering.setApplyGlobalRules(true);
		defaultRendering.setApplyTextReplacement(true);
		// FILL_BOTH in the one-column grid gives the rendering all the space of this composite.
		defaultRendering.setLayoutData(new GridData(GridData.FILL_BOTH));
	}
}
