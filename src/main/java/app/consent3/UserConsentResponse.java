/*
 * Immutable result of a banner interaction: an interaction code, the consent list and the
 * controller id. It is compared, hashed and printed over all three.
 */
package app.consent3;

import app.enums.EnumChecks;
import app.enums.EnumSupport;
import app.util.DataClassHelpers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserConsentResponse {
    public final List consents;
    /**
     * Interaction code validated by EnumChecks. toString maps 1 to ACCEPT_ALL, 2 to DENY_ALL, 3 to
     * GRANULAR and 4 to NO_INTERACTION.
     */
    public final int userInteraction;
    public final String controllerId;

    /**
     * The arguments arrive as interaction, controllerId, consents, which differs from the field
     * order. A null consents list or controllerId fails the checks.
     */
    public UserConsentResponse(int userInteraction, String controllerId, List consents) {
        EnumChecks.checkEnumParameter(userInteraction, "userInteraction");
        Intrinsics.checkNotNullParameter(consents, "consents");
        Intrinsics.checkNotNullParameter(controllerId, "controllerId");
        this.userInteraction = userInteraction;
        this.consents = consents;
        this.controllerId = controllerId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserConsentResponse)) {
            return false;
        }
        UserConsentResponse userConsentResponse = (UserConsentResponse) obj;
        // Equal only when the interaction code, the consent list contents and the controller id
        // all match.
        return this.userInteraction == userConsentResponse.userInteraction && Intrinsics.areEqual(this.consents, userConsentResponse.consents) && Intrinsics.areEqual(this.controllerId, userConsentResponse.controllerId);
    }

    public final int hashCode() {
        return this.controllerId.hashCode() + DataClassHelpers.combineHash(EnumSupport.ordinal(this.userInteraction) * 31, 31, this.consents);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UsercentricsConsentUserResponse(userInteraction=");
        int interaction = this.userInteraction;
        // Any code outside 1 to 4 prints as the text null.
        sb.append(interaction != 1 ? interaction != 2 ? interaction != 3 ? interaction != 4 ? "null" : "NO_INTERACTION" : "GRANULAR" : "DENY_ALL" : "ACCEPT_ALL");
        sb.append(", consents=");
        sb.append(this.consents);
        sb.append(", controllerId=");
        return DataClassHelpers.appendClosing(sb, this.controllerId, ')');
    }
}
