/*
 * Supplies DeleteUserCommandHandler objects to Dagger; each get call asks the stored provider for
 * a UserDeleter and builds a new handler around it, while newInstance does the same for a deleter
 * the caller already holds.
 */
package proton.android.authenticator.business.users.application.delete;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteUserCommandHandler_Factory implements Factory<DeleteUserCommandHandler> {
  private final Provider<UserDeleter> deleterProvider;

  public DeleteUserCommandHandler_Factory(Provider<UserDeleter> deleterProvider) {
    this.deleterProvider = deleterProvider;
  }

  @Override
  public DeleteUserCommandHandler get() {
    return newInstance(deleterProvider.get());
  }

  public static DeleteUserCommandHandler_Factory create(Provider<UserDeleter> deleterProvider) {
    return new DeleteUserCommandHandler_Factory(deleterProvider);
  }

  public static DeleteUserCommandHandler newInstance(UserDeleter deleter) {
    return new DeleteUserCommandHandler(deleter);
  }
}
