/*
 * Gives read and write access, by name, to the Parameter objects in a data graph shaped like the
 * one ParameterDMS.get builds. Each lookup scans the container's parameters list. Setting a name
 * that is not found appends a new Parameter to that list.
 */
package com.ibm.hats.rcp.runtime.sdo;

import com.ibm.hats.core.sdo.IParameterDataAccessService;
import com.ibm.hats.core.sdo.SDOConstants;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.sdo.EDataObject;

public class ParameterDataAccessService extends AbstractDataAccessService implements IParameterDataAccessService, SDOConstants
{
	private static final String COPYRIGHT =	"© Copyright Sample Vendor 2007, 2010.";
	
    private static final String ZERO_LENGTH_STRING = "";
    
    public ParameterDataAccessService()
    {
    }

    public ParameterDataAccessService(DataGraph dataGraph)
    {
    	super(dataGraph);
    }

    public final int getDataServiceType()
    {
        return 2;
    }
    
    public List getParameters()
    {
    	DataObject root = dataGraph.getRootObject();
    	String id = root.getString("Id");
    	// For any other root the result is the immutable empty list, so the append in
    	// setParameterValue would then throw UnsupportedOperationException.
    	return (id != null && id.equals("parameterContainer")) ? root.getList("parameters") : Collections.EMPTY_LIST;
    }
    
    public EDataObject getParameter(String name)
    {
    	for (Iterator it = getParameters().iterator(); it.hasNext();)
    	{
    		EDataObject parameter = (EDataObject) it.next();
    		// The scan is linear and the first match wins if Ids repeat.
    		if (parameter.get("Id").equals(name))
    			return parameter;
    	}
    	return null;
    }
    
    public String getParameterValue(String name)
    {
    	DataObject parameter = getParameter(name);
    	// A missing parameter yields the empty string, but a parameter that exists with a null
    	// value yields null.
    	return (parameter == null) ? ZERO_LENGTH_STRING : parameter.getString("parameterValue");
    }
    
    public void setParameterValue(String name, String value)
    {
    	DataObject parameter = getParameter(name);
    	if (parameter != null)
    	{
    		String oldValue = parameter.getString("parameterValue");
    		// The value is written only when it actually differs (null to null and equal strings
    		// are skipped), so unchanged values are not logged as changes.
    		if ((oldValue != null && !oldValue.equals(value)) || ((oldValue == null) && value != null))
    			parameter.setString("parameterValue", value);
    	}
    	else
    		getParameters().add(ParameterDMS.INSTANCE.createParameterDataObject(name, value));
    }
}
