package com.ibm.hats.core.sdo;

import commonj.sdo.DataGraph;

/**
 * A service that reads and writes one SDO data graph. It never loads content itself: the graph
 * is supplied with loadData by whoever builds it.
 */
public interface IDataAccessService {

	public static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2010."; //$NON-NLS-1$

	/**
	 * @return the kind of data this service gives access to, one of the *_DATA_SERVICE codes of
	 *         SDOConstants
	 */
	public int getDataServiceType();

	/**
	 * Makes the service work on the given graph.
	 */
	public void loadData(DataGraph dataGraph);

	/**
	 * Returns the graph this service works on, as supplied through loadData; hasData tells whether
	 * one has been supplied yet.
	 */
	public DataGraph getDataGraph();

	/**
	 * @return true once a graph has been supplied
	 */
	public boolean hasData();
}
