package com.torvolio.gopenpgp.models;

import go.Seq;

/**
 * Package class of the Go models package.
 */
public abstract class Models {
    static {
        // Runs on first use of Models, so gojni is loaded before any Go call.
        Seq.touch(); // for loading the shared libs
    }

    private Models() {} // uninstantiable

    // touch is used to initialize this package.
    public static void touch() {}
}
