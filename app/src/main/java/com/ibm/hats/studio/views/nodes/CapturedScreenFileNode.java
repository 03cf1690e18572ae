/*
 * Turns a captured host screen file into a property sheet source. getPropertyDescriptors loads the
 * file into the HostScreen held in currentHS and builds general, field and source-map rows.
 * getPropertyValue answers each row id from that screen, and setPropertyValue edits a field's text
 * or the code page, then writes the whole screen back through replaceHostScreen. Values and edits
 * depend on descriptors having been built first, since until then currentHS is null. A failed
 * write shows an error dialog and the edit is rolled back in memory.
 */
package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.builders.BMSSourceBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;
import org.w3c.dom.Document;

/**
 * CapturedScreenFileNode represents a techical entity controlled via properties within the 
 * Host Access Transformaton Studio Navigator View
 * 
 */
public class CapturedScreenFileNode extends FileNode implements IPropertySource
{
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.CapturedScreenFileNode";

	private final static String DEFAULT_EXT = "hsc";

    private static final String P_ELEMENT_TYPE = "RsType";
	private static final String P_ELEMENT_SOURCE = "Source";
    private static final String P_ELEMENT_FILENAME = "FileName";
    private static final String P_ELEMENT_CODEPAGE = "CodePage";
    /**
     * Sizes the general part of the descriptor array, so it must equal the number of general
     * descriptors added in getPropertyDescriptors, or the array is too short or ends in nulls.
     */
    private static final int BASIC_ELEMENTS = 4;  // bump this up by one as you add elements

    /**
	 * constructor
	 * 
	 * @param parent
	 * @param file
	 */
	public CapturedScreenFileNode(ContainerNode parent, IFile file)
	{
		super(parent, file);
	}

	/**
	 * isCapturedScreenFile
	 * 
	 * @param file
	 * @return true if the file is a captured screen file
	 */
	public static boolean isCapturedScreenFile(IFile file)
	{
		String ext = file.getFileExtension();
		
		// A file with no extension is never treated as a captured screen.
		if(ext == null){
			return false;
		}
		
		if(ext.equalsIgnoreCase(getDefaultFileExtension())){
			return true;
		}
		
		return false;
	}		
		
	/**
	 * getDefaultFileExtension
	 * @return default file extension
	 */
	public static String getDefaultFileExtension(){
		return DEFAULT_EXT;
	}
	
	/**
	 * getFileExtensions
	 * 
	 * @return file extensions
	 */
	public static Vector getFileExtensions(){
		Vector v = new Vector();
		v.add(getDefaultFileExtension());
		return v;
	}

	/**
	 * Screen loaded from this node's file; only getPropertyDescriptors assigns it, and the value
	 * methods then read and edit it.
	 */
	private HostScreen currentHS = null;
	
   /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
     */
    public Object getEditableValue()
    {
        return this;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
     */
    public IPropertyDescriptor[] getPropertyDescriptors()
    {

		IPropertyDescriptor[] pd = null;
		int generalElements = 0;
		// if we don't have hostscreen object, need to make one
		currentHS = null;
		// currentHS was just cleared, so each call rereads the file; if loading throws, the trace
		// is printed, currentHS stays null and null is returned.
		if (currentHS == null)
		{
			try
			{
				IFile myFile = getFile();
				currentHS = StudioFunctions.getHostScreenFromFile (myFile);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		if (currentHS != null) 
		{
			// Only fields with a non-empty name get a row; e.g. names "", "USER", "PASS" give
			// fieldcount 2 and an array of 4 + 2 + the origin count.
			int i,fieldcount=0;

			// calc fields real count

			for (i=0;i<currentHS.getFieldCount();i++)
				if (!currentHS.getFieldName(i).equals("")) fieldcount++;

			// first define fixed number of columns in property table
			// add extra elements at end
			pd = new IPropertyDescriptor[BASIC_ELEMENTS + fieldcount + currentHS.getOriginCount()];
			
			// generalElements counts the four general rows here and afterwards marks where the
			// field rows start.
			pd[generalElements++] = new PropertyDescriptor(P_ELEMENT_SOURCE,HatsPlugin.getString("PROP_CSFN_ELEMENT_SOURCE"));
			pd[generalElements++] = new PropertyDescriptor(P_ELEMENT_TYPE,HatsPlugin.getString("PROP_CSFN_ELEMENT_TYPE"));
			pd[generalElements++] = new PropertyDescriptor(P_ELEMENT_FILENAME,HatsPlugin.getString("PROP_CSFN_ELEMENT_FILENAME"));

			// Only BMS map files get an editable text row for the code page; for other captures it
			// is read-only.
			if (this instanceof BMSMapsFileNode)
				pd[generalElements++] = new TextPropertyDescriptor(P_ELEMENT_CODEPAGE,HatsPlugin.getString("PROP_CSFN_ELEMENT_CODEPAGE"));
			else
				pd[generalElements++] = new PropertyDescriptor(P_ELEMENT_CODEPAGE,HatsPlugin.getString("PROP_CSFN_ELEMENT_CODEPAGE"));

			for (i=0;i<generalElements;i++)
				((PropertyDescriptor)pd[i]).setCategory(HatsPlugin.getString("PROP_CSFN_GENERAL_INFORMATION"));

			fieldcount = generalElements;
			for (i=0;i<currentHS.getFieldCount();i++)
				if (!currentHS.getFieldName(i).equals(""))
				{
					// The id keeps the original field index, so in the example above the rows are
					// f_1 and f_2, not f_0 and f_1.
					pd[fieldcount] = new TextPropertyDescriptor("f_"+Integer.toString(i),currentHS.getFieldName(i));
					((TextPropertyDescriptor)(pd[fieldcount])).setCategory(HatsPlugin.getString("PROP_CSFN_FIELDS"));
					fieldcount++;
				}

			for (i=0;i<currentHS.getOriginCount();i++)
			{
				// Source-map ids count from 0 while labels count from 1, so s_0 shows the label
				// followed by 1.
				pd[fieldcount] = new PropertyDescriptor("s_" + Integer.toString(i),HatsPlugin.getString("PROP_CSFN_SOURCE_MAPS") + " " + Integer.toString(i+1));
				((PropertyDescriptor)pd[fieldcount]).setCategory(HatsPlugin.getString("PROP_CSFN_MAPS"));
				fieldcount++;
			}
		}
        return pd;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
     */
    public Object getPropertyValue(Object obj)
    {
    	int i;
    	// Until descriptors have loaded a screen, every id reads as an empty string.
    	if (null != currentHS)
		{
			// file name
			if (obj.equals(P_ELEMENT_FILENAME))
				return getNameNoExt();
			// titles
			if (obj.equals(P_ELEMENT_SOURCE))
				return HatsPlugin.getString(currentHS.getOriginCount() > 0 ? "PROP_CSFN_MAP" : "PROP_CSFN_TERMINAL");
			if (obj.equals(P_ELEMENT_TYPE))
				return HatsPlugin.getString(this instanceof BMSMapsFileNode ? "PROP_CSFN_BMS_MAP" : "PROP_CSFN_SCREEN_CAPTURE");
			// The index follows the two-character prefix, e.g. "f_12" reads field 12.
			if (((String)obj).substring(0, 2).equals("f_"))
			{
				i = (new Integer(((String)obj).substring(2))).intValue();
				return (currentHS.getFieldList().getField(i).getString());
			}
			if (((String)obj).substring(0, 2).equals("s_"))
			{
				i = (new Integer(((String)obj).substring(2))).intValue();
				// Shown as mapset/map in lower case.
				return ((currentHS.getOriginMapSet(i) + "/" + currentHS.getOriginMap(i)).toLowerCase());
			}
			if (obj.equals (P_ELEMENT_CODEPAGE))
				return Integer.toString(currentHS.GetCodePage());
			// Any id not handled above reads as "?".
			return "?";
		}
    	return "";
     }

    /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
     */
    public boolean isPropertySet(Object id)
    {
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
     */
    public void resetPropertyValue(Object id)
    {
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object, java.lang.Object)
     */
    public void setPropertyValue(Object obj, Object value)
    {
		int fieldNum, c, oldCodePage;
		char[] ca;
		String newValue;
		// Only field rows and the code page can be edited; other ids, and edits made while no
		// screen is loaded, are ignored.
		if (currentHS != null && ((String)obj).substring(0, 2).equals("f_"))
		{
			fieldNum = (new Integer(((String)obj).substring(2))).intValue();
			HostScreenField field = currentHS.getFieldList().getField(fieldNum);
			int fieldlen = field.GetLength();
			// GetStart is one-based, hence the -1. The old text is copied first so it can be
			// restored. E.g. a field of length 5 given "HELLOWORLD" stores "HELLO", and "AB"
			// stores "AB" plus three spaces.
			String oldValue = new String(currentHS.plane[HostScreen.TEXT_PLANE], field.GetStart()-1, fieldlen);
			// first truncate possibly too long string
			newValue = ((String)value).substring(0,Math.min(fieldlen,((String)value).length()));
			// then pad short string with spaces
			for (c=newValue.length();c<fieldlen;++c) newValue += " ";
			// transform string to character array
			ca = newValue.toCharArray();
			// plug string into the hostscreen text plane (screen coordinates)
			for (c=0;c<fieldlen;++c)
				currentHS.plane[HostScreen.TEXT_PLANE][c+field.GetStart()-1] = ca[c];
			// A failed write leaves the file as it was, so the screen takes the old text back.
			if (!replaceHostScreen())
				oldValue.getChars(0, fieldlen, currentHS.plane[HostScreen.TEXT_PLANE], field.GetStart()-1);
		}
		else if (currentHS != null && obj.equals (P_ELEMENT_CODEPAGE))
		{
			oldCodePage = currentHS.GetCodePage();
			int newCodePage = oldCodePage; 
			try{
				// A value that is not a number leaves newCodePage at the old value, so the file is
				// rewritten unchanged.
				newCodePage = Integer.parseInt((String)value);
			}catch(Exception e){}
			currentHS.SetCodePage(newCodePage);
			if (!replaceHostScreen())
				currentHS.SetCodePage(oldCodePage);
		}
		
    }

	/**
	 * Serializes the screen's document into this node's file, creating the file if it is missing,
	 * then sets the builder's changed indicator. Returns false if no screen is loaded or the write
	 * throws.
	 */
	private boolean replaceHostScreen()
	{
		if (null != currentHS)
		{
			Document doc = currentHS.getDocument();
			IFile file = getFile();  // this is the node's file..
			InputStream input = ResourceProvider.getStreamFromDocument(doc, false);
			try 
			{		
				if ( file.exists()){
					// force true writes even when the workspace is out of sync with the file
					// system; keepHistory false keeps no local history.
					file.setContents(input,true,false,null);
				}
				else{
					file.create(input,true,null);
				}
				input.close();
				
				// Reached only after a successful write, so a failed save never sets the
				// indicator.
				BMSSourceBuilder.setChangedIndicator(file, "Yes");
				return true;
			}
			catch (IOException e) 
			{
				writeFailed(file, e);
			}
			catch (CoreException e) 
			{
				writeFailed(file, e);
			}
		}
		return false;
	}

	private void writeFailed(IFile file, Exception e)
	{
		e.printStackTrace();
		// The dialog is titled with the file name and shows the exception's localized message.
		MessageDialog.openError(null, file.getName(), e.getLocalizedMessage());
	}
}
