package com.torvolio.gopenpgp.crypto;

import go.Seq;

/**
 * Package-level functions of the Go crypto package.
 */
public abstract class Crypto {
    static {
        Seq.touch(); // for loading the shared libs
    }

    /**
     * Proxy classes call touch to run this static block, so the libraries load once before their
     * first native call.
     */
    private Crypto() {} // uninstantiable

    // touch is used to initialize this package.
    public static void touch() {}

    /**
     * Generates an unlocked private key for name and email; keyType is "x25519". Throws when Go
     * reports an error.
     */
    public static native Key generateKey(String name, String email, String keyType, long bits) throws Exception;

    /**
     * A new random session key for the default symmetric cipher (aes256).
     */
    public static native SessionKey generateSessionKey() throws Exception;

    /**
     * size random bytes from the secure random source.
     */
    public static native byte[] randomToken(long size) throws Exception;
}
