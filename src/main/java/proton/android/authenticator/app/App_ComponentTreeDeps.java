/*
 * Declares an empty final class with no fields or methods.
 */
package proton.android.authenticator.app;

public final class App_ComponentTreeDeps {
} // class App_ComponentTreeDeps
