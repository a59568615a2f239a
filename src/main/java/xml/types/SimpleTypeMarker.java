/*
 * Marker schema type that adds nothing to AgentConfig.
 */
package xml.types;

import schema.AgentConfig;

public interface SimpleTypeMarker extends AgentConfig {
}
