/*
 * Parameter spec that names a curve by OID, alias and display name instead of by explicit values.
 */
package crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

import params.NamedParams;

public class EcNamedParameterSpec implements AlgorithmParameterSpec, NamedParams {
    public String curveOid;
    public String curveAlias;
    public String curveDisplayName;
}
