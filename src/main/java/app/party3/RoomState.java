/*
 * Mutable holder for a single flag marking whether a room is active.
 */
package app.party3;

public final class RoomState {
    public boolean active;
}
