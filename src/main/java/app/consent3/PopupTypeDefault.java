/*
 * A stateless layout type exposed as one shared instance.
 */
package app.consent3;

import app.layout.LayoutType;

public final class PopupTypeDefault extends LayoutType {
  public static final PopupTypeDefault instance = new PopupTypeDefault();
}
