package com.torvolio.gopenpgp.crypto;

import go.Seq;

/**
 * Proxy for a Go attachment processor that encrypts an attachment as it is fed.
 */
public final class AttachmentProcessor implements Seq.Proxy {
    static {
        // Loads the Go package, and with it the shared libraries, before any proxy is made.
        Crypto.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Registers the reference with Seq for the lifetime of this proxy.
     */
    AttachmentProcessor(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
}
