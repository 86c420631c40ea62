package com.dorvevia.kracken

/**
 * Marks the root state that a [Store] holds.
 */
interface StateType
