package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODStringTokenizer;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Properties;

/**
 * Edits one list-valued property as two lists: items in inList form the value, items in outList
 * are the candidates that can be moved in.
 */
public class DataList extends Data implements 
	 ActionListener, MouseListener, ItemListener {

    private HPanel panel;
    private Environment env;
    private HButton add_button;
    private HButton remove_button;
    private HList outList;
    private HList inList;
    private HPanel addRemoveButtons;

    /* Separates the delimiter from the list items in the value string */
    public static final String LIST_SEPARATOR = "#";
    /* prefix of the list element separator delimiter */
    private static final String delim = "[";
    private static final char endChar = '~';  //this is the last printable char -- 126
    private static final char startChar = '$';  //this represents the first allowable char -- 36
    private char charID = startChar;

    /**
     * The caller supplies both lists and their labels; this class only wires listeners, focus
     * order and layout around them.
     */
    public DataList(String propertyName, String label, Environment env,
			     HList in, HList out, HLabel inLabel, HLabel outLabel)     
    {
		super(propertyName, label, env);
	
		// The list labels replace the single field label, so the inherited one is hidden.
		getLabelField().setVisible(false);
	
		this.env = env;
	
		inList = in;
		in.addItemListener(this);
		in.addMouseListener(this);
	
		outList = out;
		out.addItemListener(this);
		out.addMouseListener(this);
	
		// bind lists to their labels
		inLabel.createAssociation(in.getListObject());
		outLabel.createAssociation(out.getListObject());
	
		panel = new HPanel();
		GridBagLayout gridbag = new GridBagLayout();
		panel.setLayout(gridbag);    
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1;
		constraints.weighty = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
	
		// create the add and remove buttons
		add_button = new HButton(env.getMessage("hod","KEY_ADD_BUTTON"));
		remove_button = new HButton(env.getMessage("hod","KEY_REMOVE_BUTTON"));
		add_button.setAccessDesc(env.getMessage("hod","KEY_ADD_BUTTON_DESC"));
		remove_button.setAccessDesc(env.getMessage("hod","KEY_REMOVE_BUTTON_DESC"));
		add_button.addActionListener(this);    
		remove_button.addActionListener(this);    
		// Both buttons start disabled and are enabled only by a selection in the matching list.
		add_button.setEnabled(false);
		remove_button.setEnabled(false);
	
		// focus order: inList, add, remove, outList
		inList.setNextFocusableComponent(add_button);
		add_button.setNextFocusableComponent(remove_button);
		remove_button.setNextFocusableComponent(out.getListObject());
	
		// put the buttons in a panel
		addRemoveButtons = new HPanel();
		GridBagLayout addRemoveGridbag = new GridBagLayout();
		addRemoveButtons.setLayout(addRemoveGridbag);
		GridBagConstraints addRemoveConstraints = new GridBagConstraints();
		addRemoveConstraints.insets = new Insets(5, 10, 5, 10);
		addRemoveConstraints.gridx = 0;
		addRemoveConstraints.gridy = 0;
		addRemoveConstraints.weightx = 0;
		addRemoveConstraints.weighty = 0;
		addRemoveConstraints.fill = GridBagConstraints.HORIZONTAL;
		addRemoveGridbag.setConstraints(add_button, addRemoveConstraints);
		addRemoveButtons.add(add_button);
		addRemoveConstraints.gridy = GridBagConstraints.RELATIVE;
		addRemoveGridbag.setConstraints(remove_button, addRemoveConstraints);
		addRemoveButtons.add(remove_button);
	
		// add all three panels to the panel
		Container c;
		c = new HPanel(new BorderLayout());
		c.add(inLabel, BorderLayout.NORTH);
		c.add(in, BorderLayout.CENTER);
		gridbag.setConstraints(c, constraints);
		panel.add(c);
	
		constraints.gridx = 1;
		c = new HPanel(new BorderLayout());
		c.add(new HLabel(" "), BorderLayout.NORTH);
		c.add(addRemoveButtons, BorderLayout.CENTER);
		gridbag.setConstraints(c, constraints);
		panel.add(c);
	
		constraints.gridx = 2;
		c = new HPanel(new BorderLayout());
		c.add(outLabel, BorderLayout.NORTH);
		c.add(out, BorderLayout.CENTER);
		gridbag.setConstraints(c, constraints);
		panel.add(c);
    }

    public Component getDataField() 
	{
		return panel;
    }
    /**
     * Value format is delimiter, "#", then the inList items joined by that delimiter; for items
     * "a" and "b" with delimiter "[" this gives "[#a[b". An empty list gives just "[#".
     */
    public String getValue()
    {
        String value = "";
	    int index = 0;
   		int itemcount = inList.getItemCount();
        // The delimiter is chosen so it occurs in no item, which lets setValue split the text back
        // into the same items.
        String curID = findDelimiter(itemcount); 
	    StringBuffer sb = new StringBuffer((itemcount*15)+curID.length()+1);
	
	    sb.append(curID);
	    sb.append(LIST_SEPARATOR);
	
	    if(itemcount != 0)
	    {
		    for(index = 0; index < itemcount; ++index)
		    {
			    sb.append(inList.getItem(index));
			    if(index < itemcount-1)
				    sb.append(curID);
		    }
	    }
        return sb.toString();
    }

    // Builds a delimiter that does not occur in any item of the inList
    private String findDelimiter(int items)
    {
        StringBuffer delimID = new StringBuffer(delim);
	    // With no items the loop is skipped and the bare "[" is returned.
	    boolean cont = (items==0); //if the list is empty, no need to loop
	
    	while(!cont)
	    {
		    for(int i = 0; i<items; ++i)
		    {
		        String curListItem = inList.getItem(i);
		        if(curListItem.indexOf(delimID.toString()) != -1)
		        {
			        // Ends the scan early so the next while pass restarts from the first item with
			        // the longer delimiter.
			        i = items;
			        Character character = new Character(charID);
			        // charID is a field, so the appended characters keep advancing across calls
			        // and wrap from '~' back to '$' before '~' itself is used.
			        ++charID;
			        if(charID == endChar)
				        charID = startChar;
			        delimID.append(character.toString());
			        cont = false;
		        }
	            else
		            cont = true;	
		    } 
		}
        return delimID.toString();
    }


    public String getPreviousValue() 
	{
		// No previous value is kept; always returns an empty string.
		return "";

    }

    /**
     * Only disabling is handled; passing true leaves the lists as they are.
     */
    public void setDataFieldEnabled(boolean enableit) 
	{
		if (!enableit) 
			{
	    		inList.setEnabled(false);
	    		outList.setEnabled(false);
			}
    }








    /**
     * The list is filled before the superclass sees the properties.
     */
    public void setProperties(Properties prop) 
	{
		// Set the inList and outList to indicate the loaded value of the list
		setValue(prop.getProperty(getPropertyName()));

		super.setProperties(prop);
    }

    /**
     * Writes the joined list value into the inherited properties before returning them.
     */
    public Properties getProperties() 
	{
		// Update the properties with the current values of the inList and outList
		properties.put(getPropertyName(), getValue());

		return super.getProperties();
    }

    public void setValue(String s) 
	{
		/* We are storing our value in the inList.  If the value string is not  
	   null, fill the inList with the values indicated.  The current contents
	   are not cleared out. */

		// The value string looks like this: <delim>#key1<delim>...<delim>keyn
		int separatorLoc;
        String separator;
	
		if (s == null) 
			return;

		// Everything before the first "#" is the delimiter, so a delimiter must not contain "#";
		// without "#" nothing is added.
		separatorLoc = s.indexOf(LIST_SEPARATOR);
	
		if (separatorLoc == -1)
			return;
	
		separator = s.substring(0, separatorLoc);
        HODStringTokenizer st = new HODStringTokenizer(s.substring(separatorLoc+1) , separator);


		while(st.hasMoreTokens())
		{
		    String kstr = st.nextToken();
	        // Items are appended to whatever inList already holds.
	        inList.add(kstr);
		}
    }


    public void actionPerformed(ActionEvent e) 
	{
		// get the source of the event as a button
		Object obj = e.getSource();

		// handle the button clicks
		if (obj == add_button)
			add_button_Action();
		else if (obj == remove_button)
				remove_button_Action();
    }


    /**
     * Each selected outList item is copied into inList before the first item that sorts after it,
     * keeping inList sorted if it already was. Items stay in outList and can be added twice.
     */
    private void add_button_Action() 
	{
		int i, j;

		// move all the selected items from the outList to the inList
		for (i=0; i<outList.getItemCount(); i++) 
			{
	    		if (outList.isIndexSelected(i)) 
					{
		    			// Find a reasonable insertion point to preserve sort
		    			for (j=0; j<inList.getItemCount(); j++)
							{
			    				if (outList.getItem(i).compareTo(inList.getItem(j)) < 0)
									break;
							}
		    			inList.addItem(outList.getItem(i), j);
					}
			}


		// deselect all items in the outList
		for (i=outList.getItemCount()-1; i>=0; i--)
	    	outList.deselect(i);

		add_button.setEnabled(false);
    }


    /**
     * Runs from the end so deleting an item does not shift the indexes still to be checked.
     */
    private void remove_button_Action() 
	{
		int i;

		// remove all the selected items from the inList array and list
		for (i=inList.getItemCount()-1; i>=0; i--)
			{
	    		if (inList.isIndexSelected(i)) 
					inList.delItem(i);
			}

		remove_button.setEnabled(false);
    }


    public void itemStateChanged(ItemEvent e) 
	{
		Object obj = e.getSource();
		if (obj == inList)
			inList_ItemStateChanged(e);
		else if (obj == outList)
				outList_ItemStateChanged(e);
    }


    /**
     * Selecting in one list clears the other list's selection, so only one button is ever enabled
     * at a time.
     */
    private void inList_ItemStateChanged(ItemEvent e) 
	{
		if (e.getStateChange() == ItemEvent.SELECTED) 
			{
				add_button.setEnabled(false);
				remove_button.setEnabled(true);
				if (outList.getSelectedIndexes().length > 0) 
					{
			    		int i;
			    		for (i=0; i<outList.getItemCount(); i++)
			    			if (outList.isIndexSelected(i))
				    			outList.deselect(i);
					}
			}
    }


    private void outList_ItemStateChanged(ItemEvent e) 
	{
		if (e.getStateChange() == ItemEvent.SELECTED) 
			{
				add_button.setEnabled(true);
				remove_button.setEnabled(false);
				if (inList.getSelectedIndexes().length > 0) 
					{
			    		int i;
			    		for (i=0; i<inList.getItemCount(); i++)
							if (inList.isIndexSelected(i))
				    			inList.deselect(i);
					}
			}
    }


    // Not implemented
    public void setAccessDesc (String desc)
		{
		}
    public void mousePressed (MouseEvent e)
		{
		}
    /**
     * A double or triple click acts like the matching button on whatever is currently selected.
     */
    public void mouseReleased (MouseEvent e)
		{
			if (e.getClickCount() == 3 || e.getClickCount() == 2)
				{
					Object o = e.getSource();
					if (o == outList)
						add_button_Action();
					else if (o == inList)
						remove_button_Action();
				}
		}
    public void mouseClicked (MouseEvent e)
    	{
    	}
    public void mouseEntered (MouseEvent e)
		{
		}
    public void mouseExited (MouseEvent e)
		{
		}
}
