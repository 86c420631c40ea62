/*
 * AnalyticAction subtype holding a Float speed; not a data class, so equality is by identity.
 */
package com.dorvevia.domain.actions

class UpdatePlaySpeed(val speed: Float) : AnalyticAction()
