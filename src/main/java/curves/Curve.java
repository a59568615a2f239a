package curves;

/**
 * An elliptic curve, as EcDomainParameterSpec holds and compares it.
 */
public interface Curve {
}
