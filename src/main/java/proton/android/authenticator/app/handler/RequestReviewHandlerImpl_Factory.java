/*
 * Supplies RequestReviewHandlerImpl objects to Dagger through one shared factory, which the holder
 * class creates the first time create is called. Each get call builds a fresh handler that takes
 * no dependencies.
 */
package proton.android.authenticator.app.handler;

import dagger.internal.Factory;

public final class RequestReviewHandlerImpl_Factory implements Factory<RequestReviewHandlerImpl> {
  @Override
  public RequestReviewHandlerImpl get() {
    return newInstance();
  }

  public static RequestReviewHandlerImpl_Factory create() {
    // Returns the single shared factory rather than a new one.
    return InstanceHolder.INSTANCE;
  }

  public static RequestReviewHandlerImpl newInstance() {
    return new RequestReviewHandlerImpl();
  }

  private static final class InstanceHolder {
    private static final RequestReviewHandlerImpl_Factory INSTANCE = new RequestReviewHandlerImpl_Factory();
  }
}
