package me.proton.core.plan.domain

import javax.inject.Qualifier

/** Whether sign-up offers paid plans. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SupportSignupPaidPlans

/** Whether a signed-in user may upgrade to a paid plan. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SupportUpgradePaidPlans

/** Whether the product offers its paid plans only (no free plan to pick). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ProductOnlyPaidPlans
