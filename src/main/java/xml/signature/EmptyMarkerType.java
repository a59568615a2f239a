/*
 * Marker XML value type that adds no members beyond XmlValue.
 */
package xml.signature;

import schema.XmlValue;

public interface EmptyMarkerType extends XmlValue {
}
