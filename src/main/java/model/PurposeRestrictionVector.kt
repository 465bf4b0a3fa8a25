package model

/**
 * The publisher restrictions of a TCF v2 consent: for each restriction (by hash) the vendors it
 * applies to, ascending. The vendor list tells which vendor ids exist.
 */
class PurposeRestrictionVector(var vendorList: VendorList? = null) {
    val map = LinkedHashMap<String, SortedSet<Int>>()
    private val restrictions = LinkedHashMap<String, PurposeRestriction>()

    fun add(vendorId: Int, restriction: PurposeRestriction) {
        val hash = restriction.getHash()
        restrictions[hash] = restriction
        map.getOrPut(hash) { SortedSet() }.add(vendorId)
    }

    /** The restrictions that apply to the vendor, or all of them for null, in the order added. */
    fun getRestrictions(vendorId: Int?): List<PurposeRestriction> =
        restrictions.filter { (hash, _) -> vendorId == null || map[hash]!!.values.contains(vendorId) }.values.toList()
}
