/*
 * Marker schema type with a nested marker type; both add nothing.
 */
package xml.types;

import schema.AgentConfig;

public interface ComplexTypeMarker extends AgentConfig {

    public interface NestedTypeMarker extends AgentConfig {
    }
}
