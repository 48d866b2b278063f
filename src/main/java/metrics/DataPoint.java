/*
 * Accessors for a metric point's resource and its start and end epoch nanoseconds.
 */
package metrics;

import common.Resource;

public interface DataPoint {

   Resource getResource();

   long getStartEpochNanos();

   long getEndEpochNanos();

}
