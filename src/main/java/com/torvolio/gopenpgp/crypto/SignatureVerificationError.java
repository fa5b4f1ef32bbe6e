package com.torvolio.gopenpgp.crypto;

import go.Seq;

/**
 * Java handle whose Status, Message and Cause live on the Go side. Every getter and setter crosses
 * into native code.
 */
public final class SignatureVerificationError implements Seq.Proxy {
    static { Crypto.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing Go object by refnum. The public constructor instead creates a new one via
     * __New.
     */
    SignatureVerificationError(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public SignatureVerificationError() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native long getStatus();
    
    public final native void setStatus(long v);
    
    public final native String getMessage();
    
    public final native void setMessage(String v);
    
    public final native Exception getCause();
    
    public final native void setCause(Exception v);
    
    public native String error();
    
    public native void unwrap() throws Exception;
    
    /**
     * Compares Status, then Message, then Cause, and treats two nulls as equal. Cause uses
     * Exception.equals, which is identity unless the exception overrides it.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SignatureVerificationError)) {
            return false;
        }
        SignatureVerificationError that = (SignatureVerificationError)o;
        if (this.getStatus() != that.getStatus()) {
            return false;
        }
        String thisMessage = this.getMessage();
        String thatMessage = that.getMessage();
        if (thisMessage == null) {
            if (thatMessage != null) {
                return false;
            }
        } else if (!thisMessage.equals(thatMessage)) {
            return false;
        }
        Exception thisCause = this.getCause();
        Exception thatCause = that.getCause();
        if (thisCause == null) {
            if (thatCause != null) {
                return false;
            }
        } else if (!thisCause.equals(thatCause)) {
            return false;
        }
        return true;
    }
    
    /**
     * Built from the same three getters, so a setter call changes the hash. Don't mutate an
     * instance while it is a set element or map key.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {Long.valueOf(getStatus()), getMessage(), getCause()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SignatureVerificationError").append("{");
        b.append("Status:").append(getStatus()).append(",");
        b.append("Message:").append(getMessage()).append(",");
        b.append("Cause:").append(getCause()).append(",");
        return b.append("}").toString();
    }
    
    private static native int __New();
}
