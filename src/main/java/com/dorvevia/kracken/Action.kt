package com.dorvevia.kracken

/**
 * Anything that can be dispatched to a [Store].
 */
interface Action
