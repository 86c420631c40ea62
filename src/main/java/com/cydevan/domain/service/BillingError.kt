/*
 * Failed store outcome carrying a text description of the response.
 */
package com.cydevan.domain.service

class BillingError(val message: String) : StoreResult()
