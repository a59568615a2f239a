/*
 * Groups one nested interface, Listener, which declares no members to implement.
 */
package app.common;

public interface Registry {

    interface Listener {

    }
}
