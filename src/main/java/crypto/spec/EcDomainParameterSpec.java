/*
 * Mutable parameter spec that groups a curve, its field parameters, the group order, the cofactor
 * and a seed byte array, all set by the constructor and kept in public fields.
 */
package crypto.spec;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

import curves.Curve;
import curves.FieldParams;

public class EcDomainParameterSpec implements AlgorithmParameterSpec {
    public Curve curve;
    public FieldParams fieldParams;
    public BigInteger order;
    public BigInteger cofactor;
    public byte[] seed;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EcDomainParameterSpec)) {
            return false;
        }
        EcDomainParameterSpec other = (EcDomainParameterSpec) obj;
        // Equality looks only at curve and field parameters, so two specs that differ just in
        // order, cofactor or seed compare equal; curve and fieldParams must be non-null in this
        // instance.
        if (curve.equals(other.curve) && fieldParams.equals(other.fieldParams)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the same two hashes keeps hashCode consistent with equals, which ignores the
        // other three fields.
        return (curve.hashCode() ^ fieldParams.hashCode());
    }

    public EcDomainParameterSpec(Curve curve, FieldParams fieldParams, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.curve = curve;
        this.fieldParams = fieldParams;
        this.order = order;
        this.cofactor = cofactor;
        this.seed = seed;
    }
}
