/*
 * Lists the project's global rendering rules in a read-only combo and, for the chosen rule, loads
 * its associated captured screen, runs the rule's pattern component over the whole screen and
 * highlights what matches. createControl builds the widgets and calls fillCombo, which selects the
 * first rule and runs checkPattern; later combo selections reach widgetSelected, which repeats the
 * same steps for the new rule. checkPattern stores the first match's dynamic region, which the row
 * and column getters and getRegion expose, and marks the page complete only when the component
 * reports matches. ignoreErrors stays true through the initial fill, so a first rule with no
 * matches shows no error.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.transform.ConsumableFieldList;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.transform.components.PatternComponent;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Document;

public class SelectMatchingGlobalRulePage extends SelectScreenRegionPage implements SelectionListener 
{
	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Placeholder region with -1 end bounds until checkPattern finds a match; it is replaced only
	 * on a match, so a rule with no matches leaves the previous value in place.
	 */
	private BlockScreenRegion dynamicRegion = new BlockScreenRegion(1, 1, -1, -1);
    
	private RenderingRule	renderingRule	= null;
	private RenderingRuleSet ruleSet = null;
	private IProject project;
	
	Text description;
	Combo ruleList;
	HostScreenComposite screenComposite;
	/**
	 * True from construction until createControl has filled the combo, so checkPattern suppresses
	 * the no-match error for the automatic first selection.
	 */
	private boolean ignoreErrors;
	
    public SelectMatchingGlobalRulePage(IProject project) 
    {
		super("");
		this.project = project;
        // The application is looked up by project name, and its global rule set drives both the
        // combo contents and the empty-set check in createControl.
        Application app = HatsPlugin.getDefault().getResourceLoader().getApplication(project.getName(), null, false, false, false);
        ruleSet = app.getGlobalRulesSet();
        setTitle(HatsPlugin.getString("Select_screen_region_page_title"));
        setDescription(HatsPlugin.getString("SMGRP_DESC"));    	
        ignoreErrors = true;
    }
    
    
    @Override
    public void createControl(Composite parent) 
    {
    	// With no global rules, only an empty placeholder control is set and the page stays
    	// incomplete; ruleList, description and screenComposite remain null on this path.
    	if (ruleSet.size() == 0)
    	{
    		setErrorMessage(HatsPlugin.getString("SMGRP_NO_GLOBAL_RULES"));
    		this.setPageComplete(false);
    		Composite c = new Composite(parent, SWT.NONE);
    		setControl(c);
    		return;
    	}
        Composite comp = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        comp.setLayout(layout);
        comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        Label ruleLabel = new Label(comp, SWT.NONE);
        ruleLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		ruleLabel.setText(HatsPlugin.getString("SMGRP_SELECT_RULE")); //$NON-NLS-1$

		ruleList = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);
		ruleList.addSelectionListener(this);
		ruleList.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
	    InfopopUtil.setHelp(ruleList, "com.ibm.hats.doc.hats3102");

		Label descriptionLabel = new Label(comp, SWT.NONE);
		descriptionLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_END));
		descriptionLabel.setText(HatsPlugin.getString("SMGRP_RULE_DESC")); //$NON-NLS-1$

		description = new Text(comp, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);		
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 60;
		description.setLayoutData(data);
	    InfopopUtil.setHelp(description, "com.ibm.hats.doc.hats3103");

		Label separator = new Label(comp, SWT.SEPARATOR | SWT.HORIZONTAL );
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		separator.setLayoutData(data);

		HScrolledComposite scroller = new HScrolledComposite(comp, SWT.H_SCROLL | SWT.V_SCROLL);
		data = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		data.horizontalSpan = 2;
		scroller.setLayoutData(data);
		
		screenComposite = new HostScreenComposite(scroller, null, false, 8, false, false);
		data = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		screenComposite.setLayoutData(data);
		screenComposite.setSize(screenComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	    scroller.setContent(screenComposite);
	    
	    
	    // Must run after description and screenComposite exist, because fillCombo writes to both
	    // and then runs the first pattern check.
	    fillCombo();
	    
	    // From here on, a selected rule with no matches reports an error against the combo.
	    ignoreErrors = false;
        setControl(comp);
    }
    
    private void fillCombo()
    {
    	for (int i = 0; i < ruleSet.size(); i++)
    	{
    		RenderingRule rule = (RenderingRule)ruleSet.get(i);
    		ruleList.add(rule.getName());
    	}
    	
    	// The combo is filled in rule-set order, so index 0 here is the same rule that
    	// ruleSet.get(0) returns below.
    	ruleList.select(0);
    	// make the combo at least 100 pixels wide
		((GridData)ruleList.getLayoutData()).widthHint = Math.max(ruleList.computeSize(SWT.DEFAULT, SWT.DEFAULT).x, 100);
		renderingRule = (RenderingRule) ruleSet.get(0);
    	description.setText(renderingRule.getDescription());
    	screenComposite.setHostScreen(getHostScreen());
    	checkPattern(); // this sets the regions and such
    }
   
    
    public int getStartRow() 
    {
    	return dynamicRegion.startRow;
    }
    
    
    public int getStartCol() 
    {
    	return dynamicRegion.startCol;
    }
    
    
    public int getEndRow() 
    {
    	return dynamicRegion.endRow;
    }
    
    
    public int getEndCol() 
    {
    	return dynamicRegion.endCol;
    }


	/**
	 * With no rule selected an empty screen is returned; otherwise the result comes from
	 * getInputModel and is null when the captured screen cannot be read.
	 */
	public HostScreen getHostScreen() 
	{
	   	if (renderingRule == null)
	    	return new HostScreen();
	    return getInputModel(renderingRule.getAssociatedScreen());
	}


	public IFile getSelectedCapturedScreenFile() 
	{
		// Builds "<captured screen folder>/<rule's associated screen>.hsc"; a rule must already be
		// selected.
		return project.getFolder(PathFinder.getCapturedScreenFolder()).getFile(renderingRule.getAssociatedScreen() + "." //$NON-NLS-1$
				+ "hsc"); //$NON-NLS-1$
	}
	
	
	public BlockScreenRegion getRegion()
	{
		// Returns a fresh region built from the stored dynamic region's four bounds.
		return new BlockScreenRegion(getStartRow(),getStartCol(),getEndRow(),getEndCol());		
	}
	
	
	private void checkPattern()
	{
	    HostScreen hs = getHostScreen();
	    // A null screen means the captured file failed to load, so the page is marked incomplete
	    // before any matching is attempted.
	    if (hs == null)
	    {
	        setPageComplete(false);
	        return;
	    }
	    screenComposite.resetPatternMatch();
		// Field list over the loaded screen, handed to the component so it can recognize fields on
		// it.
		ConsumableFieldList cfl = new ConsumableFieldList(hs, true, false);	  
		
		// The component class is loaded through a project class loader so classes defined in the
		// project itself can be resolved.
		PatternComponent component = PatternComponent.newInstance( renderingRule.getComponentClassName(),
				StudioFunctions.createProjectClassLoader(project, getClass().getClassLoader()), hs, cfl );
		// Recognition covers the whole screen, from row 1, column 1 to the screen's row and column
		// counts.
		ComponentElement[] cea = component.recognize( new BlockScreenRegion( 1, 1, hs .getSizeRows(), hs .getSizeCols()), renderingRule.getComponentSettings() );
		if ( cea != null )
		{
		    // Only the first element's dynamic region becomes the page's selection; later elements
		    // only add highlights.
		    dynamicRegion = ((BlockScreenRegion)((PatternMatchComponentElement)cea[0]).getDynamicRegion());
		    screenComposite.setSelection(dynamicRegion.startRow, dynamicRegion.startCol, dynamicRegion.endRow, dynamicRegion.endCol);
		    for (int i=0;i<cea.length;i++)
		    {
		        FieldComponentElement fce = (FieldComponentElement)((PatternMatchComponentElement)cea[i]).getMatchedElement();
		        // Each matched field is highlighted from its start position minus one, so a field
		        // starting at 81 is added at 80 with its full length.
		        screenComposite.addPatternMatch(fce.getStartPos()-1, fce.getLength());
		    }

		    setErrorMessage(null, null);
		    // The match count is passed as text, for example "3" for three elements.
		    this.setMessage(HatsPlugin.getString("GR_MATCHES_FOUND", cea.length+""));
		}
		else
		{
		    if (!ignoreErrors)
		        setErrorMessage(HatsPlugin.getString("GR_NO_MATCHES"), ruleList);		 
		    screenComposite.clearSelection();
		 }
		// Completion depends only on whether recognize returned elements, regardless of
		// ignoreErrors.
		this.setPageComplete(cea!=null);
	}
	
    
    /**
     * Reads "<captured screen folder>/<filename>.hsc" from the project as XML; any failure prints
     * the trace and yields null instead of propagating.
     */
    private HostScreen getInputModel(String filename)
    {
        HostScreen model;
        try
        {
            String filePath = PathFinder.getCapturedScreenFolder() + "/" //$NON-NLS-1$
                    + filename + "." //$NON-NLS-1$
                    + "hsc"; //$NON-NLS-1$
            IFile inputFile = project.getFile(filePath);
            Document doc = ResourceProvider.getDocumentFromStream(inputFile.getContents());
            model = new HostScreen(doc);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
            model = null;
        }
        return model;
    }
    
	public void widgetDefaultSelected(SelectionEvent arg0) 
	{
	}

	
	public void widgetSelected(SelectionEvent event) 
	{
		if (event.widget == ruleList)
		{
			// The combo's selection index is used directly as the rule-set index, which holds
			// because fillCombo added the names in rule-set order.
			renderingRule = (RenderingRule)ruleSet.get(ruleList.getSelectionIndex());
			description.setText(renderingRule.getDescription());
			screenComposite.setHostScreen(getHostScreen());
	    	checkPattern();
		}
	}
}
