/*
 * DataPoint that carries attributes, a Summary and a list of Double boundaries.
 */
package metrics;

import java.util.List;

import data.Summary;

/**
 * Histogram data point.
 */
public interface HistogramPoint extends DataPoint {
   
   List<Object> getAttributes();
   
   Summary getSummary();
   
   List<Double> getBoundaries();
   
   
}
