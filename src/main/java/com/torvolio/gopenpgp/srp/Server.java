/*
 * SRP server-side handle whose state lives entirely in native memory, with no fields readable from
 * Java. It is created from a raw modulus, from a signed modulus string, or from a raw modulus plus
 * a secret, each time together with a verifier and a version. Native calls then produce a
 * challenge, verify client proofs, report completion and return the shared session.
 */
package com.torvolio.gopenpgp.srp;

import go.Seq;

public final class Server implements Seq.Proxy {
    static { Srp.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }


    public Server(byte[] modulus, byte[] verifier, long version) {
        this.refnum = __NewServer(modulus, verifier, version);
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewServer(byte[] modulus, byte[] verifier, long version);

    public Server(String signedModulus, byte[] verifier, long version) {
        this.refnum = __NewServerFromSigned(signedModulus, verifier, version);
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewServerFromSigned(String signedModulus, byte[] verifier, long version);

    public Server(byte[] modulus, byte[] verifier, byte[] secret, long version) {
        this.refnum = __NewServerWithSecret(modulus, verifier, secret, version);
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewServerWithSecret(byte[] modulus, byte[] verifier, byte[] secret, long version);

    Server(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Compares no fields, so any two Server objects are equal, share one hash and print as
     * Server{}.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Server)) {
            return false;
        }
        Server that = (Server)o;
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Server").append("{");
        return b.append("}").toString();
    }

    public native byte[] generateChallenge() throws Exception;

    public native boolean isCompleted();

    /**
     * Takes the client ephemeral before the client proof, the reverse of the order in which Proofs
     * stores them.
     */
    public native byte[] verifyProofs(byte[] clientEphemeral, byte[] clientProof) throws Exception;

    public native byte[] getSharedSession() throws Exception;

}
