/*
 * Data a graph draws: a list of data sets, each of which Graph casts to double[]; one label and
 * one Color.decode color string per set; one label per point; and a bidi conversion hook for text.
 */
package com.ibm.hats.transform.graph;

import java.util.List;

/**
 * Houses the data that graphs need to display
 */
public interface GraphData {
    public List getDataSets();
    public void setDataSets(List dataSets);

    public String[] getDataSetLabels();
    public void setDataSetLabels(String[] dataSetLabels);

    public String[] getDataSetColors();
    public void setDataSetColors(String[] dataSetColors);

    public String[] getDataPointLabels();
    public void setDataPointLabels(String[] dataPointLabels);

    public String convertBidi(String from);
}
