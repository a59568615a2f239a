/*
 * Document type holding one relationship reference element, which can be read or newly added. Its
 * schema type is resolved once through ApiClient.resolveType from this class and two name strings.
 */
package xml.signature;

import helpers.ApiClient;
import schema.AgentConfig;
import schema.StringUtils;

public interface RelationshipReferenceDocument extends AgentConfig {
    public static final StringUtils RELATIONSHIP_REFERENCE_TYPE = (StringUtils) ApiClient.resolveType(RelationshipReferenceDocument.class, "schemaorg_apache_xmlbeans.system.s0B482D0B338CC9641C1543C3510577FE", "relationshipreference8903doctype");

    SourceIdReference addNewRelationshipReference();

    SourceIdReference getRelationshipReference();
}
