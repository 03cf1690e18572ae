package com.ibm.hats.core.sdo;

import commonj.sdo.DataObject;

import java.util.List;

/**
 * Access to the parameter data model: a ParameterContainer holding one Parameter per global
 * variable a transformation edits, each with its Id and parameterValue.
 */
public interface IParameterDataAccessService extends IDataAccessService {

	/**
	 * @return the Parameter data objects, or an empty list when there is no graph
	 */
	public List getParameters();

	/**
	 * name is matched against a Parameter's Id. The value getter and setter below take the same
	 * name.
	 */
	public DataObject getParameter(String name);

	public String getParameterValue(String name);

	public void setParameterValue(String name, String value);
}
