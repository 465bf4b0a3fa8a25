package app.tcf

import types.NumberValue

/** Writes a whole number as a bit string of a fixed length, most significant bit first. */
object IntEncoder {
    fun encode(value: NumberValue, numBits: Int): String {
        val bits = Integer.toBinaryString(value.value)
        require(value.value >= 0 && bits.length <= numBits) { "${value.value} does not fit in $numBits bits" }
        return bits.padStart(numBits, '0')
    }
}
