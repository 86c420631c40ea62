/*
 * Exception carrying a DRMLicenseError, messaged with its user-facing text.
 */
package com.dorvevia.player

class LicenseError(val error: DRMLicenseError) : Exception(error.convertErrorToUserMessage())
