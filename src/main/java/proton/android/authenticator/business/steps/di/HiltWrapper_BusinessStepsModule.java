/*
 * Empty Dagger module that pulls in BusinessStepsModule through its includes list.
 */
package proton.android.authenticator.business.steps.di;

@dagger.Module(
    includes = BusinessStepsModule.class
)
public final class HiltWrapper_BusinessStepsModule {
}
