/*
 * Page switches of a tournament, filled by Gson from JSON or built with the constructor; only
 * schedule and standings can be read back.
 */
package com.brareno.android.tournament.gson;

import java.io.Serializable;

/**
 * Which of the tournament's pages are switched on.
 */
public class TournamentMicrositeSettings implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean schedule;
    private boolean standings;
    private boolean teams;
    private boolean brackets;

    /**
     * The arguments follow the field order: schedule, standings, teams, brackets.
     */
    public TournamentMicrositeSettings(boolean schedule, boolean standings, boolean teams,
            boolean brackets) {
        this.schedule = schedule;
        this.standings = standings;
        this.teams = teams;
        this.brackets = brackets;
    }

    public boolean getSchedule() {
        return schedule;
    }

    public boolean getStandings() {
        return standings;
    }
}
