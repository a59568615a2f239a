package curves;

/**
 * The field parameters paired with a curve in EcDomainParameterSpec, compared with it.
 */
public interface FieldParams {
}
