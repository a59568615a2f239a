package crypto.spec;

import java.security.spec.ECParameterSpec;

/**
 * Elliptic-curve parameter spec that also carries a curve name in curveName.
 */
public class EcNamedSpec extends ECParameterSpec {
    public String curveName;

    protected EcNamedSpec() {
        super(null, null, null, 0);
    }
}
