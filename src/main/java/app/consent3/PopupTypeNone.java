/*
 * A stateless layout type exposed as one shared instance.
 */
package app.consent3;

import app.layout.LayoutType;

public final class PopupTypeNone extends LayoutType {
  public static final PopupTypeNone instance = new PopupTypeNone();
}
