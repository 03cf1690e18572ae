/*
 * Holds the data graph a data access service works on. loadData replaces the graph, and hasData
 * reports whether one is set. A service made with the no-argument constructor has no data until
 * loadData is called.
 */
package com.ibm.hats.rcp.runtime.sdo;

import com.ibm.hats.core.sdo.IDataAccessService;

import commonj.sdo.DataGraph;

/**
 * An abstraction of a data access service
 */
public abstract class AbstractDataAccessService
	implements IDataAccessService
{
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010.";

	protected DataGraph dataGraph;

	public AbstractDataAccessService()
	{
		this(null);
	}

	public AbstractDataAccessService(DataGraph dataGraph)
	{
		this.dataGraph = dataGraph;
	}

	public void loadData(DataGraph dataGraph)
	{
		this.dataGraph = dataGraph;
	}

	public DataGraph getDataGraph()
	{
		return dataGraph;
	}

	public boolean hasData()
	{
		return dataGraph != null;
	}

}
