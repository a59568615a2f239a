package schema;

/**
 * An XML simple value, the base of the xml.signature value types.
 */
public interface XmlValue {
}
