/*
 * Three public strings, cert, mobile and name, read by getters; each null until assigned.
 */
package unnamed;


public class CertifyInfo {
    public String cert;
    public String mobile;
    public String name;

    public String getCert() {
        return cert;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
