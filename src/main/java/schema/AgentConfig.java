package schema;

/**
 * An XML schema object, the base of the xml.types and xml.signature element types.
 */
public interface AgentConfig {
}
