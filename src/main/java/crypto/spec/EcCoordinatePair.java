/*
 * Parameter spec holding an elliptic-curve point as public x and y coordinates.
 */
package crypto.spec;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public class EcCoordinatePair implements AlgorithmParameterSpec {
    public BigInteger coordX;
    public BigInteger coordY;
}
