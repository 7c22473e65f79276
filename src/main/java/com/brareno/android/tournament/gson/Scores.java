/*
 * Wraps the JSON scores array; addScore appends a new Score without checking whether that team is
 * already present, and getScores returns the live list.
 */
package com.brareno.android.tournament.gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A game's scores, one per team, in no fixed team order.
 */
public class Scores implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Score> scores = new ArrayList<Score>();

    public List<Score> getScores() {
        return scores;
    }

    public void addScore(String teamId, String score) {
        scores.add(new Score(teamId, score));
    }

    /**
     * Prints as the list of team_id:score pairs.
     */
    @Override
    public String toString() {
        return scores.toString();
    }
}
