package com.torvolio.gopenpgp.srp;

import go.Seq;

/**
 * Package-level functions of the Go srp package.
 */
public abstract class Srp {
    static {
        // Runs on first use of Srp, so the native library is loaded before argon2PreimageChallenge
        // is called.
        Seq.touch(); // for loading the shared libs
    }

    private Srp() {} // uninstantiable

    // touch is used to initialize this package.
    public static void touch() {}

    /**
     * Solves a proof-of-work challenge (Base64) of the server; returns the solution in Base64.
     */
    public static native String argon2PreimageChallenge(String b64Challenge) throws Exception;
}
