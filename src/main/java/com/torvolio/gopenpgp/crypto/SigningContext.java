package com.torvolio.gopenpgp.crypto;

import go.Seq;

/**
 * Value and IsCritical are held on the Go side, and the constructor passes both in one native
 * call.
 */
public final class SigningContext implements Seq.Proxy {
    static { Crypto.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public SigningContext(String value, boolean isCritical) { this.refnum = __NewSigningContext(value, isCritical); Seq.trackGoRef(refnum, this); }
    
    SigningContext(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public final native boolean getIsCritical();
    
    public final native void setIsCritical(boolean v);
    
    public final native String getValue();
    
    public final native void setValue(String v);
    
    /**
     * Two contexts are equal when Value (null-safe) and IsCritical both match.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SigningContext)) {
            return false;
        }
        SigningContext that = (SigningContext)o;
        String thisValue = this.getValue();
        String thatValue = that.getValue();
        if (thisValue == null) {
            if (thatValue != null) {
                return false;
            }
        } else if (!thisValue.equals(thatValue)) {
            return false;
        }
        if (this.getIsCritical() != that.getIsCritical()) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getValue(), Boolean.valueOf(getIsCritical())});
    }
    
    /**
     * The output keeps a trailing comma: value "a" with critical true gives
     * "SigningContext{Value:a,IsCritical:true,}".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SigningContext").append("{");
        b.append("Value:").append(getValue()).append(",");
        b.append("IsCritical:").append(getIsCritical()).append(",");
        return b.append("}").toString();
    }
    
    private static native int __NewSigningContext(String value, boolean isCritical);
}
