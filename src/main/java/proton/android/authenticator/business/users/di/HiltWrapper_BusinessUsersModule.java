/*
 * Empty Dagger module that pulls in BusinessUsersModule through its includes list.
 */
package proton.android.authenticator.business.users.di;

@dagger.Module(
    includes = BusinessUsersModule.class
)
public final class HiltWrapper_BusinessUsersModule {
}
