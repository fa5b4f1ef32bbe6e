package com.torvolio.gopenpgp.helper;

import com.torvolio.gopenpgp.crypto.KeyRing;
import com.torvolio.gopenpgp.crypto.PGPMessage;

import go.Seq;

/**
 * Package-level functions of the Go helper package.
 */
public abstract class Helper {
    static {
        // Runs on first use of Helper, so gojni is loaded before decryptExplicitVerify or any
        // other native call here.
        Seq.touch(); // for loading the shared libs
    }

    private Helper() {} // uninstantiable

    // touch is used to initialize this package.
    public static void touch() {}

    /**
     * Decrypts message with privateKeyRing and reports the signature check against publicKeyRing
     * (null: none) in the result instead of failing on it.
     */
    public static native ExplicitVerifyMessage decryptExplicitVerify(PGPMessage message, KeyRing privateKeyRing, KeyRing publicKeyRing, long verifyTime) throws Exception;
}
