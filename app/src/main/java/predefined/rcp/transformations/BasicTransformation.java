package predefined.rcp.transformations;

import com.ibm.hats.rcp.transform.DefaultRendering;
import com.ibm.hats.rcp.ui.transformations.RcpTransformation;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The transformation used when a screen has no transformation of its own: the whole host screen
 * is rendered with the default rendering of the application, global rules and text replacement
 * applied.
 */
public class BasicTransformation extends RcpTransformation
{
	private DefaultRendering defaultRendering = null;

	public BasicTransformation(Composite parent, int style)
	{
		super(parent, style);
		// Runs after super, so the composite exists before its children are added to it.
		initialize();
	}

	private void initialize()
	{
		// One column, holding the default rendering as the only child.
		setLayout(new GridLayout(1, false));
		createDefaultRendering();
	}

	private void createDefaultRendering()
	{
		defaultRendering = new DefaultRendering(this, SWT.NONE);
		// -1 for the end row and column means up to the last row and column of the screen.
		defaultRendering.setRegion(new BlockScreenRegion(1, 1, -1, -1));
		// Global rules and text replacement are applied to the rendered screen.
		defaultRendering.setApplyGlobalRules(true);
		defaultRendering.setApplyTextReplacement(true);
		// With FILL_BOTH the rendering grows and shrinks with the transformation in both
		// directions.
		defaultRendering.setLayoutData(new GridData(GridData.FILL_BOTH));
	}
}
