/*
 * Pairs a team id with its score text; the field names match the JSON keys that Gson maps by name.
 */
package com.brareno.android.tournament.gson;

import java.io.Serializable;

/**
 * One team's score, kept as the API's string.
 */
public class Score implements Serializable {
    private static final long serialVersionUID = 1L;

    private String team_id;
    private String score;

    public Score(String team_id, String score) {
        this.team_id = team_id;
        this.score = score;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public String toString() {
        // Gives team_id:score, for example 13:4, the form ScoreEditTest compares.
        return team_id + ":" + score;
    }
}
