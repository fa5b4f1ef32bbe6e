package com.torvolio.gopenpgp.helper;

import com.torvolio.gopenpgp.crypto.PlainMessage;
import com.torvolio.gopenpgp.crypto.SignatureVerificationError;

import go.Seq;

/**
 * Pairs a PlainMessage with a SignatureVerificationError. Both are Go-side proxies fetched on
 * every getter call.
 */
public final class ExplicitVerifyMessage implements Seq.Proxy {
    static { Helper.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    ExplicitVerifyMessage(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public ExplicitVerifyMessage() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native PlainMessage getMessage();
    
    public final native void setMessage(PlainMessage v);
    
    public final native SignatureVerificationError getSignatureVerificationError();
    
    public final native void setSignatureVerificationError(SignatureVerificationError v);
    
    /**
     * Delegates to PlainMessage.equals and SignatureVerificationError.equals, so equality is only
     * as deep as those methods. Two nulls count as equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ExplicitVerifyMessage)) {
            return false;
        }
        ExplicitVerifyMessage that = (ExplicitVerifyMessage)o;
        PlainMessage thisMessage = this.getMessage();
        PlainMessage thatMessage = that.getMessage();
        if (thisMessage == null) {
            if (thatMessage != null) {
                return false;
            }
        } else if (!thisMessage.equals(thatMessage)) {
            return false;
        }
        SignatureVerificationError thisSignatureVerificationError = this.getSignatureVerificationError();
        SignatureVerificationError thatSignatureVerificationError = that.getSignatureVerificationError();
        if (thisSignatureVerificationError == null) {
            if (thatSignatureVerificationError != null) {
                return false;
            }
        } else if (!thisSignatureVerificationError.equals(thatSignatureVerificationError)) {
            return false;
        }
        return true;
    }
    
    /**
     * Combines the hashes of both proxies, which read Go state themselves, so the result shifts if
     * either object is changed.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getMessage(), getSignatureVerificationError()});
    }
    
    /**
     * Embeds each field's own toString, for example
     * "ExplicitVerifyMessage{Message:...,SignatureVerificationError:SignatureVerificationError{...},}".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ExplicitVerifyMessage").append("{");
        b.append("Message:").append(getMessage()).append(",");
        b.append("SignatureVerificationError:").append(getSignatureVerificationError()).append(",");
        return b.append("}").toString();
    }
    
    private static native int __New();
}
