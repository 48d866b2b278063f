/*
 * DataPoint that carries a double value and a list of attributes.
 */
package metrics;

import java.util.List;

/**
 * Double point data.
 */
public interface DoublePoint extends DataPoint {

   List<Object> getAttributes();

   double getValue();

}
