package model

/** A publisher restriction's type, as the TCF v2 consent string writes it in two bits. */
enum class RestrictionType(val value: Int) {
    NOT_ALLOWED(0),
    REQUIRE_CONSENT(1),
    REQUIRE_LI(2),
}
