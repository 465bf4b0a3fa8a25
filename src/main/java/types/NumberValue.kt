package types

/** A whole number to encode. */
class NumberValue(val value: Int)
