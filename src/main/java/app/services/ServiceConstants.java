/*
 * Exposes the shared ConsentContext singleton as the Companion constant.
 */
package app.services;

public interface ServiceConstants {
    ConsentContext Companion = ConsentContext.INSTANCE;
}
