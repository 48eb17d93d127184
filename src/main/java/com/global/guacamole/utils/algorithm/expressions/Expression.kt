/*
 * Parses flag expressions into an immutable tree and evaluates that tree against a map of flag
 * values. parse splits the text with a regex tokenizer, then the recursive-descent Parser builds
 * the tree, where or() calls and(), which calls unary(), so that && groups before ||. Both parse
 * and evaluate return a Result instead of throwing.
 */
package com.global.guacamole.utils.algorithm.expressions

/**
 * A boolean expression over named flags, such as "a && (b || !c)": names, true, false, !, &&, ||
 * and parentheses; && binds tighter than ||.
 */
sealed class Expression {

    /**
     * The names the expression refers to.
     */
    fun variables(): Set<String> = when (this) {
        is Constant -> emptySet()
        is Variable -> setOf(name)
        is Not -> operand.variables()
        is And -> left.variables() + right.variables()
        is Or -> left.variables() + right.variables()
    }

    /**
     * Fails when a name has no value in [values].
     */
    fun evaluate(values: Map<String, Boolean>): Result<Boolean> = runCatching { value(values) }

    /**
     * Evaluation short-circuits: in "a || b" with a true, b is never read, so a missing value for
     * b does not fail.
     */
    private fun value(values: Map<String, Boolean>): Boolean = when (this) {
        is Constant -> constant
        is Variable -> values[name] ?: throw IllegalArgumentException("No value for $name")
        is Not -> !operand.value(values)
        is And -> left.value(values) && right.value(values)
        is Or -> left.value(values) || right.value(values)
    }

    data class Constant(val constant: Boolean) : Expression()
    data class Variable(val name: String) : Expression()
    data class Not(val operand: Expression) : Expression()
    data class And(val left: Expression, val right: Expression) : Expression()
    data class Or(val left: Expression, val right: Expression) : Expression()

    companion object {
        /**
         * Skips leading whitespace, then takes an operator, a parenthesis or a name made of
         * letters, digits, _, . and -; true and false match as names and are told apart in
         * unary().
         */
        private val TOKEN = Regex("\\s*(&&|\\|\\||!|\\(|\\)|[A-Za-z0-9_.\\-]+)")

        /**
         * Fails on empty or malformed text.
         */
        fun parse(text: String): Result<Expression> = runCatching {
            val tokens = mutableListOf<String>()
            var position = 0
            while (position < text.length) {
                // Trailing whitespace would fail the regex match, so it ends the scan; empty or
                // blank text gives no tokens and fails in unary() with "Unexpected end".
                if (text.substring(position).isBlank()) break
                // matchAt anchors the match at position, so a lone & stops parsing instead of
                // being skipped.
                val match = TOKEN.matchAt(text, position)
                    ?: throw IllegalArgumentException("Unexpected character at $position in '$text'")
                tokens += match.groupValues[1]
                position = match.range.last + 1
            }
            Parser(tokens).parseAll()
        }
    }

    private class Parser(private val tokens: List<String>) {
        private var index = 0

        /**
         * Rejects leftover tokens: "a b" parses a, then stops short of the end and fails with
         * Unexpected 'b'.
         */
        fun parseAll(): Expression =
            or().also { require(index == tokens.size) { "Unexpected '${tokens[index]}'" } }

        private fun or(): Expression {
            var left = and()
            while (peek() == "||") { index++; left = Or(left, and()) }
            return left
        }

        private fun and(): Expression {
            var left = unary()
            while (peek() == "&&") { index++; left = And(left, unary()) }
            return left
        }

        private fun unary(): Expression {
            val token = tokens.getOrNull(index++) ?: throw IllegalArgumentException("Unexpected end")
            return when (token) {
                "!" -> Not(unary())
                "(" -> or().also { require(tokens.getOrNull(index++) == ")") { "Missing ')'" } }
                "true" -> Constant(true)
                "false" -> Constant(false)
                "&&", "||", ")" -> throw IllegalArgumentException("Unexpected '$token'")
                else -> Variable(token)
            }
        }

        private fun peek(): String? = tokens.getOrNull(index)
    }
}
