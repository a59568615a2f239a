/*
 * Schema element whose format and value are both set as strings.
 */
package xml.signature;

import schema.AgentConfig;

public interface FormatValueElement extends AgentConfig {

    void setFormat(String str);

    void setValue(String str);
}
