/*
 * Store outcome for a purchase that exists but is unfinished.
 */
package com.cydevan.domain.service

class Pending(val transactionDetails: TransactionDetails) : StoreResult()
