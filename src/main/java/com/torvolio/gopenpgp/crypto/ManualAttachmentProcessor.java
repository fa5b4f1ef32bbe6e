/*
 * Java handle for a native attachment processor reached through a refnum, created either by the
 * public no-argument constructor or by wrapping an existing refnum. It exposes no fields, so its
 * native methods are the only way to reach its state.
 */
package com.torvolio.gopenpgp.crypto;

import go.Seq;

public final class ManualAttachmentProcessor implements Seq.Proxy {
    private final int refnum;

    @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
    }

    static {
        Crypto.touch();
    }

    ManualAttachmentProcessor(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    private static native int __New();
    public ManualAttachmentProcessor() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * With no fields to compare, any two instances are equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ManualAttachmentProcessor)) {
            return false;
        }
        ManualAttachmentProcessor that = (ManualAttachmentProcessor)o;
        return true;
    }

    @Override public int hashCode() {
        // Constant hash that matches this equals: Arrays.hashCode of an empty array is 1.
        return java.util.Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ManualAttachmentProcessor").append("{");
        return b.append("}").toString();
    }

    public native void process(byte[] chunk) throws Exception;
    public native void finish() throws Exception;
    public native long getDataLength();
    public native byte[] getKeyPacket();
}
