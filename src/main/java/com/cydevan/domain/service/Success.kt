/*
 * Store outcome for a completed purchase, with its transaction details.
 */
package com.cydevan.domain.service

class Success(val transactionDetails: TransactionDetails) : StoreResult()
