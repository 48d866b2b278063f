/*
 * DataPoint that carries a long value and a list of attributes.
 */
package metrics;

import java.util.List;

/**
 * Long point data.
 */
public interface LongPoint extends DataPoint {

   List<Object> getAttributes();

   long getValue();

}
