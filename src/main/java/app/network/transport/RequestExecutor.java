/*
 * Contract for running a TransportRequest under a method name and an EnumMap context.
 */
package app.network.transport;

import response.TransportResponse;

import java.util.EnumMap;

public interface RequestExecutor {
    TransportResponse execute(String method, TransportRequest request, EnumMap context) throws TransportException;
}
