package app.layout;

/**
 * Kind of consent layer layout: Popup, PopupTypeDefault or PopupTypeNone.
 */
public abstract class LayoutType {
}
