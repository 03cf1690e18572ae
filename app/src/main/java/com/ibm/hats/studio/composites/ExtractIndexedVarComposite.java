/*
 * Groups the indexed-variable options of an extract action into two child composites: one holds
 * the indexed flag, and the other holds the index and overwrite settings as a MacroExtractInfo.
 * setAction copies an ExtractAction's index, overwrite and indexed values into the children, and
 * the getters read them back. isInputValid asks the options child to check its input and keeps the
 * error text for getErrorMsg.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.actions.ExtractAction;
import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class ExtractIndexedVarComposite extends Composite
{
    private static final String Copyright = "© Copyright Sample Vendor 2007, 2013.";

    private String sErrorMsg;

    private MacroExtractFormatComposite indexedComposite;
    
    private IndexedVarComposite optionsComposite;

    public ExtractIndexedVarComposite(Composite parent)
    {
        // The one-argument constructor gives the composite horizontal and vertical scroll bars.
        super(parent, SWT.H_SCROLL | SWT.V_SCROLL);
        initGUI();
    }

    public ExtractIndexedVarComposite(Composite parent, int style)
    {
        super(parent, style);
        initGUI();
    }

    private void initGUI()
    {
        GridLayout mainLayout = new GridLayout();
        mainLayout.marginHeight = 4;
        mainLayout.marginWidth = 4;
        mainLayout.numColumns = 1;
        mainLayout.makeColumnsEqualWidth = false;
        mainLayout.horizontalSpacing = 4;
        mainLayout.verticalSpacing = 4;
        this.setLayout(mainLayout);
                        
        initIndexedAttribComposite();
        initOverwriteAttribComposite();
    }


    private void initIndexedAttribComposite()
    {
        indexedComposite = new MacroExtractFormatComposite(this, SWT.NONE);
    }

    private void initOverwriteAttribComposite()
    {
    		optionsComposite = new IndexedVarComposite(this, SWT.NONE);  
    }

    
    public void setAction(ExtractAction myAction)
    {
        // Starts from a default MacroExtractInfo. A null index becomes -1; otherwise the stored
        // string index is passed on unchanged.
        MacroExtractInfo extractInfo = MacroExtractInfo.buildDefault();
    		String index = myAction.getIndexProperty();
    		if (index == null){
    			extractInfo.setVariableIndex(-1);
    		}
    		else {
    			extractInfo.setVariableIndex(index);
    		}
    		extractInfo.setOverwriteVariable(myAction.getOverwriteProperty());
        indexedComposite.setIndexed(myAction.getIndexedProperty());
        optionsComposite.setExtractInfo(extractInfo);
    }

    public boolean getIndexed()
    {
        return this.indexedComposite.isIndexed();
    }

    public boolean getOverwrite()
    {
        return this.optionsComposite.getExtractInfo().getOverwriteVariable();
    }

       public String getIndex()
    {
        // Appends an empty string to turn the stored index into text.
        return this.optionsComposite.getExtractInfo().getVariableIndex()+"";
    }

    public String getErrorMsg()
    {
        return sErrorMsg;
    }

    /**
     * Stores an error message on failure and an empty string on success, so getErrorMsg returns
     * null only before the first call.
     */
    public boolean isInputValid()
    {

        if (!this.optionsComposite.isInputValid()){
            sErrorMsg = HatsPlugin.getString(
                    "Indexed_var_invalid_text");
            return false;
        }

        else 
        {
            sErrorMsg = "";
            return true;
        }
    }
}
