/*
 * Empty Dagger module whose only role is to include CoreReportBindModule.
 */
package me.proton.core.report.dagger;

@dagger.Module(
    includes = {
        CoreReportBindModule.class
    }
)
public final class HiltWrapper_CoreReportBindModule {
}
