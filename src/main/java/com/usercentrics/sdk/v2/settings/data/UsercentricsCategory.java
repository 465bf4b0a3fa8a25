package com.usercentrics.sdk.v2.settings.data;

/**
 * A category of the consent settings, as CategoryProps holds it.
 */
public final class UsercentricsCategory {
}
