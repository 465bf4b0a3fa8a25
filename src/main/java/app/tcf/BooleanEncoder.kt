package app.tcf

/** Writes a flag as one bit. */
object BooleanEncoder {
    fun encode(value: Boolean): String = if (value) "1" else "0"
}
