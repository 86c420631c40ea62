/*
 * Validates one named input; message is mutable text kept with the rule.
 */
package com.dorvevia

interface Rule {
    var message: String
    fun validate(input: String, fieldName:String): Boolean
}
