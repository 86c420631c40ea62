package com.dorvevia.fake.providers.definition

/**
 * Marker interface shared by all data providers.
 */
@Suppress("unused")
interface Provider
