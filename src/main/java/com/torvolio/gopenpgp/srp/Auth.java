/*
 * Holds SRP client state in native memory: modulus, server ephemeral, hashed password and version,
 * each read and written through native accessors. One constructor builds the state from login
 * parameters, including the raw password bytes and a signed modulus string. Another builds it from
 * a verifier, salt and raw modulus, and a package-private one takes over an existing reference.
 * generateVerifier and generateProofs run natively on that state with a bit length, return a
 * verifier or a Proofs object, and declare Exception.
 */
package com.torvolio.gopenpgp.srp;

import go.Seq;

public final class Auth implements Seq.Proxy {
    static { Srp.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }


    /**
     * Salt and signedModulus arrive as strings here, whereas the verifier constructor below takes
     * the modulus as raw bytes.
     */
    public Auth(long version, String username, byte[] password, String salt, String signedModulus, String serverEphemeral) {
        this.refnum = __NewAuth(version, username, password, salt, signedModulus, serverEphemeral);
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewAuth(long version, String username, byte[] password, String salt, String signedModulus, String serverEphemeral);

    public Auth(byte[] verifier, String salt, byte[] modulus) {
        this.refnum = __NewAuthForVerifier(verifier, salt, modulus);
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewAuthForVerifier(byte[] verifier, String salt, byte[] modulus);

    Auth(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Compares byte arrays by content with Arrays.equals, so separate arrays with identical bytes
     * count as equal. A null matches only a null, and version is checked last.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Auth)) {
            return false;
        }
        Auth that = (Auth)o;
        byte[] thisModulus = this.getModulus();
        byte[] thatModulus = that.getModulus();
        if (thisModulus == null) {
            if (thatModulus != null)
                return false;
        } else if (!java.util.Arrays.equals(thisModulus, thatModulus))
            return false;
        byte[] thisServerEphemeral = this.getServerEphemeral();
        byte[] thatServerEphemeral = that.getServerEphemeral();
        if (thisServerEphemeral == null) {
            if (thatServerEphemeral != null)
                return false;
        } else if (!java.util.Arrays.equals(thisServerEphemeral, thatServerEphemeral))
            return false;
        byte[] thisHashedPassword = this.getHashedPassword();
        byte[] thatHashedPassword = that.getHashedPassword();
        if (thisHashedPassword == null) {
            if (thatHashedPassword != null)
                return false;
        } else if (!java.util.Arrays.equals(thisHashedPassword, thatHashedPassword))
            return false;
        if (this.getVersion() != that.getVersion()) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // deepHashCode hashes each byte array by content, which matches the content comparison in
        // equals. Arrays.hashCode would hash each byte[] by identity instead.
        return java.util.Arrays.deepHashCode(new Object[] {getModulus(), getServerEphemeral(), getHashedPassword(), getVersion()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Auth").append("{");
        b.append("Modulus:").append(getModulus()).append(",");
        b.append("ServerEphemeral:").append(getServerEphemeral()).append(",");
        b.append("HashedPassword:").append(getHashedPassword()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        return b.append("}").toString();
    }

    public final native byte[] getModulus();
    public final native void setModulus(byte[] v);

    public final native byte[] getServerEphemeral();
    public final native void setServerEphemeral(byte[] v);

    public final native byte[] getHashedPassword();
    public final native void setHashedPassword(byte[] v);

    public final native long getVersion();
    public final native void setVersion(long v);

    public native byte[] generateVerifier(long bits) throws Exception;

    public native Proofs generateProofs(long bits) throws Exception;

}
