package com.dorvevia

class Validate(
    private val input: String,
    validator: (Validate) -> Unit,
) {

    val messages = mutableListOf<String>()
    var fieldName: String = "field"
    private var _isValid = true
    private val rules = mutableListOf<Rule>()


    /**
     * Rules come only from validator and are checked once, so a rule added afterwards is never
     * evaluated.
     */
    init {
        validator(this)
        validate()
    }

    private fun validate() {
        rules.forEach { rule ->
            if (!rule.validate(input, fieldName)) {
                _isValid = false
                // A failing rule with no message still marks the input invalid.
                rule.message?.let { messages.add(it) }
            }
        }
    }

    operator fun Rule.unaryPlus() {
        rules.add(this)
    }

    fun isValid(): Boolean = _isValid
}
