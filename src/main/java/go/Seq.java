package go;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Cleaner;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Runtime of the generated bindings: loads the native library (gojni) once per class loader and
 * ties the lifetime of each Go object to the Java proxy that holds its refnum.
 */
public class Seq {
    private static final Cleaner cleaner = Cleaner.create();

    static {
        loadLibrary("gojni");
    }

    private Seq() {} // uninstantiable

    /** Loads the shared library; called by every package class before its first native call. */
    public static void touch() {}

    /**
     * A JVM binds one native library file to one class loader; a second class loader (a second
     * sandbox in the same JVM) loads its own copy of the file.
     */
    private static void loadLibrary(String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            String file = System.mapLibraryName(name);
            for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
                File lib = new File(dir, file);
                if (!lib.isFile()) continue;
                try {
                    // The suffix comes from the mapped name, e.g. libgojni.so gives .so; each call
                    // makes a new file, so the copy is bound only to this class loader.
                    File copy = File.createTempFile(name, file.substring(file.lastIndexOf('.')));
                    copy.deleteOnExit();
                    Files.copy(lib.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    System.load(copy.getAbsolutePath());
                    return;
                } catch (IOException io) {
                    // Each failed copy is kept as suppressed; if no directory works, the original
                    // link error is thrown.
                    e.addSuppressed(io);
                }
            }
            throw e;
        }
    }

    /** A Java handle of a Go object. */
    public interface Proxy {
        /** Takes one more Go reference for the object and returns its refnum. */
        int incRefnum();
    }

    /** Go keeps the object of refnum alive for one more reference held on its side. */
    public static void incGoRef(int refnum, Proxy p) {
        incGoObjectRef(refnum);
    }

    /** The Go object of refnum is released when the proxy p becomes unreachable. */
    public static void trackGoRef(int refnum, Proxy p) {
        // The lambda captures refnum only; capturing p would keep p reachable, and the Go object
        // would never be released.
        cleaner.register(p, () -> destroyRef(refnum));
    }

    private static native void incGoObjectRef(int refnum);
    private static native void destroyRef(int refnum);
}
