/*
 * Immutable value holder that pairs an additional-consent string with a list of ad-tech providers
 * and gives them value equality, hashing and a readable string form. Both fields must be non-null
 * at construction, and equals, hashCode and toString all use the same two fields.
 */
package app.consent3;

import app.util.DataClassHelpers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AdditionalConsentModeData {
    public final String acString;
    public final List adTechProviders;
    /**
     * The arguments arrive as (providers, string), but equals and toString take the string first.
     * A null for either argument throws from the Kotlin null check before any field is set.
     */
    public AdditionalConsentModeData(List adTechProviders, String acString) {
        Intrinsics.checkNotNullParameter(acString, "acString");
        Intrinsics.checkNotNullParameter(adTechProviders, "adTechProviders");
        this.acString = acString;
        this.adTechProviders = adTechProviders;
    }
    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AdditionalConsentModeData)) {
            return false;
        } else {
            AdditionalConsentModeData additionalConsentModeData = (AdditionalConsentModeData) other;
            if (!Intrinsics.areEqual(this.acString, additionalConsentModeData.acString)) {
                return false;
            } else if (!Intrinsics.areEqual(this.adTechProviders, additionalConsentModeData.adTechProviders)) {
                return false;
            } else {
                return true;
            }
        }
    }
    @Override 
    public final int hashCode() {
        // For example, a string hash of 2 and a list hash of 5 give 2 * 31 + 5 = 67.
        int i = this.acString.hashCode() * 31;
        return this.adTechProviders.hashCode() + i;
    }
    @Override 
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdditionalConsentModeData(acString=").append(this.acString).append(", adTechProviders=");
        return DataClassHelpers.appendClosing(sb, this.adTechProviders, ')');
    }
}
