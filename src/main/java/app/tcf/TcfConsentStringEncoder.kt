/*
 * Encodes purpose restrictions as a TCF bit string. encode first writes a 12-bit count of the
 * restriction map entries. Then, for each restriction, it writes a 6-bit purpose id, a 2-bit
 * restriction type, a 12-bit entry count and the vendor entries. Each entry is a flag bit and a
 * 16-bit start id, plus a 16-bit end id when the entry is a range. With an empty map or no vendor
 * list, the output is only the count.
 */
package app.tcf

import model.PurposeRestrictionVector
import types.NumberValue

object TcfConsentStringEncoder {
    fun encode(prVector: PurposeRestrictionVector): String {
        val restrictionMap = prVector.map
        var encoded = IntEncoder.encode(NumberValue(restrictionMap.size), 12)
        val vendorList = prVector.vendorList
        if (restrictionMap.isNotEmpty() && vendorList != null) {
            for (restriction in prVector.getRestrictions(null)) {
                // A restriction without a purpose id throws here.
                val purposeId = restriction.purposeId!!
                val header = encoded +
                    IntEncoder.encode(NumberValue(purposeId), 6) +
                    IntEncoder.encode(NumberValue(restriction.getRestrictionType().value), 2)
                var vendorIds: List<Int> = emptyList()
                val hash = restriction.getHash()
                // A restriction whose hash is absent from the map still writes its header, with
                // zero entries.
                if (restrictionMap.containsKey(hash)) {
                    vendorIds = restrictionMap[hash]!!.values.toList()
                }
                val size = vendorIds.size
                var ranges = ""
                var numEntries = 0
                var rangeStart = 0
                // Consecutive vendor ids, skipping ids the vendor list does not know, are joined into one range
                for (i in 0 until size) {
                    val vendorId = vendorIds[i]
                    if (rangeStart == 0) {
                        numEntries++
                        rangeStart = vendorId
                    }
                    // Example, with ids ascending: vendorIds [1,2,3,7] and known ids {1,2,3,5,7}.
                    // Ids 1 to 3 join; at 3 the next known id is 5, and 7 > 5, so two entries are
                    // written: 1-3 and 7. If 5 were unknown, the next known id would be 7, and all
                    // four ids would join into the single range 1-7.
                    val lastIndex = size - 1
                    if (i != lastIndex) {
                        val nextVendorId = vendorIds[i + 1]
                        val maxVendorId = vendorIds[lastIndex]
                        var nextKnownId = vendorId + 1
                        while (true) {
                            if (nextKnownId > maxVendorId) {
                                // If no known id lies above vendorId up to the largest vendor id,
                                // the next id stays vendorId itself, so the range closes whenever
                                // the next vendor id is larger.
                                nextKnownId = vendorId
                                break
                            }
                            val knownIds = vendorList.vendorIds
                            if (knownIds != null && knownIds.contains(nextKnownId)) {
                                break
                            }
                            nextKnownId++
                        }
                        if (nextVendorId <= nextKnownId) {
                            continue
                        }
                    }
                    val isRange = vendorId != rangeStart
                    // A single id writes a 0 flag and its start id; a range writes a 1 flag, its
                    // start id and its end id.
                    ranges = ranges + BooleanEncoder.encode(isRange) + IntEncoder.encode(NumberValue(rangeStart), 16)
                    if (isRange) {
                        ranges += IntEncoder.encode(NumberValue(vendorId), 16)
                    }
                    rangeStart = 0
                }
                // Each restriction's fields are appended to everything encoded so far.
                encoded = header + IntEncoder.encode(NumberValue(numEntries), 12) + ranges
            }
        }
        return encoded
    }
}
