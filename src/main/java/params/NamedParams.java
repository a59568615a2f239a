package params;

/**
 * Parameters that name their curve, as EcNamedParameterSpec does.
 */
public interface NamedParams {
}
