/*
 * Four visibility choices: first layer only, second layer only, both, or hidden.
 */
package app.consent3;

public enum LayerVisibility {
    FIRST_LAYER_ONLY,
    SECOND_LAYER_ONLY,
    BOTH,
    HIDDEN
}
