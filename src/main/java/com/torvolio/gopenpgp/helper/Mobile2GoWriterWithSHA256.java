package com.torvolio.gopenpgp.helper;

import com.torvolio.gopenpgp.crypto.Writer;

import go.Seq;

/**
 * Writer wrapper with one method beyond Mobile2GoWriter, getSHA256, which returns bytes from the
 * Go object.
 */
public final class Mobile2GoWriterWithSHA256 implements Seq.Proxy, Writer {
    static { Helper.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    public Mobile2GoWriterWithSHA256(Writer writer) { this.refnum = __NewMobile2GoWriterWithSHA256(writer); Seq.trackGoRef(refnum, this); }
    
    Mobile2GoWriterWithSHA256(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public native long write(byte[] b) throws Exception;
    
    public native byte[] getSHA256();
    
    /**
     * No comparable state: every instance is equal to every other one.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Mobile2GoWriterWithSHA256)) {
            return false;
        }
        Mobile2GoWriterWithSHA256 that = (Mobile2GoWriterWithSHA256)o;
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Mobile2GoWriterWithSHA256").append("{");
        return b.append("}").toString();
    }
    
    private static native int __NewMobile2GoWriterWithSHA256(Writer writer);
}
