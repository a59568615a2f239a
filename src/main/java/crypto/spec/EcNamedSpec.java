/*
 * Extends the standard ECParameterSpec with a curve name field; the protected constructor passes
 * curve, generator, order and cofactor straight to the superclass.
 */
package crypto.spec;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public class EcNamedSpec extends ECParameterSpec {
    public String curveName;

    protected EcNamedSpec(EllipticCurve curve, ECPoint g, BigInteger n, int h) {
        super(curve, g, n, h);
    }
}
