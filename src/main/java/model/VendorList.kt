package model

/** The Global Vendor List, as far as the encoder reads it: the ids of the vendors it knows. */
class VendorList(val vendorIds: Set<Int>?)
