/*
 * Stand-in for the Play Games Input SDK (see README): the client keeps the provider that the program
 * registers, and the data model holds the input map that the provider builds, as given.
 */
package com.google.android.libraries.play.games.inputmapping;

public final class InputMappingClient {
    private InputMappingProvider provider;

    InputMappingClient() {
    }

    public void setInputMappingProvider(InputMappingProvider provider) {
        this.provider = provider;
    }

    /** The provider that the PC host asks for the input map. */
    public InputMappingProvider getInputMappingProvider() {
        return provider;
    }
}
