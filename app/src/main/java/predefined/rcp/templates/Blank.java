package predefined.rcp.templates;

import com.ibm.hats.rcp.ui.templates.RcpTemplate;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The blank template: no banner, no navigation, nothing around the transformation. The template
 * itself is the content container, and the transformation fills it.
 */
public class Blank extends RcpTemplate
{
	public Blank(Composite parent, int style)
	{
		super(parent, style);
		// FillLayout makes the transformation, the template's only child, fill the whole template.
		setLayout(new FillLayout());
	}

	public Composite getContentContainer()
	{
		// Returning this makes the transformation a direct child of the template.
		return this;
	}
}
