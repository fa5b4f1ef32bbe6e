/*
 * Initializes the ktclient package: its static block loads the shared libraries through Seq.touch
 * and then runs the native init. Epoch, InsertionProof and Neighbours call touch from their own
 * static blocks to trigger this first. The static factories take the same arguments as the proxy
 * constructors, and both verify calls declare Exception.
 */
package com.torvolio.gopenpgp.ktclient;

import go.Seq;

public abstract class Ktclient {
    static {
        Seq.touch(); // for loading the shared libs
        _init();
    }

    private Ktclient() {} // uninstantiable

    // touch is used to initialize this package.
    public static void touch() {}

    private static native void _init();

    public static final String Version = "0.0.1";

    public static native Epoch newEpoch(long epochID, String previousChainHash, String certificateChain, long certificateIssuer, String treeHash, String chainHash, long certificateTime);

    public static native InsertionProof newInsertionProof(long proofType, long revision, String vrfProofHex, Neighbours neighbours);

    public static native long verifyEpoch(Epoch epoch, String expectedIssuer, long logEpochID) throws Exception;

    public static native void verifyInsertionProof(String treeHash, String previousChainHash, String chainHash, String emailHash, InsertionProof insertionProof) throws Exception;

}
