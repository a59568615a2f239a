/*
 * XML value carrying a source id string that can be read and set.
 */
package xml.signature;

import schema.XmlValue;

public interface SourceIdReference extends XmlValue {

    String getSourceId();

    void setSourceId(String str);
}
