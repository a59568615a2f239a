/*
 * Groups one nested interface, Marker, which declares no members.
 */
package app.common;

public interface Contract {

    /**
     * 无意义标识接口
     */
    interface Marker {
    }

}
