package com.ibm.hats.transform.graph;

import java.util.List;

/**
 * The data sets list holds double[] entries, one per set, and each array's length is the number of
 * data points.
 */
public interface GraphData
{
	public static final String CLASSNAME = "com.ibm.hats.transform.graph.GraphData";
	
	/**
	 * @return The data points to graph.
	 */
	public List getDataSets();

	/**
	 * @param dataSets The data points to graph.
	 */
	public void setDataSets(List dataSets);

	/**
	 * @return The labels for the different data sets in the graph.
	 */
	public String[] getDataSetLabels();

	/**
	 * @param dataSetLabels The labels for the different data sets in the graph.
	 */
	public void setDataSetLabels(String[] dataSetLabels);

	/**
	 * @return The colors for the different data sets in the graph.
	 */
	public String[] getDataSetColors();

	/**
	 * @param dataSetColors The colors for the different data sets in the graph.
	 */
	public void setDataSetColors(String[] dataSetColors);

	/**
	 * @return The labels for the different set of data points (the dimension between the datasets and the value)
	 */
	public String[] getDataPointLabels();

	/**
	 * @param dataPointLabels The labels for the different set of data points (the dimension between the datasets and the value)
	 */
	public void setDataPointLabels(String[] dataPointLabels);
	
	/**
	 * The useBidiValues flag selects whether bidirectional conversion is applied to paramValue.
	 */
	public String convertBidi(String paramValue, boolean useBidiValues);
}
