/*
 * Sealed root for analytic events; unlike the others here, it doesn't implement Action.
 */
package com.dorvevia.domain.actions

sealed class AnalyticAction
