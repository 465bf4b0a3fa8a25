package buttons;

/**
 * How a consent layer lays out its buttons: app.consent3.Row or app.consent3.Column.
 */
public abstract class ButtonLayout {
}
