package model

/** A publisher's restriction of one purpose for some vendors. */
class PurposeRestriction(val purposeId: Int?, private val restrictionType: RestrictionType) {

    fun getRestrictionType(): RestrictionType = restrictionType

    /** Identifies the purpose and type pair, e.g. "2-1". */
    fun getHash(): String = "$purposeId-${restrictionType.value}"
}
