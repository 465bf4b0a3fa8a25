/*
 * A value type for an image given by a URL string. Equality, hash and text all derive from that
 * one string.
 */
package app.consent3;

import app.util.DataClassHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ImageUrl extends ImageSource {
  public static final ImageUrlCompanion Companion = new ImageUrlCompanion();
  public final String imageUrl;

  /**
   * Rejects a null URL.
   */
  public ImageUrl(String imageUrl) {
    super();
    Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
    this.imageUrl = imageUrl;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ImageUrl)) return false;
    ImageUrl imageUrl = (ImageUrl)obj;
    if (!Intrinsics.areEqual(this.imageUrl, imageUrl.imageUrl)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Consistent with equals, since both use only imageUrl, which the constructor guarantees is
    // non-null.
    return this.imageUrl.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder("ImageUrl(imageUrl=");
    return DataClassHelpers.appendClosing(stringBuilder, this.imageUrl, ')');
  }
}
