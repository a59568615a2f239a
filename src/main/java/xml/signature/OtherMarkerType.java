/*
 * Marker XML value type that declares nothing beyond XmlValue.
 */
package xml.signature;

import schema.XmlValue;

public interface OtherMarkerType extends XmlValue {
}
