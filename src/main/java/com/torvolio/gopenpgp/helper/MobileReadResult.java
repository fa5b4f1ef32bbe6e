package com.torvolio.gopenpgp.helper;

import go.Seq;

/**
 * Struct for return type of MobileReader interface
 */
public final class MobileReadResult implements Seq.Proxy {
    static { Helper.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * N, isEOF and Data are sent to Go together in one native call. Nothing here checks that N
     * matches the length of Data.
     */
    public MobileReadResult(long N, boolean isEOF, byte[] Data) { this.refnum = __NewMobileReadResult(N, isEOF, Data); Seq.trackGoRef(refnum, this); }
    
    MobileReadResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Number of bytes read
     */
    public final native long getN();
    
    public final native void setN(long v);
    
    /**
     * Indicator if it is end of file
     */
    public final native boolean getIsEOF();
    
    public final native void setIsEOF(boolean v);
    
    public final native byte[] getData();
    
    public final native void setData(byte[] v);
    
    /**
     * Compares N, then IsEOF, then Data. A null Data matches only another null Data.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof MobileReadResult)) {
            return false;
        }
        MobileReadResult that = (MobileReadResult)o;
        if (this.getN() != that.getN()) {
            return false;
        }
        if (this.getIsEOF() != that.getIsEOF()) {
            return false;
        }
        byte[] thisData = this.getData();
        byte[] thatData = that.getData();
        if (thisData == null) {
            if (thatData != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(thisData, thatData)) {
            return false;
        }
        return true;
    }
    
    /**
     * Uses the same three fields, so it changes whenever a setter is called.
     */
    @Override public int hashCode() {
        return java.util.Arrays.deepHashCode(new Object[] {Long.valueOf(getN()), Boolean.valueOf(getIsEOF()), getData()});
    }
    
    /**
     * Ends with ",}": N 3 and not EOF gives "MobileReadResult{N:3,IsEOF:false,Data:...,}".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MobileReadResult").append("{");
        b.append("N:").append(getN()).append(",");
        b.append("IsEOF:").append(getIsEOF()).append(",");
        b.append("Data:").append(getData()).append(",");
        return b.append("}").toString();
    }
    
    private static native int __NewMobileReadResult(long N, boolean isEOF, byte[] Data);
}
