/*
 * The loaded tournament as Gson reads it; only its microsite settings are mapped, and
 * TournamentApp keeps this object for all screens.
 */
package com.brareno.android.tournament.gson;

import java.io.Serializable;

public class Tournament implements Serializable {
    private static final long serialVersionUID = 1L;

    private TournamentMicrositeSettings micrositeSettings;

    public TournamentMicrositeSettings getMicrositeSettings() {
        return micrositeSettings;
    }

    public void setMicrositeSettings(TournamentMicrositeSettings micrositeSettings) {
        this.micrositeSettings = micrositeSettings;
    }
}
