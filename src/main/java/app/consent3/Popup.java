/*
 * A layout type for a popup, with a position enum stored as an int and optional horizontal and
 * vertical margins in dp. This constructor leaves both margins null. equals, hashCode and toString
 * cover all three fields in data-class style.
 */
package app.consent3;

import app.enums.EnumChecks;
import app.enums.EnumSupport;
import app.layout.LayoutType;

import kotlin.jvm.internal.Intrinsics;

public final class Popup extends LayoutType {
  public final Float horizontalMarginInDp;
  /**
   * toString maps 1 to BOTTOM and 2 to CENTER; any other value prints as "null".
   */
  public final int position;
  public final Float verticalMarginInDp;

  public Popup(int position) {
    super();
    EnumChecks.checkEnumParameter(position, "position");
    this.position = position;
    this.horizontalMarginInDp = null;
    this.verticalMarginInDp = null;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Popup)) return false;
    Popup popup = (Popup)o;
    if (this.position != popup.position) return false;
    // Intrinsics.areEqual treats two nulls as equal, so popups from this constructor are equal
    // exactly when their positions match.
    if (!Intrinsics.areEqual(this.horizontalMarginInDp, popup.horizontalMarginInDp)) return false;
    if (!Intrinsics.areEqual(this.verticalMarginInDp, popup.verticalMarginInDp)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // With both margins null the hash is EnumSupport.ordinal(position) * 961.
    int i = EnumSupport.ordinal(this.position) * 31;
    Float horizontal = this.horizontalMarginInDp;
    int j = (i + (horizontal == null ? 0 : horizontal.hashCode())) * 31;
    Float vertical = this.verticalMarginInDp;
    return j + (vertical != null ? vertical.hashCode() : 0);
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder("Popup(position=");
    int i = this.position;
    String str = "null";
    // Example: Popup(2) prints "Popup(position=CENTER, horizontalMarginInDp=null,
    // verticalMarginInDp=null)".
    if (i != 1) {
      if (i == 2)
        str = "CENTER"; 
    } else {
      str = "BOTTOM";
    } 
    stringBuilder.append(str);
    stringBuilder.append(", horizontalMarginInDp=");
    stringBuilder.append(this.horizontalMarginInDp);
    stringBuilder.append(", verticalMarginInDp=");
    stringBuilder.append(this.verticalMarginInDp);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }
}
