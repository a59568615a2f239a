/*
 * Document type that adds a new signature-time element carrying a format and a value; its schema
 * type constant is resolved once through ApiClient.resolveType.
 */
package xml.signature;

import helpers.ApiClient;
import schema.AgentConfig;
import schema.StringUtils;

public interface SignatureDocument extends AgentConfig {
    public static final StringUtils SIGNATURE_TIME_TYPE = (StringUtils) ApiClient.resolveType(SignatureDocument.class, "schemaorg_apache_xmlbeans.system.s0B482D0B338CC9641C1543C3510577FE", "signaturetime9c91doctype");

    FormatValueElement addNewSignatureTime();
}
