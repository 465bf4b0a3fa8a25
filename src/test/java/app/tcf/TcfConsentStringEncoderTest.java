/*
 * Checks the publisher-restrictions section that the encoder writes: a 12-bit count of
 * restrictions, then for each a 6-bit purpose id, a 2-bit type, a 12-bit entry count and the
 * vendor entries. Consecutive vendor ids collapse into one range, and consecutive means that no id
 * the vendor list knows lies between them. The expected strings are built from the same bit
 * helpers, so each assertion reads as the layout it expects.
 */
package app.tcf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import model.PurposeRestriction;
import model.PurposeRestrictionVector;
import model.RestrictionType;
import model.VendorList;

import org.junit.Test;

import java.util.Set;

public class TcfConsentStringEncoderTest {

    /**
     * Pads the binary form with leading zeros up to the width, so bits(2, 6) gives 000010; a value
     * wider than the width keeps all of its digits.
     */
    private static String bits(int value, int length) {
        StringBuilder bits = new StringBuilder(Integer.toBinaryString(value));
        while (bits.length() < length) {
            bits.insert(0, '0');
        }
        return bits.toString();
    }

    /** An entry: 1 flag bit and a 16-bit start, plus a 16-bit end for a range. */
    private static String entry(int start, int end) {
        return start == end ? "0" + bits(start, 16) : "1" + bits(start, 16) + bits(end, 16);
    }

    private static PurposeRestrictionVector vector(Set<Integer> known, int purposeId, RestrictionType type, int... vendorIds) {
        PurposeRestrictionVector vector = new PurposeRestrictionVector(new VendorList(known));
        for (int vendorId : vendorIds) {
            vector.add(vendorId, new PurposeRestriction(purposeId, type));
        }
        return vector;
    }

    @Test
    public void emptyVectorOrNoVendorListIsTheCountAlone() {
        assertEquals(bits(0, 12), TcfConsentStringEncoder.INSTANCE.encode(new PurposeRestrictionVector(null)));
        // Once the vendor list is cleared after adding, the output is still the count of 1 but
        // without any purpose, type or vendor entries.
        PurposeRestrictionVector noList = vector(Set.of(1), 2, RestrictionType.REQUIRE_CONSENT, 1);
        noList.setVendorList(null);
        assertEquals(bits(1, 12), TcfConsentStringEncoder.INSTANCE.encode(noList));
    }

    @Test
    public void consecutiveVendorsFormOneRange() {
        // Vendors added as 3, 1, 2 still come out as the one range 1 to 3.
        assertEquals(bits(1, 12) + bits(2, 6) + bits(1, 2) + bits(1, 12) + entry(1, 3),
                TcfConsentStringEncoder.INSTANCE.encode(vector(Set.of(1, 2, 3), 2, RestrictionType.REQUIRE_CONSENT, 3, 1, 2)));
    }

    @Test
    public void onlyIdsTheVendorListKnowsBreakARun() {
        // With known ids 1, 2 and 5, the unknown ids 3 and 4 do not break the run, so the result
        // is the single range 1 to 5. Once 3 is known, the run splits into 1 to 2 and 5 alone, and
        // the entry count becomes 2.
        assertEquals(bits(1, 12) + bits(4, 6) + bits(2, 2) + bits(1, 12) + entry(1, 5),
                TcfConsentStringEncoder.INSTANCE.encode(vector(Set.of(1, 2, 5), 4, RestrictionType.REQUIRE_LI, 1, 2, 5)));
        assertEquals(bits(1, 12) + bits(4, 6) + bits(2, 2) + bits(2, 12) + entry(1, 2) + entry(5, 5),
                TcfConsentStringEncoder.INSTANCE.encode(vector(Set.of(1, 2, 3, 5), 4, RestrictionType.REQUIRE_LI, 1, 2, 5)));
    }

    @Test
    public void restrictionsFollowOneAnotherInOrder() {
        PurposeRestrictionVector vector = vector(Set.of(1, 2, 7, 9), 1, RestrictionType.NOT_ALLOWED, 7);
        vector.add(1, new PurposeRestriction(3, RestrictionType.REQUIRE_CONSENT));
        vector.add(9, new PurposeRestriction(3, RestrictionType.REQUIRE_CONSENT));
        // Restrictions appear in the order they were first added, each followed by its own vendor
        // entries, and a lone vendor is written as a single-id entry.
        assertEquals(bits(2, 12)
                        + bits(1, 6) + bits(0, 2) + bits(1, 12) + entry(7, 7)
                        + bits(3, 6) + bits(1, 2) + bits(2, 12) + entry(1, 1) + entry(9, 9),
                TcfConsentStringEncoder.INSTANCE.encode(vector));
    }

    @Test
    public void restrictionWithoutPurposeIdFails() {
        PurposeRestrictionVector vector = vector(Set.of(1), 1, RestrictionType.NOT_ALLOWED);
        vector.add(1, new PurposeRestriction(null, RestrictionType.NOT_ALLOWED));
        assertThrows(NullPointerException.class, () -> TcfConsentStringEncoder.INSTANCE.encode(vector));
    }
}
