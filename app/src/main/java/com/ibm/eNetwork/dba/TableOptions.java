/*
 * Builds an options page from a DbaOptions object: a "show all tables" checkbox above a group of
 * seven table-type checkboxes, plus a table filter field when filter editing is on. setItemState
 * ties the type boxes to the show-all box, both while building and on each show-all change, and
 * every checkbox change then fires an UpdateEvent. getOptions copies the on-screen states into a
 * DbaOptions the caller supplies, and restoreOptions loads them back from one.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.extend.awt.GroupBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Options page choosing which table types are listed, with an optional table filter field.
 */
public class TableOptions extends OptionsPanel implements ItemListener
{
	/**
	 * Holds the options given at construction; only the constructor reads it, since getOptions and
	 * restoreOptions work on their own argument.
	 */
	private DbaOptions options;
	private GroupBox tableGroup, tableTypeGroup;

	private HCheckbox tableCheckbox;
	private HCheckbox viewCheckbox;
	private HCheckbox systemCheckbox;
	private HCheckbox globalTempCheckbox;
	private HCheckbox localTempCheckbox;
	private HCheckbox aliasCheckbox;
	private HCheckbox synonymCheckbox;
	/**
	 * The master switch: while checked, the seven type boxes are disabled and cleared.
	 */
	private HCheckbox allTypeCheckbox;
	private HLabel tableFilterLabel;
	/**
	 * Stays null unless filter editing was turned on at construction.
	 */
	private HTextField tableFilterTextField;
	/**
	 * Fixed in the constructor; decides whether the filter row is built and whether its text is
	 * read and written.
	 */
	private boolean isEditTableFilterEnabled = false;

	private Environment env;
	
	/**
	 * Passes this flag as the forced one, so TableOptions(opts, env, true) shows the filter field
	 * whatever capability 170 reports.
	 */
	public TableOptions(DbaOptions options, Environment env, boolean isEditTableFilterEnabled)
	{
		this(options, env, isEditTableFilterEnabled, false);
	}
	
	public TableOptions(DbaOptions options, Environment env, boolean isEditTableFilterForcedAndEnabled, boolean isEditTableFilterEnabled)
	{
		this.env = env;
		this.options = options;
		// The filter field is shown when forced, when asked for and capability 170 is supported,
		// or when the saved options enable it.
		this.isEditTableFilterEnabled = isEditTableFilterForcedAndEnabled || (isEditTableFilterEnabled && PkgCapability.hasSupport(170)) || this.options.isEditTableFilter();
		// The accessible description repeats the label text, as it does for each type checkbox
		// below.
		allTypeCheckbox = new HCheckbox(this.env.getMessage("dba", "SHOW_ALL_TABLES"));
		allTypeCheckbox.setAccessDesc(this.env.getMessage("dba", "SHOW_ALL_TABLES"));
		
		HPanel mainPanel = new HPanel();
		mainPanel.setLayout(new BorderLayout());

		// A left-aligned FlowLayout with no gaps keeps the checkbox at its preferred size instead
		// of letting the BorderLayout centre stretch it.
		HPanel checkPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
 		checkPanel.add(allTypeCheckbox);
 		
 		HPanel topCheckPanel = new HPanel();
 		topCheckPanel.setLayout(new BorderLayout());
 		
 		// These empty labels only pad the North and West edges; the ones at 534 and 535 do the
 		// same for mainPanel.
 		topCheckPanel.add("North", new HLabel());
 		topCheckPanel.add("West", new HLabel());
 		topCheckPanel.add("Center", checkPanel);
 		
 		mainPanel.add("North", topCheckPanel);
 		mainPanel.add("West", new HLabel());
 		mainPanel.add("East", new HLabel());

		// The saved state must be set before setItemState runs at the end, which reads it to
		// enable or clear the type boxes.
		allTypeCheckbox.setState(this.options.isShowAllTables());
		
		tableTypeGroup = new GroupBox(this.env.getMessage("dba", "SHOW_ONLY"));//TODO: check accessability

		tableCheckbox = new HCheckbox(this.env.getMessage("dba", "TABLE_CHECKBOX"));  
		tableCheckbox.setAccessDesc(this.env.getMessage("dba", "TABLE_CHECKBOX"));
		viewCheckbox = new HCheckbox(this.env.getMessage("dba", "VIEW"));  
		viewCheckbox.setAccessDesc(this.env.getMessage("dba", "VIEW"));
 		systemCheckbox = new HCheckbox(this.env.getMessage("dba", "SYSTEM_TABLE"));  
 		systemCheckbox.setAccessDesc(this.env.getMessage("dba", "SYSTEM_TABLE"));
 		globalTempCheckbox = new HCheckbox(this.env.getMessage("dba", "GLOBAL_TEMPORARY"));  
 		globalTempCheckbox.setAccessDesc(this.env.getMessage("dba", "GLOBAL_TEMPORARY"));
 		localTempCheckbox = new HCheckbox(this.env.getMessage("dba", "LOCAL_TEMPORARY"));   
 		localTempCheckbox.setAccessDesc(this.env.getMessage("dba", "LOCAL_TEMPORARY"));
 		aliasCheckbox = new HCheckbox(this.env.getMessage("dba", "ALIAS"));   
 		aliasCheckbox.setAccessDesc(this.env.getMessage("dba", "ALIAS"));
 		synonymCheckbox = new HCheckbox(this.env.getMessage("dba", "SYNONYM"));   
 		synonymCheckbox.setAccessDesc(this.env.getMessage("dba", "SYNONYM"));
 		
 		// The filter label and field exist only in this mode; every later use of them is guarded
 		// by the same flag.
 		if(this.isEditTableFilterEnabled)
 		{
	 		// The label's association points at the text field, and the field starts out holding
	 		// the saved default filter.
	 		tableFilterLabel = new HLabel(this.env.getMessage("dba", "TABLE_FILTER"));   
	 		tableFilterLabel.setAccessDesc(this.env.getMessage("dba", "TABLE_FILTER_DESC"));  
  	 		tableFilterTextField = new HTextField(); 
  	 		tableFilterLabel.createAssociation(tableFilterTextField);
  	 		
  	 		tableFilterTextField.setText(this.options.getDefaultTableFilter());
 		}

		tableCheckbox.setState(this.options.isShowTables());
		viewCheckbox.setState(this.options.isShowViews());
		systemCheckbox.setState(this.options.isShowSystemTables());
		globalTempCheckbox.setState(this.options.isShowGlobalTemporary());
		localTempCheckbox.setState(this.options.isShowLocalTemporary());
		aliasCheckbox.setState(this.options.isShowAlias());
		synonymCheckbox.setState(this.options.isShowSynonym());

		HPanel tableCheckPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
 		tableCheckPanel.add(tableCheckbox);
 		HPanel viewCheckPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
 		viewCheckPanel.add(viewCheckbox);
 		HPanel systemCheckPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
 		systemCheckPanel.add(systemCheckbox);
 		HPanel globalTempCheckPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
 		globalTempCheckPanel.add(globalTempCheckbox);
 		HPanel localTempCheckPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
 		localTempCheckPanel.add(localTempCheckbox);
 		HPanel aliasCheckPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
 		aliasCheckPanel.add(aliasCheckbox);
 		HPanel synonymCheckPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
 		synonymCheckPanel.add(synonymCheckbox);

 		
 		HPanel ttCPanel = new HPanel(); 
 		// Seven rows, one per type checkbox; adding a type needs the row count raised.
 		ttCPanel.setLayout(new GridLayout(7, 1, 5, 5));
 		
 		// Screen order differs from field order: table, view, system, alias, synonym, then global
 		// and local temporary.
 		ttCPanel.add(tableCheckPanel);
 		ttCPanel.add(viewCheckPanel);
 		ttCPanel.add(systemCheckPanel);
 		ttCPanel.add(aliasCheckPanel);
 		ttCPanel.add(synonymCheckPanel);
 		ttCPanel.add(globalTempCheckPanel);
 		ttCPanel.add(localTempCheckPanel);
  		
 		tableTypeGroup.setLayout(new BorderLayout());
 		tableTypeGroup.add("West", new HLabel());
 		tableTypeGroup.add("East", new HLabel());
 		tableTypeGroup.add("Center", ttCPanel);

 		HPanel topPanel = new HPanel();
 		
 		topPanel.setLayout(new BorderLayout());
 		topPanel.add("West", new HLabel());
 		topPanel.add("East", new HLabel());
 		topPanel.add("Center", tableTypeGroup);

 		mainPanel.add("Center", topPanel);

		// The filter row goes in the South slot; without it, an empty label fills that slot.
		if(this.isEditTableFilterEnabled)
		{
  			// The Insets override pads the filter row by 10 at top and left and by 5 at bottom and
  			// right.
  			HPanel filterPanel = new HPanel() {public Insets getInsets(){return new Insets(10, 10, 5, 5);}};
  			filterPanel.setLayout(new BorderLayout(10,10));

  	 		filterPanel.add("West", tableFilterLabel);
  	 		filterPanel.add("Center", tableFilterTextField);
  			mainPanel.add("South", filterPanel);
		}
		else
  			mainPanel.add("South", new HLabel());
  			
  			
		setLayout(new BorderLayout());
		// Sitting at North keeps mainPanel at its preferred height rather than stretching to fill
		// the page.
		add("North", mainPanel);	

		// Listeners are attached after the initial states are set so building the panel fires no
		// update events.
		allTypeCheckbox.addItemListener(this);
		tableCheckbox.addItemListener(this);
		viewCheckbox.addItemListener(this);
		systemCheckbox.addItemListener(this);
		globalTempCheckbox.addItemListener(this);
		localTempCheckbox.addItemListener(this);
		aliasCheckbox.addItemListener(this);
		synonymCheckbox.addItemListener(this);
 		
 		setItemState();
 		// setItemState has just checked tables and views when show-all is off, so the saved values
 		// are put back. Example: saved showAll=false, showTables=false, showViews=true ends with
 		// table unchecked and view checked. The other types keep the states set earlier, because
 		// setItemState leaves them alone in this case.
 		if (!allTypeCheckbox.getState())
 		{
 			tableCheckbox.setState(this.options.isShowTables());
 			viewCheckbox.setState(this.options.isShowViews());
 		}
		this.setVisible(true);
	}

	/**
	 * Writes every checkbox state into the given object and returns that same object. While
	 * show-all is checked the type boxes are cleared and disabled, so all seven type flags are
	 * written as false.
	 */
	public DbaOptions getOptions(DbaOptions options)
	{
	 	options.setShowAllTables(allTypeCheckbox.getState());
		options.setShowTables(tableCheckbox.getState());
		options.setShowViews(viewCheckbox.getState());
		options.setShowSystemTables(systemCheckbox.getState());
		options.setShowGlobalTemporary(globalTempCheckbox.getState());
		options.setShowLocalTemporary(localTempCheckbox.getState());
		options.setShowAlias(aliasCheckbox.getState());
		options.setShowSynonym(synonymCheckbox.getState());

		// Without the filter field the caller's existing filter value is left unchanged.
		if(this.isEditTableFilterEnabled)
			options.setDefaultTableFilter(tableFilterTextField.getText());
		
		return options;
	}

 	/**
 	 * Restoring does not call setItemState, so the enabled states stay as they were until the next
 	 * item event.
 	 */
 	public void restoreOptions(DbaOptions options)
 	{
	 	// States are copied as they are, so restoring showAll=true together with showTables=true
	 	// leaves the table box checked beside a checked show-all box.
	 	allTypeCheckbox.setState(options.isShowAllTables());
		tableCheckbox.setState(options.isShowTables());
		viewCheckbox.setState(options.isShowViews());
		systemCheckbox.setState(options.isShowSystemTables());
		globalTempCheckbox.setState(options.isShowGlobalTemporary());
		localTempCheckbox.setState(options.isShowLocalTemporary());
		aliasCheckbox.setState(options.isShowAlias());
		synonymCheckbox.setState(options.isShowSynonym());

		if(this.isEditTableFilterEnabled)
			tableFilterTextField.setText(options.getDefaultTableFilter());
 	}

	/**
	 * "Show all" disables and clears every type box; turning it off re-enables them and checks
	 * only tables and views, the other types staying cleared.
	 */
	private void setItemState()
	{
		// Both branches change enablement and state together, so a disabled type box is always
		// shown cleared.
		if (allTypeCheckbox.getState() == true)
 		{
  			tableCheckbox.setEnabled(false);
 			viewCheckbox.setEnabled(false);
  			systemCheckbox.setEnabled(false);
 			globalTempCheckbox.setEnabled(false);
 			localTempCheckbox.setEnabled(false);
 			aliasCheckbox.setEnabled(false);
 			synonymCheckbox.setEnabled(false);
 			tableCheckbox.setState(false);
 			viewCheckbox.setState(false);
  			systemCheckbox.setState(false);
 			globalTempCheckbox.setState(false);
 			localTempCheckbox.setState(false);
 			aliasCheckbox.setState(false);
 			synonymCheckbox.setState(false);
 		}
 		else
 		{
  			tableCheckbox.setEnabled(true);
 			viewCheckbox.setEnabled(true);
  			systemCheckbox.setEnabled(true);
 			globalTempCheckbox.setEnabled(true);
 			localTempCheckbox.setEnabled(true);
 			aliasCheckbox.setEnabled(true);
 			synonymCheckbox.setEnabled(true);
 			tableCheckbox.setState(true);
 			viewCheckbox.setState(true);
  		}
	}
 	
	/**
	 * setState calls inside setItemState do not raise item events in AWT, so this does not
	 * recurse.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// Only the show-all box changes the other boxes; a change to any single type box just
		// reports an update.
		if (e.getSource() == allTypeCheckbox)
			setItemState();
		// Fires for every checkbox, and after setItemState, so listeners see the settled states.
		fireUpdateEvent(new UpdateEvent(this));
	}
}
