/*
 * Store outcome for an owned product, keeping its purchase token.
 */
package com.cydevan.domain.service

class ItemAlreadyOwned(val purchaseToken: String) : StoreResult()
