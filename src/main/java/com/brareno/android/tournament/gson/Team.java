/*
 * Gson target for one team: team_id links it to that team's entry in a game's Scores, and name is
 * what the rows show.
 */
package com.brareno.android.tournament.gson;

import java.io.Serializable;

public class Team implements Serializable {
    private static final long serialVersionUID = 1L;

    private String team_id;
    private String name;

    public String getTeam_id() {
        return team_id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Team [team_id=" + team_id + ", name=" + name + "]";
    }
}
