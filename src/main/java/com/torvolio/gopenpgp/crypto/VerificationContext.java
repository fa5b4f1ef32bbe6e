package com.torvolio.gopenpgp.crypto;

import go.Seq;

/**
 * Value, IsRequired and RequiredAfter are held on the Go side and read back through native getters
 * each time.
 */
public final class VerificationContext implements Seq.Proxy {
    static { Crypto.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * All three fields go to Go in one native call, and requiredAfter is passed through unchanged
     * as a long.
     */
    public VerificationContext(String value, boolean isRequired, long requiredAfter) { this.refnum = __NewVerificationContext(value, isRequired, requiredAfter); Seq.trackGoRef(refnum, this); }
    
    VerificationContext(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public final native boolean getIsRequired();
    
    public final native void setIsRequired(boolean v);
    
    public final native String getValue();
    
    public final native void setValue(String v);
    
    public final native long getRequiredAfter();
    
    public final native void setRequiredAfter(long v);
    
    /**
     * Equal only when Value (null-safe), IsRequired and RequiredAfter all match. hashCode uses the
     * same three.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof VerificationContext)) {
            return false;
        }
        VerificationContext that = (VerificationContext)o;
        String thisValue = this.getValue();
        String thatValue = that.getValue();
        if (thisValue == null) {
            if (thatValue != null) {
                return false;
            }
        } else if (!thisValue.equals(thatValue)) {
            return false;
        }
        if (this.getIsRequired() != that.getIsRequired()) {
            return false;
        }
        if (this.getRequiredAfter() != that.getRequiredAfter()) {
            return false;
        }
        return true;
    }
    
    /**
     * Setters change these inputs, so the hash shifts if an instance is mutated after being used
     * as a key.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getValue(), Boolean.valueOf(getIsRequired()), Long.valueOf(getRequiredAfter())});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("VerificationContext").append("{");
        b.append("Value:").append(getValue()).append(",");
        b.append("IsRequired:").append(getIsRequired()).append(",");
        b.append("RequiredAfter:").append(getRequiredAfter()).append(",");
        return b.append("}").toString();
    }
    
    private static native int __NewVerificationContext(String value, boolean isRequired, long requiredAfter);
}
